/*
 * A contact keyed by username, whose header letter groups it into a section of ContactListAdapter.
 */
package com.melrivik.teacher.im.chatui.domain;

/**
 * 联系人
 */
public class User {
    private String username;

    public String getUsername() {
        return username;
    }

    public void setUsername(String username) {
        this.username = username;
    }

    /**
     * The sidebar letter of this contact: the first letter A-Z of the username, else "#".
     */
    public String getHeader() {
        // A null or empty username gives '#'; for example "bob" gives B, while "9x" gives #.
        char first = username == null || username.length() == 0 ? '#' : Character.toUpperCase(username.charAt(0));
        return first >= 'A' && first <= 'Z' ? String.valueOf(first) : "#";
    }
}
