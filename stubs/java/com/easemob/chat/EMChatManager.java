// Stand-in for the Easemob IM SDK (com.easemob.chat.EMChatManager): the logged-in user's side of
// the local IM service (LocalIMServer). Login checks the password; sendMessage stores and delivers
// on the calling thread (a picture on a thread of its own, which uploads it); a message for the
// logged-in user is announced by an ORDERED broadcast of getNewMessageBroadcastAction() with the
// extras "from" and "msgid".
package com.easemob.chat;

import android.content.Context;
import android.content.Intent;

import com.easemob.EMCallBack;
import com.easemob.exceptions.EaseMobException;
import com.easemob.util.PathUtil;

import java.util.Hashtable;

public class EMChatManager {
    private static final EMChatManager instance = new EMChatManager();

    private Context context;
    private EMConnectionListener connectionListener;
    private OnMessageNotifyListener messageNotifyListener;
    private OnNotificationClickListener notificationClickListener;
    private String currentUser;
    private String currentUserNick;
    private Hashtable<String, EMConversation> conversations = new Hashtable<String, EMConversation>();

    public static EMChatManager getInstance() {
        return instance;
    }

    public void init(Context context) {
        this.context = context.getApplicationContext() != null ? context.getApplicationContext() : context;
        PathUtil.getInstance().initDirs(context.getFilesDir());
    }

    public void setConnectionListener(EMConnectionListener listener) {
        this.connectionListener = listener;
    }

    public void setMessageNotifyListener(OnMessageNotifyListener listener) {
        this.messageNotifyListener = listener;
    }

    public void setNotificationClickListener(OnNotificationClickListener listener) {
        this.notificationClickListener = listener;
    }

    public String getNewMessageBroadcastAction() {
        return "com.easemob.chat.NEW_MESSAGE";
    }

    public String getIncomingVoiceCallBroadcastAction() {
        return "com.easemob.chat.INCOMING_VOICE_CALL";
    }

    /**
     * Answers on the calling thread before returning; Easemob's login works in the background and
     * calls back from another thread.
     */
    public void login(String user, String password, EMCallBack callBack) {
        if (LocalIMServer.getInstance().checkPassword(user, password)) {
            synchronized (this) {
                currentUser = user;
                conversations = new Hashtable<String, EMConversation>();
            }
            callBack.onSuccess();
        } else {
            callBack.onError(2, "invalid user or password");
        }
    }

    public synchronized void logout() {
        currentUser = null;
        currentUserNick = null;
        conversations = new Hashtable<String, EMConversation>();
        EMGroupManager.getInstance().clear();
    }

    public void logout(EMCallBack callBack) {
        logout();
        if (callBack != null) {
            callBack.onSuccess();
        }
    }

    public synchronized String getCurrentUser() {
        return currentUser;
    }

    public synchronized boolean updateCurrentUserNick(String nick) {
        if (currentUser == null) {
            return false;
        }
        currentUserNick = nick;
        return true;
    }

    /** Loads the logged-in user's conversations from the service. */
    public synchronized void loadAllConversations() {
        if (currentUser != null) {
            conversations = LocalIMServer.getInstance().getConversations(currentUser);
        }
    }

    /** Keyed by the peer's username or the group id. */
    public synchronized Hashtable<String, EMConversation> getAllConversations() {
        return conversations;
    }

    /** The conversation with a user or in a group; a new, empty one if there is none yet. */
    public synchronized EMConversation getConversation(String username, boolean group) {
        if (currentUser == null) {
            return new EMConversation(username, group);
        }
        loadAllConversations();
        return LocalIMServer.getInstance().getConversation(currentUser, username, group);
    }

    public synchronized EMMessage getMessage(String msgId) {
        for (EMConversation conversation : conversations.values()) {
            EMMessage message = conversation.getMessage(msgId);
            if (message != null) {
                return message;
            }
        }
        return null;
    }

    /** Sends as the logged-in user; the callback hears the result on the thread that sends. */
    public void sendMessage(EMMessage message, EMCallBack callBack) {
        String from = getCurrentUser();
        if (from == null) {
            message.status = EMMessage.Status.FAIL;
            callBack.onError(3, "not logged in");
            return;
        }
        if (message.getType() == EMMessage.Type.IMAGE) {
            message.setFrom(from);
            new Thread(() -> LocalIMServer.getInstance().send(from, message, callBack)).start();
        } else {
            LocalIMServer.getInstance().send(from, message, callBack);
        }
    }

    public void ackMessageRead(String from, String msgId) throws EaseMobException {
        String reader = getCurrentUser();
        if (reader == null) {
            throw new EaseMobException("not logged in");
        }
        LocalIMServer.getInstance().ackRead(reader, from, msgId);
    }

    /** Called by the service when a copy of a message reached {@code receiver}. */
    void onMessageDelivered(String receiver, EMMessage message) {
        Context target;
        synchronized (this) {
            if (!receiver.equals(currentUser) || context == null) {
                return;
            }
            target = context;
        }
        Intent intent = new Intent(getNewMessageBroadcastAction());
        intent.putExtra("from", message.getFrom());
        intent.putExtra("msgid", message.getMsgId());
        target.sendOrderedBroadcast(intent, null);
    }

    /** Called by the service when the account of {@code user} is signed in elsewhere or removed. */
    void onConnectionLost(String user, boolean accountRemoved) {
        EMConnectionListener listener;
        synchronized (this) {
            if (!user.equals(currentUser)) {
                return;
            }
            listener = connectionListener;
        }
        logout();
        if (listener != null) {
            if (accountRemoved) {
                listener.onAccountRemoved();
            } else {
                listener.onConflict();
            }
        }
    }
}
