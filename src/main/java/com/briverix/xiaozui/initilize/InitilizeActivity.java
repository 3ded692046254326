/*
 * Runs the launch screen's startup chain. After loading saved app info and registering the push,
 * analytics and crash agents, it prepares the local database on a worker thread and asks the
 * server for version info. Server replies come back through one Handler, keyed by msg.what, and
 * each reply step picks the next request. A missing or changed api value leads to downloading init
 * data, after which gotoNextActivity either logs in with stored credentials or opens the guide.
 * The mActionRunning and mFlagPause flags are shared between these steps and onResume so the chain
 * can be restarted after a pause.
 */
package com.briverix.xiaozui.initilize;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.drawable.BitmapDrawable;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.os.Message;
import android.text.TextUtils;
import android.util.DisplayMetrics;
import android.widget.ImageView;
import android.widget.Toast;

import com.testin.agent.TestinAgent;
import com.umeng.analytics.MobclickAgent;
import com.umeng.message.PushAgent;
import com.umeng.message.UHandler;
import com.umeng.message.UmengRegistrar;
import com.umeng.message.entity.UMessage;
import com.briverix.util.log.LogUtil;
import com.briverix.xiaozui.R;
import com.briverix.xiaozui.app.AppInfo;
import com.briverix.xiaozui.app.AppMain;
import com.briverix.xiaozui.common.BmpRecycle;
import com.briverix.xiaozui.database.DataUtil;
import com.briverix.xiaozui.main.MainActivity;
import com.briverix.xiaozui.message.MessageBoxActivity;
import com.briverix.xiaozui.network.NetConnect;
import com.briverix.xiaozui.service.account.ActionAccountLoginUp;
import com.briverix.xiaozui.service.account.ModelInAccountLoginUp;
import com.briverix.xiaozui.service.account.ModelOutAccountLoginUp;
import com.briverix.xiaozui.service.common.DeviceUtil;
import com.briverix.xiaozui.service.common.PostParam;
import com.briverix.xiaozui.service.init.ActionInitData;
import com.briverix.xiaozui.service.init.ActionInitVersion;
import com.briverix.xiaozui.service.init.ModelInInitData;
import com.briverix.xiaozui.service.init.ModelInInitVersion;
import com.briverix.xiaozui.service.init.ResourcePrefix;
import com.briverix.xiaozui.tool.ErrorRet;

import org.json.JSONException;
import org.json.JSONObject;

public class InitilizeActivity extends Activity {

    private ImageView              mIvBackground;
    private DisplayMetrics         displayMetrics;
    private Bitmap                 mBitmaps;
    /**
     * Request codes given to each action along with handler; the handler's switch matches msg.what
     * against these three values to route a reply.
     */
    private final int              ACTION_INIT_DATA         = 1;

    private final int              ACTION_ACCOUNT_LOGIN_UP  = 2;

    private final int              ACTION_INIT_VERSION      = 4;

    /**
     * NOTIFICATION_TYPE names the field read from a push notification's custom JSON payload, and
     * the four constants below are the type values that map to a specific screen.
     */
    private final String           NOTIFICATION_TYPE        = "type";

    private final String           NOTIFICATION_MESSAGE     = "message";

    private final String           NOTIFICATION_TOPIC       = "topic";

    private final String           NOTIFICATION_FEED        = "feed";

    private final String           NOTIFICATION_LOGOUT      = "logout";

    /**
     * Receives every action's reply. It is created while the activity is constructed, so it is
     * bound to the main thread's Looper, and the reply methods can start activities and show
     * toasts. arg1 carries a status: 0 means success and the Bundle is routed by msg.what. Any
     * other value goes to NetConnect.showError, and nothing further is started from here.
     */
    private Handler                handler                  = new Handler() {
                                                                @Override
                                                                public void handleMessage(Message msg) {
                                                                    // Cleared for every reply, success or not, so a
                                                                    // later onResume may restart the chain; the step
                                                                    // that sends the next request sets it again.
                                                                    mActionRunning = false;
                                                                    if (msg.arg1 == 0) {
                                                                        switch (msg.what) {
                                                                            case ACTION_INIT_DATA:
                                                                                doActionInitDataRet(msg.getData());
                                                                                break;
                                                                            case ACTION_ACCOUNT_LOGIN_UP:
                                                                                doActionAccountRet(msg.getData());
                                                                                break;
                                                                            case ACTION_INIT_VERSION:
                                                                                doActionInitVersion(msg.getData());
                                                                                break;
                                                                            default:
                                                                                break;
                                                                        }
                                                                    }
                                                                    else {
                                                                        NetConnect.showError(InitilizeActivity.this,
                                                                                             msg.arg1);
                                                                    }
                                                                }
                                                            };

    /**
     * Runs when the user taps a push notification. It reads the type field from the custom JSON
     * payload and picks a screen. For example {"type":"topic"} opens the message box just as
     * "message" does, "feed" opens the main screen and "logout" opens the guide.
     */
    private UHandler               notifyClickHandler       = new UHandler() {

                                                                @Override
                                                                public void handleMessage(Context context,
                                                                                          UMessage msg) {
                                                                    LogUtil.out("msg:"
                                                                            + msg.custom);
                                                                    // Starts empty, so a payload that fails to parse or
                                                                    // lacks the field (getString throws JSONException)
                                                                    // falls through every comparison to
                                                                    // gotoNextActivity.
                                                                    String type = "";
                                                                    try {
                                                                        JSONObject jsonObject = new JSONObject(msg.custom);
                                                                        type = jsonObject.getString(NOTIFICATION_TYPE);
                                                                    }
                                                                    catch (JSONException e) {
                                                                        e.printStackTrace();
                                                                    }
                                                                    LogUtil.out("type:"
                                                                            + type);
                                                                    if (type.equals(NOTIFICATION_MESSAGE)) {
                                                                        startMessageActivity();

                                                                    }
                                                                    else if (type.equals(NOTIFICATION_TOPIC)) {
                                                                        startMessageActivity();

                                                                    }
                                                                    else if (type.equals(NOTIFICATION_FEED)) {
                                                                        startMainActivity();

                                                                    }
                                                                    else if (type.equals(NOTIFICATION_LOGOUT)) {
                                                                        startGuideActivity();
                                                                    }
                                                                    else {
                                                                        // Unknown types fall back to the normal
                                                                        // login-or-guide decision.
                                                                        gotoNextActivity();
                                                                    }
                                                                }
                                                            };

    /**
     * Set in onPause and cleared when onResume restarts the chain; it keeps the first onResume
     * after onCreate from running init() a second time.
     */
    private boolean                mFlagPause               = false;

    /**
     * True from the moment a request is started until handler receives a reply; onResume reads it
     * so a second chain is not started while one is pending.
     */
    private volatile boolean       mActionRunning           = false;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        setContentView(R.layout.activity_init_initilize);
        mIvBackground = (ImageView) findViewById(R.id.iv_initilize);
        ((AppMain) getApplication()).readAppInfoFromPreference();
        initUmeng();
        initPixels();
        // init() starts the server chain, which depends on AppInfo fields such as isInitData, api
        // and the stored credentials, so it is called last.
        init();
    }

    /**
     * Registers notifyClickHandler with the push agent so notification taps reach the screen
     * choice above, and starts the analytics and crash-report agents; the analytics agent is told
     * not to capture uncaught exceptions.
     */
    private void initUmeng() {
        MobclickAgent.updateOnlineConfig(this);
        MobclickAgent.setDebugMode(true);
        PushAgent mPushAgent = PushAgent.getInstance(this);
        mPushAgent.enable();
        PushAgent.getInstance(this).onAppStart();
        mPushAgent.setNotificationClickHandler(notifyClickHandler);
        TestinAgent.init(this, "YOUR_TESTIN_APP_KEY");
        MobclickAgent.setCatchUncaughtExceptions(false);
    };

    /**
     * Decodes the launch image and sets it as the ImageView background. It runs on every onResume,
     * so each resume decodes a new bitmap into mBitmaps.
     */
    private void initBackground() {
        mBitmaps = BmpRecycle.readBitMap(this, R.drawable.app_launch);
        mIvBackground.setBackgroundDrawable(new BitmapDrawable(mBitmaps));
    }

    /**
     * Copies the screen's pixel size into static AppInfo fields so other code can read it without
     * a Context.
     */
    private void initPixels() {
        displayMetrics = new DisplayMetrics();
        displayMetrics = getResources().getDisplayMetrics();
        AppInfo.heightPixels = displayMetrics.heightPixels;
        AppInfo.widthPixels = displayMetrics.widthPixels;
    }

    /**
     * Marks a request as running before the thread starts, so an onResume that arrives meanwhile
     * does not launch a second chain. The worker sets up the database off the main thread and then
     * sends the version request, while replies still arrive on the main thread through handler.
     */
    private void init() {
        LogUtil.out("Init init");
        mActionRunning = true;
        Thread thread = new Thread(new Runnable() {

            @Override
            public void run() {
                Looper.prepare(); // 初始化本线程的消息队列
                DataUtil.InitDatabase(InitilizeActivity.this);
                startActionVersion();
            }
        });
        thread.start();
    }

    /**
     * Decides where startup leads once version and data are settled. With both a stored account
     * and password it sends a login request, and that reply picks the next screen; otherwise it
     * opens the guide and closes this screen. Only null is checked, so empty strings still lead to
     * a login attempt.
     */
    private void gotoNextActivity() {
        LogUtil.out("gotoNextActivity");
        if (AppInfo.userAccount != null && AppInfo.userPassword != null) {
            startActionLogin();
        }
        else {
            startGuideActivity();
            finish();
        }
    }

    /**
     * First request of the chain, called on the worker thread from init(). Without a network
     * connection the server steps are skipped and the guide opens at once.
     */
    private void startActionVersion() {
        if (NetConnect.isOpenNetwork(InitilizeActivity.this)) {
            ActionInitVersion action = new ActionInitVersion(
                                                             ACTION_INIT_VERSION,
                                                             handler);
            action.startAction();
        }
        else {
            startGuideActivity();
            finish();
        }
    }

    /**
     * Without a network this does nothing and opens no screen, so the user stays here until a
     * pause and resume restart the chain.
     */
    private void startActionInitData() {
        if (NetConnect.isOpenNetwork(InitilizeActivity.this)) {
            ActionInitData action = new ActionInitData(ACTION_INIT_DATA,
                                                       handler);
            mActionRunning = true;
            action.startAction();
        }
    }

    /**
     * Sends the stored credentials together with the device info and the push registration id.
     * Like startActionInitData, it does nothing when no network is available.
     */
    private void startActionLogin() {
        LogUtil.out("device:"
                + UmengRegistrar.getRegistrationId(InitilizeActivity.this));
        if (NetConnect.isOpenNetwork(InitilizeActivity.this)) {
            mActionRunning = true;
            ActionAccountLoginUp action = new ActionAccountLoginUp(
                                                                   ACTION_ACCOUNT_LOGIN_UP,
                                                                   handler,
                                                                   new ModelOutAccountLoginUp(
                                                                                              AppInfo.userAccount,
                                                                                              AppInfo.userPassword,
                                                                                              DeviceUtil.getDevice(),
                                                                                              UmengRegistrar.getRegistrationId(InitilizeActivity.this)));
            action.startAction();
        }
    }

    /**
     * Handles the init-data reply. On success it writes each list into the local database, copies
     * each non-empty resource prefix and a non-null welfare URL into AppInfo, and persists them.
     * The finally block runs gotoNextActivity in every case, including after the catch block's
     * return and after a server error reported by ErrorRet. So login or the guide follows even
     * when no data were stored.
     */
    private void doActionInitDataRet(Bundle data) {
        LogUtil.out("doActionInitDataRet");
        try {
            PostParam param = (PostParam) data.getSerializable("msg_data");
            if (!ErrorRet.isError(this, param.getErrTypeHead(),
                                  param.getErrFromHead())) {
                ModelInInitData retInitData = ActionInitData.getRetDataFromParam(param);
                DataUtil.insertIngredient(InitilizeActivity.this,
                                          retInitData.getIngredient_list());
                DataUtil.insertMeal(InitilizeActivity.this,
                                    retInitData.getMeal_template());
                DataUtil.insertPlace(InitilizeActivity.this,
                                     retInitData.getPlace_tag());
                DataUtil.insertLevel(InitilizeActivity.this,
                                     retInitData.getLevel_list());
                DataUtil.insertSchedule(InitilizeActivity.this,
                                        retInitData.getSchedule_template());
                // Set only after every insert has succeeded.
                AppInfo.isInitData = true;
                ResourcePrefix savePath = retInitData.getResource_prefix();
                // Each prefix is copied only when present and non-empty, so a reply that omits one
                // keeps the value already in AppInfo. For example, a reply carrying only a product
                // prefix changes productPath alone.
                if (savePath != null
                    && !TextUtils.isEmpty(savePath.getAppearance())) {
                    AppInfo.appearancePath = savePath.getAppearance();
                }
                if (savePath != null && !TextUtils.isEmpty(savePath.getProduct())) {
                    AppInfo.productPath = savePath.getProduct();
                }
                if (savePath != null && !TextUtils.isEmpty(savePath.getCheck())) {
                    AppInfo.checkPath = savePath.getCheck();
                    LogUtil.out("AppInfo.checkPath:" + AppInfo.checkPath);
                }
                if (retInitData.getWelfare_url() != null) {
                    AppInfo.welfareUrl = retInitData.getWelfare_url();
                    LogUtil.out("AppInfo.welfareUrl:" + AppInfo.welfareUrl);
                }
                ((AppMain) getApplication()).writeisInitDataToPreference();
                ((AppMain) getApplication()).writeSavePathToPreference();
                ((AppMain) getApplication()).writeSaveWelfareUrlPathToPreference();
            }
        }
        catch (Exception e) {
            e.printStackTrace();
            Toast.makeText(this,
                           getResources().getString(R.string.string_netconnect_ret_error),
                           Toast.LENGTH_SHORT).show();
            return;
        }
        finally {
            gotoNextActivity();
        }
    }

    /**
     * Handles the login reply. On success the returned profile is copied into AppInfo, saved, and
     * reported to the crash agent as the user name, and then the main screen opens. A server-side
     * error sends the user to the guide. A parse or cast failure only shows a toast and leaves
     * this screen open.
     */
    private void doActionAccountRet(Bundle data) {
        try {
            PostParam param = (PostParam) data.getSerializable("msg_data");
            if (!ErrorRet.isError(this, param.getErrTypeHead(),
                                  param.getErrFromHead())) {
                ModelInAccountLoginUp loginData = ActionAccountLoginUp.getRetLoginFromParam(param);
                AppInfo.userCode = loginData.getCode();
                AppInfo.userId = loginData.getU_id();
                AppInfo.userAvatar = loginData.getAvatar();
                AppInfo.userNickname = loginData.getNickname();
                AppInfo.userName = loginData.getUsername();
                AppInfo.userId = loginData.getU_id();
                AppInfo.userAvatar = loginData.getAvatar();
                AppInfo.userNickname = loginData.getNickname();
                AppInfo.userBirthday = loginData.getBirthday();
                AppInfo.userSex = loginData.getGender();
                AppInfo.userTel = loginData.getTel();
                AppInfo.userEmail = loginData.getEmail();
                AppInfo.userLevel = loginData.getLevel_id();
                AppInfo.userAq = loginData.getAq();
                AppInfo.userEq = loginData.getEq();
                TestinAgent.setUserInfo(AppInfo.userName);

                ((AppMain) getApplication()).writeUserAllInfo();
                startMainActivity();
                finish();
            }
            else {
                startGuideActivity();
                finish();
            }
        }
        catch (Exception e) {
            Toast.makeText(this,
                           getResources().getString(R.string.string_netconnect_ret_error),
                           Toast.LENGTH_SHORT).show();
        }
    }

    /**
     * Handles the version reply and decides whether init data must be downloaded. Example: if data
     * were stored earlier under api "2" and the server now reports "3", the tables are cleared and
     * a fresh download starts. If the api matches, the chain goes straight to gotoNextActivity. A
     * server error reported by ErrorRet starts nothing further.
     */
    private void doActionInitVersion(Bundle data) {
        LogUtil.out("doActionInitVersion");
        try {
            PostParam param = (PostParam) data.getSerializable("msg_data");
            if (!ErrorRet.isError(this, param.getErrTypeHead(),
                                  param.getErrFromHead())) {
                ModelInInitVersion retData = ActionInitVersion.getRetVersionFromParam(param);
                boolean isInitData = false;
                // Data were never downloaded, so they are fetched without clearing anything first.
                if (!AppInfo.isInitData) {
                    isInitData = true;
                }
                else {
                    if (AppInfo.api == null
                        || !AppInfo.api.equals(retData.getApi())) {
                        clearDataBase();
                        isInitData = true;
                    }
                }
                // Saved before the download finishes, so on the next launch the comparison above
                // runs against this value.
                AppInfo.api = retData.getApi();
                AppInfo.cache = retData.getCache();
                ((AppMain) getApplication()).writeVersionToPreference();
                if (isInitData) {
                    startActionInitData();
                }
                else {
                    gotoNextActivity();
                }
            }
        }
        catch (Exception e) {
            // A malformed reply only shows a toast; no next step starts.
            Toast.makeText(this,
                           getResources().getString(R.string.string_netconnect_ret_error),
                           Toast.LENGTH_SHORT).show();
        }

    }

    /**
     * Empties the local tables that hold downloaded init data; doActionInitVersion calls it just
     * before requesting fresh data when the api value changed.
     */
    private void clearDataBase() {
        LogUtil.out("clearDataBase");
        DataUtil.SQLiteDelete(InitilizeActivity.this, "ZJ_INGREDIENT");
        DataUtil.SQLiteDelete(InitilizeActivity.this, "ZJ_MEAL");
        DataUtil.SQLiteDelete(InitilizeActivity.this, "ZJ_PLACE");
        DataUtil.SQLiteDelete(InitilizeActivity.this, "ZJ_LEVEL");
        DataUtil.SQLiteDelete(InitilizeActivity.this,
                              "ZJ_SCHEDULE_TEMPLATE_DETAIL");
        DataUtil.SQLiteDelete(InitilizeActivity.this,
                              "ZJ_SCHEDULE_TEMPLATE_TIP");
        DataUtil.SQLiteDelete(InitilizeActivity.this, "ZJ_SCHEDULE_TEMPLATE");

    }

    /**
     * The three start methods only launch their target screen, and each caller decides whether to
     * finish this one.
     */
    private void startGuideActivity() {
        Intent intent = new Intent(InitilizeActivity.this, GuideActivity.class);
        startActivity(intent);
    }

    private void startMainActivity() {
        Intent intent = new Intent(InitilizeActivity.this, MainActivity.class);
        startActivity(intent);
    }

    private void startMessageActivity() {
        Intent intent = new Intent(InitilizeActivity.this,
                                   MessageBoxActivity.class);
        startActivity(intent);
    }

    @Override
    public void finish() {
        super.finish();
    }

    /**
     * Records the pause so onResume can tell a real pause from the first resume after onCreate.
     */
    @Override
    protected void onPause() {
        super.onPause();
        MobclickAgent.onPause(this);
        mFlagPause = true;
    }

    @Override
    protected void onResume() {
        super.onResume();
        initBackground();
        MobclickAgent.onResume(this);
        TestinAgent.onResume(this);
        // onCreate already ran init(). The flags make sure the chain restarts only after a real
        // pause, only when no request is pending, and only when a network is available.
        if (mFlagPause && !mActionRunning
            && NetConnect.isOpenNetwork(InitilizeActivity.this)) {
            mFlagPause = false;
            // Restarts from the database setup and the version check.
            init();
        }
    }

    @Override
    protected void onStop() {
        super.onStop();
        TestinAgent.onStop(this);
    }

}
