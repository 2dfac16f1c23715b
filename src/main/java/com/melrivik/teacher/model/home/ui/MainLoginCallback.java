/*
 * Receives the result of MainActivity's IM login. onError posts ImLoginFailRunner to the UI
 * thread. onSuccess records the chat user and password, loads groups and conversations, builds a
 * contact map and fetches groups from the server. If any of that throws, it posts ImLoginFailTask,
 * which logs out of chat, and returns. Otherwise it posts ImLoginSuccessTask and then updates the
 * nickname.
 */
package com.melrivik.teacher.model.home.ui;

import android.util.Log;

import com.easemob.EMCallBack;
import com.easemob.chat.EMChatManager;
import com.easemob.chat.EMContactManager;
import com.easemob.chat.EMGroupManager;
import com.easemob.util.EMLog;
import com.melrivik.teacher.MelrivikApplication;
import com.melrivik.teacher.im.chatui.domain.User;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

class MainLoginCallback implements EMCallBack {
    final MainActivity activity;

    MainLoginCallback(MainActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onError(int code, String message) {
        activity.runOnUiThread(new ImLoginFailRunner(this));
    }

    @Override
    public void onProgress(int progress, String status) {
    }

    @Override
    public void onSuccess() {
        // Both values come from prefs, whereas the login itself may have used the user_pwd intent
        // extra instead of the pref.
        MelrivikApplication.getInstance().setCurrentUser(
                MelrivikApplication.getInstance().getStringPref("user_id", ""));
        MelrivikApplication.getInstance().setChatPassword(MelrivikApplication.getInstance().getStringPref("user_pwd", ""));

        // An exception in any of these steps ends onSuccess, so the success task and the nick
        // update run only after all of them finish.
        try {
            EMGroupManager.getInstance().loadAllGroups();
            EMChatManager.getInstance().loadAllConversations();

            List<String> usernames = EMContactManager.getInstance().getContactUserNames();
            EMLog.d("roster", "contacts size: " + usernames.size());
            Map<String, User> userlist = new HashMap<String, User>();
            // Each contact becomes a User that holds only its username; a repeated name overwrites
            // the earlier entry in the map.
            for (String username : usernames) {
                User user = new User();
                user.setUsername(username);
                userlist.put(username, user);
            }
            MelrivikApplication.getInstance().setContactList(userlist);

            EMGroupManager.getInstance().getGroupsFromServer();
        } catch (Exception e) {
            e.printStackTrace();
            activity.runOnUiThread(new ImLoginFailTask(this));
            return;
        }
        activity.runOnUiThread(new ImLoginSuccessTask(this));
        // Runs on the callback's own thread after the success task is posted. A false return is
        // only logged.
        boolean updatenick = EMChatManager.getInstance().updateCurrentUserNick(
                MelrivikApplication.emptyText.trim());
        if (!updatenick) {
            Log.e("LoginActivity", "update current user nick fail");
        }
    }
}
