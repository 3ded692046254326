/*
 * Shows a scrolling feed list under a score header and fills it from three server requests. On
 * creation the recommend request goes out first, and its successful result is handed to the
 * adapter before it triggers the account homepage request. The homepage result sets the header
 * scores and replaces the list. Pull-down refresh repeats the homepage request, while load-more
 * sends a history request keyed on the adapter's last feed time and appends what comes back. Every
 * reply returns through HomepageHandler, which routes it by action id; the homepage and history
 * result methods end the list's refresh or load state in a finally block.
 */
package com.briverix.xiaozui.main;

import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.briverix.xiaozui.R;
import com.briverix.xiaozui.feed.FeedHomePageAdapter;
import com.briverix.xiaozui.network.NetConnect;
import com.briverix.xiaozui.service.account.ActionAccountHomepage;
import com.briverix.xiaozui.service.account.ModelInAccountHomepage;
import com.briverix.xiaozui.service.account.ModelOutAccountHomepage;
import com.briverix.xiaozui.service.account.StatisticsScore;
import com.briverix.xiaozui.service.common.PostParam;
import com.briverix.xiaozui.service.recommend.ActionRecommendHomepage;
import com.briverix.xiaozui.service.recommend.ModelInRecommendHomepage;
import com.briverix.xiaozui.tool.ErrorRet;
import com.briverix.xiaozui.ui.RefreshListView;

import java.lang.ref.SoftReference;
import java.util.ArrayList;

import org.json.JSONException;

public class HomepageFragment extends BaseFragment {
    // ==================================================================================
    // 构造，全局变量定义
    // ==================================================================================
    private static final int ACTIONID_PUSH_HOMEPAGE = 0; // 推送的首页
    /**
     * Each request is built with one of these ids, and HomepageHandler matches msg.what against
     * the same ids to pick the result method.
     */
    private static final int ACTIONID_ACCOUNT_HOMEPAGE = 1; // 我的首页
    private static final int ACTIONID_ACCOUNT_HOMEPAGE_HISTORY = 2; // 历史

    private FeedHomePageAdapter homepageAdapter;
    private HomepageHandler mHandler;

    private RefreshListView mLvRoll;
    private TextView mTvPercent;
    private TextView mTvScore;
    private ImageView mIvPercent;
    private ImageView mIvScore;
    private LinearLayout linLayoutHead;
    /**
     * Static, so every instance shares it. It is false from initData until a homepage result is
     * applied without error, then true.
     */
    public static boolean initFlag = false;

    // ==================================================================================
    // 继承方法
    // ==================================================================================
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
            Bundle savedInstanceState) {
        View rootView = inflater.inflate(R.layout.viewpager_homepage,
                container, false);
        // initWidgets must run first, because initData sets the adapter on mLvRoll and starts a
        // request whose reply writes to the header views found there.
        initWidgets(rootView);
        initData();
        initListener();

        return rootView;
    }

    // ==================================================================================
    // 初始化
    // ==================================================================================
    private void initWidgets(View rootView) {
        mLvRoll = (RefreshListView) rootView
                .findViewById(R.id.lv_homepage_roll);
        // The score header is inflated with no parent and added as a list header, so it scrolls
        // with the feed and its views are looked up in viewHead rather than rootView.
        View viewHead = LayoutInflater.from(getActivity()).inflate(
                R.layout.activity_homepage_head, null);
        mLvRoll.addHeaderView(viewHead);
        mTvScore = (TextView) viewHead
                .findViewById(R.id.tv_homepage_head_score);
        mIvScore = (ImageView) viewHead
                .findViewById(R.id.iv_homepage_head_score_level);
        mTvPercent = (TextView) viewHead
                .findViewById(R.id.tv_homepage_head_percent);
        mIvPercent = (ImageView) viewHead
                .findViewById(R.id.iv_homepage_head_percent_level);
        linLayoutHead = (LinearLayout) viewHead.findViewById(R.id.linlayout_homepage_head);
    }

    private void initData() {
        // 设置Adapter
        homepageAdapter = new FeedHomePageAdapter(getActivity(),
                R.layout.lv_homepage_item, new ArrayList<>(),
                imageLoader);
        mLvRoll.setAdapter(homepageAdapter);
        // The handler must exist before the first request, since every action is constructed with
        // mHandler as its reply target.
        mHandler = new HomepageHandler(this);

        // 先请求推荐内容，返回后再请求我的首页
        startActionRecommendHomepage();

        initFlag = false;
    }

    private void initListener() {
        // 自定义的下拉刷新和加载更多
        mLvRoll.setOnRefreshListener(new RefreshListView.OnRefreshListener() {
            @Override
            public void onRefresh() {
                // Pull-down reloads the whole homepage, which clears and refills the adapter on
                // success.
                startActionAccountHomepage();
            }
        });
        mLvRoll.setOnLoadListener(new RefreshListView.OnLoadListener() {
            @Override
            public void onLoad() {
                // Load-more asks for entries after the adapter's last feed time and appends them.
                startActionAccountHomepageHistory();
            }
        });
    }

    // ==================================================================================
    // 服务器请求
    // ==================================================================================
    private void startActionRecommendHomepage() {
        // Offline, nothing is sent, so doActionPushRet never runs and the homepage request chained
        // after it is not started either.
        if (NetConnect.isOpenNetwork(getActivity())) {
            ActionRecommendHomepage action = new ActionRecommendHomepage(
                    ACTIONID_PUSH_HOMEPAGE, mHandler);
            action.startAction();
        }
    }

    /**
     * Public so other code can trigger a reload. With no attached activity or no network it sends
     * nothing and only ends the refresh state, so the list does not stay refreshing; any exception
     * from that call is printed and ignored.
     */
    public void startActionAccountHomepage() {
        if (getActivity() == null || !NetConnect.isOpenNetwork(getActivity())) {
            try {
                mLvRoll.onRefreshComplete();
            } catch (Exception e) {
                e.printStackTrace();
            }
        } else {
            ActionAccountHomepage action = new ActionAccountHomepage(
                    ACTIONID_ACCOUNT_HOMEPAGE, mHandler);
            action.startAction();
        }
    }

    private void startActionAccountHomepageHistory() {
        if (NetConnect.isOpenNetwork(getActivity())) {
            // A null time (no adapter yet, or the adapter reports none) leaves nothing to page
            // from, so the load state is ended at once instead of waiting for a reply.
            String feedTime = getLastFeedTime();
            if (feedTime != null) {
                ActionAccountHomepage action = new ActionAccountHomepage(
                        ACTIONID_ACCOUNT_HOMEPAGE_HISTORY, mHandler,
                        new ModelOutAccountHomepage(feedTime));
                action.startAction();
            } else {
                mLvRoll.onLoadComplete();
            }
        } else {
            mLvRoll.onLoadComplete();
        }
    }

    // ==================================================================================
    // 服务器回传
    // ==================================================================================
    private static class HomepageHandler extends Handler {
        /**
         * Soft reference to the fragment, so the handler does not hold it strongly; once it is
         * cleared, get() returns null and replies are dropped.
         */
        private final SoftReference<HomepageFragment> homepageActivity;

        public HomepageHandler(HomepageFragment mActivity) {
            homepageActivity = new SoftReference<HomepageFragment>(mActivity);
        }

        @Override
        public void handleMessage(Message msg) {
            HomepageFragment activity = homepageActivity.get();
            // An arg1 of 0 means success; any other value is an error code passed to
            // NetConnect.showError.
            if (msg.arg1 == 0) {
                if (activity != null) {
                    switch (msg.what) {
                    case ACTIONID_PUSH_HOMEPAGE:
                        activity.doActionPushRet(msg.getData());
                        break;
                    case ACTIONID_ACCOUNT_HOMEPAGE:
                        activity.doActionHomePageRet(msg.getData());
                        break;
                    case ACTIONID_ACCOUNT_HOMEPAGE_HISTORY:
                        activity.doActionHomePageHistoryRet(msg.getData());
                        break;
                    }
                    // The dialog is dismissed after every success reply, even one whose id matches
                    // no case.
                    NetConnect.dismissDialog(activity.getActivity());
                }
            } else if (activity != null) {
                // The error branch cannot tell which request failed, so it ends both the refresh
                // state and the load state.
                activity.mLvRoll.onRefreshComplete();
                activity.mLvRoll.onLoadComplete();
                NetConnect.showError(activity.getActivity(), msg.arg1);
            }
        }
    }

    /**
     * Applies a homepage result. A non-error reply sets the header from its statistics and
     * replaces the adapter contents with the feed list. The finally block ends the refresh state
     * on every path, including error replies and JSONException.
     */
    private void doActionHomePageRet(Bundle data) {
        try {
            PostParam param = (PostParam) data.getSerializable("msg_data");
            if (!ErrorRet.isError(getActivity(), param.getErrTypeHead(),
                    param.getErrFromHead())) {
                ModelInAccountHomepage retData = ActionAccountHomepage
                        .getRetHomepageFromParam(param);

                // 设置head分数
                setHeadScore(retData.getStatistics());

                // Clearing first makes a refresh replace the list instead of appending to it.
                homepageAdapter.clear();

                if (retData.getFeed_list() == null
                        || retData.getFeed_list().size() == 0) {
                    // 设置一个空list，显示空上传提示view
                    homepageAdapter.add(new ArrayList());
                } else {
                    homepageAdapter.addAll(retData.getFeed_list());
                }

                initFlag = true;
            }
        } catch (JSONException e) {
            e.printStackTrace();
        } finally {

            mLvRoll.onRefreshComplete();
        }

    }

    /**
     * Appends a history page to the current items without clearing, so older entries follow the
     * ones already shown; the finally block ends the load state on every path.
     */
    private void doActionHomePageHistoryRet(Bundle data) {
        try {
            PostParam param = (PostParam) data.getSerializable("msg_data");
            if (!ErrorRet.isError(getActivity(), param.getErrTypeHead(),
                    param.getErrFromHead())) {
                ModelInAccountHomepage retData = ActionAccountHomepage
                        .getRetHomepageFromParam(param);
                homepageAdapter.addAll(retData.getFeed_list());
            }
        } catch (JSONException e) {
            e.printStackTrace();
        } finally {
            mLvRoll.onLoadComplete();
        }
    }

    /**
     * Gives the recommend result to the adapter and only then starts the homepage request, so
     * recommendations are in place before the feed arrives. On an error reply or JSONException the
     * homepage request is not started from here, and no list state changes.
     */
    private void doActionPushRet(Bundle data) {
        try {
            PostParam param = (PostParam) data.getSerializable("msg_data");
            if (!ErrorRet.isError(getActivity(), param.getErrTypeHead(),
                    param.getErrFromHead())) {
                ModelInRecommendHomepage pushData = ActionRecommendHomepage
                        .getRetHomepageFromParam(param);

                homepageAdapter.setRecommendList(pushData);
                startActionAccountHomepage();
            }
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }

    /**
     * Returns null when the adapter does not exist yet; startActionAccountHomepageHistory treats
     * null as nothing to page from.
     */
    private String getLastFeedTime() {
        return homepageAdapter != null ? homepageAdapter.getLastTime() : null;
    }

    // ================================================
    // 数据显示快
    // ================================================
    public void setHeadScore(StatisticsScore statistics) {
        // Both numbers are shown as plain text, and each also gets a level image from
        // setImageLevel; for example, a score of 75 shows "75" with the middle image.
        mTvScore.setText(String.valueOf(statistics.getScore()));
        mTvPercent.setText(String.valueOf(statistics.getPercent()));
        setImageLevel(mIvScore, statistics.getScore());
        setImageLevel(mIvPercent, statistics.getPercent());
    }

    /**
     * Picks one of three images by range: 0 to 59 gives the lower image, 60 to 99 the higher one,
     * and any other value, such as 100 or more, the full one. For example, 59 is lower, 60 is
     * higher and 100 is full.
     */
    private void setImageLevel(ImageView imageIiew, int value) {
        if (value >= 0 && 60 > value) {
            imageIiew.setImageResource(R.drawable.view_score_lower);
        } else if (60 <= value && 100 > value) {
            imageIiew.setImageResource(R.drawable.view_score_highter);
        } else {
            imageIiew.setImageResource(R.drawable.view_score_full);
        }
    }
    
    /**
     * Nothing happens on show; this fragment reloads only on creation and through its list's
     * refresh and load listeners.
     */
    @Override
    public void show() {
        
    }
}
