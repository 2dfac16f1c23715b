/*
 * Wraps a ListView for the pull-to-refresh base. The base gets its list from
 * createRefreshableView, which also attaches a LoadMoreScrollListener. Before a pull down starts,
 * the base asks isReadyForPullDown. isReadyForPullUp reads the adapter and the last child, and
 * other code in the package can call it.
 */
package com.melrivik.teacher.view.pulltorefresh;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.widget.Adapter;
import android.widget.ListView;

/**
 * Pull-to-refresh around a ListView. Scrolling to the last row loads more when that is enabled.
 */
public class PullToRefreshListView extends PullToRefreshBase<ListView> {

	public PullToRefreshListView(Context context) {
		super(context);
	}

	public PullToRefreshListView(Context context, AttributeSet attrs) {
		super(context, attrs);
	}

	@Override
	protected ListView createRefreshableView(Context context) {
		ListView listView = new ListView(context);
		listView.setOnScrollListener(new LoadMoreScrollListener(this));
		return listView;
	}

	@Override
	protected boolean isReadyForPullDown() {
		ListView listView = getRefreshableView();
		// An empty list counts as being at its top, so a pull down can start before any row is
		// laid out.
		if (listView.getChildCount() == 0) {
			return true;
		}
		// The first child must be adapter position 0 and must not have scrolled under the top
		// padding. With padding 8, a child whose top is 8 is ready; one whose top is 3 is not.
		return listView.getFirstVisiblePosition() == 0
				&& listView.getChildAt(0).getTop() >= listView.getPaddingTop();
	}

	/** True when the last row (headers and footers included) is on screen. */
	final boolean isReadyForPullUp() {
		ListView listView = getRefreshableView();
		Adapter adapter = listView.getAdapter();
		if (adapter == null || adapter.getCount() == 0) {
			return false;
		}
		if (listView.getLastVisiblePosition() < adapter.getCount() - 1) {
			return false;
		}
		// Seeing the last position is not enough: its child must also end within the list's
		// height. A last row cut off at the bottom still returns false.
		View last = listView.getChildAt(listView.getChildCount() - 1);
		return last != null && last.getBottom() <= listView.getHeight();
	}
}
