/*
 * Feeds a RecyclerView of comment rows: onCreateViewHolder inflates one row layout and
 * CommentViewHolder looks up its child views once, then bindViewHolder copies one BeanComment into
 * those views. A row can hold a GridView whose PicturePagerAdapter shows the comment's pictures.
 * Clicks go through two helper classes, CommentClickListener for house titles and reply toggles
 * and PictureClickListener for pictures. Both read the package-visible listener field and call the
 * CommentActionListener given to setListener. The expand state lives in each BeanComment, so it
 * survives holder reuse.
 */
package com.lanberio.home.activity.me.adapter;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AbsListView;
import android.widget.BaseAdapter;
import android.widget.GridView;
import android.widget.ImageView;
import android.widget.TextView;

import com.lanberio.home.R;
import com.lanberio.home.bean.BeanComment;
import com.lanberio.home.common.ViewCircularImage;
import com.lanberio.home.util.ImageLoaderUtil;
import com.lanberio.home.util.TextUtil;

import java.util.ArrayList;

public class CommentAdapter extends RecyclerView.Adapter {

    private ArrayList<BeanComment> comments = new ArrayList<>();
    private Context context;
    private LayoutInflater inflater;
    /**
     * Row height for every picture cell in the grid, read once from R.dimen.imageHeight; the width
     * fills the column.
     */
    private AbsListView.LayoutParams itemParams;
    private String type;
    /**
     * One instance serves every row and tells title clicks from reply-toggle clicks by view id, so
     * each view it is set on needs the tags that bindViewHolder attaches.
     */
    private View.OnClickListener clickListener = new CommentClickListener(this);
    /**
     * Package-visible so CommentClickListener and PictureClickListener can reach it; while it is
     * null, house and picture clicks are dropped.
     */
    CommentActionListener listener;

    public CommentAdapter(Context context, ArrayList<BeanComment> comments, String type) {
        // The list is kept by reference, so changes the caller makes to it show up on the next
        // bind and must be announced through the adapter's notify methods.
        this.comments = comments;
        this.type = type;
        this.context = context;
        inflater = LayoutInflater.from(context);
        itemParams = new AbsListView.LayoutParams(AbsListView.LayoutParams.MATCH_PARENT,
                context.getResources().getDimensionPixelOffset(R.dimen.imageHeight));
    }

    public void setListener(CommentActionListener l) {
        this.listener = l;
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return createCommentViewHolder(parent, viewType);
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        bindViewHolder((CommentViewHolder) holder, position);
    }

    public CommentViewHolder createCommentViewHolder(ViewGroup parent, int viewType) {
        // With a null parent, the layout attributes on the row root are not applied; the
        // LayoutManager supplies default params when the row is attached.
        View view = inflater.inflate(R.layout.activity_me_comment_native_item, null);
        CommentViewHolder viewHolder = new CommentViewHolder(view);
        viewHolder.setIsRecyclable(true);
        return viewHolder;
    }

    /**
     * Every branch below sets visibility both ways because a recycled holder still carries the
     * previous comment's state; a branch that skipped one would leave stale views showing.
     */
    public void bindViewHolder(CommentViewHolder viewHolder, int position) {
        BeanComment comment = comments.get(position);
        viewHolder.stayTime.setText(comment.stayTime);
        viewHolder.tenantName.setText(comment.userNickName);
        viewHolder.commentText.setText(comment.content);
        // The default header image is set when userFaceUrl is null or empty; otherwise the loader
        // fetches headUrl into the avatar.
        if (!TextUtils.isEmpty(comment.userFaceUrl)) {
            ImageLoaderUtil.displayImage(comment.headUrl, viewHolder.userHead);
        } else {
            viewHolder.userHead.setImageResource(R.drawable.pic_default_header);
        }
        // urlList must be non-null here. An empty list hides the grid; otherwise each bind builds
        // a new PicturePagerAdapter that displays urlList and hands pictureList to click handlers.
        if (comment.urlList.size() == 0) {
            viewHolder.pictureGrid.setVisibility(View.GONE);
        } else {
            viewHolder.pictureGrid.setVisibility(View.VISIBLE);
            PicturePagerAdapter pictureAdapter = new PicturePagerAdapter(comment.urlList, comment.pictureList);
            viewHolder.pictureGrid.setAdapter(pictureAdapter);
        }
        // In "house" mode the house title is always hidden and the reply block also fills
        // replyTime. Any other type shows the title when mHouseName is set and leaves replyTime
        // untouched.
        if ("house".equals(type)) {
            viewHolder.houseTitle.setVisibility(View.GONE);
            // Only a hasOwnerComment of exactly 1 shows the toggle; any other value hides both the
            // toggle and the reply block.
            if (comment.hasOwnerComment == 1) {
                viewHolder.launchView.setVisibility(View.VISIBLE);
                // The plain tag carries the reply view and the R.id.bean tag carries the comment,
                // which are the two values CommentClickListener reads back on a launch click.
                viewHolder.launchView.setTag(viewHolder.replayView);
                viewHolder.launchView.setTag(R.id.bean, comment);
                viewHolder.launchView.setOnClickListener(clickListener);
                // Visibility follows the stored isExpand flag, so a row that was toggled open and
                // scrolled away comes back open.
                if (comment.isExpand) {
                    viewHolder.replayView.setVisibility(View.VISIBLE);
                } else {
                    viewHolder.replayView.setVisibility(View.GONE);
                }
                viewHolder.replyTime.setText(String.valueOf(comment.replyTime));
                viewHolder.landlordName.setText(comment.ownerNickName);
                viewHolder.replyContent.setText(comment.ownerComment);
            } else {
                viewHolder.launchView.setVisibility(View.GONE);
                viewHolder.replayView.setVisibility(View.GONE);
            }
        } else {
            if (comment.hasOwnerComment == 1) {
                if (comment.isExpand) {
                    viewHolder.replayView.setVisibility(View.VISIBLE);
                } else {
                    viewHolder.replayView.setVisibility(View.GONE);
                }
                viewHolder.launchView.setVisibility(View.VISIBLE);
                viewHolder.launchView.setTag(viewHolder.replayView);
                viewHolder.launchView.setTag(R.id.bean, comment);
                viewHolder.launchView.setOnClickListener(clickListener);
                viewHolder.landlordName.setText(comment.ownerNickName);
                viewHolder.replyContent.setText(comment.ownerComment);
            } else {
                viewHolder.launchView.setVisibility(View.GONE);
                viewHolder.replayView.setVisibility(View.GONE);
            }
            if (!TextUtil.isEmpty(comment.mHouseName)) {
                viewHolder.houseTitle.setVisibility(View.VISIBLE);
                viewHolder.houseTitle.setText(comment.mHouseName);
                // CommentClickListener casts this tag to int, so houseId must arrive boxed as an
                // Integer.
                viewHolder.houseTitle.setTag(comment.houseId);
                viewHolder.houseTitle.setOnClickListener(clickListener);
            } else {
                viewHolder.houseTitle.setVisibility(View.GONE);
            }
        }
    }

    @Override
    public int getItemCount() {
        return comments == null ? 0 : comments.size();
    }

    /**
     * Lets callers unregister without checking first: a null observer returns early and any
     * exception from the base call is dropped.
     */
    @Override
    public void unregisterAdapterDataObserver(RecyclerView.AdapterDataObserver observer) {
        if (observer == null) {
            return;
        }
        try{
            super.unregisterAdapterDataObserver(observer);
        } catch (Exception e) {
            // observer was not registered; ignore
        }
    }

    /**
     * Grid adapter for one comment's pictures. As an inner class it uses the outer context and
     * itemParams, and it exposes pictures to PictureClickListener.
     */
    class PicturePagerAdapter extends BaseAdapter {

        // enclosing adapter, used by PictureClickListener
        final CommentAdapter outer = CommentAdapter.this;
        /**
         * urls sets the cell count and what each cell shows; pictures is passed unchanged to
         * onPictureClicked.
         */
        private ArrayList<String> urls;
        ArrayList<String> pictures;

        public PicturePagerAdapter(ArrayList<String> urls, ArrayList<String> pictures) {
            this.urls = urls;
            this.pictures = pictures;
        }

        @Override
        public int getCount() {
            return urls == null ? 0 : urls.size();
        }

        @Override
        public Object getItem(int position) {
            return this.urls.get(position);
        }

        @Override
        public long getItemId(int position) {
            return position;
        }

        @Override
        public View getView(int position, View convertView, ViewGroup parent) {
            ImageView imageView = null;
            if (convertView == null) {

                imageView = new ImageView(context);
                imageView.setLayoutParams(itemParams);
                imageView.setScaleType(ImageView.ScaleType.FIT_XY);
                convertView = imageView;
            } else {
                // The cast holds because the grid only recycles cells that this method created as
                // ImageViews.
                imageView = (ImageView) convertView;
            }
            if (!TextUtils.isEmpty(this.urls.get(position))) {
                ImageLoaderUtil.displayImage(this.urls.get(position), imageView);
            }
            // A fresh listener on every call binds the current position, so a recycled cell
            // reports its new index instead of its old one.
            convertView.setOnClickListener(new PictureClickListener(this, position));
            return convertView;
        }
    }

    /**
     * Looks up each child view of a row once, so bindViewHolder never calls findViewById. The
     * private fields are still reachable from the enclosing adapter.
     */
    public class CommentViewHolder extends RecyclerView.ViewHolder {

        private ViewCircularImage userHead;
        private TextView stayTime;
        private TextView tenantName;
        private TextView commentText;
        private TextView houseTitle;
        private View replayView;
        private TextView launchView;
        private TextView replyTime;
        private TextView landlordName;
        private TextView replyContent;
        private GridView pictureGrid;

        public CommentViewHolder(View view) {
            super(view);
            this.userHead = (ViewCircularImage) view.findViewById(R.id.userhead);
            this.stayTime = (TextView) view.findViewById(R.id.staytime);
            this.tenantName = (TextView) view.findViewById(R.id.tenant);
            this.commentText = (TextView) view.findViewById(R.id.comment);
            this.replayView = view.findViewById(R.id.replay);
            this.houseTitle = (TextView) view.findViewById(R.id.title);
            this.launchView = (TextView) view.findViewById(R.id.launch);
            this.replyTime = (TextView) view.findViewById(R.id.replytime);
            this.landlordName = (TextView) view.findViewById(R.id.landlord);
            this.replyContent = (TextView) view.findViewById(R.id.rcontent);
            this.pictureGrid = (GridView) view.findViewById(R.id.pictures);
        }
    }

    /**
     * Implemented by the hosting screen. onHouseClicked receives the tapped title's houseId tag.
     * onPictureClicked receives that comment's pictureList and the index of the tapped cell.
     */
    public interface CommentActionListener {

        void onHouseClicked(int houseId);

        void onPictureClicked(ArrayList<String> pictures, int position);
    }
}
