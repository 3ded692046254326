/*
 * An adapter that draws each selected ingredient map as a button in a grid, labelled with its
 * "NAME" value. Every item shares one fixed style. MealIngredientsActivity passes in the selected
 * list and calls updateData after each change so the grid redraws.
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

/**
 * 搜索食材
 * 
 * 遍历集合，grid显示
 */
public class MealISelectedAdapter extends BaseAdapter {

    private Context context;
    private List<HashMap<String, Object>> list;

    public MealISelectedAdapter(Context context,
            List<HashMap<String, Object>> list) {
        super();
        this.context = context;
        this.list = list;
    }

    /*
     * (non-Javadoc)
     * 
     * @see android.widget.Adapter#getCount()
     */
    @Override
    public int getCount() {
        // A null list shows an empty grid. getItem and getView are only reached when the count is
        // positive.
        return list != null ? list.size() : 0;
    }

    /*
     * (non-Javadoc)
     * 
     * @see android.widget.Adapter#getItem(int)
     */
    @Override
    public Object getItem(int position) {
        return list.get(position);
    }

    /*
     * (non-Javadoc)
     * 
     * @see android.widget.Adapter#getItemId(int)
     */
    @Override
    public long getItemId(int position) {
        // The position serves as the id, so ids shift when items are removed.
        return position;
    }

    /*
     * (non-Javadoc)
     * 
     * @see android.widget.Adapter#getView(int, android.view.View,
     * android.view.ViewGroup)
     */
    @Override
    public View getView(final int position, View convertView, ViewGroup parent) {

        MealRCHolder rCHolder = null;

        if (convertView == null) {
            // Each row is inflated once and its button kept in a MealRCHolder tag, so recycled
            // views skip findViewById.
            convertView =
                    LayoutInflater.from(context).inflate(
                            R.layout.grid_meal_r_common, null);
            rCHolder = new MealRCHolder();
            rCHolder.button = (Button) convertView.findViewById(R.id.btn_meal_r_common);
            convertView.setTag(rCHolder);
        } else {
            rCHolder = (MealRCHolder) convertView.getTag();
        }
        
        // String.valueOf turns a missing NAME into the text "null" instead of throwing.
        rCHolder.button.setText(String.valueOf(list.get(position).get("NAME")));

        // Every item gets white text on the ingredient background. This adapter has no separate
        // unselected state.
        rCHolder.button.setTextColor(context.getResources().getColor(R.color.color_white));
        rCHolder.button.setBackgroundResource(R.drawable.shape_button_ingredients);

        return convertView;

    }

    /**
     * It keeps the list reference it is given rather than a copy, so later changes the caller
     * makes to the same list show on the next redraw.
     */
    public void updateData(List<HashMap<String, Object>> list) {
        this.list = list;
        notifyDataSetChanged();
    }

    public class MealRCHolder {
        Button button;
    }

}
