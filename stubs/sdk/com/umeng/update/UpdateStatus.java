// Stand-in for the Umeng update SDK's status codes: the one a download's end reports on success.
package com.umeng.update;

public class UpdateStatus {
    public static final int DOWNLOAD_COMPLETE_SUCCESS = 1;
}
