/*
 * Static helpers for the chat UI. getMessageText turns an EMMessage into a short display string,
 * mostly built from string resources. Two checks report whether external storage is mounted and
 * whether a network is available.
 */
package com.melrivik.teacher.im.chatui.util;

import android.content.Context;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.os.Environment;

import com.easemob.chat.EMMessage;
import com.easemob.chat.TextMessageBody;
import com.melrivik.teacher.R;

/**
 * @Description: 聊天消息的工具类
 */
public class ChatMessageUtils {
    /**
     * Package-private shortcut that getMessageText uses for every resource lookup.
     */
    static String getResourceString(Context context, int resId) {
        return context.getResources().getString(resId);
    }

    /**
     * 获取消息文字提示
     */
    public static String getMessageText(EMMessage message, Context context) {
        String digest = "";
        switch (message.getType()) {
            case LOCATION: // 位置消息
                // Received locations format the location_recv string with the sender id. Sent
                // locations use location_prefix alone.
                if (message.direct == EMMessage.Direct.RECEIVE) {
                    digest = String.format(getResourceString(context, R.string.location_recv), message.getFrom());
                } else {
                    digest = getResourceString(context, R.string.location_prefix);
                }
                break;
            case IMAGE: // 图片消息
                digest = getResourceString(context, R.string.picture);
                break;
            case VOICE: // 语音消息
                digest = getResourceString(context, R.string.voice);
                break;
            case VIDEO: // 视频消息
                digest = getResourceString(context, R.string.video);
                break;
            case TXT: // 文本消息
                // If a text message has the boolean attribute is_voice_call set, the voice_call
                // string goes in front of its text. A missing attribute counts as false.
                if (!message.getBooleanAttribute("is_voice_call", false)) {
                    TextMessageBody txtBody = (TextMessageBody) message.getBody();
                    digest = txtBody.getMessage();
                } else {
                    TextMessageBody txtBody = (TextMessageBody) message.getBody();
                    digest = getResourceString(context, R.string.voice_call) + txtBody.getMessage();
                }
                break;
            case FILE: // 普通文件消息
                digest = getResourceString(context, R.string.file);
                break;
            default:
                // Any other type returns an empty string at once, without reaching the shared
                // return below.
                System.err.println("error, unknow type");
                return "";
        }
        return digest;
    }

    /**
     * 是否有存储卡
     */
    public static boolean isSdcardAvailable() {
        String status = Environment.getExternalStorageState();
        // Only MEDIA_MOUNTED counts, so read-only, removed or unmounted storage gives false.
        return status.equals(Environment.MEDIA_MOUNTED);
    }

    /**
     * 检测网络是否可用
     */
    public static boolean isNetworkAvailable(Context context) {
        // A null context, or no active network, gives false.
        if (context != null) {
            ConnectivityManager mgr = (ConnectivityManager) context
                    .getSystemService(Context.CONNECTIVITY_SERVICE);
            NetworkInfo info = mgr.getActiveNetworkInfo();
            if (info != null) {
                return info.isAvailable();
            }
        }
        return false;
    }
}
