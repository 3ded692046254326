/*
 * Wraps a child view, made by the subclass, in PullToRefreshView's header and footer handling. The
 * XML ptrMode picks which ends may pull. setOnRefreshListener registers the caller's listener only
 * for those ends, and each wrapper records its end in currentMode before calling it, so
 * getCurrentMode() gives the right end inside onRefresh.
 */
package com.briverix.xiaozui.ui.pulltorefresh;

import android.content.Context;
import android.content.res.TypedArray;
import android.util.AttributeSet;
import android.view.View;

import com.briverix.xiaozui.R;
import com.briverix.xiaozui.ui.PullToRefreshView;

/**
 * 可拉动刷新的容器：包住子类创建的可刷新控件，拉动的处理交给PullToRefreshView（上方header、下方footer）。
 * 可拉的方向由XML属性ptrMode决定（默认pullFromStart）。
 */
public abstract class PullToRefreshBase<T extends View> extends PullToRefreshView {

	/**
	 * 顺序与attrs中ptrMode的取值一致
	 */
	public static enum Mode {
		/**
		 * Declaration order matters here, because ptrMode's integer is used as an index into
		 * values().
		 */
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

	public PullToRefreshBase(Context context) {
		this(context, null);
	}

	public PullToRefreshBase(Context context, AttributeSet attrs) {
		super(context, attrs);
		TypedArray a = context.obtainStyledAttributes(attrs, R.styleable.PullToRefresh);
		mode = Mode.values()[a.getInt(R.styleable.PullToRefresh_ptrMode, Mode.PULL_FROM_START.ordinal())];
		a.recycle();
		// Only PULL_FROM_END starts at the end; BOTH, DISABLED and MANUAL_REFRESH_ONLY start as
		// PULL_FROM_START.
		currentMode = mode == Mode.PULL_FROM_END ? Mode.PULL_FROM_END : Mode.PULL_FROM_START;
		// This runs inside this class's constructor, so a subclass's field initializers have not
		// run yet when createRefreshableView is called.
		refreshableView = createRefreshableView(context, attrs);
		addView(refreshableView, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));
	}

	protected abstract T createRefreshableView(Context context, AttributeSet attrs);

	public final T getRefreshableView() {
		return refreshableView;
	}

	public final void setOnRefreshListener(final OnRefreshListener<T> listener) {
		// With DISABLED or MANUAL_REFRESH_ONLY neither wrapper is set, so the caller's listener is
		// never registered.
		if (mode.permitsPullFromStart()) {
			setOnHeaderRefreshListener(new OnHeaderRefreshListener() {
				@Override
				public void onHeaderRefresh(PullToRefreshView view) {
					currentMode = Mode.PULL_FROM_START;
					listener.onRefresh(PullToRefreshBase.this);
				}
			});
		}
		if (mode.permitsPullFromEnd()) {
			setOnFooterRefreshListener(new OnFooterRefreshListener() {
				@Override
				public void onFooterRefresh(PullToRefreshView view) {
					currentMode = Mode.PULL_FROM_END;
					listener.onRefresh(PullToRefreshBase.this);
				}
			});
		}
	}

	/**
	 * @return 最近一次（或正在进行的）刷新是从哪一端拉出来的
	 */
	public final Mode getCurrentMode() {
		return currentMode;
	}

	/**
	 * Ends both sides, so the caller need not know which one is refreshing.
	 */
	public final void onRefreshComplete() {
		onHeaderRefreshComplete();
		onFooterRefreshComplete();
	}
}
