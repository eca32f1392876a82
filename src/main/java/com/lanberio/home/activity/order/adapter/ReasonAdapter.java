package com.lanberio.home.activity.order.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.CheckedTextView;

import java.util.List;

/**
 * Single-choice list of cancel or deny reasons; -1 means no reason is selected.
 */
public class ReasonAdapter extends BaseAdapter {
    private final Context context;
    private final List<String> reasons;
    private int selectedPosition = -1;

    public ReasonAdapter(Context context, List<String> reasons) {
        this.context = context;
        this.reasons = reasons;
    }

    @Override
    public int getCount() {
        return reasons == null ? 0 : reasons.size();
    }

    @Override
    public String getItem(int position) {
        return reasons.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        if (convertView == null) {
            convertView = LayoutInflater.from(context).inflate(android.R.layout.simple_list_item_single_choice, parent, false);
        }
        CheckedTextView text = (CheckedTextView) convertView;
        text.setText(getItem(position));
        text.setChecked(position == selectedPosition);
        return convertView;
    }

    /**
     * Moves the single choice to the tapped reason; tapping the chosen one keeps it, since the
     * screen submits whatever is chosen once anything was picked.
     */
    public void toggleSelection(int position) {
        selectedPosition = position;
        notifyDataSetChanged();
    }

    /**
     * Selects the reason whose text equals the given one; an unknown text clears the selection.
     */
    public void setSelected(String text) {
        selectedPosition = reasons == null || text == null ? -1 : reasons.indexOf(text);
        notifyDataSetChanged();
    }

    public int getSelectedPosition() {
        return selectedPosition;
    }

    public String getSelectedText() {
        return selectedPosition < 0 ? null : getItem(selectedPosition);
    }
}
