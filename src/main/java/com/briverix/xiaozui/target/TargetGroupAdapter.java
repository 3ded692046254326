/*
 * Binds TargetGroup items to list rows inflated from the layout id given to the constructor,
 * filling a title, a description and an icon. The caller supplies the ImageLoader, and its image
 * options cache icons both in memory and on disk. Recycled rows keep their child views in a
 * GroupHolder stored as the view's tag, so findViewById runs only when a new row is inflated.
 */
package com.briverix.xiaozui.target;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.nostra13.universalimageloader.core.DisplayImageOptions;
import com.nostra13.universalimageloader.core.ImageLoader;
import com.briverix.xiaozui.R;
import com.briverix.xiaozui.service.target.TargetGroup;

import java.util.List;

/**
 * @功能简述: 显示目标分组的列表项
 */
public class TargetGroupAdapter extends ArrayAdapter<TargetGroup> {
    private int resId;
    private LayoutInflater inflater;

    private DisplayImageOptions imageOptions;
    private ImageLoader imageLoader;

    public TargetGroupAdapter(Context context, int textViewResourceId, List<TargetGroup> objects,
            ImageLoader imageLoader) {
        super(context, textViewResourceId, objects);
        resId = textViewResourceId;
        inflater = (LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        imageOptions = new DisplayImageOptions.Builder().cacheInMemory(true).cacheOnDisk(true).build();
        this.imageLoader = imageLoader;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        GroupHolder holder;
        if (null == convertView) {
            // Inflating with a null parent means the layout parameters on the row's root are not
            // applied against the list.
            convertView = inflater.inflate(resId, null);

            holder = new GroupHolder();

            holder.groupIcon = (ImageView) convertView.findViewById(R.id.iv_target_icon);
            holder.title = (TextView) convertView.findViewById(R.id.tv_target_title);
            holder.content = (TextView) convertView.findViewById(R.id.tv_target_content);
            convertView.setTag(holder);

        } else {
            holder = (GroupHolder) convertView.getTag();
        }

        // Every field is set on each call, including on a recycled row, so no text or icon from
        // the row's earlier item stays visible.
        holder.title.setText(getItem(position).getTitle());
        holder.content.setText(getItem(position).getDesc());
        imageLoader.displayImage(getItem(position).getIcon(), holder.groupIcon, imageOptions);
        return convertView;
    }

    static class GroupHolder {
        ImageView groupIcon;
        TextView title;
        TextView content;
    }
}
