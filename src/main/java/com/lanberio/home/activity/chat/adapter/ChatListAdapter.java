/*
 * Backs a list of chat sessions. The whole list is swapped through setSessions, and each row is a
 * ConversationListItem, reused from convertView when one is given, bound to its session, its
 * position and one shared SessionOrderListener that takes click, long-click and delete callbacks
 * by position.
 */
package com.lanberio.home.activity.chat.adapter;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;

import com.lanberio.home.activity.view.ConversationListItem;
import com.lanberio.home.activity.view.ConversationListItem_;
import com.lanberio.home.bean.Session;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

public class ChatListAdapter extends BaseAdapter
{
    private Context context;
    List<Session> sessions = new ArrayList<>();
    HashMap<Integer, Integer> indexMap = new HashMap<>();
    /**
     * Built once with this adapter and handed to every row in getView.
     */
    private ItemActionListener itemListener = new SessionOrderListener(this);

    @Override
    public Object getItem(int position)
    {
        return getSession(position);
    }

    public interface ItemActionListener
    {
        void onItemClick(int position);
        void onItemLongClick(int position);
        void onItemDelete(int position);
    }

    public ChatListAdapter(Context context)
    {
        this.context = context;
    }

    @Override
    public boolean isEmpty()
    {
        // getCount already treats a null list as empty, so the size check after it only runs on a
        // non-null list.
        return getCount() == 0 || sessions.size() == 0;
    }

    public void setSessions(List<Session> data)
    {
        // The caller's list is kept by reference, so later changes to it show after the next
        // notifyDataSetChanged; null counts as empty in getCount.
        sessions = data;
        notifyDataSetChanged();
    }

    @Override
    public int getCount()
    {
        return sessions == null ? 0 : sessions.size();
    }

    public Session getSession(int position)
    {
        return sessions.get(position);
    }

    @Override
    public long getItemId(int position)
    {
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent)
    {
        ConversationListItem listItem;
        if (convertView == null)
        {
            listItem = ConversationListItem_.create(context);
        }
        else
        {
            // Reuse assumes every convertView came from this adapter, since any other view class
            // fails the cast.
            listItem = (ConversationListItem) convertView;
        }

        listItem.bind(sessions.get(position), position, itemListener);
        return listItem;
    }
}
