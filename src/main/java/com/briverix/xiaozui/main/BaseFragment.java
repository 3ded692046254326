/*
 * Base for these fragments: the constructor fetches the shared ImageLoader singleton for
 * subclasses, and each subclass must implement show().
 */
package com.briverix.xiaozui.main;

import android.support.v4.app.Fragment;

import com.nostra13.universalimageloader.core.ImageLoader;

public abstract class BaseFragment extends Fragment {
    protected ImageLoader imageLoader;

    public BaseFragment() {
        super();
        imageLoader = ImageLoader.getInstance();
    }

    // fragement的显示和隐藏时候更新数据,每个fragment中实现该方法,
    public abstract void show();
}
