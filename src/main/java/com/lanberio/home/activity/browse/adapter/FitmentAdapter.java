/*
 * Lists fitment names from a string array, each with a radio button, and tracks checks in a
 * parallel int array of 0 and 1 values. Collapsed, it reports six rows and turns the sixth into a
 * "more" entry without a radio; setExpanded(true) shows every name. Callers flip checks with
 * toggleChecked or setSelected and read them with isChecked. They clear them with resetChecked,
 * which redraws, or clearChecked, which does not.
 */
package com.lanberio.home.activity.browse.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.RadioButton;
import android.widget.TextView;

import com.lanberio.home.R;

import java.util.Arrays;

public class FitmentAdapter extends BaseAdapter {
    private LayoutInflater inflater;
    private String[] fitmentNames;
    /**
     * Same length and order as fitmentNames; index i is 1 when name i is checked.
     */
    private int[] checkedStates;
    private boolean expanded = false;
    FitmentHolder holder;
    Context context;

    public FitmentAdapter(Context context) {
        inflater = LayoutInflater.from(context);
        this.context = context;
        fitmentNames = context.getResources().getStringArray(R.array.fitmentlist);
        checkedStates = new int[fitmentNames.length];
        Arrays.fill(checkedStates, 0);
    }

    @Override
    public int getCount() {
        // The collapsed count is fixed at 6, whatever the array length.
        return expanded ? fitmentNames.length : 6;
    }

    public void setExpanded(boolean expand) {
        this.expanded = expand;
        notifyDataSetChanged();
    }

    public void resetChecked() {
        Arrays.fill(checkedStates, 0);
        notifyDataSetChanged();
    }

    public boolean isExpanded() {
        return expanded;
    }

    public String getFitment(int position) {
        return fitmentNames[position];
    }

    @Override
    public Object getItem(int position) {
        return getFitment(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        // The holder is kept in a field and replaced on each call, so it refers only to the row
        // just bound.
        if (convertView == null) {
            holder = new FitmentHolder();
            convertView = inflater.inflate(R.layout.filter_fitment_list_item, null);
            holder.name = (TextView) convertView.findViewById(R.id.fitname);
            holder.radio = (RadioButton) convertView.findViewById(R.id.rb);
            holder.divider = convertView.findViewById(R.id.bottom_divider);
            convertView.setTag(holder);
        } else {
            holder = (FitmentHolder) convertView.getTag();
        }
        if (!expanded) {
            // Row 5 is the last collapsed row and becomes the expand prompt, in its own fixed text
            // color with the radio hidden, so its check state is not shown.
            if (position == 5) {
                holder.name.setText(R.string.morefit);
                holder.radio.setVisibility(View.GONE);
                holder.name.setTextColor(0xFF848488);
            } else {
                if (checkedStates[position] == 1) {
                    holder.radio.setChecked(true);
                } else {
                    holder.radio.setChecked(false);
                }
                holder.name.setTextColor(0xFF333333);
                holder.radio.setVisibility(View.VISIBLE);
                holder.name.setText(fitmentNames[position]);
            }
        } else {
            if (checkedStates[position] == 1) {
                holder.radio.setChecked(true);
            } else {
                holder.radio.setChecked(false);
            }
            holder.radio.setVisibility(View.VISIBLE);
            holder.name.setTextColor(0xFF333333);
            holder.name.setText(fitmentNames[position]);
        }
        // Only the last visible row shows the bottom divider, so the divider moves when the
        // expanded state changes.
        if (position == this.getCount() - 1) {
            holder.divider.setVisibility(View.VISIBLE);
        } else {
            holder.divider.setVisibility(View.GONE);
        }
        return convertView;
    }

    /**
     * Unlike resetChecked, this does not notify, so visible radios keep their state until the next
     * redraw.
     */
    public void clearChecked() {
        Arrays.fill(checkedStates, 0);
    }

    public boolean isChecked(int position) {
        return (checkedStates[position] == 1);
    }

    public void setSelected(int position) {
        checkedStates[position] = 1;
        notifyDataSetChanged();
    }

    public void toggleChecked(int position) {
        // Adding 1 and taking the result mod 2 flips the flag: 0 becomes 1 and 1 becomes 0.
        checkedStates[position] = (checkedStates[position] + 1) % 2;
        notifyDataSetChanged();
    }

    class FitmentHolder {
        TextView name;
        RadioButton radio;
        View divider;
    }
}
