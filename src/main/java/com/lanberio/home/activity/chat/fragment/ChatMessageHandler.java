/*
 * Turns results posted by the chat fragment's background tasks into screen updates, choosing by
 * message.what. Send and upload results update the adapter row, in some branches cache the bean in
 * MessageCache, and scroll to the bottom; failures show toasts. Code 5 merges a page of history
 * and, when the server returns nothing for an empty chat, starts a content-provider query of the
 * local conversation. The handler is bound to the looper of the thread that constructs it.
 */
package com.lanberio.home.activity.chat.fragment;

import android.net.Uri;
import android.os.Handler;
import android.os.Message;

import com.lanberio.home.R;
import com.lanberio.home.bean.ChatMsgBean;
import com.lanberio.home.provider.Contract;
import com.lanberio.home.util.ToastUtil;
import com.lanberio.home.util.a.MessageCache;

import java.util.ArrayList;

class ChatMessageHandler extends Handler {

    final ChatFragmentNative fragment;

    ChatMessageHandler(ChatFragmentNative fragmentNative) {
        super();
        this.fragment = fragmentNative;
    }

    @Override
    public void handleMessage(Message message) {
        // Results that arrive after the fragment has been detached are dropped, so getActivity()
        // and getResources() below always have an attached activity.
        if (fragment.isAdded()) {
            ChatMsgBean msgBean;
            switch (message.what) {
                // Code 0 is posted for an upload whose status was 0; ImageUploadTask, UriLoadTask
                // and ChatSendTask all use the status value as the what code.
                case 0:
                    ChatMsgBean chatMsgBean1 = (ChatMsgBean) message.obj;
                    fragment.adapter.updateStatus(chatMsgBean1);
                    fragment.listView.setSelection(fragment.listView.getBottom());
                    break;
                case 1:
                    ToastUtil.showToast(fragment.getActivity(), R.string.send_failed);
                    break;
                // Code 2 can arrive from ImageUploadTask without a bean; in that case only the
                // send-image-failed toast is shown and nothing is cached.
                case 2:
                    msgBean = (ChatMsgBean) message.obj;
                    if (msgBean != null) {
                        fragment.adapter.updateStatus(msgBean);
                        MessageCache.Instance.saveMessage(fragment.getActivity(), msgBean);
                    } else {
                        ToastUtil.showToast(fragment.getActivity(), R.string.send_img_failed);
                    }
                    break;
                // Same as code 2 except that the bean is cached before the row is updated, and a
                // null bean gives the upload-failed toast.
                case 3:
                    msgBean = (ChatMsgBean) message.obj;
                    if (msgBean != null) {
                        MessageCache.Instance.saveMessage(fragment.getActivity(), msgBean);
                        fragment.adapter.updateStatus(msgBean);
                    } else {
                        ToastUtil.showToast(fragment.getActivity(), R.string.upload_img_failed);
                    }
                    break;
                case 4:
                    try {
                        fragment.hideLoading();
                        // message.obj is expected to be an Integer; it fills the single format
                        // argument of send_img_faild.
                        ToastUtil.showText(fragment.getActivity(), fragment.getResources().getString(R.string.send_img_faild, new Object[] {(Integer) message.obj}));
                    } catch (Exception e) {}
                    break;
                // Code 5 comes from MessageLoadTask, with the page in obj and the position to
                // restore in arg1.
                case 5:
                    fragment.hideLoading();
                    ArrayList chatMsgBeans = (ArrayList) message.obj;
                    if (chatMsgBeans != null && chatMsgBeans.size() > 0) {
                        // The first message of the page becomes lastMsgId, which MessageLoadTask
                        // passes to the next history request.
                        fragment.lastMsgId = ((ChatMsgBean) chatMsgBeans.get(0)).msgId;
                        // loadMessages returns the list position that is then selected.
                        int firstVisiblePosition = fragment.adapter.loadMessages(chatMsgBeans, message.arg1);
                        fragment.listView.setSelection(firstVisiblePosition);
                    } else {
                        // A null or empty page ends paging. If the adapter is still empty and no
                        // local load is running, the conversation is read from the content
                        // provider; otherwise the all-loaded text is shown.
                        fragment.hasMore = false;
                        if (fragment.adapter.getCount() == 0 && !fragment.loading) {
                            fragment.refreshLayout.setRefreshText(fragment.connectErrorText);
                            // loading is set before the query starts, so a second empty page fails
                            // the !loading test and does not start another query.
                            fragment.loading = true;
                            if (fragment.queryHandler == null) {
                                fragment.queryHandler = fragment.new ChatQueryHandler(fragment.getActivity().getContentResolver());
                            }
                            // The incremented queryToken is passed as both token and cookie. The
                            // query reads the conversation whose path ends with session._id,
                            // ordered by sendtime ascending.
                            fragment.queryToken = fragment.queryToken + 1;
                            Uri uri = Uri.withAppendedPath(Contract.SmsContract.Uri_conversation, String.valueOf(fragment.session._id));
                            fragment.queryHandler.startQuery(fragment.queryToken, fragment.queryToken, uri, null, null, null, "sendtime ASC ");
                        } else {
                            fragment.refreshLayout.setRefreshText(fragment.loadingAllText);
                        }
                    }
                    // The refresh indicator is closed on every code 5 path, whether or not the
                    // page had messages.
                    fragment.refreshLayout.finishRefreshing();
                    break;
                // Code 6 is a successful text send from MessageSendTask; the row is updated and
                // scrolled but not cached here.
                case 6:
                    ChatMsgBean chatMsgBean2 = (ChatMsgBean) message.obj;
                    fragment.adapter.updateStatus(chatMsgBean2);
                    fragment.listView.setSelection(fragment.listView.getBottom());
                    break;
                // Code 7 is a failed text send from MessageSendTask (status already set to 2); the
                // failed bean is cached so it persists with its failed state.
                case 7:
                    ChatMsgBean msgBean2 = (ChatMsgBean) message.obj;
                    fragment.adapter.updateStatus(msgBean2);
                    MessageCache.Instance.saveMessage(fragment.getActivity(), msgBean2);
                    fragment.listView.setSelection(fragment.listView.getBottom());
                    break;
                // Code 100 is posted by RefreshListener when hasMore is false.
                case 100:
                    fragment.refreshLayout.setRefreshText(fragment.getString(R.string.noMore));
                    fragment.refreshLayout.finishRefreshing();
                    break;
                default:

            }
        }
    }
}
