/*
 * Maps each FilterTab ordinal to a fixed code: Date 1, Sift 2, Sort 3, Area 4. The array is sized
 * by values().length, so any slot left unset reads 0.
 */
package com.lanberio.home.activity.browse.fragment;

class FilterTabOrdinalMap {
    static final int[] ORDINALS = new int[SearchFilterConstants.FilterTab.values().length];

    static {
        // Each store has its own catch, so a constant absent at run time leaves only its own slot
        // at 0.
        try {
            ORDINALS[SearchFilterConstants.FilterTab.Date.ordinal()] = 1;
        } catch (NoSuchFieldError ignored) {
        }
        try {
            ORDINALS[SearchFilterConstants.FilterTab.Area.ordinal()] = 4;
        } catch (NoSuchFieldError ignored) {
        }
        try {
            ORDINALS[SearchFilterConstants.FilterTab.Sift.ordinal()] = 2;
        } catch (NoSuchFieldError ignored) {
        }
        try {
            ORDINALS[SearchFilterConstants.FilterTab.Sort.ordinal()] = 3;
        } catch (NoSuchFieldError ignored) {
        }
    }
}
