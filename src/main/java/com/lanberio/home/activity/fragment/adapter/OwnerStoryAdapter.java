/*
 * Shows owner stories as rows with a cover and a title. A tap opens a web topic screen at a story
 * URL built from JSON parameters. getView rebinds recycled rows through OwnerStoryViewHolder and
 * gives only the last row right padding. onItemClick logs an analytics event and builds the query
 * string from WEB_BASE_URL, a JSON param object and the system params.
 */
package com.lanberio.home.activity.fragment.adapter;

import android.content.Context;
import android.content.Intent;
import android.util.TypedValue;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.lanberio.home.AppConfig;
import com.lanberio.home.R;
import com.lanberio.home.activity.browse.ActivityBrowerTopic_;
import com.lanberio.home.api.ApiBase;
import com.lanberio.home.bean.BeanOwnerStory;
import com.lanberio.home.util.AnalyticsUtil;
import com.lanberio.home.util.CurrencyUtil;
import com.lanberio.home.util.ImageLoaderUtil;

import java.util.List;

import org.json.JSONException;
import org.json.JSONObject;

public class OwnerStoryAdapter extends BaseAdapter implements AdapterView.OnItemClickListener {

    private LayoutInflater inflater;
    private List<BeanOwnerStory> stories;
    private Context context;

    /**
     * 15 dp in pixels, computed once in the constructor, for example 45 px at a density of 3.0. It
     * is applied only as the last row's right padding.
     */
    private final int itemPadding;

    @Override
    public Object getItem(int position) {
        return getStory(position);
    }

    public OwnerStoryAdapter(Context context, List<BeanOwnerStory> stories) {
        this.context = context;
        this.stories = stories;
        inflater = LayoutInflater.from(context);

        itemPadding = (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 15, context.getResources().getDisplayMetrics());
    }

    public void setStories(List<BeanOwnerStory> stories) {
        // This does not call notifyDataSetChanged, so callers must refresh the list view
        // themselves.
        this.stories = stories;
    }

    @Override
    public int getCount() {
        return stories != null ? stories.size() : 0;
    }

    public BeanOwnerStory getStory(int position) {
        // There is no null or range check, so the position must be below getCount.
        return stories.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {

        OwnerStoryViewHolder holder;
        BeanOwnerStory ownerStory = getStory(position);
        if (convertView == null) {
            holder = new OwnerStoryViewHolder();
            convertView = inflater.inflate(R.layout.house_ownerstory_lv_item, null);

            holder.coverView = (ImageView) convertView.findViewById(R.id.iv_image);
            holder.titleView = (TextView) convertView.findViewById(R.id.title);

            convertView.setTag(holder);
        } else {
            // The cached views of a recycled row are reused; the cover and title are rebound below
            // on every call.
            holder = (OwnerStoryViewHolder) convertView.getTag();
        }

        ImageLoaderUtil.displayImage(ownerStory.getCoverPictureUrl(), holder.coverView);
        holder.titleView.setText(ownerStory.getTitle());

        // Recycled views keep their old padding, so both branches set the right edge explicitly.
        if (position == getCount() - 1) {
            convertView.setPadding(convertView.getPaddingLeft(), convertView.getPaddingTop(), itemPadding, convertView.getPaddingBottom());
        } else {
            convertView.setPadding(convertView.getPaddingLeft(), convertView.getPaddingTop(), 0, convertView.getPaddingBottom());
        }
        return convertView;
    }

    class OwnerStoryViewHolder {
        private ImageView coverView;
        private TextView titleView;
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        // 进入房东故事
        BeanOwnerStory ownerStory = getStory(position);
        AnalyticsUtil.trackEvent(ownerStory.getId(), "kUmengAnalyticOwnerStoryAttributes");
        Intent intent = new Intent(context, ActivityBrowerTopic_.class);
        StringBuilder webUrl = new StringBuilder(AppConfig.WEB_BASE_URL + "user/p_landlordStory?");
        JSONObject params = new JSONObject();
        // If a JSONException occurs, params keeps whatever was put before it and the URL is still
        // built from it.
        try {
            params.put("storyId", ownerStory.getId());
            params.put("currency", CurrencyUtil.getCurrency());
        } catch (JSONException e) {

        }

        // The JSON text of params is appended directly after param=, followed by the system
        // parameters.
        webUrl.append("param=").append(params);
        // An empty array is passed to buildSystemParams, so no extra names are given.
        webUrl.append("&systemParam=").append(ApiBase.buildSystemParams(new String[0]));
        intent.putExtra("eventUrl", webUrl.toString());
        // The topic screen gets the story's share info, the house_owner_story title and
        // useWebTitle set to false.
        intent.putExtra("shareInfo", ownerStory.getShareInfo());
        intent.putExtra("title", context.getString(R.string.house_owner_story));
        intent.putExtra("useWebTitle", false);
        context.startActivity(intent);
    }

}
