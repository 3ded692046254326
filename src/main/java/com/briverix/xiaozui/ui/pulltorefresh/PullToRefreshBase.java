package com.briverix.xiaozui.ui.pulltorefresh;

import android.content.Context;
import android.content.res.TypedArray;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewConfiguration;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.briverix.xiaozui.R;

/**
 * 可拉动刷新的容器：中间是子类创建的可刷新控件，上方header、下方footer在拉动时滚动露出。
 * 可拉的方向由XML属性ptrMode决定（默认pullFromStart）。
 */
public abstract class PullToRefreshBase<T extends View> extends LinearLayout {

	/**
	 * 顺序与attrs中ptrMode的取值一致
	 */
	public static enum Mode {
		DISABLED, PULL_FROM_START, PULL_FROM_END, BOTH, MANUAL_REFRESH_ONLY;

		boolean permitsPullFromStart() {
			return this == PULL_FROM_START || this == BOTH;
		}

		boolean permitsPullFromEnd() {
			return this == PULL_FROM_END || this == BOTH;
		}
	}

	public interface OnRefreshListener<V extends View> {
		void onRefresh(PullToRefreshBase<V> refreshView);
	}

	private T refreshableView;
	private Mode mode;
	private Mode currentMode;
	private OnRefreshListener<T> onRefreshListener;

	private TextView tvHeader;
	private TextView tvFooter;
	private final int indicatorHeight;
	private final int touchSlop;
	private boolean isRefreshing;
	private boolean isBeingDragged;
	private float downY;

	public PullToRefreshBase(Context context) {
		this(context, null);
	}

	public PullToRefreshBase(Context context, AttributeSet attrs) {
		super(context, attrs);
		setOrientation(VERTICAL);
		indicatorHeight = (int) (60 * getResources().getDisplayMetrics().density);
		touchSlop = ViewConfiguration.get(context).getScaledTouchSlop();
		TypedArray a = context.obtainStyledAttributes(attrs, R.styleable.PullToRefresh);
		mode = Mode.values()[a.getInt(R.styleable.PullToRefresh_ptrMode, Mode.PULL_FROM_START.ordinal())];
		a.recycle();
		currentMode = mode == Mode.PULL_FROM_END ? Mode.PULL_FROM_END : Mode.PULL_FROM_START;

		LayoutInflater inflater = LayoutInflater.from(context);
		View header = inflater.inflate(R.layout.widgets_refresh_header, this, false);
		tvHeader = (TextView) header.findViewById(R.id.widgets_refresh_text);
		LayoutParams lp = new LayoutParams(LayoutParams.MATCH_PARENT, indicatorHeight);
		lp.topMargin = -indicatorHeight;
		addView(header, lp);
		refreshableView = createRefreshableView(context, attrs);
		addView(refreshableView, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));
		View footer = inflater.inflate(R.layout.widgets_refresh_footer, this, false);
		tvFooter = (TextView) footer.findViewById(R.id.widgets_refresh_text);
		addView(footer, new LayoutParams(LayoutParams.MATCH_PARENT, indicatorHeight));
	}

	protected abstract T createRefreshableView(Context context, AttributeSet attrs);

	public final T getRefreshableView() {
		return refreshableView;
	}

	public final void setOnRefreshListener(OnRefreshListener<T> listener) {
		onRefreshListener = listener;
	}

	/**
	 * @return 最近一次（或正在进行的）刷新是从哪一端拉出来的
	 */
	public final Mode getCurrentMode() {
		return currentMode;
	}

	public final void onRefreshComplete() {
		isRefreshing = false;
		scrollTo(0, 0);
	}

	private boolean startDrag(float dy) {
		if (isRefreshing) {
			return false;
		}
		if (dy > touchSlop && mode.permitsPullFromStart() && !refreshableView.canScrollVertically(-1)) {
			currentMode = Mode.PULL_FROM_START;
			isBeingDragged = true;
		} else if (dy < -touchSlop && mode.permitsPullFromEnd() && !refreshableView.canScrollVertically(1)) {
			currentMode = Mode.PULL_FROM_END;
			isBeingDragged = true;
		}
		return isBeingDragged;
	}

	@Override
	public boolean onInterceptTouchEvent(MotionEvent ev) {
		switch (ev.getAction()) {
		case MotionEvent.ACTION_DOWN:
			downY = ev.getY();
			isBeingDragged = false;
			break;
		case MotionEvent.ACTION_MOVE:
			return isBeingDragged || startDrag(ev.getY() - downY);
		default:
			break;
		}
		return false;
	}

	@Override
	public boolean onTouchEvent(MotionEvent ev) {
		float dy = ev.getY() - downY;
		switch (ev.getAction()) {
		case MotionEvent.ACTION_DOWN:
			return true;
		case MotionEvent.ACTION_MOVE:
			if (!isBeingDragged && !startDrag(dy)) {
				return true;
			}
			break;
		case MotionEvent.ACTION_UP:
		case MotionEvent.ACTION_CANCEL:
			if (!isBeingDragged) {
				return true;
			}
			break;
		default:
			return super.onTouchEvent(ev);
		}
		boolean fromStart = currentMode == Mode.PULL_FROM_START;
		// 只算朝拉动方向的距离
		int distance = (int) Math.max(0, (fromStart ? dy : -dy) / 2);
		if (ev.getAction() == MotionEvent.ACTION_MOVE) {
			if (fromStart) {
				tvHeader.setText(distance >= indicatorHeight ? R.string.widgets_refresh_release
						: R.string.widgets_refresh_pull);
			} else {
				tvFooter.setText(distance >= indicatorHeight ? R.string.widgets_refresh_footer_release
						: R.string.widgets_refresh_footer_pull);
			}
			scrollTo(0, fromStart ? -distance : distance);
			return true;
		}
		isBeingDragged = false;
		if (distance >= indicatorHeight && onRefreshListener != null) {
			isRefreshing = true;
			if (fromStart) {
				tvHeader.setText(R.string.widgets_refresh_refreshing);
			} else {
				tvFooter.setText(R.string.widgets_refresh_loading);
			}
			scrollTo(0, fromStart ? -indicatorHeight : indicatorHeight);
			onRefreshListener.onRefresh(this);
		} else {
			scrollTo(0, 0);
		}
		return true;
	}
}
