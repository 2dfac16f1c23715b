package com.melrivik.teacher;

import com.easemob.EMCallBack;

import java.util.Map;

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
        // Extras are cleared before the wrapped callback runs. callBack may be null.
        chatHelper.setExtras((Map) null);

        if (callBack != null) {
            callBack.onSuccess();
        }
    }

    @Override
    public void onError(int code, String message) {
        if (callBack != null) {
            callBack.onError(code, message);
        }
    }

    /**
     * Progress is passed on only when there is a callback to receive it.
     */
    @Override
    public void onProgress(int progress, String status) {
        if (callBack != null) {
            callBack.onProgress(progress, status);
        }
    }


}
