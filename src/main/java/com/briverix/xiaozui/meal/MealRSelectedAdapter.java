/*
 * Renders a list of ingredient maps as a grid of buttons, one per entry, showing each entry's NAME
 * in white on a selected-style background. The last entry is instead drawn as a blank white
 * button, so callers keep a placeholder at the end of the list. Views are recycled through a
 * holder stored in the view's tag, and updateData swaps in a new list and asks the grid to redraw.
 */
package com.briverix.xiaozui.meal;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.Button;

import com.briverix.xiaozui.R;

import java.util.HashMap;
import java.util.List;

public class MealRSelectedAdapter extends BaseAdapter{
	private Context context;
	private List<HashMap<String,Object>> list;
	public MealRSelectedAdapter(Context context, List<HashMap<String,Object>> list){
		this.context = context;
		this.list = list;
	}
	@Override
	public int getCount() {
		return list.size();
	}

	@Override
	public Object getItem(int position) {
		return list.get(position);
	}

	@Override
	public long getItemId(int position) {
		return position;
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		MealRCHolder holder = null;
		if(convertView == null){
			convertView = LayoutInflater.from(context).inflate(R.layout.grid_meal_r_common, null);
			holder = new MealRCHolder();
			holder.button = (Button)convertView.findViewById(R.id.btn_meal_r_common);
			convertView.setTag(holder);
		}else{
			holder = (MealRCHolder)convertView.getTag();
		}
		// The final position is treated as the placeholder whatever its contents, so a list with a
		// single entry shows only one blank button.
		if(position == list.size()-1){
			holder.button.setText("");
			holder.button.setBackgroundColor(context.getResources().getColor(R.color.color_white));
		}else{
			holder.button.setText(String.valueOf(list.get(position).get("NAME")));
			holder.button.setTextColor(context.getResources().getColor(R.color.color_white));
			holder.button.setBackgroundResource(R.drawable.shape_button_ingredients_selected);
		}
		return convertView;
	}
	public void updateData(List<HashMap<String,Object>> list){
		this.list = list;
		notifyDataSetChanged();
	}
	private class MealRCHolder{
		Button button;
	}
	
}
