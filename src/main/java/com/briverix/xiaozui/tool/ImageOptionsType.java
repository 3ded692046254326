/*
 * Builds DisplayImageOptions for three kinds of image. Each caches in memory and on disk, and they
 * differ only in the drawable shown when loading fails or the URI is empty. Every call returns a
 * new instance.
 */
package com.briverix.xiaozui.tool;

import com.nostra13.universalimageloader.core.DisplayImageOptions;
import com.briverix.xiaozui.R;

public class ImageOptionsType {

    /**
     * Avatar images fall back to view_avatar.
     */
    public static DisplayImageOptions imageOptionAvatar() {

        DisplayImageOptions imageOptions = new DisplayImageOptions.Builder()
                .cacheInMemory(true)
                .cacheOnDisk(true)
                .showImageOnFail(R.drawable.view_avatar)
                .showImageForEmptyUri(R.drawable.view_avatar)
                .build();
        return imageOptions;
    }

    /**
     * Meal photos fall back to view_feed_meal_photo.
     */
    public static DisplayImageOptions imageOptionPhoto() {

        DisplayImageOptions imageOptions = new DisplayImageOptions.Builder()
                .cacheInMemory(true)
                .cacheOnDisk(true)
                .showImageOnFail(R.drawable.view_feed_meal_photo)
                .showImageForEmptyUri(R.drawable.view_feed_meal_photo)
                .build();
        return imageOptions;
    }

    /**
     * Schedule images fall back to view_schedule_loading.
     */
    public static DisplayImageOptions imageOptionTarget() {

        DisplayImageOptions imageOptions = new DisplayImageOptions.Builder()
                .cacheInMemory(true)
                .cacheOnDisk(true)
                .showImageOnFail(R.drawable.view_schedule_loading)
                .showImageForEmptyUri(R.drawable.view_schedule_loading)
                .build();
        return imageOptions;
    }
}
