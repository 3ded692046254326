/*
 * An adapter that shows common ingredients as toggle buttons in a grid. A boolean array parallel
 * to the list holds each item's selected state. choiceState flips one position and redraws, and
 * getView reads that flag to pick the selected or default colours and background.
 */
package com.briverix.xiaozui.meal;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.Button;

import com.briverix.xiaozui.R;
import com.briverix.xiaozui.service.meal.CommonIngredient;

import java.util.ArrayList;
import java.util.List;

public class MealRCommonAdapter extends BaseAdapter {

    private Context context;
    /**
     * The constructor replaces this empty list.
     */
    private List<CommonIngredient> list = new ArrayList<CommonIngredient>();
    private boolean[] isChoice;

    public MealRCommonAdapter(Context context, List<CommonIngredient> list) {
        super();
        this.context = context;
        this.list = list;
        // isChoice is sized once from the constructor's list. getView indexes it by position, so
        // the list should keep this size. A null list fails here at list.size().
        isChoice = new boolean[list.size()];
        for (int i = 0; i < isChoice.length; i++) {
            isChoice[i] = false;
        }
    }

    /*
     * (non-Javadoc)
     * 
     * @see android.widget.Adapter#getCount()
     */
    @Override
    public int getCount() {
        return list.size();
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
            convertView =
                    LayoutInflater.from(context).inflate(
                            R.layout.grid_meal_r_common, null);
            rCHolder = new MealRCHolder();
            rCHolder.button = (Button) convertView.findViewById(R.id.btn_meal_r_common);
            convertView.setTag(rCHolder);
        } else {
            rCHolder = (MealRCHolder) convertView.getTag();
        }
        
        // Each label is the ingredient's getName value.
        rCHolder.button.setText(list.get(position).getName());

        // Selected items get white text on the selected background. Others get gray text on the
        // default background.
        if (isChoice[position]) {
            rCHolder.button.setTextColor(context.getResources().getColor(R.color.color_white));
            rCHolder.button.setBackgroundResource(R.drawable.shape_button_ingredients_selected);
        } else {
            rCHolder.button.setTextColor(context.getResources().getColor(R.color.color_gray));
            rCHolder.button.setBackgroundResource(R.drawable.shape_button_ingredients_def);
        }

        return convertView;

    }

    /**
     * Each call flips one flag and redraws everything. Example: calling choiceState(2) twice
     * leaves item 2 unselected again.
     */
    public void choiceState(int position) {
        isChoice[position] = !isChoice[position];
        notifyDataSetChanged();
    }

    /**
     * A private holder kept as the view's tag so recycled rows reuse their button lookup.
     */
    private class MealRCHolder {
        Button button;
    }

}
