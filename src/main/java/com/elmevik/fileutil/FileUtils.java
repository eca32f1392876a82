/*
 * Static helpers for whole-file text I/O and blank-string checks; I/O failures are caught and
 * dropped, not thrown.
 */
package com.elmevik.fileutil;

import java.io.BufferedReader;
import java.io.File;
import java.io.FileInputStream;
import java.io.FileWriter;
import java.io.IOException;
import java.io.InputStreamReader;

public class FileUtils {

    public static void writeFile(String path, String content) {
        File file = new File(path);
        if (file != null) {
            FileWriter fw = null;
            try {
                // false truncates any existing file. Errors, including those from a null content,
                // are caught and dropped, so callers cannot tell that a write failed.
                fw = new FileWriter(file, false);
                fw.write(content);
            } catch (Exception e) {
            } finally {
                if (fw != null) {
                    try {
                        fw.close();
                    } catch (IOException e) {
                    }
                }
            }
        }
    }

    /**
     * Returns true for null, empty or all-whitespace strings; for example " \t" is blank and " a"
     * is not.
     */
    public static boolean isBlank(String s) {
        int len;
        if (s == null || (len = s.length()) == 0) {
            return true;
        }
        for (int i = 0; i < len; i++) {
            if (!Character.isWhitespace(s.charAt(i))) {
                return false;
            }
        }
        return true;
    }

    /**
     * Reads the file as UTF-8 with line breaks removed; returns null if the file does not exist.
     */
    public static String readFile(String path) {
        BufferedReader reader = null;
        StringBuilder sb = new StringBuilder();
        try {
            File file = new File(path);
            if (!file.exists()) {
                return null;
            }
            reader = new BufferedReader(new InputStreamReader(new FileInputStream(path), "UTF-8"));
            String line;
            while ((line = reader.readLine()) != null) {
                // readLine strips line terminators, so "a\nb\n" reads back as "ab".
                sb.append(line);
            }
        } catch (IOException e) {
        } finally {
            if (reader != null) {
                try {
                    reader.close();
                } catch (Throwable e1) {
                }
            }
        }
        // After an IOException, the text read so far is returned, possibly empty, rather than
        // null.
        return sb.toString();
    }
}
