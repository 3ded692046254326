/*
 * Binds each TargetTarget to a list row showing its name, days kept, finished and total amount,
 * reach count and icon. getView inflates the row layout only when no recycled view is given. It
 * caches the child views in a TargetHolder stored as the view's tag, then fills them from
 * getItem(position) on every call. Icons load through the ImageLoader passed in, with memory and
 * disk caching.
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
import com.briverix.xiaozui.service.target.TargetTarget;

import java.util.List;

/**
 * 计划列表界面适配器,显示用户已设置的所有计划列表
 * 
 */
public class TargetMyTargetAdapter extends ArrayAdapter<TargetTarget>
{

    private Context mContext;// 应用上下文

    private int resId;// item布局id

    private DisplayImageOptions imageOptions;// 图片显示配置

    private ImageLoader imageLoader;// 图片加载器

    /**
     * textViewResourceId is the row layout, used both by ArrayAdapter and by getView for
     * inflation; objects is the backing list that ArrayAdapter's clear and addAll change.
     */
    public TargetMyTargetAdapter(Context context, int textViewResourceId, List<TargetTarget> objects,
            ImageLoader imageLoader)
    {
        super(context, textViewResourceId, objects);
        this.resId = textViewResourceId;
        this.mContext = context;
        this.imageLoader = imageLoader;
        imageOptions = new DisplayImageOptions.Builder().cacheInMemory(true).cacheOnDisk(true).build();
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent)
    {
        TargetHolder holder;
        // A null convertView means no recycled row is available, so the layout is inflated and its
        // views are looked up once; recycled rows reuse the holder stored in their tag.
        if (convertView == null)
        {
            LayoutInflater inflater = (LayoutInflater) mContext.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
            convertView = inflater.inflate(resId, null);
            holder = new TargetHolder();
            holder.ivTargetIcon = (ImageView) convertView.findViewById(R.id.iv_target_mytarget);
            holder.tvTitle = (TextView) convertView.findViewById(R.id.tv_target_mytarget_title);
            holder.tvInsistDays = (TextView) convertView.findViewById(R.id.tv_target_mytarget_insist_days);
            holder.tvAmount = (TextView) convertView.findViewById(R.id.tv_target_mytarget_amount);
            holder.tvReach = (TextView) convertView.findViewById(R.id.tv_target_mytarget_reach);

            convertView.setTag(holder);
        }
        else
        {
            holder = (TargetHolder) convertView.getTag();
        }
        holder.tvTitle.setText(getItem(position).getTarget_name());
        // The text is built by joining a resource prefix, the day count and a resource suffix, for
        // example prefix + "12" + suffix.
        holder.tvInsistDays.setText(mContext.getResources().getString(R.string.string_target_insist)
                + String.valueOf(getItem(position).getInsist_days())
                + mContext.getResources().getString(R.string.string_target_day));
        int amount;
        int upperLimit = getItem(position).getTarget_upper_limit();
        // An upper limit of 0 (the case in which TargetSettingActivity hides its slider) shows the
        // total as 1. For example, finished 0 with unit 次 gives "0/1次", while finished 3, amount
        // 10 and unit km give "3/10km".
        if (upperLimit == 0)
        {
            amount = 1;
        }
        else
        {
            amount = getItem(position).getAmount();
        }
        holder.tvAmount.setText(String.valueOf(getItem(position).getFinished()) + "/" + String.valueOf(amount)
                + getItem(position).getTarget_unit());
        holder.tvReach.setText(mContext.getResources().getString(R.string.string_target_reach)
                + String.valueOf(getItem(position).getReach_count())
                + mContext.getResources().getString(R.string.string_target_times));

        // Called on every bind, so a recycled row's ImageView is pointed at the current item's
        // icon.
        imageLoader.displayImage(getItem(position).getTarget_icon(), holder.ivTargetIcon, imageOptions);
        return convertView;
    }

    class TargetHolder
    {
        ImageView ivTargetIcon;// 计划图标
        TextView tvTitle;// 标题
        TextView tvInsistDays;// 坚持天数
        TextView tvAmount;// 总量
        TextView tvReach;// 达成次数
    }

}
