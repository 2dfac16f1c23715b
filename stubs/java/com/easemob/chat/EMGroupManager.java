// Stand-in for the Easemob IM SDK (com.easemob.chat.EMGroupManager): the logged-in user's groups,
// loaded from the local IM service (LocalIMServer).
package com.easemob.chat;

import com.easemob.exceptions.EaseMobException;

import java.util.ArrayList;
import java.util.List;

public class EMGroupManager {
    private static final EMGroupManager instance = new EMGroupManager();
    private final List<EMGroup> groups = new ArrayList<EMGroup>();

    public static EMGroupManager getInstance() {
        return instance;
    }

    synchronized void clear() {
        groups.clear();
    }

    /** Loads the logged-in user's groups into the local list. */
    public synchronized void loadAllGroups() {
        // Refills the list from the in-JVM IM service, whereas the Easemob SDK's loadAllGroups
        // reads the groups stored on the device; with no user logged in, the list stays empty.
        groups.clear();
        String user = EMChatManager.getInstance().getCurrentUser();
        if (user != null) {
            groups.addAll(LocalIMServer.getInstance().getGroups(user));
        }
    }

    public synchronized List<EMGroup> getGroupsFromServer() throws EaseMobException {
        if (EMChatManager.getInstance().getCurrentUser() == null) {
            throw new EaseMobException("not logged in");
        }
        loadAllGroups();
        return new ArrayList<EMGroup>(groups);
    }

    public synchronized List<EMGroup> getAllGroups() {
        return new ArrayList<EMGroup>(groups);
    }

    /** A group of the local list, or null. */
    public synchronized EMGroup getGroup(String groupId) {
        for (EMGroup group : groups) {
            if (group.getGroupId().equals(groupId)) {
                return group;
            }
        }
        return null;
    }

    public EMGroup getGroupFromServer(String groupId) throws EaseMobException {
        return LocalIMServer.getInstance().getGroup(groupId);
    }

    public List<String> getBlockedUsers(String groupId) throws EaseMobException {
        return LocalIMServer.getInstance().getBlockedUsers(groupId);
    }

    public void unblockUser(String groupId, String username) throws EaseMobException {
        LocalIMServer.getInstance().unblockUser(groupId, username);
    }
}
