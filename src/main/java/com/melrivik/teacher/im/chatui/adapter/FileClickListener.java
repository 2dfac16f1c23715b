/*
 * Handles clicks on a file message row. If a local file exists at path, it opens that file.
 * Otherwise it launches ShowNormalFileActivity and passes the message body as the "msgbody" extra.
 * In both cases, a received message that is not yet acked then gets a read acknowledgement through
 * EMChatManager, and isAcked is set so later clicks skip the call.
 */
package com.melrivik.teacher.im.chatui.adapter;

import android.app.Activity;
import android.content.Intent;
import android.view.View;

import com.easemob.chat.EMChatManager;
import com.easemob.chat.EMMessage;
import com.easemob.chat.NormalFileMessageBody;
import com.easemob.exceptions.EaseMobException;
import com.easemob.util.FileUtils;
import com.melrivik.teacher.im.chatui.ui.ShowNormalFileActivity;

import java.io.File;

class FileClickListener implements View.OnClickListener {
    final ChatMessageAdapter adapter;
	private final NormalFileMessageBody body;
	private final String path;
	private final EMMessage message;
	FileClickListener(ChatMessageAdapter adapter, String path, NormalFileMessageBody body, EMMessage message) {
		this.adapter=adapter;
		this.path=path;
		this.body=body;
		this.message=message;
	}
    @Override
    public void onClick(View v) {
        File file = new File(path);
        if (file != null && file.exists()) {
            // open files if exist locally
            FileUtils.openFile(file, (Activity) adapter.context);
        } else {
            // otherwise open the file message screen
        	adapter.context.startActivity(new Intent(adapter.context, ShowNormalFileActivity.class).putExtra("msgbody", body));
        }
        if (message.direct == EMMessage.Direct.RECEIVE && !message.isAcked) {
            try {
                EMChatManager.getInstance().ackMessageRead(message.getFrom(), message.getMsgId());
                // This is set only after ackMessageRead returns without throwing, so a failed ack
                // is tried again on the next click.
                message.isAcked = true;
            } catch (EaseMobException e) {
                e.printStackTrace();
            }
        }
    }
}
