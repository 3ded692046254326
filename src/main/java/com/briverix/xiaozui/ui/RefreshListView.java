/*
 * Extends ListView with pull-down refresh and with load-more when the list comes to rest at its
 * last row. Both prompts live in padding: a pull grows the top padding by half the finger's
 * travel, and loading adds indicatorHeight to the bottom, while dispatchDraw writes text into that
 * space. onTouchEvent moves the state from DONE to PULL_TO_REFRESH or RELEASE_TO_REFRESH, then to
 * REFRESHING. A refresh blocks loading, and pulls are ignored while it runs.
 */
package com.briverix.xiaozui.ui;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.ViewConfiguration;
import android.widget.AbsListView;
import android.widget.ListView;

import com.briverix.xiaozui.R;

/**
 * 下拉刷新、滑到底部自动加载更多的ListView。
 * 提示文字画在列表上下的内边距里，不占用header/footer：调用者addHeaderView的位置不受影响。
 * 刷新/加载的标志在调用监听器之前设置，onRefreshComplete()/onLoadComplete()可重复调用。
 */
public class RefreshListView extends ListView {

	public interface OnRefreshListener {
		void onRefresh();
	}

	public interface OnLoadListener {
		void onLoad();
	}

	// 下拉状态
	private static final int DONE = 0;
	/**
	 * PULL_TO_REFRESH and RELEASE_TO_REFRESH hold only during a drag; REFRESHING holds from
	 * release until onRefreshComplete().
	 */
	private static final int PULL_TO_REFRESH = 1;
	private static final int RELEASE_TO_REFRESH = 2;
	private static final int REFRESHING = 3;
	// 手指移动距离与下拉距离之比
	private static final int RATIO = 2;

	private OnRefreshListener onRefreshListener;
	private OnLoadListener onLoadListener;
	private OnScrollListener userScrollListener;

	private int state = DONE;
	private boolean isLoading;
	private boolean isPulling;
	/**
	 * The Y where the pull is measured from; -1 means no start yet, and the next move at the top
	 * takes one.
	 */
	private float startY = -1;

	private final int touchSlop;
	// 提示区的高度
	private final int indicatorHeight;
	/**
	 * The padding from XML or style; updatePadding adds to these, so the prompt space never
	 * replaces the caller's padding.
	 */
	private final int basePaddingTop;
	private final int basePaddingBottom;
	private final Paint textPaint = new Paint(Paint.ANTI_ALIAS_FLAG);

	public RefreshListView(Context context) {
		this(context, null);
	}

	public RefreshListView(Context context, AttributeSet attrs) {
		this(context, attrs, android.R.attr.listViewStyle);
	}

	public RefreshListView(Context context, AttributeSet attrs, int defStyle) {
		super(context, attrs, defStyle);
		touchSlop = ViewConfiguration.get(context).getScaledTouchSlop();
		float density = getResources().getDisplayMetrics().density;
		// 50 dp in pixels, for example 100 px at density 2: both the pull needed to arm a refresh
		// and the height of each prompt area.
		indicatorHeight = (int) (50 * density);
		basePaddingTop = getPaddingTop();
		basePaddingBottom = getPaddingBottom();
		textPaint.setColor(Color.GRAY);
		textPaint.setTextSize(14 * getResources().getDisplayMetrics().scaledDensity);
		textPaint.setTextAlign(Paint.Align.CENTER);
		super.setOnScrollListener(new OnScrollListener() {
			@Override
			public void onScrollStateChanged(AbsListView view, int scrollState) {
				if (scrollState == SCROLL_STATE_IDLE && getLastVisiblePosition() == getCount() - 1) {
					startLoad();
				}
				if (userScrollListener != null) {
					userScrollListener.onScrollStateChanged(view, scrollState);
				}
			}

			@Override
			public void onScroll(AbsListView view, int firstVisibleItem, int visibleItemCount, int totalItemCount) {
				if (userScrollListener != null) {
					userScrollListener.onScroll(view, firstVisibleItem, visibleItemCount, totalItemCount);
				}
			}
		});
	}

	public void setOnRefreshListener(OnRefreshListener onRefreshListener) {
		this.onRefreshListener = onRefreshListener;
	}

	public void setOnLoadListener(OnLoadListener onLoadListener) {
		this.onLoadListener = onLoadListener;
	}

	/**
	 * 调用者的滚动监听与本控件自己的（判断是否到底）并存。
	 */
	@Override
	public void setOnScrollListener(OnScrollListener l) {
		userScrollListener = l;
	}

	public void onRefreshComplete() {
		state = DONE;
		updatePadding(0);
	}

	public void onLoadComplete() {
		isLoading = false;
		// Recomputes the bottom padding from the now cleared flag and keeps the current top
		// offset, so an open refresh prompt stays.
		updatePadding(getPaddingTop() - basePaddingTop);
	}

	private void startLoad() {
		if (onLoadListener == null || isLoading || state == REFRESHING
				|| getCount() <= getHeaderViewsCount() + getFooterViewsCount()) {
			return;
		}
		// Set before updatePadding, which reads it to add the bottom space, and before onLoad, so
		// a listener that finishes at once clears it.
		isLoading = true;
		updatePadding(getPaddingTop() - basePaddingTop);
		onLoadListener.onLoad();
	}

	private boolean isAtTop() {
		return getFirstVisiblePosition() == 0
				&& (getChildCount() == 0 || getChildAt(0).getTop() >= getPaddingTop());
	}

	@Override
	public boolean onTouchEvent(MotionEvent ev) {
		switch (ev.getAction()) {
		case MotionEvent.ACTION_DOWN:
			startY = isAtTop() ? ev.getY() : -1;
			break;
		case MotionEvent.ACTION_MOVE:
			if (state == REFRESHING || onRefreshListener == null) {
				break;
			}
			if (!isPulling) {
				if (!isAtTop()) {
					startY = -1;
					break;
				}
				if (startY < 0) {
					startY = ev.getY();
				}
				if (ev.getY() - startY <= touchSlop) {
					break;
				}
				// 开始下拉：取消列表自己的点击/滚动
				isPulling = true;
				// The list gets ACTION_CANCEL so that a press or scroll it began is dropped while
				// the pull takes over the gesture.
				MotionEvent cancel = MotionEvent.obtain(ev);
				cancel.setAction(MotionEvent.ACTION_CANCEL);
				super.onTouchEvent(cancel);
				cancel.recycle();
			}
			// Half the travel past the start: a 250 px move at density 2 gives 125, which is at
			// least 100, so RELEASE_TO_REFRESH.
			int distance = (int) Math.max(0, (ev.getY() - startY) / RATIO);
			state = distance >= indicatorHeight ? RELEASE_TO_REFRESH : PULL_TO_REFRESH;
			updatePadding(distance);
			return true;
		case MotionEvent.ACTION_UP:
		case MotionEvent.ACTION_CANCEL:
			startY = -1;
			if (isPulling) {
				isPulling = false;
				if (state == RELEASE_TO_REFRESH) {
					state = REFRESHING;
					updatePadding(indicatorHeight);
					onRefreshListener.onRefresh();
				} else {
					onRefreshComplete();
				}
				return true;
			}
			break;
		default:
			break;
		}
		return super.onTouchEvent(ev);
	}

	private void updatePadding(int top) {
		setPadding(getPaddingLeft(), basePaddingTop + top, getPaddingRight(),
				basePaddingBottom + (isLoading ? indicatorHeight : 0));
		invalidate();
	}

	@Override
	protected void dispatchDraw(Canvas canvas) {
		super.dispatchDraw(canvas);
		// Ascent is negative, so subtracting this half sum centres the text on the target y.
		float textOffset = (textPaint.descent() + textPaint.ascent()) / 2;
		int top = getPaddingTop() - basePaddingTop;
		// The prompt is centred in the lowest indicatorHeight of the extra top padding, just above
		// the first row.
		if (state != DONE && top > 0) {
			int res = R.string.widgets_refresh_pull;
			if (state == RELEASE_TO_REFRESH) {
				res = R.string.widgets_refresh_release;
			} else if (state == REFRESHING) {
				res = R.string.widgets_refresh_refreshing;
			}
			canvas.drawText(getResources().getString(res), getWidth() / 2f,
					basePaddingTop + top - indicatorHeight / 2f - textOffset, textPaint);
		}
		if (isLoading) {
			canvas.drawText(getResources().getString(R.string.widgets_refresh_loading), getWidth() / 2f,
					getHeight() - basePaddingBottom - indicatorHeight / 2f - textOffset, textPaint);
		}
	}
}
