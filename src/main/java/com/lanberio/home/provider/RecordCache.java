/*
 * Keeps one process-wide map from int keys to Record values, each holding five int fields. Callers
 * reach it through getInstance, which creates the instance and its empty HashMap together. reset
 * drops both, so the next getInstance starts over with an empty cache. removeMissingKeys prunes
 * entries whose keys are absent from a given SparseIntArray.
 */
package com.lanberio.home.provider;

import android.util.SparseIntArray;

import java.util.HashMap;
import java.util.Iterator;
import java.util.Map;
import java.util.Set;

public class RecordCache {

	private static volatile RecordCache instance;

	private Map<Integer, Record> records;
	
	private RecordCache() {
		
	}
	
	/**
	 * Double-checked locking: the map is assigned before the instance is published through the
	 * volatile field, so no thread sees an instance with a null map.
	 */
	public static RecordCache getInstance() {
		if (instance == null) {
			synchronized (RecordCache.class) {
				if (instance == null) {
					RecordCache cache = new RecordCache();
					cache.records = new HashMap<Integer, Record>();
					instance = cache;
				}
			}
		}
		
		return instance;
	}
	
	public synchronized void putRecord(int key, Record value) {
		records.put(key, value);
	}
	
	public boolean containsRecord(int key) {
		return records.containsKey(key);
	}
	
	public Record getRecord(int key) {
		return records.get(key);
	}
	
	/**
	 * After this call, getInstance builds a fresh, empty cache instead of returning the cleared
	 * one.
	 */
	public static void reset() {
		if (instance != null) {
			instance.records.clear();
			instance.records = null;
		}
		
		instance = null;
	}
	
	/**
	 * 移除本地数据中不在给定Key里的记录;
	 * @param keys
	 */
	public synchronized void removeMissingKeys(SparseIntArray keys) {
		// A null or empty key set returns at once and leaves every entry in place; it does not
		// empty the cache.
		if (keys == null || keys.size() == 0) {
			return;
		}
		// get cache keys
		Set<Integer> cacheKeys = records.keySet();
		Iterator<Integer> iterator = cacheKeys.iterator();
		while (iterator.hasNext()) {
			// A key absent from keys reads back as the default -1 and is removed through the
			// iterator. A key that is present but maps to -1 is removed too.
			if (keys.get(iterator.next(), -1) == -1) {
				iterator.remove();
			}
		}
	}
	
	public static class Record {

		public int first;
		public int second;
		public int third;
		public int fifth;
		public int fourth;
		
		public Record() {
			
		}
		
		/**
		 * Arguments are taken in the order third, second, first, fourth, fifth. For example, new
		 * Record(3, 2, 1, 4, 5) sets first=1, second=2, third=3.
		 */
		public Record(int third, int second, int first, int fourth, int fifth) {
			super();
			this.first = first;
			this.second = second;
			this.third = third;
			this.fifth = fifth;
			this.fourth = fourth;
		}
		
	}
}
