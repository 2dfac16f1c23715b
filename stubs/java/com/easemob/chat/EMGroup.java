// Stand-in for the Easemob IM SDK (com.easemob.chat.EMGroup): a group from the stand-in's seed,
// with its members and blocked users.
package com.easemob.chat;

import java.util.ArrayList;
import java.util.List;

public class EMGroup {
    private final String groupId;
    private final String groupName;
    final List<String> members = new ArrayList<String>();
    final List<String> blockedUsers = new ArrayList<String>();

    EMGroup(String groupId, String groupName) {
        this.groupId = groupId;
        this.groupName = groupName;
    }

    public String getGroupId() {
        return groupId;
    }

    public String getGroupName() {
        return groupName;
    }

    public synchronized List<String> getMembers() {
        return new ArrayList<String>(members);
    }

    public synchronized int getAffiliationsCount() {
        return members.size();
    }

    @Override
    public String toString() {
        return groupName + "(" + groupId + ")";
    }
}
