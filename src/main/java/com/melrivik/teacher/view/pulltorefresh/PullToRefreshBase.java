/*
 * Stacks header, subclass content and footer in a vertical column, the content taking the
 * remaining height. A downward drag from the content's top is intercepted and drawn as a growing
 * header. Releasing past pullThreshold calls doRefresh, which calls onPullDownToRefresh. The
 * subclass starts loading more through loadMoreIfReady; this does nothing while refreshing, while
 * already loading, or when hasMoreData is false. refreshing and loadingMore are cleared only by
 * finishRefresh and finishLoadMore, so a listener that never calls them blocks further loads.
 */
package com.melrivik.teacher.view.pulltorefresh;

import android.content.Context;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewConfiguration;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.melrivik.teacher.R;

/**
 * A vertical frame around a scrollable view, with a text header shown while pulling down or
 * refreshing and a text footer shown while loading more or when there is no more data. The caller
 * ends each load with finishRefresh or finishLoadMore.
 */
public abstract class PullToRefreshBase<T extends View> extends LinearLayout {

	private final T refreshableView;
	private final TextView headerView;
	private final TextView footerView;
	private PullToRefreshListener refreshListener;
	private boolean pullRefreshEnabled = true;
	private boolean loadMoreEnabled = false;
	private boolean hasMoreData = true;
	private boolean refreshing;
	private boolean loadingMore;

	/**
	 * Pixels the finger must move before a move counts as a drag rather than a tap.
	 */
	private final int touchSlop;
	/** A pull this far down (60dp) refreshes when released. */
	private final int pullThreshold;
	private float downY;
	private boolean pulling;

	public PullToRefreshBase(Context context) {
		this(context, null);
	}

	public PullToRefreshBase(Context context, AttributeSet attrs) {
		super(context, attrs);
		setOrientation(VERTICAL);
		touchSlop = ViewConfiguration.get(context).getScaledTouchSlop();
		// Example: 60dp at density 2 is 120px. The header moves at half the finger's speed, so the
		// finger must travel 240px.
		pullThreshold = (int) (60 * context.getResources().getDisplayMetrics().density);

		headerView = createStateView(context);
		addView(headerView, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT));
		refreshableView = createRefreshableView(context);
		// Height 0 with weight 1 gives the content whatever height header and footer leave.
		addView(refreshableView, new LayoutParams(LayoutParams.MATCH_PARENT, 0, 1.0f));
		footerView = createStateView(context);
		addView(footerView, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT));
	}

	private static TextView createStateView(Context context) {
		TextView view = new TextView(context);
		int padding = (int) (10 * context.getResources().getDisplayMetrics().density);
		view.setPadding(padding, padding, padding, padding);
		view.setGravity(Gravity.CENTER);
		view.setTextColor(context.getResources().getColor(R.color.view_ptr_text));
		// Both state views start hidden; updateFooter and the pull handling show them.
		view.setVisibility(GONE);
		return view;
	}

	protected abstract T createRefreshableView(Context context);

	/** True when the content is at its top, so a downward drag is a pull. */
	protected abstract boolean isReadyForPullDown();

	public T getRefreshableView() {
		return refreshableView;
	}

	public void setOnRefreshListener(PullToRefreshListener listener) {
		refreshListener = listener;
	}

	public void setPullRefreshEnabled(boolean enabled) {
		pullRefreshEnabled = enabled;
	}

	public void setLoadMoreEnabled(boolean enabled) {
		loadMoreEnabled = enabled;
		updateFooter();
	}

	public void setHasMoreData(boolean hasMore) {
		hasMoreData = hasMore;
		updateFooter();
	}

	/**
	 * Shows the refreshing header and calls onPullDownToRefresh after the delay (counted once the
	 * view is attached).
	 */
	public void startRefresh(boolean smoothScroll, long delayMillis) {
		postDelayed(new StartRefreshRunnable(this), delayMillis);
	}

	final void doRefresh() {
		refreshing = true;
		// A refresh starts again from the first page, so more pages may follow.
		hasMoreData = true;
		updateFooter();
		// Resets the header height, which a pull may have set to the drag distance.
		headerView.getLayoutParams().height = LayoutParams.WRAP_CONTENT;
		headerView.setText(R.string.view_ptr_refreshing);
		headerView.setVisibility(VISIBLE);
		headerView.requestLayout();
		// The listener is called synchronously, after the header is shown.
		if (refreshListener != null) {
			refreshListener.onPullDownToRefresh(this);
		}
	}

	public void finishRefresh() {
		refreshing = false;
		// Only hides the header; its height stays as the last pull set it until doRefresh resets
		// it.
		headerView.setVisibility(GONE);
	}

	/** Called by the subclass when the end of the content is reached. */
	final void loadMoreIfReady() {
		// Example: with load more enabled and more data, a second end-of-list scroll while the
		// first load runs does nothing until finishLoadMore.
		if (loadMoreEnabled && hasMoreData && !loadingMore && !refreshing) {
			loadingMore = true;
			updateFooter();
			if (refreshListener != null) {
				refreshListener.onPullUpToRefresh(this);
			}
		}
	}

	public void finishLoadMore() {
		loadingMore = false;
		updateFooter();
	}

	private void updateFooter() {
		// The footer shows only when load more is enabled: "loading" while loading, otherwise "no
		// more" once hasMoreData is false.
		if (loadMoreEnabled && (loadingMore || !hasMoreData)) {
			footerView.setText(loadingMore ? R.string.view_ptr_loading : R.string.view_ptr_no_more);
			footerView.setVisibility(VISIBLE);
		} else {
			footerView.setVisibility(GONE);
		}
	}

	@Override
	public boolean onInterceptTouchEvent(MotionEvent ev) {
		switch (ev.getActionMasked()) {
		case MotionEvent.ACTION_DOWN:
			// A new gesture clears any pull left from the last one.
			downY = ev.getY();
			pulling = false;
			break;
		case MotionEvent.ACTION_MOVE:
			// Only a downward drag that starts with the content at its top becomes a pull.
			if (pullRefreshEnabled && !refreshing && ev.getY() - downY > touchSlop && isReadyForPullDown()) {
				pulling = true;
			}
			break;
		default:
		}
		// Once this returns true, the content gets ACTION_CANCEL and the rest of the gesture comes
		// to onTouchEvent here.
		return pulling;
	}

	@Override
	public boolean onTouchEvent(MotionEvent ev) {
		if (!pulling) {
			// Without a pull, events reach here only when no child took them; LinearLayout's
			// default handling gets them.
			return super.onTouchEvent(ev);
		}
		// The header follows the finger at half its speed.
		int distance = Math.max(0, (int) (ev.getY() - downY) / 2);
		switch (ev.getActionMasked()) {
		case MotionEvent.ACTION_MOVE:
			headerView.setText(distance >= pullThreshold ? R.string.view_ptr_release : R.string.view_ptr_pull);
			headerView.getLayoutParams().height = distance;
			headerView.setVisibility(VISIBLE);
			headerView.requestLayout();
			break;
		case MotionEvent.ACTION_UP:
		case MotionEvent.ACTION_CANCEL:
			pulling = false;
			// A cancel never refreshes, even past the threshold.
			if (distance >= pullThreshold && ev.getActionMasked() == MotionEvent.ACTION_UP) {
				doRefresh();
			} else {
				// A short pull or a cancel just hides the header; refreshing is already false,
				// since a pull starts only when not refreshing.
				finishRefresh();
			}
			break;
		default:
		}
		return true;
	}
}
