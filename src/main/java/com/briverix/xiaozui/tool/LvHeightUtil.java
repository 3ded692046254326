/*
 * Sets a ListView's height to the sum of its measured rows plus the dividers between them, so
 * every row shows when the list sits inside another scrolling view. It must be called after the
 * adapter is set, and again whenever the data changes.
 */
package com.briverix.xiaozui.tool;

import android.view.View;
import android.view.ViewGroup;
import android.widget.ListAdapter;
import android.widget.ListView;

public class LvHeightUtil {

    /**
     * 设置嵌套ListView的高度
     */
    public static void setListViewHeightBasedOnChildren(ListView listView) {
        // 获取ListView对应的Adapter
        ListAdapter listAdapter = listView.getAdapter();
        // Without an adapter the layout params are left unchanged.
        if (listAdapter == null) {
            return;
        }
        int totalHeight = 0;
        int count=listAdapter.getCount();
        System.out.println("child count is " + count);
        for (int i = 0; i < count; i++) { // listAdapter.getCount()返回数据项的数目
            // The existing child at the same index is passed as the view to reuse, so the adapter
            // can rebind it instead of inflating a new one.
            View listItem = listAdapter.getView(i, listView.getChildAt(i), listView);
            // Both measure specs are 0, which is UNSPECIFIED, so each row reports its natural
            // height.
            listItem.measure(0, 0); // 计算子项View 的宽高
            totalHeight += listItem.getMeasuredHeight(); // 统计所有子项的总高度
            System.out.println("i th child total height is " + totalHeight);
        }
        ViewGroup.LayoutParams params = listView.getLayoutParams();
        // Dividers only sit between rows. For example, 3 rows of 100px with a 2px divider give 300
        // + 2 × 2 = 304, and an empty adapter gives 0.
        params.height = totalHeight + (listView.getDividerHeight() * Math.max(count - 1, 0));
        // listView.getDividerHeight()获取子项间分隔符占用的高度
        // params.height最后得到整个ListView完整显示需要的高度
        System.out.println("params height is " + params.height);
        listView.setLayoutParams(params);
    }
}
