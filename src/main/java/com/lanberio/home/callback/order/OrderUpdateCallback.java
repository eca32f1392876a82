package com.lanberio.home.callback.order;

/**
 * Told when an order shown in a list has changed on the server, so the list reloads.
 */
public interface OrderUpdateCallback {
    void onOrderUpdated();
}
