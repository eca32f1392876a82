/*
 * Shows a one-to-one chat for a Session taken from the launching Intent's extras. loadSession
 * copies the session's ids and the optional extras into fields, and refreshContent then builds
 * either a lone chat fragment or a three-page pager whose order, user-detail and chat fragments
 * get their arguments from those fields. A later Intent reruns loadSession and pushes the new
 * arguments into the existing pages. highlightTab keeps the icon tabs in step with the pages.
 */
package com.lanberio.home.activity.chat;

import android.content.ContentValues;
import android.content.Intent;
import android.content.res.Configuration;
import android.database.Cursor;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.support.v4.app.DialogFragment;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentPagerAdapter;
import android.support.v4.content.ContextCompat;
import android.support.v4.view.ViewPager;
import android.text.TextUtils;
import android.view.KeyEvent;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.lanberio.home.OneHomeApplication;
import com.lanberio.home.R;
import com.lanberio.home.activity.ActivityHome_;
import com.lanberio.home.activity.base.BaseActivity;
import com.lanberio.home.activity.chat.fragment.ChatFragmentNative;
import com.lanberio.home.activity.chat.fragment.IndentFragment;
import com.lanberio.home.activity.user.UserDetailFragment;
import com.lanberio.home.api.MessageApi;
import com.lanberio.home.bean.BeanChatImage;
import com.lanberio.home.bean.Session;
import com.lanberio.home.chat.WebPageLauncher;
import com.lanberio.home.provider.MessageDatabase;
import com.lanberio.home.util.ActivityManager;
import com.lanberio.home.util.CurrencyUtil;
import com.lanberio.home.util.ToastUtil;

import java.util.ArrayList;

public class ActivityChatSingle4H5 extends BaseActivity
{
    public static interface ChatTextListener
    {

        public abstract void onTextA(String s);

        public abstract void onTextB(String s);

        public abstract void onTextC(String s);

        public abstract void onTextD(String s);
    }

    public static interface TabSelectListener
    {

        public abstract void onTabChanged(int i);
    }

    /**
     * Returns fragments by position from the list it is given; with the list from createFragments,
     * page 0 is the order fragment, page 1 the user detail and page 2 the chat.
     */
    private class ChatPagerAdapter extends FragmentPagerAdapter
    {

        private ArrayList fragments;

        public Fragment getItem(int i)
        {
            return (Fragment)fragments.get(i);
        }

        public int getCount()
        {
            if (fragments == null)
                return 0;
            else
                return fragments.size();
        }

        public ChatPagerAdapter(FragmentManager fragmentmanager, ArrayList arraylist)
        {
            super(fragmentmanager);
            fragments = arraylist;
        }
    }


    /**
     * Message code that onMessage answers by opening the image preview; message.obj must then hold
     * the Integer id of the tapped image message.
     */
    public static final int GOTO_IMAGE_VIEWER = 12;
    public static final int IP_SERVER = 1;
    /**
     * Holds only the pager's chat page; the lone chat fragment for subjectType 1 is a local in
     * refreshContent, so in that mode this field stays null and back keys skip it.
     */
    ChatFragmentNative chatFragment;
    private UserDetailFragment userDetailFragment;
    private ImageView indentIcon;
    private ImageView personalIcon;
    private ImageView chitchatIcon;
    TextView nameText;
    TextView timeText;
    TextView titleText;
    ViewPager viewPager;
    private RelativeLayout functionLayout;
    private int houseId;
    private int custHouseId;
    private int ownerId;
    private int senderId;
    private String orderId;
    private RelativeLayout contentLayout;
    Session session;
    private boolean sendFirstCustMsg;
    com.lanberio.home.activity.chat.fragment.IndentFragment.ChatActionListener indentListener;
    /**
     * Activity classes closed on back; null when the extra is absent, which makes
     * finishWantedActivities do nothing.
     */
    private ArrayList wantFinishActivityClasses;
    /**
     * Set only in onCreate; when true, every later finish() also opens the home screen on tab 2.
     */
    private boolean startHome;
    MessageApi apiClient;
    IndentFragment indentFragment;
    Handler handler = new Handler();
    public TabSelectListener tabListener;
    Runnable syncRunnable;
    public ChatTextListener chatListener;
    private android.view.View.OnClickListener clickListener;
    private android.support.v4.view.ViewPager.OnPageChangeListener pageChangeListener;

    public ActivityChatSingle4H5()
    {
        tabListener = new ChatTabListener(this);
        syncRunnable = new ChatSyncRunnable(this);
        chatListener = new ChatActionHandler(this);
        clickListener = new TabClickListener(this);
        pageChangeListener = new PageChangeListener(this);
    }

    /**
     * The back control is wired before the session check. If loadSession fails it has already
     * called finish(), and since startHome is read only after success it is still false then, so
     * no home screen opens.
     */
    protected void onCreate(Bundle bundle)
    {
        super.onCreate(bundle);
        setContentView(R.layout.activity_chat_single_4h5);
        timeText = (TextView)findViewById(R.id.time);
        nameText = (TextView)findViewById(R.id.name);
        findViewById(R.id.backtrack).setOnClickListener(new BackClickListener(this));
        apiClient = new MessageApi(0);
        if (getIntent() == null)
            finish();
        else
        if (loadSession(getIntent().getExtras()))
        {
            startHome = getIntent().getBooleanExtra("startHome", false);
            if (startHome)
                setBackEnabled(false);
            refreshContent(false, false);
        }
    }

    /**
     * setIntent makes later getIntent calls return the new Intent; startHome keeps its value from
     * onCreate.
     */
    protected void onNewIntent(Intent intent)
    {
        super.onNewIntent(intent);
        setIntent(intent);
        if (getIntent() != null && loadSession(getIntent().getExtras()))
            refreshContent(true, true);
    }

    /**
     * Without a session it closes the screen with a no_session toast and returns false. On success
     * orderId stays null unless its key is present, cust_houseid defaults to 0, and syncRunnable
     * is posted after 5000 ms, once more for every successful call.
     */
    private boolean loadSession(Bundle bundle)
    {
        session = (Session)bundle.getSerializable("session");
        sendFirstCustMsg = bundle.getBoolean("sendfirstCustMsg", true);
        boolean flag;
        if (session == null)
        {
            finish();
            ToastUtil.showTextToast(this, getString(R.string.no_session));
            flag = false;
        } else
        {
            ownerId = session.ownerId;
            if (bundle.containsKey("orderId"))
                orderId = bundle.getString("orderId");
            else
                orderId = null;
            custHouseId = bundle.getInt("cust_houseid", 0);
            senderId = session.chatUserId;
            houseId = session.houseId;
            wantFinishActivityClasses = (ArrayList)bundle.getSerializable("wantFinishActivityClassList");
            handler.postDelayed(syncRunnable, 5000L);
            flag = true;
        }
        return flag;
    }

    /**
     * The first flag removes old fragments before the subjectType 1 layout is built; the second
     * lets other sessions reuse an existing pager. onCreate passes false, false, so other sessions
     * reach initViews; onNewIntent passes true, true, so an existing pager gets fresh arguments,
     * while a screen first built for subjectType 1 has no pager and still reaches initViews.
     */
    private void refreshContent(boolean flag, boolean flag1)
    {
        // customer service sessions show a single chat fragment instead of the pager
        if (session.subjectType == 1)
        {
            if (flag)
            {
                android.support.v4.app.FragmentManager fragmentmanager = getSupportFragmentManager();
                if (indentFragment != null)
                {
                    fragmentmanager.beginTransaction().remove(indentFragment).commitAllowingStateLoss();
                    indentFragment = null;
                }
                if (userDetailFragment != null)
                {
                    fragmentmanager.beginTransaction().remove(userDetailFragment).commitAllowingStateLoss();
                    userDetailFragment = null;
                }
                if (chatFragment != null)
                {
                    fragmentmanager.beginTransaction().remove(chatFragment).commitAllowingStateLoss();
                    chatFragment = null;
                }
                // Runs the queued removals now, before the pager is hidden and the new fragment is
                // placed.
                fragmentmanager.executePendingTransactions();
                if (viewPager != null)
                    viewPager.setVisibility(View.GONE);
                if (functionLayout != null)
                    functionLayout.setVisibility(View.GONE);
            }
            if (viewPager != null)
                viewPager.removeAllViews();
            ChatFragmentNative chatfragmentnative = new ChatFragmentNative();
            Bundle bundle = new Bundle();
            bundle.putSerializable("session", session);
            bundle.putSerializable("sendfirstCustMsg", Boolean.valueOf(sendFirstCustMsg));
            chatfragmentnative.setArguments(bundle);
            getSupportFragmentManager().beginTransaction().replace(R.id.addFragment, chatfragmentnative).commitAllowingStateLoss();
            nameText.setTextSize(18F);
            timeText.setVisibility(View.GONE);
            nameText.setText(R.string.keep_intouch_with_custService);
            updateHouseId();
        } else
        if (flag1 && viewPager != null)
        {
            viewPager.setCurrentItem(2);
            if (chatFragment != null)
                chatFragment.restoreArguments(chatArgs());
            if (indentFragment != null)
                indentFragment.loadArguments(indentArgs());
            if (userDetailFragment != null)
                userDetailFragment.reload(userDetailArgs());
        } else
        {
            initViews();
        }
    }

    public void showChatTab()
    {
        viewPager.setCurrentItem(2);
    }

    /**
     * Acts only when cust_houseid is nonzero and differs from the session's house: with
     * session.houseId 10 and custHouseId 25, message row session._id gets houseId 25 and the
     * in-memory session follows; with 0 or 10 nothing changes.
     */
    private void updateHouseId()
    {
        if (custHouseId != 0 && custHouseId != session.houseId)
        {
            ContentValues contentvalues = new ContentValues();
            contentvalues.put("houseId", Integer.valueOf(custHouseId));
            MessageDatabase.updateMessageById(getContentResolver(), contentvalues, session._id);
            session.houseId = custHouseId;
        }
    }

    /**
     * Back keys, the back button and a failed session check after onNewIntent all finish through
     * here, so with startHome set each of them opens the home screen on tab 2 first.
     */
    public void finish()
    {
        if (startHome)
        {
            Intent intent = new Intent(this, ActivityHome_.class);
            intent.putExtra("showtab", 2);
            startActivity(intent);
        }
        super.finish();
    }

    /**
     * Reads session.nickName and the fields the argument builders use, so it runs only after a
     * successful loadSession. An offscreen limit of 3 covers both other pages from any position,
     * so none of the three fragments is torn down while paging.
     */
    private void initViews()
    {
        titleText = (TextView)findViewById(R.id.title);
        indentIcon = (ImageView)findViewById(R.id.indent);
        personalIcon = (ImageView)findViewById(R.id.personal);
        chitchatIcon = (ImageView)findViewById(R.id.chitchat);
        viewPager = (ViewPager)findViewById(R.id.viewPager);
        functionLayout = (RelativeLayout)findViewById(R.id.function);
        functionLayout.setVisibility(View.VISIBLE);
        viewPager.setVisibility(View.VISIBLE);
        contentLayout = (RelativeLayout)findViewById(R.id.relativeLayout);
        contentLayout.setOnTouchListener(new ChatTouchListener(this));
        ChatPagerAdapter chatpageradapter = new ChatPagerAdapter(getSupportFragmentManager(), createFragments());
        viewPager.setAdapter(chatpageradapter);
        viewPager.setCurrentItem(2);
        viewPager.setOffscreenPageLimit(3);
        String s1;
        if (TextUtils.isEmpty(session.nickName))
            s1 = getString(R.string.no_set_nickname);
        else
            s1 = session.nickName;
        nameText.setText(s1);
        bindListeners();
    }

    /**
     * After the base class handles the dialog, it is also added as a fragment inside
     * relativeLayout with an enter animation and no exit animation.
     */
    public void showDialog(DialogFragment dialogfragment)
    {
        super.showDialog(dialogfragment);
        getSupportFragmentManager().beginTransaction().setCustomAnimations(R.anim.browse_house_dialog_enter, 0).add(R.id.relativeLayout, dialogfragment).commitAllowingStateLoss();
    }

    /**
     * The tags record which icon is lit, starting with chat to match page 2; highlightTab unboxes
     * them, so they must be set before the first page change reaches it.
     */
    private void bindListeners()
    {
        indentIcon.setOnClickListener(clickListener);
        personalIcon.setOnClickListener(clickListener);
        chitchatIcon.setOnClickListener(clickListener);
        viewPager.addOnPageChangeListener(pageChangeListener);
        indentIcon.setTag(Boolean.valueOf(false));
        personalIcon.setTag(Boolean.valueOf(false));
        chitchatIcon.setTag(Boolean.valueOf(true));
    }

    /**
     * Lights tab i, then dims the first of the other two whose tag is true, which is the
     * previously lit tab because only one tag starts true. Moving from chat (2) to order (0)
     * lights the order icon, finds the person tag false and dims chat. Values other than 0, 1 and
     * 2 change nothing.
     */
    void highlightTab(int i)
    {
        if (i == 0)
        {
            setTabIcon(indentIcon, R.drawable.live_order_on, true);
            if (((Boolean)personalIcon.getTag()).booleanValue())
                setTabIcon(personalIcon, R.drawable.live_person_off, false);
            else
            if (((Boolean)chitchatIcon.getTag()).booleanValue())
                setTabIcon(chitchatIcon, R.drawable.live_chat_off, false);
        } else
        if (i == 1)
        {
            setTabIcon(personalIcon, R.drawable.live_person_on, true);
            if (((Boolean)chitchatIcon.getTag()).booleanValue())
                setTabIcon(chitchatIcon, R.drawable.live_chat_off, false);
            else
            if (((Boolean)indentIcon.getTag()).booleanValue())
                setTabIcon(indentIcon, R.drawable.live_order_off, false);
        } else
        if (i == 2)
        {
            setTabIcon(chitchatIcon, R.drawable.live_chat_on, true);
            if (((Boolean)personalIcon.getTag()).booleanValue())
                setTabIcon(personalIcon, R.drawable.live_person_off, false);
            else
            if (((Boolean)indentIcon.getTag()).booleanValue())
                setTabIcon(indentIcon, R.drawable.live_order_off, false);
        }
    }

    private void setTabIcon(ImageView imageview, int i, boolean flag)
    {
        imageview.setTag(Boolean.valueOf(flag));
        imageview.setImageResource(i);
        if (flag)
            imageview.setBackgroundColor(ContextCompat.getColor(this, R.color.darkgrey));
        else
            imageview.setBackgroundColor(ContextCompat.getColor(this, R.color.lightgray));
    }

    /**
     * The add order fixes the page indices used elsewhere; indentListener is copied from the order
     * fragment's callback right after construction, before the fragment is attached.
     */
    private ArrayList createFragments()
    {
        ArrayList al = new ArrayList();
        indentFragment = new IndentFragment();
        Bundle bundle = indentArgs();
        indentFragment.setArguments(bundle);
        al.add(indentFragment);
        indentListener = indentFragment.callback;
        userDetailFragment = new UserDetailFragment();
        Bundle bundle1 = userDetailArgs();
        userDetailFragment.setArguments(bundle1);
        al.add(userDetailFragment);
        chatFragment = new ChatFragmentNative();
        Bundle bundle2 = chatArgs();
        chatFragment.setArguments(bundle2);
        al.add(chatFragment);
        return al;
    }

    private Bundle indentArgs()
    {
        Bundle bundle = new Bundle();
        bundle.putInt("ownerId", ownerId);
        bundle.putString("orderId", orderId);
        bundle.putInt("userId_to", senderId);
        bundle.putInt("chatRelHouseId", houseId);
        return bundle;
    }

    private Bundle userDetailArgs()
    {
        Bundle bundle = new Bundle();
        bundle.putInt("userid", senderId);
        bundle.putInt("role", 1);
        bundle.putBoolean("showbackbt", false);
        return bundle;
    }

    private Bundle chatArgs()
    {
        Bundle bundle = new Bundle();
        bundle.putSerializable("session", session);
        return bundle;
    }

    /**
     * The pager's chat fragment gets the key first. If it does not consume it, a first release of
     * key code 4 (KEYCODE_BACK) closes the listed activities and this one, and any other key or
     * repeat goes to the base class.
     */
    public boolean onKeyUp(int i, KeyEvent keyevent)
    {
        boolean flag = true;
        if (chatFragment == null || !chatFragment.handleBackKey(i, keyevent))
        {
            if (i == 4 && keyevent.getRepeatCount() == 0)
            {
                finishWantedActivities();
                finish();
            } else
            {
                flag = super.onKeyUp(i, keyevent);
            }
        }
        return flag;
    }

    final void finishWantedActivities()
    {
        if (wantFinishActivityClasses != null)
        {
            for (int i = 0; i < wantFinishActivityClasses.size(); i++)
                ActivityManager.getInstance().finishActivity((Class)wantFinishActivityClasses.get(i));

        }
    }

    /**
     * For code 12 it loads this thread's image rows, appends ?pt=1&st=xlarge to each network URL
     * and opens the preview at the tapped image. Every row is added, so the cursor position equals
     * the list index: the third row gives index 2, and no match gives 0.
     */
    public void onMessage(int i, int j, Message message)
    {
        switch (message.what)
        {
        case 12:
            int k = ((Integer)message.obj).intValue();
            Cursor cursor = MessageDatabase.queryImagesByThread(getContentResolver(), session._id);
            if (cursor != null)
            {
                try
                {
                    ArrayList arraylist = new ArrayList();
                    int l = 0;
                    do
                    {
                        if (!cursor.moveToNext())
                            break;
                        BeanChatImage beanchatimage = new BeanChatImage();
                        beanchatimage.netImageUrl = (new StringBuilder()).append(cursor.getString(1)).append("?pt=1&st=xlarge").toString();
                        beanchatimage.localImagePath = cursor.getString(2);
                        beanchatimage.msgid = cursor.getInt(0);
                        if (beanchatimage.msgid == k)
                            l = cursor.getPosition();
                        arraylist.add(beanchatimage);
                    } while (true);
                    WebPageLauncher.startPhotoPreviewFromActivity(this, arraylist, l);
                }
                catch (Exception exception)
                {
                    exception.printStackTrace();
                }
                finally
                {
                    if (cursor != null)
                        cursor.close();
                }
            }
            break;
        default:
            break;
        }
    }

    public void onConfigurationChanged(Configuration configuration)
    {
        super.onConfigurationChanged(configuration);
    }

    public void onClick(View view)
    {
        if (userDetailFragment != null)
            userDetailFragment.onClick(view);
    }

    /**
     * A final background refresh is queued, then clearing the handler drops the pending sync that
     * loadSession posted, so it cannot run after destruction.
     */
    protected void onDestroy()
    {
        OneHomeApplication.getInstance().stopSmsReceiving();
        runInBackground();
        handler.removeCallbacksAndMessages(null);
        handler.removeCallbacks(syncRunnable);
        super.onDestroy();
    }

    /**
     * Queues a ChatRefreshRunnable through CurrencyUtil.execute; this happens on each tab change
     * and once more in onDestroy.
     */
    final void runInBackground()
    {
        CurrencyUtil.execute(new ChatRefreshRunnable(this));
    }

}
