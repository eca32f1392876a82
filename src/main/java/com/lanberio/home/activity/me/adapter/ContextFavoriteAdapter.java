/*
 * Builds a FavoriteAdapter by hand from a Context through newInstance. The activity field is set
 * only when the context is an Activity; otherwise a warning is logged and the field stays null,
 * which getView then passes to HouseItemViewImpl.build.
 */
package com.lanberio.home.activity.me.adapter;

import android.app.Activity;
import android.content.Context;
import android.util.Log;

public final class ContextFavoriteAdapter extends FavoriteAdapter {

    private Context context;

    private ContextFavoriteAdapter(Context context) {
        this.context = context;
        resolveActivity();
    }

    public static ContextFavoriteAdapter newInstance(Context context) {
        return new ContextFavoriteAdapter(context);
    }

    private void resolveActivity() {
        if (context instanceof Activity) {
            activity = ((Activity) context);
        } else {
            Log.w("ActivityMeFavoriteAdapter_", "Due to Context class " + context.getClass().getSimpleName() + ", the @RootContext Activity won't be populated");
        }
    }

}
