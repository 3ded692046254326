/*
 * Holds one file to upload: its path on disk, the key it is sent under, and a type code (PICTURE
 * is 1, FILE is 2). The fields have no setters, so they cannot change after construction.
 */
package com.briverix.xiaozui.service.common;

public class ModelFile {
    private String mFilePath;
    private String mFileKey;
    private int mFileType;
    public static final int PICTURE = 1;
    public static final int FILE = 2;

    public ModelFile(String filePath,String fileKey,int fileType){
        mFilePath = filePath;
        mFileKey = fileKey;
        mFileType = fileType;
    }

    public String getmFilePath() {
        return mFilePath;
    }

    public String getmFileKey() {
        return mFileKey;
    }
    public int getmFileType() {
        return mFileType;
    }
}
