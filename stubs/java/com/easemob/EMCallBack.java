// Stand-in for the Easemob IM SDK (com.easemob.EMCallBack): the result callback of login,
// logout and message sends. Only what the app calls.
package com.easemob;

public interface EMCallBack {
    void onSuccess();

    void onError(int code, String message);

    void onProgress(int progress, String status);
}
