/*
 * Runs a one-to-one chat screen. The session and flags come from the fragment arguments in
 * onAttach, or from a saved bundle through restoreArguments. initChat then loads history with
 * MessageLoadTask and, for a subjectType 1 session, can send a first customer-service message.
 * Outgoing text and images are built as ChatMsgBean objects with status 1 and sent by TaskRunner
 * tasks. An image is compressed to two JPEG files and uploaded, and the returned URL replaces
 * chatContent before the push. Each send returns a map holding a numeric status and the bean, and
 * the shared handler, adapter and resend dialog link this background work to the views.
 */
package com.lanberio.home.activity.chat.fragment;

import android.app.Activity;
import android.content.AsyncQueryHandler;
import android.content.ContentResolver;
import android.content.Context;
import android.content.Intent;
import android.database.Cursor;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.net.Uri;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.support.v4.content.ContextCompat;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;

import com.lanberio.home.AppConfig;
import com.lanberio.home.R;
import com.lanberio.home.activity.base.BaseFragment;
import com.lanberio.home.activity.chat.ActivityChatSingle4H5;
import com.lanberio.home.activity.chat.adapter.ChatMessageAdapter;
import com.lanberio.home.activity.path.PathConfig;
import com.lanberio.home.activity.view.CustomDialog;
import com.lanberio.home.api.MessageApi;
import com.lanberio.home.api.UploadApi;
import com.lanberio.home.bean.BeanChatImage;
import com.lanberio.home.bean.ChatMsgBean;
import com.lanberio.home.bean.Session;
import com.lanberio.home.chat.WebPageLauncher;
import com.lanberio.home.common.PullToRefreshListView.PullToRefreshLayout;
import com.lanberio.home.common.PullToRefreshListView.PullableListView;
import com.lanberio.home.common.crop.ImageCropper;
import com.lanberio.home.state.ConfigManager;
import com.lanberio.home.util.BitmapFileUtil;
import com.lanberio.home.util.ImageLoaderUtil;
import com.lanberio.home.util.TaskRunner;
import com.lanberio.home.util.ToastUtil;
import com.lanberio.home.util.a.MessageCache;

import java.io.File;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Collections;
import java.util.Date;
import java.util.HashMap;
import java.util.List;

import org.json.JSONObject;

public class ChatFragmentNative extends BaseFragment {

    /**
     * This is the what value of a handler message that asks onHideKeyboardMessage to hide the soft
     * keyboard.
     */
    public static final int CloseSoftInputKeyboard = 15;
    /**
     * Scroll flags passed through scrollList to MessageLoadTask and to adapter.loadMessages.
     */
    public static final int NEED_TO_SCROLL_NO = 120;
    public static final int NEED_TO_SCROLL_YES = 110;
    /**
     * Request codes matched in onActivityResult to tell an album pick from a camera shot.
     */
    public static final int TAKE_ALBUM_REQUEST = 10010;
    public static final int TAKE_PHOTO_REQUEST = 10086;
    EditText inputView;
    String loadingAllText;
    View choiceView;
    private View photoButton;


    private View sendButton;
    private View shootButton;
    private View galleryButton;
    private int redColor;


    PullableListView listView;
    Session session;
    InputMethodManager inputMethodManager;
    ChatMessageAdapter adapter;
    boolean loading;
    ActivityChatSingle4H5.TabSelectListener chatBar;
    CustomDialog reSendDialog;
    MessageApi chatApi;
    PullToRefreshLayout refreshLayout;
    ChatQueryHandler queryHandler;
    private boolean sendFirstCustMsg = true;
    private SimpleDateFormat dateFormat = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");
    int pageSize = 10;
    /**
     * The first message id after the history merge is sorted, stored by ChatQueryHandler. It
     * starts as "0" before anything is loaded.
     */
    String lastMsgId = "0";
    boolean hasMore = true;
    /**
     * ChatQueryHandler accepts a query result only when its token equals this value, so results
     * from superseded queries are dropped.
     */
    int queryToken = 0;
    /**
     * Cleared each time an album result arrives.
     */
    HashMap<String, String> selectedImages = new HashMap<>();
    /**
     * These listeners are created once with a reference to this fragment and attached to the views
     * and ConfigManager in bindViews.
     */
    private ChatActionListener adapterListener = new ChatFragmentCallbacks(this);
    private PullToRefreshLayout.OnRefreshListener refreshListener = new RefreshListener(this);
    private CustomDialog.DialogButtonListener dialogListener = new ResendDialogListener(this);
    private View.OnClickListener clickListener = new ChatClickListener(this);
    String connectErrorText;
    /**
     * Receives PendingMessageAdder posts from background sends. It is emptied in onDestroyView.
     */
    Handler handler = new ChatMessageHandler(this);
    private ConfigManager.ChatMessageListener networkListener = new ChatListCallback(this);

    @Override
    public void onAttach(Context ctx) {
        int userType = 0;
        super.onAttach(ctx);
        // Without arguments, session stays null and userType stays 0, yet initChat reads
        // session.subjectType, so the arguments must include a session.
        if (getArguments() != null) {
            sendFirstCustMsg = getArguments().getBoolean("sendfirstCustMsg", true);
            session = (Session) getArguments().getSerializable("session");
            userType = session.subjectType;
        }
        adapter = new ChatMessageAdapter(ctx, adapterListener, userType);
        chatApi = new MessageApi(0);
        inputMethodManager = (InputMethodManager) ctx.getSystemService(Context.INPUT_METHOD_SERVICE);
        // The hosting activity must be an ActivityChatSingle4H5, otherwise this cast throws.
        chatBar = ((ActivityChatSingle4H5) ctx).tabListener;
        redColor = ContextCompat.getColor(ctx, R.color.red);
        loadingAllText = getResources().getString(R.string.loading_all);
        connectErrorText = getResources().getString(R.string.loading_connect_error);
    }

    /**
     * Reapplies state from a saved bundle and runs initChat again. With a null bundle, the
     * adapter's user type is reset to 0 while session keeps its earlier value.
     */
    public void restoreArguments(Bundle savedInstanceState) {
        int userType = 0;
        if (savedInstanceState != null) {
            sendFirstCustMsg = savedInstanceState.getBoolean("sendfirstCustMsg", true);
            session = (Session) savedInstanceState.getSerializable("session");
            userType = session.subjectType;
        }
        if (adapter != null)
            adapter.setUserType(userType);
        initChat();
    }

    /**
     * 初始化聊天记录
     */
    private void initChat() {
        // Starts the history load before the session-type rules below run.
        scrollList(NEED_TO_SCROLL_YES);
        if (session.subjectType == 1) {
            AppConfig.forceLogout = true;
            // The first customer-service message is sent only when the sendfirstCustMsg argument
            // is missing or true. ChatHandlerCallback switches the loading indicator while it
            // runs.
            if (sendFirstCustMsg) {
                int houseId = session.houseId;
                WebPageLauncher.sendCustomerServiceMessage(getActivity(), new ChatHandlerCallback(this), houseId, false);
            }
        } else {
            // Any subjectType other than 1 is set to 0 on the shared session object, so later
            // sends and queries see it as 0.
            session.subjectType = 0;
        }
        chatBar.onTabChanged(0);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        return inflater.inflate(R.layout.activity_chat_single, container, false);
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        bindViews(view);
        // Views are bound before initChat because the load and send paths use the list, the input
        // and the adapter.
        initChat();
    }

    @Override
    public void onDestroyView() {
        // The global chat listener set in bindViews is removed. removeCallbacksAndMessages(null)
        // then drops every pending message and posted runnable, including queued
        // PendingMessageAdder posts, so none of them reach the destroyed views.
        ConfigManager.getInstance().clearChatListener();
        reSendDialog = null;
        handler.removeCallbacksAndMessages(null);
        super.onDestroyView();
    }

    public void onHideKeyboardMessage(int type, Message msg) {
        if (msg.what == CloseSoftInputKeyboard) {
            // The keyboard is hidden only while the fragment is added, and only when it is visible
            // to the user or msg.arg1 is 1, which forces the hide.
            if (isAdded() && (getUserVisibleHint() || msg.arg1 == 1)) {
                inputMethodManager.hideSoftInputFromWindow(inputView.getWindowToken(), 0);
            }
        }
    }

    public boolean handleBackKey(int keyCode, KeyEvent event) {
        // Back closes an open attachment choice panel and consumes the key. Otherwise it returns
        // false so the activity handles the key.
        if (keyCode == KeyEvent.KEYCODE_BACK && isAdded() && choiceView.getVisibility() == View.VISIBLE) {
            choiceView.setVisibility(View.GONE);
            return true;
        }
        return false;
    }

    /**
     * Builds the resend dialog without showing it and gives both buttons the red text color. A
     * failed message's click later decides whether it is shown.
     */
    private void showResendDialog() {
        reSendDialog = CustomDialog.createSimpleDialog(getActivity(), null, "重发该消息？", "取消",
                null, "重发", dialogListener);
        reSendDialog.setMessageGravityAndColor(Gravity.CENTER, Color.WHITE);
        reSendDialog.setButtonStyle(-1, -1, redColor);
        reSendDialog.setButtonStyle(-2, -1, redColor);
    }

    /**
     * Handed to ChatMessageAdapter at construction. Message clicks, link clicks, image clicks and
     * load timestamps reach the fragment through it.
     */
    public interface ChatActionListener {

        void onCancel();

        void onItemClick(int pos);

        void onTimeLoaded(long compareTime);

        void onImagesClick(ArrayList<BeanChatImage> images, int pos);
    }

    void scrollList(final int needScroll) {
        // Queues a MessageLoadTask on TaskRunner with the scroll flag.
        TaskRunner.runTask(new MessageLoadTask(this, needScroll));
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // A cancelled result leaves the choice panel as it was. Any successful result closes the
        // panel.
        if (resultCode == Activity.RESULT_OK) {
            if (requestCode == TAKE_PHOTO_REQUEST) {
                // The camera branch reads the cropped image from ImageCropper.getCropUri() instead
                // of from data.
                sendImage(ImageCropper.getCropUri());
            } else if (requestCode == TAKE_ALBUM_REQUEST) {
                selectedImages.clear();
                // The album picker must return a non-null data with a select_result list. An empty
                // list sends nothing.
                List<String> result = data.getStringArrayListExtra("select_result");
                if (result.size() > 0) {
                    sendImages(result);
                }
            }
            choiceView.setVisibility(View.GONE);
        }
    }

    /**
     * Empty or null text only shows a toast. Otherwise the input is cleared, the bean with status
     * 1 is appended to the adapter at once, and MessageSendTask sends it in the background.
     */
    void sendTextMessage(String content) {
        if (TextUtils.isEmpty(content)) {
            ToastUtil.showToast(getActivity(), R.string.please_input_msg);
            return;
        }
        inputView.setText(null);
        ChatMsgBean bean = buildMessage(content, 0);
        adapter.appendMessage(bean);
        dispatchMessage(bean);
    }

    /**
     * Unlike sendTextMessage, this does not append the bean to the adapter again.
     */
    private void showSentMessage(ChatMsgBean bean) {
        inputView.setText(null);
        dispatchMessage(bean);
    }

    void dispatchMessage(ChatMsgBean bean) {
        TaskRunner.runTask(new MessageSendTask(this, bean));
    }

    /**
     * type becomes contentType. This class uses 0 for text and 2 for images.
     */
    private ChatMsgBean buildMessage(String content, int type) {
        ChatMsgBean bean = new ChatMsgBean();
        bean.houseId = String.valueOf(session.houseId);
        bean.chatContent = content;
        bean.type = 2;
        bean.chatMeId = AppConfig.currentUser._id;
        bean.chatUserId = session.chatUserId;
        bean.contentType = type;
        // 1: sending, 0: sent, 2: failed
        bean.status = 1;
        // For text that contains ChatMsgBean.target, the url field is filled from
        // checkContentISURL.
        if (type == 0 && bean.chatContent.contains(ChatMsgBean.target)) {
            bean.url = ChatMsgBean.checkContentISURL(bean.chatContent);
        }
        stampMessageTime(bean);
        return bean;
    }

    /**
     * sendtime and compareTime come from a single Date, so the displayed time and the sort key
     * always agree.
     */
    private ChatMsgBean stampMessageTime(ChatMsgBean bean) {
        Date date = new Date();
        bean.sendtime = dateFormat.format(date);
        bean.compareTime = date.getTime();
        return bean;
    }

    protected void sendImage(Uri imgUri) {
        TaskRunner.runTask(new UriLoadTask(this, imgUri));
    }

    protected void uploadMessage(ChatMsgBean bean) {
        TaskRunner.runTask(new ChatSendTask(this, bean));
    }

    protected void sendImages(final List<String> list) {
        TaskRunner.runTask(new ImageUploadTask(this, list));
    }

    /**
     * Returns a map whose status is 1 when the fragment is detached, 4 when compression fails, or
     * otherwise whatever sendImageMessage returns. The first two carry no chatBean. On success the
     * bean, pointing at the local larger JPEG, is queued for display before the upload starts.
     */
    protected HashMap<String, Object> uploadImageUri(Uri imgUri) {
        HashMap<String, Object> map;
        if (isAdded()) {
            String basePath = compressAndSave(imgUri);
            if (basePath == null) {// 图片压缩失败
                map = new HashMap<>();
                map.put("status", 4);
            } else {
                // compressAndSave returns the shared prefix imagePath + T, where T is the
                // timestamp. Adding _larger.jpg names the quality-60 file it wrote.
                ChatMsgBean bean = buildMessage(basePath + "_larger.jpg", 2);
                queueMessage(bean);
                map = sendImageMessage(bean);
            }
        } else {
            map = new HashMap<>();
            map.put("status", 1);
        }
        return map;
    }

    /**
     * Uploads the local file named by chatContent. On success chatContent is replaced with the
     * returned url and sendMessageBean's status and bean are returned. A failed upload marks the
     * bean status 2 and returns status 3.
     */
    final HashMap<String, Object> sendImageMessage(ChatMsgBean bean) {
        HashMap<String, Object> map = new HashMap();
        UploadApi upload = new UploadApi();
        if (upload.uploadImage(new File(bean.chatContent), AppConfig.tabHouse)) {
            // The upload info map is expected to contain a url key.
            String imageUrl = ((HashMap<String, String>) upload.getImageInfo()).get("url");
            bean.chatContent = imageUrl;
            map = sendMessageBean(bean);
            ChatMsgBean tempbean = (ChatMsgBean) map.get("chatBean");
            map.put("status", map.get("status"));
            map.put("chatBean", tempbean);
        } else {
            map.put("status", 3);
            bean.status = 2;
            map.put("chatBean", bean);
        }
        return map;
    }

    /**
     * Status 0 means pushed, with msgId taken from the response's messageId. Status 3 means the
     * push failed, with bean.status set to 2. Status 1 means the fragment was detached and the
     * bean is unchanged. chatBean is always set.
     */
    private HashMap<String, Object> sendMessageBean(ChatMsgBean bean) {
        HashMap<String, Object> map = new HashMap<>();
        if (isAdded()) {
            MessageApi api = new MessageApi(0);
            JSONObject result = api.pushOneMessage(bean, session.subjectType, getActivity());
            if (result != null) {
                bean.status = 0;
                bean.msgId = result.optString("messageId");
                map.put("status", 0);
                map.put("chatBean", bean);
            } else {
                bean.status = 2;
                map.put("status", 3);
                map.put("chatBean", bean);
            }
        } else {
            map.put("status", 1);
            map.put("chatBean", bean);
        }
        return map;
    }

    /**
     * Compresses the source, rotates it by its EXIF data and writes a quality-30 _small and a
     * quality-60 _larger JPEG that share one millisecond timestamp. It returns their shared path
     * prefix, or null when a bitmap step yields null or anything is thrown.
     */
    private String compressAndSave(Uri source) {
        String uuid = null;
        try {
            ImageLoaderUtil.CompressOptions option = new ImageLoaderUtil.CompressOptions();
            option.sourceUri = source;
            Bitmap bitmap = ImageLoaderUtil.compressImage(getActivity(), option);
            if (bitmap != null) {
                bitmap = ImageLoaderUtil.rotateBitmapByExif(ImageLoaderUtil.getFilePath(getActivity(), source), bitmap);
                if (bitmap != null) {
                    long time = System.currentTimeMillis();
                    String smallName = time + "_small.jpg";
                    String biggerName = time + "_larger.jpg";
                    File file = new File(PathConfig.imagePath);
                    // Creates the image directory on first use so that both saves have somewhere
                    // to write.
                    if(!file.exists()){
                        file.mkdirs();
                    }
                    String smallPath = PathConfig.imagePath + smallName;
                    String biggerPath = PathConfig.imagePath + biggerName;
                    BitmapFileUtil.saveBitmap(bitmap, smallPath, Bitmap.CompressFormat.JPEG, 30);
                    BitmapFileUtil.saveBitmap(bitmap, biggerPath, Bitmap.CompressFormat.JPEG, 60);
                    // Recycled only after both files are written, because the bitmap cannot be
                    // used afterwards.
                    bitmap.recycle();
                    uuid = PathConfig.imagePath + time;
                }
            }
        } catch (Error e) {
            // Catching Error as well as Exception makes failures such as running out of memory on
            // a large image end as a null return.
            e.printStackTrace();
        } catch (Exception e) {
            e.printStackTrace();
        }
        return uuid;
    }

    private void queueMessage(ChatMsgBean msg) {
        // The adapter update is posted to the handler so the list changes on the handler's looper
        // instead of on the upload task's thread.
        handler.post(new PendingMessageAdder(this, msg));
    }

    private void bindViews(View view) {
        sendButton = view.findViewById(R.id.send);
        photoButton = view.findViewById(R.id.photo);
        shootButton = view.findViewById(R.id.shoot);
        galleryButton = view.findViewById(R.id.gallary);
        choiceView = view.findViewById(R.id.choiceLayout);

        refreshLayout = (PullToRefreshLayout) view.findViewById(R.id.pullToRefreshView);
        listView = (PullableListView) view.findViewById(R.id.pullToRefreshListView);
        inputView = (EditText) view.findViewById(R.id.editText);

        sendButton.setOnClickListener(clickListener);
        photoButton.setOnClickListener(clickListener);
        shootButton.setOnClickListener(clickListener);
        galleryButton.setOnClickListener(clickListener);
        inputView.setOnClickListener(clickListener);

        refreshLayout.setOnRefreshListener(refreshListener);
        listView.setPullMethodType(1);
        listView.setAdapter(adapter);

        // Registers the global chat listener, which onDestroyView clears, and builds the resend
        // dialog now that the activity exists.
        ConfigManager.getInstance().setChatListener(networkListener);
        showResendDialog();
    }

    /**
     * Receives asynchronous history queries. Cursor rows are merged with MessageCache entries
     * looked up from the first row's compareTime (-1 when there are no rows), sorted with
     * MessageComparator and loaded into the adapter with scrolling.
     */
    final class ChatQueryHandler extends AsyncQueryHandler {
        public ChatQueryHandler(ContentResolver cr) {
            super(cr);
        }

        @Override
        protected void onQueryComplete(int token, Object cookie, Cursor cursor1) {
            // A result whose token differs from queryToken is ignored, but the pull-to-refresh
            // indicator is still finished below.
            if (token == queryToken) {
                if (cursor1 != null && AppConfig.currentUser != null) {
                    ArrayList<ChatMsgBean> beans = new ArrayList<>();
                    while (cursor1.moveToNext()) {
                        beans.add(new ChatMsgBean(cursor1));
                    }
                    long targetTime = -1;
                    if (beans.size() > 0)
                        targetTime = beans.get(0).compareTime;
                    List<ChatMsgBean> temBeans = MessageCache.Instance.getCachedMessages(getActivity(), AppConfig.currentUser._id, session.chatUserId, targetTime, -1);
                    beans.addAll(temBeans);
                    Collections.sort(beans, new MessageComparator(this));
                    if (beans.size() > 0) {
                        lastMsgId = beans.get(0).msgId;
                        adapter.loadMessages(beans, NEED_TO_SCROLL_YES);
                        listView.setSelection(listView.getBottom());
                    }
                }
                if (cursor1 != null) {
                    cursor1.close();
                }
            }
           refreshLayout.finishRefreshing();
        }
    }
}
