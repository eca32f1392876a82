/*
 * Every method has an empty body, so any call drops its tag and message without output.
 */
package com.lanberio.home.util.d;

public class NoOpLogger {
    public static void verbose(String tag, String msg) {
    }

    public static void debug(String tag, String msg) {
    }

    public static void info(String tag, String msg) {
    }

    public static void warning(String tag, String msg) {
    }

    public static void error(String tag, String msg) {
    }
}
