/*
 * Adds this app's hooks to the base chat helper: notification and notification-click listeners, a
 * DefaultChatUi provider, and an incoming voice-call receiver registered after the base listeners.
 * On a connection conflict or account removal it starts MainActivity in a new task with a boolean
 * extra that names the reason. It keeps a contact map that callers set from outside. logout wraps
 * the caller's callback in LogoutCallBack, which nulls that map on success before passing success
 * on. context, getCurrentUser and init come from the base class.
 */
package com.melrivik.teacher;

import android.content.Intent;
import android.content.IntentFilter;

import com.easemob.EMCallBack;
import com.easemob.chat.EMChatManager;
import com.easemob.chat.OnMessageNotifyListener;
import com.easemob.chat.OnNotificationClickListener;
import com.melrivik.teacher.im.sdk.helper.BaseChatHelper;
import com.melrivik.teacher.im.sdk.ui.ChatUiProvider;
import com.melrivik.teacher.im.chatui.receiver.VoiceCallReceiver;
import com.melrivik.teacher.model.home.ui.MainActivity;

import java.util.Map;

/**
 * 注销和聊天相关处理
 */
public class ChatHelper extends BaseChatHelper {
    /**
     * Raw map, null until setContactList is called and again after a successful logout.
     */
    private Map contactList;

    @Override
    protected void onInit() {
        super.onInit();
    }

    
    public void setContactList(Map contactList) {
        this.contactList = contactList;
    }

    /**
     * Each call builds a new listener that holds this helper.
     */
    @Override
    protected OnMessageNotifyListener getMessageNotifyListener() {
        return new MessageNotifyListener(this);
    }

    @Override
    protected OnNotificationClickListener getNotificationClickListener() {
        return new NotificationClickListener(this);
    }

    @Override
    protected void onConnectionConflict() {
        Intent i = new Intent(context, MainActivity.class);
        // The flag is required because context need not be an Activity, and Android refuses to
        // start an activity from a non-Activity context without it.
        i.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        i.putExtra("conflict", true);
        context.startActivity(i);
    }

    @Override
    protected void onAccountRemoved() {
        // The extra key differs from onConnectionConflict, so MainActivity is started the same way
        // with a different reason.
        Intent i = new Intent(context, MainActivity.class);
        i.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        i.putExtra("account_removed", true);
        context.startActivity(i);
    }

    @Override
    protected void initListeners(){
        // Base listeners are set up first, and the voice-call receiver is added after them.
        super.initListeners();

        // The action name is asked of the chat manager at run time, so the filter matches the
        // SDK's own incoming-call broadcast. A new receiver is registered on every call.
        IntentFilter callFilter = new IntentFilter(EMChatManager.getInstance().getIncomingVoiceCallBroadcastAction());
        context.registerReceiver(new VoiceCallReceiver(), callFilter);
    }

    @Override
    protected ChatUiProvider createChatUiProvider() {
        return new DefaultChatUi(context);
    }

    
    /**
     * Returns the contact list whether or not a user is set. It is null after a successful logout.
     */
    public Map getContactList() {
        if (getCurrentUser() != null) {
        }

        return contactList;
    }

    /**
     * Wraps the caller's callback so that the contact list is cleared before it is told of success.
     */
    @Override
    public void logout(EMCallBack callBack) {
        super.logout(new LogoutCallBack(this, callBack));
    }
}
