/*
 * setup must run before addTab, which uses the context and fragment manager it stores. Each tab
 * keeps its state in TabInfo, and lastTab marks the one whose fragment is attached. doTabChanged
 * builds the detach/attach or add transaction, and onAttachedToWindow and onTabChanged commit it.
 * attached keeps tab changes from committing before the view is in a window; restored fragments
 * are reconciled then instead.
 */
package com.melrivik.teacher.view;

import android.content.Context;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentTransaction;
import android.os.Bundle;
import android.util.AttributeSet;
import android.widget.TabHost;

import java.util.ArrayList;

/**
 * A TabHost whose tabs are support fragments. Each tab's fragment is made on first selection and
 * added to the container under the tab tag; switching tabs detaches the old one and attaches the
 * new one, so fragments can be found by their tab tag.
 */
public class DefFragmentTabHost extends TabHost implements TabHost.OnTabChangeListener {

	/**
	 * Tabs in the order added; every lookup by tag scans this list.
	 */
	private final ArrayList<TabInfo> tabs = new ArrayList<TabInfo>();
	private Context context;
	private FragmentManager fragmentManager;
	private int containerId;
	/**
	 * The caller's listener, held here because setup gives TabHost's own listener slot to this
	 * class.
	 */
	private TabHost.OnTabChangeListener onTabChangeListener;
	private TabInfo lastTab;
	private boolean attached;

	public DefFragmentTabHost(Context context) {
		super(context, null);
	}

	public DefFragmentTabHost(Context context, AttributeSet attrs) {
		super(context, attrs);
	}

	public void setup(Context context, FragmentManager manager, int containerId) {
		super.setup();
		this.context = context;
		this.fragmentManager = manager;
		this.containerId = containerId;
		super.setOnTabChangedListener(this);
	}

	/**
	 * Overridden so a caller cannot replace this class as TabHost's listener; the caller's
	 * listener is stored and called after the fragment switch.
	 */
	@Override
	public void setOnTabChangedListener(TabHost.OnTabChangeListener listener) {
		onTabChangeListener = listener;
	}

	public void addTab(TabHost.TabSpec tabSpec, Class fragmentClass, Bundle args) {
		// TabHost shows an empty view; the fragment in containerId is the visible content.
		tabSpec.setContent(new DummyTabFactory(context));
		String tag = tabSpec.getTag();
		TabInfo info = new TabInfo(tag, fragmentClass, args);

		// A fragment left from a saved state stays detached until its tab is selected.
		info.fragment = fragmentManager.findFragmentByTag(tag);
		if (attached && info.fragment != null && !info.fragment.isDetached()) {
			FragmentTransaction ft = fragmentManager.beginTransaction();
			ft.detach(info.fragment);
			ft.commit();
		}

		tabs.add(info);
		// The TabInfo is listed before the tab is added, so a tab change raised by this call finds
		// it.
		addTab(tabSpec);
	}

	@Override
	protected void onAttachedToWindow() {
		super.onAttachedToWindow();
		String currentTab = getCurrentTabTag();
		FragmentTransaction ft = null;
		for (TabInfo tab : tabs) {
			// Fragments restored by the manager are matched to tabs by tag. Only the current tab's
			// fragment stays attached and becomes lastTab, so doTabChanged then finds nothing to
			// do for it.
			tab.fragment = fragmentManager.findFragmentByTag(tab.tag);
			if (tab.fragment != null && !tab.fragment.isDetached()) {
				if (tab.tag.equals(currentTab)) {
					lastTab = tab;
				} else {
					if (ft == null) {
						ft = fragmentManager.beginTransaction();
					}
					ft.detach(tab.fragment);
				}
			}
		}
		// From here on, onTabChanged commits its own transactions.
		attached = true;
		ft = doTabChanged(currentTab, ft);
		if (ft != null) {
			ft.commit();
			// Runs the transaction at once rather than on a later pass of the main loop.
			fragmentManager.executePendingTransactions();
		}
	}

	@Override
	protected void onDetachedFromWindow() {
		super.onDetachedFromWindow();
		attached = false;
	}

	@Override
	public void onTabChanged(String tabId) {
		// Before attachment only the caller's listener is told; onAttachedToWindow sets up the
		// current tab later.
		if (attached) {
			FragmentTransaction ft = doTabChanged(tabId, null);
			if (ft != null) {
				ft.commit();
				// The user's listener looks the new fragment up by its tag.
				fragmentManager.executePendingTransactions();
			}
		}
		if (onTabChangeListener != null) {
			onTabChangeListener.onTabChanged(tabId);
		}
	}

	private FragmentTransaction doTabChanged(String tabId, FragmentTransaction ft) {
		TabInfo newTab = null;
		for (TabInfo tab : tabs) {
			// With duplicate tags, the later tab wins.
			if (tab.tag.equals(tabId)) {
				newTab = tab;
			}
		}
		// An unknown tag or the already attached tab changes nothing; the passed transaction,
		// possibly null, goes back unchanged.
		if (newTab == null || lastTab == newTab) {
			return ft;
		}
		if (ft == null) {
			ft = fragmentManager.beginTransaction();
		}
		if (lastTab != null && lastTab.fragment != null) {
			ft.detach(lastTab.fragment);
		}
		// The first selection creates the fragment with the tab's args and adds it under the tab
		// tag. Later selections reattach the same instance, which keeps its state but rebuilds its
		// view.
		if (newTab.fragment == null) {
			newTab.fragment = Fragment.instantiate(context, newTab.fragmentClass.getName(), newTab.args);
			ft.add(containerId, newTab.fragment, newTab.tag);
		} else {
			ft.attach(newTab.fragment);
		}
		lastTab = newTab;
		return ft;
	}
}
