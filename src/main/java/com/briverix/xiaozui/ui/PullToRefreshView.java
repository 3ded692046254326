/*
 * Wraps one scrolling child and adds a pull-down header and a pull-up footer. onFinishInflate
 * takes the first XML child as the target, inserts a header above it hidden by a negative top
 * margin, and appends a footer. A touch is intercepted only when the finger moves past the touch
 * slop toward an end the target cannot scroll further and that end has a listener. The whole
 * layout then scrolls to reveal the indicator. Releasing past the threshold calls the listener and
 * holds the indicator open until the matching Complete method is called.
 */
package com.briverix.xiaozui.ui;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewConfiguration;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.briverix.xiaozui.R;

/**
 * 包住布局中的一个ListView/ScrollView：在顶部下拉时刷新（header），在底部上拉时加载更多（footer）。
 * header在子控件上方、footer在下方，拉动时整体滚动露出；刷新中保持露出，直到调用对应的Complete方法。
 */
public class PullToRefreshView extends LinearLayout {

	public interface OnHeaderRefreshListener {
		void onHeaderRefresh(PullToRefreshView view);
	}

	public interface OnFooterRefreshListener {
		void onFooterRefresh(PullToRefreshView view);
	}

	/**
	 * States used separately by the header and the footer: IDLE, then PULL while dragged short of
	 * the threshold, RELEASE once past it, and REFRESHING after release until the Complete call.
	 */
	private static final int IDLE = 0;
	private static final int PULL = 1;
	private static final int RELEASE = 2;
	private static final int REFRESHING = 3;
	// 正在拉的一端
	private static final int NONE = 0;
	private static final int HEADER = 1;
	private static final int FOOTER = 2;

	private OnHeaderRefreshListener onHeaderRefreshListener;
	private OnFooterRefreshListener onFooterRefreshListener;

	private View target;
	private TextView tvHeader;
	private TextView tvUpdated;
	private TextView tvFooter;
	/**
	 * Both the header and footer height and the drag distance needed to trigger a refresh.
	 */
	private final int indicatorHeight;
	private final int touchSlop;

	private int headerState = IDLE;
	private int footerState = IDLE;
	private int pulling = NONE;
	/**
	 * Finger Y at ACTION_DOWN; every later distance is measured from here.
	 */
	private float downY;

	public PullToRefreshView(Context context) {
		this(context, null);
	}

	public PullToRefreshView(Context context, AttributeSet attrs) {
		super(context, attrs);
		setOrientation(VERTICAL);
		// 60dp in pixels, e.g. 120 at a density of 2.0.
		indicatorHeight = (int) (60 * getResources().getDisplayMetrics().density);
		touchSlop = ViewConfiguration.get(context).getScaledTouchSlop();
	}

	@Override
	protected void onFinishInflate() {
		super.onFinishInflate();
		// Must run before the header is inserted at index 0, so the target is the layout's own
		// first child.
		target = getChildAt(0);
		LayoutInflater inflater = LayoutInflater.from(getContext());
		View header = inflater.inflate(R.layout.widgets_refresh_header, this, false);
		tvHeader = (TextView) header.findViewById(R.id.widgets_refresh_text);
		tvUpdated = (TextView) header.findViewById(R.id.widgets_refresh_updated);
		LayoutParams lp = new LayoutParams(LayoutParams.MATCH_PARENT, indicatorHeight);
		// Pushes the header up by its full height so it sits above the visible area until the view
		// scrolls down to reveal it.
		lp.topMargin = -indicatorHeight;
		addView(header, 0, lp);
		View footer = inflater.inflate(R.layout.widgets_refresh_footer, this, false);
		tvFooter = (TextView) footer.findViewById(R.id.widgets_refresh_text);
		// Added after the target; pulling up scrolls the layout by positive amounts to bring it
		// into view.
		addView(footer, new LayoutParams(LayoutParams.MATCH_PARENT, indicatorHeight));
	}

	public void setOnHeaderRefreshListener(OnHeaderRefreshListener listener) {
		onHeaderRefreshListener = listener;
	}

	public void setOnFooterRefreshListener(OnFooterRefreshListener listener) {
		onFooterRefreshListener = listener;
	}

	/**
	 * Uses the header's views, so calling it before inflation finishes fails on a null field.
	 */
	public void setLastUpdated(CharSequence lastUpdated) {
		tvUpdated.setText(lastUpdated);
		tvUpdated.setVisibility(VISIBLE);
	}

	public void onHeaderRefreshComplete(CharSequence lastUpdated) {
		setLastUpdated(lastUpdated);
		onHeaderRefreshComplete();
	}

	/**
	 * Acts only while the header is refreshing, so a stray call does not reset a drag in progress.
	 */
	public void onHeaderRefreshComplete() {
		if (headerState == REFRESHING) {
			headerState = IDLE;
			scrollTo(0, 0);
		}
	}

	public void onFooterRefreshComplete() {
		if (footerState == REFRESHING) {
			footerState = IDLE;
			scrollTo(0, 0);
		}
	}

	/**
	 * 根据手指移动方向决定是否开始拉动header或footer
	 */
	private boolean startPull(float dy) {
		// No new pull can start while either end is refreshing.
		if (target == null || headerState == REFRESHING || footerState == REFRESHING) {
			return false;
		}
		// A downward move starts a header pull only if the target is already at its top; an upward
		// move starts a footer pull only at its bottom. An end without a listener is never pulled.
		if (dy > touchSlop && onHeaderRefreshListener != null && !target.canScrollVertically(-1)) {
			pulling = HEADER;
		} else if (dy < -touchSlop && onFooterRefreshListener != null && !target.canScrollVertically(1)) {
			pulling = FOOTER;
		}
		// When neither case applies, pulling stays NONE and the child keeps the gesture.
		return pulling != NONE;
	}

	@Override
	public boolean onInterceptTouchEvent(MotionEvent ev) {
		switch (ev.getAction()) {
		case MotionEvent.ACTION_DOWN:
			downY = ev.getY();
			// Each gesture starts with no pull, whatever the last one ended with.
			pulling = NONE;
			break;
		case MotionEvent.ACTION_MOVE:
			// Once a pull starts, the rest of the gesture is taken from the child.
			return pulling != NONE || startPull(ev.getY() - downY);
		default:
			break;
		}
		return false;
	}

	@Override
	public boolean onTouchEvent(MotionEvent ev) {
		// Measured from the ACTION_DOWN point in both directions; each branch below uses only the
		// sign it needs.
		float dy = ev.getY() - downY;
		switch (ev.getAction()) {
		case MotionEvent.ACTION_DOWN:
			// Claiming the down event keeps the moves coming when no child consumed it.
			return true;
		case MotionEvent.ACTION_MOVE:
			if (pulling == NONE && !startPull(dy)) {
				return true;
			}
			// 只算朝拉动方向的距离
			int distance = (int) Math.max(0, (pulling == HEADER ? dy : -dy) / 2);
			if (pulling == HEADER) {
				headerState = distance >= indicatorHeight ? RELEASE : PULL;
				tvHeader.setText(headerState == RELEASE ? R.string.widgets_refresh_release
						: R.string.widgets_refresh_pull);
				// A negative scroll shows the header above the content; the footer branch scrolls
				// positively to show the footer.
				scrollTo(0, -distance);
			} else {
				footerState = distance >= indicatorHeight ? RELEASE : PULL;
				tvFooter.setText(footerState == RELEASE ? R.string.widgets_refresh_footer_release
						: R.string.widgets_refresh_footer_pull);
				scrollTo(0, distance);
			}
			return true;
		case MotionEvent.ACTION_UP:
		case MotionEvent.ACTION_CANCEL:
			// A release past the threshold holds the indicator fully open and calls the listener;
			// startPull only starts a pull when that end's listener is set, so the call has a
			// target.
			if (pulling == HEADER && headerState == RELEASE) {
				headerState = REFRESHING;
				tvHeader.setText(R.string.widgets_refresh_refreshing);
				scrollTo(0, -indicatorHeight);
				onHeaderRefreshListener.onHeaderRefresh(this);
			} else if (pulling == FOOTER && footerState == RELEASE) {
				footerState = REFRESHING;
				tvFooter.setText(R.string.widgets_refresh_loading);
				scrollTo(0, indicatorHeight);
				onFooterRefreshListener.onFooterRefresh(this);
			} else if (pulling != NONE) {
				headerState = IDLE;
				footerState = IDLE;
				scrollTo(0, 0);
			}
			pulling = NONE;
			return true;
		default:
			break;
		}
		// Other actions get LinearLayout's default handling.
		return super.onTouchEvent(ev);
	}
}
