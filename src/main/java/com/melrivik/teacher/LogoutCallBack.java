/*
 * Wraps the callback passed to logout. On success it first nulls the ChatHelper's contact list and
 * then forwards success; errors and progress pass through unchanged.
 */
package com.melrivik.teacher;

import com.easemob.EMCallBack;

/**
 * 注销环信后的回调
 */
class LogoutCallBack implements EMCallBack {
    final ChatHelper chatHelper;
    private final EMCallBack callBack;

    LogoutCallBack(ChatHelper chatHelper, final EMCallBack callBack) {
        this.chatHelper = chatHelper;
        this.callBack = callBack;
    }

    @Override
    public void onSuccess() {
        // The contact list is cleared before the wrapped callback runs. callBack may be null.
        chatHelper.setContactList(null);

        if (callBack != null) {
            callBack.onSuccess();
        }
    }

    @Override
    public void onError(int code, String message) {
        // On error the contact list is left as it was, so only a successful logout clears it.
        if (callBack != null) {
            callBack.onError(code, message);
        }
    }

    @Override
    public void onProgress(int progress, String status) {
        if (callBack != null) {
            callBack.onProgress(progress, status);
        }
    }


}
