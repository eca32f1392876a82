/*
 * Resends the adapter's last resendable message when the dialog's button is pressed. An image
 * message (contentType 2) with a local file is uploaded again; one without a file is marked failed
 * with status 2 and a toast saying the image is lost. Any other message goes back through
 * dispatchMessage. The dialog is always dismissed and the method returns true, including when
 * there is nothing to resend.
 */
package com.lanberio.home.activity.chat.fragment;

import com.lanberio.home.activity.view.CustomDialog;
import com.lanberio.home.bean.ChatMsgBean;
import com.lanberio.home.util.ToastUtil;

class ResendDialogListener implements CustomDialog.DialogButtonListener {

    final ChatFragmentNative fragment;

    ResendDialogListener(ChatFragmentNative chatFragmentNative) {
        this.fragment = chatFragmentNative;
    }

    @Override
    public boolean onClick(CustomDialog d, int which) {
        ChatMsgBean chatMsgBean = fragment.adapter.resendLast();
        if (chatMsgBean != null) {
            if (chatMsgBean.contentType == 2) {
                if (chatMsgBean.isFile) {
                    fragment.uploadMessage(chatMsgBean);
                } else {
                    chatMsgBean.status = 2;
                    fragment.adapter.updateStatus(chatMsgBean);
                    ToastUtil.showText(fragment.getActivity(), "图片已丢失");
                }
            } else {
                fragment.dispatchMessage(chatMsgBean);
            }
        }
        d.dismiss();
        return true;
    }
}
