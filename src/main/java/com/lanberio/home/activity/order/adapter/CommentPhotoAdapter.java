/*
 * Grid adapter for a comment's photos, where an item can be a placeholder add tile instead of a
 * picture. Each cell shows the photo loaded from a large-size URL, or the add drawable for the add
 * tile. The edit mode decides what is visible. In normal mode delete icons are hidden, and the add
 * tile disappears once the grid holds 7 or more items. In edit mode the add tile is hidden and
 * every photo shows a delete icon, whose click goes to the PhotoActionListener.
 */
package com.lanberio.home.activity.order.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;

import com.lanberio.home.AppConfig;
import com.lanberio.home.R;
import com.lanberio.home.bean.CommentPicture;
import com.lanberio.home.common.dynamicGrid.DynamicGridAdapter;
import com.lanberio.home.util.ImageLoaderUtil;
import com.lanberio.home.util.UrlBuilder;
import com.lanberio.home.util.LogHelper;

import java.util.List;

public class CommentPhotoAdapter extends DynamicGridAdapter
{
    private class PhotoViewHolder
    {

        void bind(int i)
        {
            // The inherited getItem result is cast to CommentPicture, so every entry in the list
            // must be one.
            CommentPicture commentpicture = (CommentPicture)getItem(i);
            if(!commentpicture.isAdd)
            {
                String s = UrlBuilder.buildUrl(commentpicture.url, AppConfig.tabHouse, "large");
                LogHelper.log("CommentPhotoAdapter", (new StringBuilder()).append("build() url = ").append(s).toString());
                ImageLoaderUtil.displayImage(s, photoView);
            } else
            {
                photoView.setImageDrawable(getContext().getResources().getDrawable(R.drawable.comment_add_pictures));
            }
            // Visibility is reset first because the holder may come from a recycled cell that was
            // hidden before.
            rootLayout.setVisibility(View.VISIBLE);
            switch(editMode)
            {
            default:
                deleteIcon.setVisibility(View.GONE);
                break;

            case normal:
                // the add button is hidden once the grid is full
                if(commentpicture.isAdd)
                    if(getCount() >= 7)
                        rootLayout.setVisibility(View.GONE);
                    else
                        rootLayout.setVisibility(View.VISIBLE);
                deleteIcon.setVisibility(View.GONE);
                break;

            case edit:
                if(commentpicture.isAdd)
                {
                    rootLayout.setVisibility(View.GONE);
                    deleteIcon.setVisibility(View.GONE);
                } else
                {
                    deleteIcon.setVisibility(View.VISIBLE);
                }
                break;
            }
        }

        private FrameLayout rootLayout;
        private ImageView photoView;
        private ImageView deleteIcon;


        private PhotoViewHolder(View view)
        {
            
            rootLayout = (FrameLayout)view.findViewById(R.id.rootFl);
            deleteIcon = (ImageView)view.findViewById(R.id.iv_delete);
            photoView = (ImageView)view.findViewById(R.id.iv_house);
        }

    }

    public static interface PhotoActionListener
    {

        public abstract void onDeleteClick(int i);
    }

    public static enum EditMode
    {
        edit,normal;
        
    }


    /**
     * The context becomes the delete listener only if it implements PhotoActionListener. Otherwise
     * delete clicks do nothing.
     */
    public CommentPhotoAdapter(Context context, List<?> list, int i)
    {
        super(context, list, i);
        tag = "CommentPhotoAdapter";
        editMode = EditMode.normal;
        if(context instanceof PhotoActionListener)
            clickListener = (PhotoActionListener)context;
    }

    public View getView(int i, View view, ViewGroup viewgroup)
    {
        PhotoViewHolder photoviewholder;
        if(view == null)
        {
            view = LayoutInflater.from(getContext()).inflate(R.layout.item_gv_comment_photo, null);
            photoviewholder = new PhotoViewHolder(view);
            view.setTag(photoviewholder);
        } else
        {
            photoviewholder = (PhotoViewHolder)view.getTag();
        }
        photoviewholder.bind(i);
        // A new click listener is made on every bind, so the delete position stays in step with
        // recycled cells.
        photoviewholder.deleteIcon.setOnClickListener(new PhotoClickListener(this, i));
        return view;
    }

    public void setMode(EditMode editmode)
    {
        // notifyDataSetChanged rebinds the visible cells, so the new mode's visibility rules take
        // effect at once.
        editMode = editmode;
        notifyDataSetChanged();
    }

    public final String tag;
    private EditMode editMode;
    PhotoActionListener clickListener;

}
