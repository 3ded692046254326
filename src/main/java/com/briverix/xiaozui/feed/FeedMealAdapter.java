package com.briverix.xiaozui.feed;

import android.content.Context;

import com.briverix.xiaozui.R;

import java.util.List;

/**
 * Ingredient grid of a meal feed row: one button per ingredient name, drawn like the grid of the
 * homepage eat card.
 */
public class FeedMealAdapter extends FeedEatAdapter {

	public FeedMealAdapter(Context context, List<String> objects) {
		super(context, R.layout.grid_meal_r_common, objects);
	}
}
