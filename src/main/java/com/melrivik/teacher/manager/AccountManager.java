/*
 * Keeps one app-wide list of accounts, created lazily by getInstance.
 */
package com.melrivik.teacher.manager;

import java.util.ArrayList;
import java.util.List;

/**
 * The accounts kept on this device, one list for the whole app.
 */
public class AccountManager {

	private static AccountManager instance;

	private final List accounts = new ArrayList();

	/**
	 * Synchronized so two threads cannot both see null and create two instances.
	 */
	public static synchronized AccountManager getInstance() {
		if (instance == null) {
			instance = new AccountManager();
		}
		return instance;
	}

	public List getAccounts() {
		// Returns the same list object, so callers' changes are kept for everyone.
		return accounts;
	}
}
