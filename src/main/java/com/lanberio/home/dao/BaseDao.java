/*
 * Holds the Android Context that subclasses use for database access.
 */
package com.lanberio.home.dao;

import android.content.Context;

public class BaseDao {
    protected Context context;

    protected void attachContext(Context context) {
        this.context = context;
    }
}
