// Stand-in for the Easemob IM SDK (com.easemob.chat.EMContactManager): the logged-in user's
// contacts (roster) from the local IM service (LocalIMServer).
package com.easemob.chat;

import com.easemob.exceptions.EaseMobException;

import java.util.List;

public class EMContactManager {
    private static final EMContactManager instance = new EMContactManager();

    public static EMContactManager getInstance() {
        return instance;
    }

    public List<String> getContactUserNames() throws EaseMobException {
        String user = EMChatManager.getInstance().getCurrentUser();
        if (user == null) {
            throw new EaseMobException("not logged in");
        }
        return LocalIMServer.getInstance().getContacts(user);
    }
}
