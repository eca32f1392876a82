package com.lanberio.home.common;

import android.app.Activity;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.PopupWindow;
import android.widget.TextView;

import com.lanberio.home.R;

/**
 * Bottom sheet with the share targets. Each entry carries the id the click listener switches on
 * (lnshare_weixin, lnshare_pengyou, lnshare_sina, lnshare_copylink, share_alert_canel).
 */
public class SharePopupWindow extends PopupWindow {

    private final TextView copyLinkView;

    public SharePopupWindow(Activity activity, View.OnClickListener listener) {
        super(activity);
        LinearLayout content = new LinearLayout(activity);
        content.setOrientation(LinearLayout.VERTICAL);
        content.setBackgroundColor(Color.WHITE);
        LinearLayout targets = new LinearLayout(activity);
        targets.setOrientation(LinearLayout.HORIZONTAL);
        content.addView(targets, new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));
        addEntry(targets, R.id.lnshare_weixin, "WeChat", listener);
        addEntry(targets, R.id.lnshare_pengyou, "Moments", listener);
        addEntry(targets, R.id.lnshare_sina, "Weibo", listener);
        copyLinkView = addEntry(targets, R.id.lnshare_copylink, "Copy link", listener);
        TextView cancel = addEntry(content, R.id.share_alert_canel, activity.getString(R.string.Cancel), listener);
        cancel.setTextColor(Color.GRAY);
        setContentView(content);
        setWidth(ViewGroup.LayoutParams.MATCH_PARENT);
        setHeight(ViewGroup.LayoutParams.WRAP_CONTENT);
        setFocusable(true);
        setOutsideTouchable(true);
        setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
    }

    private TextView addEntry(LinearLayout parent, int id, String text, View.OnClickListener listener) {
        int padding = (int) (16 * parent.getResources().getDisplayMetrics().density);
        TextView entry = new TextView(parent.getContext());
        entry.setId(id);
        entry.setText(text);
        entry.setGravity(Gravity.CENTER);
        entry.setPadding(0, padding, 0, padding);
        entry.setOnClickListener(listener);
        parent.addView(entry, new LinearLayout.LayoutParams(0, ViewGroup.LayoutParams.WRAP_CONTENT, 1));
        if (parent.getOrientation() == LinearLayout.VERTICAL) {
            entry.setLayoutParams(new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));
        }
        return entry;
    }

    /** Shows or hides the copy-link entry. */
    public void setOptionEnabled(boolean enabled) {
        copyLinkView.setVisibility(enabled ? View.VISIBLE : View.GONE);
    }
}
