/*
 * Renders a list of strings as buttons from the given layout, using a holder kept in each row's
 * tag to avoid repeated view lookups. Text color and background are set on every bind, so a
 * recycled row shows the same style as a new one.
 */
package com.briverix.xiaozui.feed;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.Button;

import com.briverix.xiaozui.R;

import java.util.List;

public class FeedEatAdapter extends ArrayAdapter<String> {

	private int resId;
	private Context context;

	public FeedEatAdapter(Context context, int textViewResourceId, List<String> objects) {
		super(context, textViewResourceId, objects);
		this.resId = textViewResourceId;
		this.context = context;
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		MealHolder holder = null;
		if (convertView == null) {
			LayoutInflater inflater = (LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
			// The row layout must contain a Button with id btn_meal_r_common, or the holder's
			// button stays null.
			convertView = inflater.inflate(resId, null);
			holder = new MealHolder();

			holder.button = (Button) convertView.findViewById(R.id.btn_meal_r_common);

			convertView.setTag(holder);
		} else {
			holder = (MealHolder) convertView.getTag();
		}

		holder.button.setText(getItem(position));
		holder.button.setTextColor(context.getResources().getColor(R.color.color_display_text));
		holder.button.setBackgroundResource(R.drawable.shape_button_eat);
		return convertView;
	}

	private class MealHolder {
		Button button;
	}

}
