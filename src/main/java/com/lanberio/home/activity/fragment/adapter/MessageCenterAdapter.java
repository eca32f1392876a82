/*
 * Three-page adapter for the message center that builds all its pages in the constructor. The
 * pages are a message list, a page given the stored conversation queried with key "2", and an H5
 * notification page given the conversation queried with key "1". Each page gets the shared
 * tab-switch listener.
 */
package com.lanberio.home.activity.fragment.adapter;

import android.content.Context;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentPagerAdapter;

import com.lanberio.home.AppConfig;
import com.lanberio.home.activity.chat.fragment.NotificationFragmentH5;
import com.lanberio.home.activity.fragment.MessageCenterFragment;
import com.lanberio.home.activity.fragment.MessageFragment;
import com.lanberio.home.activity.fragment.RoundFragment;
import com.lanberio.home.bean.Conversation;
import com.lanberio.home.provider.MessageDatabase;

public class MessageCenterAdapter extends FragmentPagerAdapter {

	Fragment[] fragments = new Fragment[3];

	public MessageCenterAdapter(FragmentManager fm, Context context, MessageCenterFragment.TabSwitchListener listener) {
		super(fm);

		fragments[0] = new MessageFragment();
		((MessageFragment)fragments[0]).setTabListener(listener);

		fragments[1] = new RoundFragment();
		// Queries the content provider on the calling thread. It reads AppConfig.currentUser._id,
		// so a current user must be set before the adapter is built.
		Conversation conversation = MessageDatabase.queryConversation(context.getContentResolver(), AppConfig.currentUser._id, "2");
		Bundle bundle = new Bundle();
		bundle.putSerializable("conversation", conversation);
		((RoundFragment)fragments[1]).setTabListener(listener);
		fragments[1].setArguments(bundle);

		fragments[2] = new NotificationFragmentH5();
		((NotificationFragmentH5)fragments[2]).setMessageCenterListener(listener);
		Conversation conversation1 = MessageDatabase.queryConversation(context.getContentResolver(), AppConfig.currentUser._id, "1");
		Bundle bundle1 = new Bundle();
		bundle1.putSerializable("conversation", conversation1);
		fragments[2].setArguments(bundle1);
	}

	@Override
	public Fragment getItem(int position) {
		// Returns the prebuilt instance. A position outside 0 to 2 throws
		// ArrayIndexOutOfBoundsException.
		return fragments[position];
	}

	@Override
	public int getCount() {
		// Always 3, because the array is created when the field is initialized.
		return null == fragments ? 0 : fragments.length;
	}

	/**
	 * Returns the live array itself, so callers share the same instances the pager uses.
	 */
	public Fragment[] getFragments() {
		return fragments;
	}
}
