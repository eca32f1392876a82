/*
 * Keeps in memory which ids are marked as favorite or homepage, and tells registered listeners
 * about each change. Two SparseArrays map an id to 1 when set and 0 when unset; an id with no
 * entry was never set or has been removed. isFavorite and isHomepage return true for any id that
 * has an entry, whether its value is 1 or 0. The compound methods send both single-type events and
 * then one TYPE_COMPOUND event. The *Collect methods are aliases for the favorite calls.
 */
package com.lanberio.home.state;

import android.util.SparseArray;

import java.util.ArrayList;
import java.util.List;

public class AccountManager {
    /**
     * These codes are the first argument of onCollectChanged. TYPE_COMPOUND is always sent with id
     * 0.
     */
    public final static int TYPE_FAVORITE = 10086,
            TYPE_HOMEPAGE = 10010,
            TYPE_COMPOUND = 10000;

    private static AccountManager instance;
    /**
     * An id maps to 1 after setFavorite and 0 after unsetFavorite. removeFavorite deletes the
     * entry.
     */
    private SparseArray<Integer> favoriteStates = new SparseArray<>();
    private SparseArray<Integer> homepageStates = new SparseArray<>();
    /**
     * Listeners are notified in registration order. Adding one twice makes it receive every event
     * twice.
     */
    private List<CollectListener> listeners = new ArrayList<>();

    public interface CollectListener {
        void onCollectChanged(int type, boolean set, int id);
    }

    private AccountManager() {
        // single instance
    }

    public static AccountManager getInstance() {
        if (instance == null) {
            synchronized (AccountManager.class) {
                if (instance == null) {
                    instance = new AccountManager();
                }
            }
        }
        return instance;
    }

    public void addListener(CollectListener listener) {
        listeners.add(listener);
    }

    public void removeListener(CollectListener listener) {
        listeners.remove(listener);
    }

    /**
     * 设置或添加收藏
     *
     * @param id 收藏id
     */
    public void setFavorite(Integer id) {

        instance.favoriteStates.put(id, 1);
        for (CollectListener listener : listeners)
            listener.onCollectChanged(TYPE_FAVORITE, true, id);
    }

    public void unsetFavorite(Integer id) {

        // The entry is kept with value 0 rather than removed, so isFavorite still returns true.
        // Only removeFavorite makes it return false.
        instance.favoriteStates.put(id, 0);
        for (CollectListener listener : listeners)
            listener.onCollectChanged(TYPE_FAVORITE, false, id);
    }

    public void removeFavorite(Integer id) {
        // getFavoriteState now returns null. Listeners get the same event as for unsetFavorite, so
        // they cannot tell the two calls apart.
        instance.favoriteStates.remove(id);
        for (CollectListener listener : listeners)
            listener.onCollectChanged(TYPE_FAVORITE, false, id);
    }

    /**
     * Returns 1, 0, or null when the id has no entry.
     */
    public Integer getFavoriteState(Integer id) {
        return favoriteStates.get(id);
    }


    public void setHomepage(Integer id) {
        instance.homepageStates.put(id, 1);
        for (CollectListener listener : listeners) {
            listener.onCollectChanged(TYPE_HOMEPAGE, true, id);
        }
    }


    public void unsetHomepage(Integer id) {
        instance.homepageStates.put(id, 0);
        for (CollectListener listener : listeners) {
            listener.onCollectChanged(TYPE_HOMEPAGE, false, id);
        }
    }

    public Integer getHomepageState(int id) {
        return homepageStates.get(id);
    }

    public boolean isFavorite(int id) {
        return getFavoriteState(id) != null;
    }

    public boolean isHomepage(int id) {
        return getHomepageState(id) != null;
    }

    /**
     * For id 5, listeners see (TYPE_FAVORITE, true, 5), then (TYPE_HOMEPAGE, true, 5), then
     * (TYPE_COMPOUND, true, 0).
     */
    public void setFavoriteHomepage(Integer id) {

        setFavorite(id);
        setHomepage(id);
        notifyCompoundChanged(true);
    }


    public void unsetFavoriteHomepage(Integer id) {

        unsetFavorite(id);
        unsetHomepage(id);
        notifyCompoundChanged(false);
    }

    public void notifyCompoundChanged(boolean set) {
        for (CollectListener listener : listeners)
            listener.onCollectChanged(TYPE_COMPOUND, set, 0);
    }

    /**
     * 清除所有状态，恢复默认值
     */
    public void clearStates() {

        // Both maps are emptied without notifying anyone, and the listener list is kept.
        favoriteStates.clear();
        homepageStates.clear();
    }

    // Names the callers use for the calls above.

    public void addCollectListener(CollectListener listener) {
        addListener(listener);
    }

    public void removeCollectListener(CollectListener listener) {
        removeListener(listener);
    }

    public void registerCollectListener(CollectListener listener) {
        addListener(listener);
    }

    public void unregisterCollectListener(CollectListener listener) {
        removeListener(listener);
    }

    public void addCollect(int id) {
        setFavorite(id);
    }

    public void saveCollect(int id) {
        setFavorite(id);
    }

    /**
     * removeCollect and deleteCollect only store 0. clearCollect and removeCollectState delete the
     * entry, which is what makes isCollected return false.
     */
    public void removeCollect(int id) {
        unsetFavorite(id);
    }

    public void deleteCollect(int id) {
        unsetFavorite(id);
    }

    public void clearCollect(int id) {
        removeFavorite(id);
    }

    public void removeCollectState(int id) {
        removeFavorite(id);
    }

    public boolean isCollected(int id) {
        return isFavorite(id);
    }

    public boolean containsCollect(int id) {
        return isFavorite(id);
    }

    public Integer getCollectState(int id) {
        return getFavoriteState(id);
    }

    public void clear() {
        clearStates();
    }
}
