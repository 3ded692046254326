/*
 * Connects the static update agent's callbacks to a caller's Handler by sending UPDATE_CONTINUE
 * whenever startup may go on without installing an update. The update-check listener chooses
 * between showing the update dialog and continuing. The download listener shows a progress dialog
 * and passes progress to a private Handler, and the dialog listener continues on two button
 * statuses. The constructor registers all three listeners, so they take effect only once an
 * instance exists.
 */
package com.briverix.xiaozui.initilize;

import android.app.AlertDialog;
import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.os.Handler;
import android.os.Message;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ProgressBar;
import android.widget.Toast;

import com.umeng.update.UmengDialogButtonListener;
import com.umeng.update.UmengDownloadListener;
import com.umeng.update.UmengUpdateAgent;
import com.umeng.update.UmengUpdateListener;
import com.umeng.update.UpdateResponse;
import com.umeng.update.UpdateStatus;
import com.briverix.util.log.LogUtil;
import com.briverix.xiaozui.R;

public class UmengUpdate {

    private final int       DOWN_UPDATE      = 1;

    /**
     * Latest download percentage, written by the download callback and read by handler when it
     * moves the bar; set to 100 when the download ends.
     */
    private int             process          = 0;

    private Context         context          = null;

    private ProgressBar     mProgress        = null;

    private Dialog          downloadDialog   = null;

    private Handler         parentHandler    = null;

    /**
     * Last status given to onUpdateReturned. It is 0 until the first callback, which is the same
     * value the switch treats as an available update.
     */
    private int             statusUpdate;

    /**
     * The msg.what value sent to parentHandler; the caller must handle 3 to resume startup.
     */
    public static final int UPDATE_CONTINUE  = 3;

    public UmengUpdate(Context mContext, Handler mHandler) {
        context = mContext;
        parentHandler = mHandler;
        initUpdateListener();
    }

    /**
     * Auto popup is off, so the listener below decides whether to show the update dialog, and
     * checks run on any network, not just wifi.
     */
    public void initUpdateListener() {
        UmengUpdateAgent.setUpdateOnlyWifi(false);
        UmengUpdateAgent.setUpdateAutoPopup(false);
        UmengUpdateAgent.setUpdateListener(new UmengUpdateListener() {
            @Override
            public void onUpdateReturned(int updateStatus,
                                         UpdateResponse updateInfo) {
                statusUpdate = updateStatus;
                switch (updateStatus) {
                    case 0: // has update
                        LogUtil.out("has update");
                        // An update the user chose to ignore is treated like no update.
                        if (UmengUpdateAgent.isIgnore(context, updateInfo)) {
                            updateContinue();
                        }
                        else {
                            UmengUpdateAgent.showUpdateDialog(context,
                                                              updateInfo);
                        }
                        break;
                    case 1: // has no update
                        LogUtil.out("has no update");
                        updateContinue();
                        break;
                    case 2: // none wifi
                        LogUtil.out("has no wifi");
                        updateContinue();
                        break;
                    case 3: // time out
                        LogUtil.out("time out");
                        updateContinue();
                        break;
                    // Status 4 only shows a toast and sends nothing, so the caller keeps waiting.
                    case 4:
                        Toast.makeText(context, "正在下载更新...", Toast.LENGTH_SHORT).show();
                        break;
                    default:
                        break;
                }
            }
        });
        UmengUpdateAgent.setDownloadListener(new UmengDownloadListener() {
            @Override
            public void OnDownloadStart() {
                Toast.makeText(context, "开始下载", Toast.LENGTH_SHORT).show();
                showDownloadDialog();
            }

            @Override
            public void OnDownloadUpdate(int progress) {
                // Progress is handed over through a field plus a message, so the bar is changed on
                // handler's thread rather than the callback's.
                process = progress;
                handler.sendEmptyMessage(DOWN_UPDATE);
            }

            @Override
            public void OnDownloadEnd(int result, String file) {
                process = 100;
                // On a failed download startup continues; on success nothing is sent to
                // parentHandler.
                downloadDialog.dismiss();
                if (result == UpdateStatus.DOWNLOAD_COMPLETE_SUCCESS) {
                    Toast.makeText(context, "下载完毕！ " + file, Toast.LENGTH_SHORT).show();
                }
                else {
                    updateContinue();
                }
            }
        });
        UmengUpdateAgent.setDialogListener(new UmengDialogButtonListener() {
            @Override
            public void onClick(int status) {
                switch (status) {
                    case 6:
                        updateContinue();
                        break;
                    case 7:
                        updateContinue();
                        break;
                    default:
                        break;
                }
            }
        });
    }

    private void showDownloadDialog() {
        AlertDialog.Builder builder = new AlertDialog.Builder(context);
        builder.setTitle("软件版本更新");

        final LayoutInflater inflater = LayoutInflater.from(context);
        View v = inflater.inflate(R.layout.progress, null);
        mProgress = (ProgressBar) v.findViewById(R.id.progress);

        builder.setView(v);
        builder.setNegativeButton("取消",
                                  new DialogInterface.OnClickListener() {
                                      @Override
                                      public void onClick(DialogInterface dialog,
                                                          int which) {
                                          dialog.dismiss();
                                      }
                                  });
        downloadDialog = builder.create();
        downloadDialog.show();
    }

    /**
     * Bound to the Looper of the thread that created this object. mProgress exists only after
     * showDownloadDialog, so DOWN_UPDATE messages depend on the download-start callback having run
     * first.
     */
    private Handler handler = new Handler() {
                                @Override
                                public void handleMessage(Message msg) {
                                    switch (msg.what) {
                                        case DOWN_UPDATE:
                                            mProgress.setProgress(process);
                                            break;
                                        default:
                                            break;
                                    }
                                }
                            };

    private void updateContinue() {
        parentHandler.sendEmptyMessage(UPDATE_CONTINUE);
    }

    public int getUpdateStatus() {
        return statusUpdate;
    }
}
