/*
 * Shows districts in a RecyclerView as text labels, in the red_text color when checked and
 * text_grey_333 otherwise. setDistricts copies the given items into the adapter's own list and
 * resets selectedPosition. DistrictClickListener reads the list, selectedPosition and listener
 * directly to move the single selection and report it.
 */
package com.lanberio.home.activity.browse.adapter;

import android.content.Context;
import android.support.v4.content.ContextCompat;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.lanberio.home.R;
import com.lanberio.home.activity.browse.fragment.HouseFilterSiteFragment;
import com.lanberio.home.bean.BeanSite;

import java.util.ArrayList;

public class DistrictAdapter extends RecyclerView.Adapter {
    /**
     * Owned by the adapter: setDistricts copies into it, so later changes to the caller's list are
     * not shown.
     */
    ArrayList<BeanSite> districts = new ArrayList<>();
    private LayoutInflater inflater;
    HouseFilterSiteFragment.SiteSelectCallback listener;
    private int selectedColor;
    private int unselectedColor;
    /**
     * Index the click listener unchecks before checking a new row; setDistricts resets it to 0
     * without touching isCheck, so the item at 0 is treated as the previous selection.
     */
    int selectedPosition;

    private View.OnClickListener clickListener = new DistrictClickListener(this);

    public DistrictAdapter(Context context, HouseFilterSiteFragment.SiteSelectCallback listener) {
        this.listener = listener;
        inflater = LayoutInflater.from(context);
        selectedColor = ContextCompat.getColor(context, R.color.red_text);
        unselectedColor = ContextCompat.getColor(context, R.color.text_grey_333);
    }

    public void setDistricts(ArrayList<BeanSite> districts) {
        this.districts.clear();
        selectedPosition = 0;
        this.districts.addAll(districts);
        notifyDataSetChanged();
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return createHolder(parent, viewType);
    }

    public DistrictHolder createHolder(ViewGroup parent, int viewType) {
        DistrictHolder holder = new DistrictHolder(inflater.inflate(R.layout.item_place_destrict, parent, false));
        holder.setIsRecyclable(true);
        return holder;
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        bindHolder((DistrictHolder) holder, position);
    }

    public void bindHolder(DistrictHolder holder, int position) {
        BeanSite item = districts.get(position);
        // Color comes only from isCheck, so a recycled holder is recolored on each bind.
        if (item.isCheck) {
            holder.label.setTextColor(selectedColor);
        } else {
            holder.label.setTextColor(unselectedColor);
        }

        holder.label.setText(item.subwayNumber);
        // The position tag is how DistrictClickListener finds the item.
        holder.itemView.setTag(position);
        holder.itemView.setOnClickListener(clickListener);
    }

    @Override
    public int getItemCount() {
        return districts == null ? 0 : districts.size();
    }


    public class DistrictHolder extends RecyclerView.ViewHolder {

        private TextView label;

        public DistrictHolder(View itemView) {
            super(itemView);

            label = (TextView) itemView.findViewById(R.id.title);
        }
    }
}
