/*
 * Chat action listener that reloads the bound IndentFragment's order status whenever its action
 * fires.
 */
package com.lanberio.home.activity.chat.fragment;

class IndentRetryListener implements IndentFragment.ChatActionListener {

    final IndentFragment fragment;

    IndentRetryListener(IndentFragment param)
    {
        super();
        this.fragment = param;
    }

    @Override
    public void onAction() {
        fragment.loadOrderStatus();
    }
}
