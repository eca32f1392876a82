/*
 * Shows landmark categories in a RecyclerView, each with a text label and an indicator view that
 * appears only for the checked item. setSites copies items into the adapter's own list and resets
 * selectedPosition. SiteClickListener2 reads the list, selectedPosition and listener directly to
 * move the single check and report it.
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

public class SiteAdapter2 extends RecyclerView.Adapter {
    ArrayList<BeanSite> sites = new ArrayList<>();
    private LayoutInflater inflater;
    HouseFilterSiteFragment.SiteSelectCallback listener;
    private int selectedColor;
    private int unselectedColor;
    /**
     * Index SiteClickListener2 unchecks before checking the tapped row; setSites resets it to 0
     * without touching isCheck, so item 0 is treated as the previous selection.
     */
    int selectedPosition;


    private View.OnClickListener clickListener = new SiteClickListener2(this);


    public SiteAdapter2(Context context, HouseFilterSiteFragment.SiteSelectCallback listener) {
        this.listener = listener;
        inflater = LayoutInflater.from(context);
        selectedColor = ContextCompat.getColor(context, R.color.red_text);
        unselectedColor = ContextCompat.getColor(context, R.color.text_grey_333);
    }

    /**
     * Clears and refills the owned list in place, so later edits to the argument list do not show.
     */
    public void setSites(ArrayList<BeanSite> sites) {
        this.sites.clear();
        this.sites.addAll(sites);
        selectedPosition = 0;
        notifyDataSetChanged();
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return createHolder(parent, viewType);
    }

    public SiteHolder createHolder(ViewGroup parent, int viewType) {
        SiteHolder holder = new SiteHolder(inflater.inflate(R.layout.item_place_area, parent, false));
        holder.setIsRecyclable(true);
        return holder;
    }


    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        bindHolder((SiteHolder) holder, position);
    }

    public void bindHolder(SiteHolder holder, int position) {
        BeanSite item = sites.get(position);
        holder.label.setText(item.landMarkClassify);
        if (item.isCheck) {
            holder.label.setTextColor(selectedColor);
            holder.indicator.setVisibility(View.VISIBLE);
        } else {
            holder.label.setTextColor(unselectedColor);
            // INVISIBLE rather than GONE keeps the indicator's space, so labels stay aligned
            // whether they are checked or not.
            holder.indicator.setVisibility(View.INVISIBLE);
        }
        // The position tag is how SiteClickListener2 finds the item.
        holder.itemView.setTag(position);
        holder.itemView.setOnClickListener(clickListener);
    }

    @Override
    public int getItemCount() {
        return sites == null ? 0 : sites.size();
    }

    public class SiteHolder extends RecyclerView.ViewHolder {
        private View indicator;
        private TextView label;

        public SiteHolder(View itemView) {
            super(itemView);

            indicator = itemView.findViewById(R.id.imageView);
            label = (TextView) itemView.findViewById(R.id.textView);
        }
    }
}
