/*
 * Sets up the chat SDK and keeps the current chat user and password in a private SharedPreferences
 * file. Subclasses shape it through overridable hooks: the notify and click listeners, onInit,
 * onConnectionConflict, onAccountRemoved and createChatUiProvider, which all do nothing or return
 * defaults here. init must run first, because the preference methods and createChatUiProvider use
 * the context it stores.
 */
package com.melrivik.teacher.im.sdk.helper;

import android.content.Context;
import android.content.SharedPreferences;

import com.easemob.EMCallBack;
import com.easemob.chat.EMChatManager;
import com.easemob.chat.OnMessageNotifyListener;
import com.easemob.chat.OnNotificationClickListener;
import com.melrivik.teacher.im.sdk.ui.BaseChatUi;
import com.melrivik.teacher.im.sdk.ui.ChatUiProvider;

/**
 * 聊天SDK的初始化和当前聊天用户的保存
 */
public class BaseChatHelper {
    /**
     * The context given to init, normally the application.
     */
    protected Context context;

    /**
     * Stores the context, starts the SDK with this helper's listeners, then runs onInit and
     * initListeners.
     */
    public void init(Context context) {
        this.context = context;
        // The SDK is started before any of its listeners are set.
        EMChatManager.getInstance().init(context);
        // The listeners passed here are null unless a subclass overrides the getters.
        EMChatManager.getInstance().setMessageNotifyListener(getMessageNotifyListener());
        EMChatManager.getInstance().setNotificationClickListener(getNotificationClickListener());
        onInit();
        initListeners();
    }

    /**
     * Empty hook, called after the SDK is started and before the connection listener is set.
     */
    protected void onInit() {
    }

    /**
     * Connection events of the SDK go to onConnectionConflict and onAccountRemoved.
     */
    protected void initListeners() {
        EMChatManager.getInstance().setConnectionListener(new ConnectionListener(this));
    }

    protected OnMessageNotifyListener getMessageNotifyListener() {
        return null;
    }

    protected OnNotificationClickListener getNotificationClickListener() {
        return null;
    }

    /**
     * Called by ConnectionListener when the SDK reports a connection conflict; does nothing here.
     */
    protected void onConnectionConflict() {
    }

    /**
     * Called by ConnectionListener when the SDK reports the account removed; does nothing here.
     */
    protected void onAccountRemoved() {
    }

    protected ChatUiProvider createChatUiProvider() {
        // The default provider has notifications and sound turned off.
        return new BaseChatUi(context);
    }

    private SharedPreferences prefs() {
        return context.getSharedPreferences("chat_helper", Context.MODE_PRIVATE);
    }

    public String getCurrentUser() {
        // Null when no user has been stored or after logout.
        return prefs().getString("username", null);
    }

    public void setCurrentUser(String user) {
        // commit writes the value before returning, so a read right after sees it.
        prefs().edit().putString("username", user).commit();
    }

    /**
     * Stores the chat password of the current user (MainLoginCallback passes the login password).
     */
    public void setPassword(String password) {
        prefs().edit().putString("pwd", password).commit();
    }

    /**
     * Logs out of the SDK and forgets the current user, then tells callBack.
     */
    public void logout(EMCallBack callBack) {
        // Local state is cleared first, so the user is forgotten whatever the SDK logout reports
        // to callBack.
        prefs().edit().remove("username").remove("pwd").commit();
        EMChatManager.getInstance().logout(callBack);
    }
}
