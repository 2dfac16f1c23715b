// Part of the stand-in for the Easemob IM SDK: the IM service itself, in this JVM. Accounts,
// contacts (a roster per user) and groups come from the seed file im_seed.json on the class path;
// each user's conversations are kept here, so a message sent by one user is stored for the other
// member(s) and reaches EMChatManager when one of them is the logged-in user. A test acts as
// another user through send(from, message), and triggers the connection events through
// signInElsewhere / removeAccount. A picture is uploaded to a temporary file (its remote URL), and
// its thumbnail written where the receivers' app looks for it (under PathUtil's image dir).
package com.easemob.chat;

import com.easemob.EMCallBack;
import com.easemob.exceptions.EaseMobException;
import com.easemob.util.PathUtil;

import org.json.JSONArray;
import org.json.JSONObject;

import java.awt.Graphics2D;
import java.awt.RenderingHints;
import java.awt.image.BufferedImage;
import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.Hashtable;
import java.util.Iterator;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

import javax.imageio.ImageIO;

public class LocalIMServer {
    private static LocalIMServer instance;

    private final Map<String, String> passwords = new HashMap<String, String>();
    private final Map<String, List<String>> contacts = new HashMap<String, List<String>>();
    private final Map<String, EMGroup> groups = new LinkedHashMap<String, EMGroup>();
    private final Map<String, Hashtable<String, EMConversation>> conversations =
            new HashMap<String, Hashtable<String, EMConversation>>();

    public static synchronized LocalIMServer getInstance() {
        if (instance == null) {
            instance = new LocalIMServer();
        }
        return instance;
    }

    /** Drops every stored message and change and reloads the seed. */
    public static synchronized void reset() {
        instance = new LocalIMServer();
    }

    private LocalIMServer() {
        try {
            InputStream in = LocalIMServer.class.getResourceAsStream("/im_seed.json");
            ByteArrayOutputStream out = new ByteArrayOutputStream();
            byte[] buffer = new byte[4096];
            for (int n; (n = in.read(buffer)) > 0; ) {
                out.write(buffer, 0, n);
            }
            in.close();
            JSONObject seed = new JSONObject(out.toString("UTF-8"));
            JSONArray users = seed.getJSONArray("users");
            for (int i = 0; i < users.length(); i++) {
                JSONObject user = users.getJSONObject(i);
                passwords.put(user.getString("username"), user.getString("password"));
            }
            JSONObject rosters = seed.getJSONObject("contacts");
            for (Iterator<String> it = rosters.keys(); it.hasNext(); ) {
                String user = it.next();
                contacts.put(user, strings(rosters.getJSONArray(user)));
            }
            JSONArray groupList = seed.getJSONArray("groups");
            for (int i = 0; i < groupList.length(); i++) {
                JSONObject json = groupList.getJSONObject(i);
                EMGroup group = new EMGroup(json.getString("id"), json.getString("name"));
                group.members.addAll(strings(json.getJSONArray("members")));
                group.blockedUsers.addAll(strings(json.optJSONArray("blocked")));
                groups.put(group.getGroupId(), group);
            }
        } catch (Exception e) {
            throw new IllegalStateException("IM seed im_seed.json unreadable", e);
        }
    }

    private static List<String> strings(JSONArray array) throws Exception {
        List<String> list = new ArrayList<String>();
        for (int i = 0; array != null && i < array.length(); i++) {
            list.add(array.getString(i));
        }
        return list;
    }

    synchronized boolean checkPassword(String user, String password) {
        return password != null && password.equals(passwords.get(user));
    }

    /** Creates the account, or sets its password (the backend does so at register and reset). */
    public synchronized void setPassword(String user, String password) {
        passwords.put(user, password);
    }

    synchronized List<String> getContacts(String user) {
        List<String> roster = contacts.get(user);
        return roster == null ? new ArrayList<String>() : new ArrayList<String>(roster);
    }

    synchronized List<EMGroup> getGroups(String user) {
        List<EMGroup> list = new ArrayList<EMGroup>();
        for (EMGroup group : groups.values()) {
            if (group.members.contains(user)) {
                list.add(group);
            }
        }
        return list;
    }

    synchronized EMGroup getGroup(String groupId) throws EaseMobException {
        EMGroup group = groups.get(groupId);
        if (group == null) {
            throw new EaseMobException("group not found: " + groupId);
        }
        return group;
    }

    synchronized Hashtable<String, EMConversation> getConversations(String user) {
        Hashtable<String, EMConversation> table = conversations.get(user);
        if (table == null) {
            table = new Hashtable<String, EMConversation>();
            conversations.put(user, table);
        }
        return table;
    }

    synchronized EMConversation getConversation(String user, String peer, boolean group) {
        Hashtable<String, EMConversation> table = getConversations(user);
        EMConversation conversation = table.get(peer);
        if (conversation == null) {
            conversation = new EMConversation(peer, group);
            table.put(peer, conversation);
        }
        return conversation;
    }

    /**
     * Sends a message as user {@code from}: it is stored in the sender's conversation, then a
     * copy goes to the receiver (none to oneself), or to every group member but the sender. Fails for an unknown
     * receiver or group, for a sender outside the group or blocked from it, and for a picture
     * that can't be read. The callback and the message's status callback hear the result.
     */
    public void send(String from, EMMessage message, EMCallBack callBack) {
        boolean uploaded = message.getType() != EMMessage.Type.IMAGE || upload(message, callBack);
        List<String> receivers = new ArrayList<String>();
        String error = null;
        synchronized (this) {
            message.setFrom(from);
            message.status = EMMessage.Status.INPROGRESS;
            boolean group = message.getChatType() == EMMessage.ChatType.GroupChat;
            getConversation(from, message.getTo(), group).addMessage(message);
            if (!uploaded) {
                error = "picture unreadable: " + ((ImageMessageBody) message.getBody()).getLocalUrl();
            } else if (group) {
                EMGroup target = groups.get(message.getTo());
                if (target == null || !target.members.contains(from) || target.blockedUsers.contains(from)) {
                    error = "not a member of group " + message.getTo();
                } else {
                    receivers.addAll(target.members);
                    receivers.remove(from);
                }
            } else if (!passwords.containsKey(message.getTo())) {
                error = "unknown user " + message.getTo();
            } else if (!message.getTo().equals(from)) {
                receivers.add(message.getTo());
            }
            if (error == null) {
                for (String receiver : receivers) {
                    String peer = group ? message.getTo() : from;
                    getConversation(receiver, peer, group).addMessage(message.copyFor(receiver));
                }
                message.progress = 100;
                message.status = EMMessage.Status.SUCCESS;
            } else {
                message.status = EMMessage.Status.FAIL;
            }
        }
        if (error != null) {
            for (EMCallBack callback : callbacks(message, callBack)) {
                callback.onError(1, error);
            }
            return;
        }
        for (EMCallBack callback : callbacks(message, callBack)) {
            callback.onProgress(100, null);
            callback.onSuccess();
        }
        for (String receiver : receivers) {
            EMChatManager.getInstance().onMessageDelivered(receiver, message);
        }
    }

    private static List<EMCallBack> callbacks(EMMessage message, EMCallBack callBack) {
        List<EMCallBack> list = new ArrayList<EMCallBack>();
        for (EMCallBack callback : new EMCallBack[]{callBack, message.statusCallback}) {
            if (callback != null) {
                list.add(callback);
            }
        }
        return list;
    }

    /**
     * Copies a picture to a temporary file, telling the callbacks the progress, sets its remote URL
     * there and writes the receivers' thumbnail ("th" and the stored name, at most 100 px a side).
     * False when the file is no picture that can be read.
     */
    private boolean upload(EMMessage message, EMCallBack callBack) {
        ImageMessageBody body = (ImageMessageBody) message.getBody();
        File file = new File(body.getLocalUrl());
        try {
            BufferedImage picture = ImageIO.read(file);
            if (picture == null) {
                return false;
            }
            File stored = File.createTempFile("im-" + message.getMsgId() + "_", "_" + file.getName());
            try (InputStream in = new FileInputStream(file); OutputStream out = new FileOutputStream(stored)) {
                byte[] buffer = new byte[8192];
                long done = 0;
                for (int n; (n = in.read(buffer)) > 0; ) {
                    out.write(buffer, 0, n);
                    done += n;
                    for (EMCallBack callback : callbacks(message, callBack)) {
                        callback.onProgress((int) (done * 100 / file.length()), null);
                    }
                }
            }
            float scale = Math.min(1f, 100f / Math.max(picture.getWidth(), picture.getHeight()));
            int width = Math.max(1, Math.round(picture.getWidth() * scale));
            int height = Math.max(1, Math.round(picture.getHeight() * scale));
            BufferedImage thumbnail = new BufferedImage(width, height, BufferedImage.TYPE_INT_ARGB);
            Graphics2D graphics = thumbnail.createGraphics();
            graphics.setRenderingHint(RenderingHints.KEY_INTERPOLATION, RenderingHints.VALUE_INTERPOLATION_BILINEAR);
            graphics.drawImage(picture, 0, 0, width, height, null);
            graphics.dispose();
            ImageIO.write(thumbnail, "png", new File(PathUtil.getInstance().getImagePath(), "th" + stored.getName()));
            body.remoteUrl = stored.getAbsolutePath();
            return true;
        } catch (IOException e) {
            return false;
        }
    }

    /** {@code reader} has read message msgId: every copy of it is marked acked. */
    synchronized void ackRead(String reader, String from, String msgId) throws EaseMobException {
        boolean found = false;
        for (Hashtable<String, EMConversation> table : new Hashtable[]{getConversations(reader), getConversations(from)}) {
            for (EMConversation conversation : table.values()) {
                EMMessage message = conversation.getMessage(msgId);
                if (message != null) {
                    message.isAcked = true;
                    found = true;
                }
            }
        }
        if (!found) {
            throw new EaseMobException("message not found: " + msgId);
        }
    }

    synchronized List<String> getBlockedUsers(String groupId) throws EaseMobException {
        return new ArrayList<String>(getGroup(groupId).blockedUsers);
    }

    synchronized void unblockUser(String groupId, String user) throws EaseMobException {
        if (!getGroup(groupId).blockedUsers.remove(user)) {
            throw new EaseMobException(user + " is not blocked in " + groupId);
        }
    }

    /** The account logs in on another device: the logged-in session here gets the conflict. */
    public void signInElsewhere(String user) {
        EMChatManager.getInstance().onConnectionLost(user, false);
    }

    /** The account is removed from the service. */
    public void removeAccount(String user) {
        synchronized (this) {
            passwords.remove(user);
        }
        EMChatManager.getInstance().onConnectionLost(user, true);
    }
}
