package com.lanberio.home.util;

import java.util.concurrent.ExecutorService;

public class ConcurrencyUtil {

	/** Runs the task on its own thread, as CurrencyUtil.execute. */
	public static ExecutorService runAsync(Runnable task) {
		return CurrencyUtil.execute(task);
	}
}
