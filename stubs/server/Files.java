/* Stand-in server: uploaded files kept in memory, served under the web base as file/<id> (and get.php?pn=<id>). */
package server;

import java.net.URI;
import java.util.HashMap;
import java.util.Map;

public class Files {

    public static class Stored {
        public String id;
        public long owner;
        public byte[] bytes;
        public String type;
    }

    public final Map<String, Stored> byId = new HashMap<>();

    public Stored add(State state, long owner, byte[] bytes) {
        Stored file = new Stored();
        file.id = "f" + state.nextId();
        file.owner = owner;
        file.bytes = bytes;
        file.type = typeOf(bytes);
        byId.put(file.id, file);
        return file;
    }

    /** The stored file a web path names ("file/<id>" or "get.php?pn=<id>"), else null. */
    public Stored find(String path, URI uri) {
        if (path.startsWith("file/")) {
            return byId.get(path.substring(5));
        }
        if (path.equals("get.php") && uri.getRawQuery() != null) {
            for (String pair : uri.getRawQuery().split("&")) {
                if (pair.startsWith("pn=")) {
                    return byId.get(pair.substring(3));
                }
            }
        }
        return null;
    }

    private static String typeOf(byte[] b) {
        if (b.length > 3 && (b[0] & 0xff) == 0xff && (b[1] & 0xff) == 0xd8) {
            return "image/jpeg";
        }
        if (b.length > 8 && (b[0] & 0xff) == 0x89 && b[1] == 'P' && b[2] == 'N' && b[3] == 'G') {
            return "image/png";
        }
        if (b.length > 6 && b[0] == 'G' && b[1] == 'I' && b[2] == 'F') {
            return "image/gif";
        }
        return "application/octet-stream";
    }
}
