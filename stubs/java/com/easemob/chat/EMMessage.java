// Stand-in for the Easemob IM SDK (com.easemob.chat.EMMessage): one chat message. The stand-in
// keeps one copy per member: the sender's (Direct.SEND) and one per receiver (Direct.RECEIVE),
// sharing the message id.
package com.easemob.chat;

import com.easemob.EMCallBack;

import java.util.UUID;

public class EMMessage {
    public enum Type {
        TXT, IMAGE, VIDEO, LOCATION, VOICE, FILE
    }

    public enum Direct {
        SEND, RECEIVE
    }

    public enum ChatType {
        Chat, GroupChat
    }

    public enum Status {
        SUCCESS, FAIL, INPROGRESS, CREATE
    }

    public Direct direct;
    /** Receiver: the message was read. Sender: a member read it. */
    public boolean isAcked;
    public int progress;
    public Status status;
    /** Also told how the send goes, from when it is set. */
    volatile EMCallBack statusCallback;

    private final Type type;
    private final MessageBody body;
    private final ChatType chatType;
    private final String to;
    private String from;
    private String msgId;
    private long msgTime;

    /**
     * A new outgoing message to a user (Chat) or a group id (GroupChat); sendMessage sends it.
     */
    public EMMessage(Type type, MessageBody body, String to, ChatType chatType) {
        this.type = type;
        this.body = body;
        this.to = to;
        this.chatType = chatType;
        this.direct = Direct.SEND;
        this.status = Status.CREATE;
        this.msgId = UUID.randomUUID().toString();
        this.msgTime = System.currentTimeMillis();
    }

    /** The copy a receiver gets. */
    EMMessage copyFor(String receiver) {
        EMMessage copy = new EMMessage(type, body.copyFor(receiver), to, chatType);
        copy.from = from;
        copy.msgId = msgId;
        copy.msgTime = msgTime;
        copy.direct = Direct.RECEIVE;
        copy.status = Status.SUCCESS;
        copy.progress = 100;
        return copy;
    }

    void setFrom(String from) {
        this.from = from;
    }

    public Type getType() {
        return type;
    }

    public MessageBody getBody() {
        return body;
    }

    public ChatType getChatType() {
        return chatType;
    }

    public String getFrom() {
        return from;
    }

    /** The receiving user, or the group id for a group message. */
    public String getTo() {
        return to;
    }

    public String getMsgId() {
        return msgId;
    }

    public long getMsgTime() {
        return msgTime;
    }

    public void setMsgTime(long msgTime) {
        this.msgTime = msgTime;
    }

    public void setMessageStatusCallback(EMCallBack callback) {
        this.statusCallback = callback;
    }

    /** The stand-in's messages carry no extra attributes, so this is always the default. */
    public boolean getBooleanAttribute(String name, boolean defaultValue) {
        return defaultValue;
    }
}
