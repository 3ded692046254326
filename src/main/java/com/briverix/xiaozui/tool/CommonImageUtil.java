/*
 * Clears the shared ImageLoader singleton's memory cache and leaves its disk cache in place.
 */
package com.briverix.xiaozui.tool;

import com.nostra13.universalimageloader.core.ImageLoader;

public class CommonImageUtil {

    public static void cleanImageCache() {
        ImageLoader.getInstance().clearMemoryCache();
    }
}
