package com.lanberio.home.util;

/**
 * 日志工具: the static methods of Logger2, also reachable as LogHelper.Logger and LogHelper.Logger2.
 */
public class LogHelper extends com.lanberio.home.util.Logger2 {

	public static class Logger extends com.lanberio.home.util.Logger2 {
	}

	public static class Logger2 extends com.lanberio.home.util.Logger2 {
	}

	/** Discards everything, as util.d.NoOpLogger. */
	public static class NoOpLogger extends com.lanberio.home.util.d.NoOpLogger {
	}
}
