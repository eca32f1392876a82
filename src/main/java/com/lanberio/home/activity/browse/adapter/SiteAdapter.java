/*
 * Lists place sites in a RecyclerView; the checked site is drawn in the checked color with its
 * selector mark, and the English name line appears only when there is one. setSites copies the
 * given list into the adapter's own list and redraws every row. bindHolder records the checked row
 * in checkedPosition and tags each row with its position, and SiteClickListener uses both to move
 * the check and report the choice to the callback.
 */
package com.lanberio.home.activity.browse.adapter;

import android.content.Context;
import android.support.v4.content.ContextCompat;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.lanberio.home.R;
import com.lanberio.home.activity.browse.fragment.HouseFilterSiteFragment;
import com.lanberio.home.bean.BeanSite;

import java.util.ArrayList;

/**
 * <p>描述 :地点列表适配器</p>
 */
public class SiteAdapter extends RecyclerView.Adapter {

    private LayoutInflater inflater;
    HouseFilterSiteFragment.SiteSelectCallback listener;
    /**
     * The adapter owns this list: setSites copies entries into it, and SiteClickListener reads it
     * and sets isCheck on its entries directly.
     */
    ArrayList<BeanSite> sites = new ArrayList<>();
    private int checkedColor;
    private int uncheckedColor;

    public SiteAdapter(Context context, HouseFilterSiteFragment.SiteSelectCallback listener) {
        this.listener = listener;
        inflater = LayoutInflater.from(context);
        checkedColor = ContextCompat.getColor(context, R.color.red_text);
        uncheckedColor = ContextCompat.getColor(context, R.color.text_grey_333);
    }

    /**
     * sites must be non-null, since ArrayList.addAll throws on a null collection after the old
     * entries are already cleared.
     */
    public void setSites(ArrayList<BeanSite> sites) {
        this.sites.clear();
        this.sites.addAll(sites);
        notifyDataSetChanged();
    }

    public class SiteViewHolder extends RecyclerView.ViewHolder {
        private View selector;
        private TextView chineseText;
        private TextView englishText;

        public SiteViewHolder(View itemView) {
            super(itemView);

            selector = itemView.findViewById(R.id.selector);
            chineseText = (TextView) itemView.findViewById(R.id.chinese);
            englishText = (TextView) itemView.findViewById(R.id.english);
        }

    }

    @Override
    public int getItemCount() {
        return sites == null ? 0 : sites.size();
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        bindHolder((SiteViewHolder) holder, position);
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return createHolder(parent, viewType);
    }

    /**
     * Every view type gets the same site row layout.
     */
    public SiteViewHolder createHolder(ViewGroup parent, int viewType) {

        View itemView = inflater.inflate(R.layout.item_place_site, parent, false);
        SiteViewHolder holder = new SiteViewHolder(itemView);
        holder.setIsRecyclable(true);

        return holder;
    }

    /**已选中的位置*/
    int checkedPosition;
    /**
     * checkedPosition changes only when a checked row is bound, so it holds the last checked row
     * drawn and stays 0 until one is drawn; if two sites had isCheck set, the one bound last would
     * win.
     */
    public void bindHolder(SiteViewHolder holder, int position) {

        BeanSite site = sites.get(position);
        // A null entry leaves the row as the recycled holder last had it, including its tag and
        // listener.
        if (site != null) {

            // An empty or null English name hides that line entirely.
            if(!TextUtils.isEmpty(site.enName)){
                holder.englishText.setText(site.enName);
                holder.englishText.setVisibility(View.VISIBLE);
            }else{
                holder.englishText.setVisibility(View.GONE);
            }

            if(site.isCheck){
                holder.chineseText.setTextColor(checkedColor);
                holder.englishText.setTextColor(checkedColor);
                holder.selector.setVisibility(View.VISIBLE);
                checkedPosition=position;
            }else{
                holder.chineseText.setTextColor(uncheckedColor);
                holder.englishText.setTextColor(uncheckedColor);
                // INVISIBLE rather than GONE keeps the selector's space, so checked and unchecked
                // rows stay aligned.
                holder.selector.setVisibility(View.INVISIBLE);
            }

            holder.chineseText.setText(site.landMarkName);
            // The shared click listener finds the site by this position tag; rows are bound again
            // when they change, so the tag follows each row's current position.
            holder.itemView.setTag(position);
            holder.itemView.setOnClickListener(itemClickListener);
        }
    }

    private View.OnClickListener itemClickListener = new SiteClickListener(this);
}
