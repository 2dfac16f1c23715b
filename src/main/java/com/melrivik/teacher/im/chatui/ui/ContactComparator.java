/*
 * Sorts contacts by header, then by username when the headers are equal; both keys are compared as
 * strings.
 */
package com.melrivik.teacher.im.chatui.ui;

import com.melrivik.teacher.im.chatui.domain.User;

import java.util.Comparator;

/**
 * 按首字母、再按用户名排序
 */
class ContactComparator implements Comparator<User> {

	@Override
	public int compare(User left, User right) {
		int byHeader = left.getHeader().compareTo(right.getHeader());
		// Example: headers "A" and "A" tie, so usernames "bob" and "amy" decide, and amy comes
		// first.
		return byHeader != 0 ? byHeader : left.getUsername().compareTo(right.getUsername());
	}
}
