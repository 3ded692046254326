package com.briverix.xiaozui.target;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.TextView;

import com.nostra13.universalimageloader.core.DisplayImageOptions;
import com.nostra13.universalimageloader.core.ImageLoader;
import com.briverix.xiaozui.R;
import com.briverix.xiaozui.service.target.MasterInfo;
import com.briverix.xiaozui.tool.ImageOptionsType;
import com.briverix.xiaozui.ui.CircleImageView;

import java.util.List;

/**
 * Binds MasterInfo items to follower rows that show a circular avatar, the author name and a line
 * built from how many days they have kept at it. Rows come from the layout id given to the
 * constructor, and recycled rows reuse their child views through a MasterHolder kept in the view
 * tag. Avatars use the shared avatar image options and the ImageLoader the caller passes in.
 */
public class TargetMasterAdapter extends ArrayAdapter<MasterInfo> {
    private int resId;

    /**
     * Kept so that getView can get the inflater and the string resources for the day line.
     */
    private Context mContext;
    private ImageLoader imageLoader;
    private DisplayImageOptions imageOptions;

    public TargetMasterAdapter(Context context, int textViewResourceId, List<MasterInfo> objects,
            ImageLoader imageLoader) {
        super(context, textViewResourceId, objects);
        resId = textViewResourceId;
        mContext = context;
        this.imageLoader = imageLoader;
        imageOptions = ImageOptionsType.imageOptionAvatar();
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        MasterHolder holder;
        if (null == convertView) {
            // The inflater is looked up only when a row has to be inflated, and recycled rows skip
            // this.
            LayoutInflater inflater = (LayoutInflater) mContext.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
            convertView = inflater.inflate(resId, null);

            holder = new MasterHolder();

            holder.avatar = (CircleImageView) convertView.findViewById(R.id.iv_target_master_item_avatar);
            holder.masterName = (TextView) convertView.findViewById(R.id.tv_target_master_item_name);
            holder.masterInsist = (TextView) convertView.findViewById(R.id.tv_target_master_item_insist);
            convertView.setTag(holder);

        } else {
            holder = (MasterHolder) convertView.getTag();
        }

        holder.masterName.setText(getItem(position).getAuthor_name());
        // The day line is the localized prefix, the day count and the localized day suffix joined
        // with no spaces, for example prefix + 12 + suffix.
        holder.masterInsist.setText(new StringBuilder(mContext.getResources().getString(
                R.string.string_target_insist)).append(getItem(position).getInsist_days()).append(
                mContext.getResources().getString(R.string.string_target_day)).toString());

        imageLoader.displayImage(getItem(position).getAuthor_avatar(), holder.avatar, imageOptions);
        return convertView;
    }

    /**
     * A non-static inner class, so each holder keeps a reference to its adapter.
     */
    class MasterHolder {
        CircleImageView avatar;
        TextView masterName;
        TextView masterInsist;
    }
}
