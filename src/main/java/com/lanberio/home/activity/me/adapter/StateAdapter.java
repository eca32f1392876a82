/*
 * ListView adapter over BeanState rows that reuses row views through a StateViewHolder kept in the
 * view's plain tag. Each row shows either a header in firstWordText or an entry in nameText,
 * chosen by the state's tag field. Each row also carries its BeanState under the R.id.bean key.
 */
package com.lanberio.home.activity.me.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.lanberio.home.R;
import com.lanberio.home.bean.BeanState;

import java.util.ArrayList;

public class StateAdapter extends BaseAdapter {

    private ArrayList<BeanState> states;
    private LayoutInflater inflater;

    public StateAdapter(Context context, ArrayList<BeanState> states) {
        this.states = states;
        inflater = LayoutInflater.from(context);
    }

    @Override
    public int getCount() {
        return states == null ? 0 : states.size();
    }

    @Override
    public Object getItem(int position) {
        return states.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        StateViewHolder viewHolder = null;
        if (convertView == null) {
            // Only a new row inflates the layout and looks up its two text views. The holder is
            // stored as the plain tag so reused rows skip findViewById.
            convertView = inflater.inflate(R.layout.item_adapter_ctiy, null);
            viewHolder = new StateViewHolder();
            viewHolder.nameText = (TextView) convertView.findViewById(R.id.name);
            viewHolder.firstWordText = (TextView) convertView.findViewById(R.id.first_word);
            convertView.setTag(viewHolder);
        } else {
            viewHolder = (StateViewHolder) convertView.getTag();
        }
        BeanState state = states.get(position);
        // A tag of 0 marks a header row that shows the name in firstWordText; any other value is
        // an ordinary entry in nameText. Both visibilities are set every time because a recycled
        // view may have been the other kind.
        if (state.tag == 0) {
            viewHolder.nameText.setVisibility(View.GONE);
            viewHolder.firstWordText.setVisibility(View.VISIBLE);
            viewHolder.firstWordText.setText(state.name);
        } else {
            viewHolder.nameText.setVisibility(View.VISIBLE);
            viewHolder.firstWordText.setVisibility(View.GONE);
            viewHolder.nameText.setText(state.name);
        }
        // Kept under its own key, apart from the holder in the plain tag, so code that holds the
        // row view can read the BeanState for that position.
        convertView.setTag(R.id.bean, state);
        return convertView;
    }

    class StateViewHolder {

        private TextView nameText;
        private TextView firstWordText;
    }
}
