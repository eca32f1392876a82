package com.lanberio.home.util;

import java.util.concurrent.ExecutorService;

public class TaskRunner {

	/** Runs the task on its own thread, as CurrencyUtil.execute. */
	public static ExecutorService runTask(Runnable task) {
		return CurrencyUtil.execute(task);
	}
}
