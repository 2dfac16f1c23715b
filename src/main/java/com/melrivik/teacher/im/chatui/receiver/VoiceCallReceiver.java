/*
 * Logs the caller named in the intent's "from" extra through the SDK's logger and does nothing
 * else.
 */
package com.melrivik.teacher.im.chatui.receiver;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

import com.easemob.util.EMLog;

/**
 * 语音来电广播：应用没有通话界面，只记录下来
 */
public class VoiceCallReceiver extends BroadcastReceiver {
    @Override
    public void onReceive(Context context, Intent intent) {
        // A missing extra is logged as the text "null".
        EMLog.d("VoiceCallReceiver", "incoming voice call from " + intent.getStringExtra("from"));
    }
}
