/*
 * Forwards the SDK's conflict and account-removed events to the matching BaseChatHelper hooks.
 */
package com.melrivik.teacher.im.sdk.helper;

import com.easemob.chat.EMConnectionListener;

class ConnectionListener implements EMConnectionListener {
    final BaseChatHelper helper;

    ConnectionListener(BaseChatHelper helper) {
        this.helper = helper;
    }

    @Override
    public void onConflict() {
        helper.onConnectionConflict();
    }

    @Override
    public void onAccountRemoved() {
        helper.onAccountRemoved();
    }
}
