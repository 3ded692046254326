/*
 * Lets the user search ingredients by typing and build a list of selected ingredients, which any
 * menu action returns to the caller. The selected list comes from the launching Intent under
 * "selectedIngredients" with its last entry removed, and a grid shows it through
 * MealISelectedAdapter; tapping a grid item removes it. Each text change reruns
 * SQLSelect.queryIngredients and refills ingredientList in place so the SimpleAdapter sees the
 * change. It also rebinds the "add as ingredient" label to the current text. Search hits and typed
 * entries are added only when no equal map is already present.
 */
package com.briverix.xiaozui.meal;

import android.content.Intent;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.MenuItem;
import android.view.View;
import android.widget.AdapterView;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.SimpleAdapter;
import android.widget.TextView;

import com.umeng.analytics.MobclickAgent;
import com.briverix.xiaozui.R;
import com.briverix.xiaozui.common.BaseActivity;
import com.briverix.xiaozui.database.SQLSelect;
import com.briverix.xiaozui.ui.ZuiGridView;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

public class MealIngredientsActivity extends BaseActivity implements
        View.OnClickListener {

    /** 已选食材列表 */
    private ArrayList<HashMap<String, Object>> selectedIngredientList;

    /** 搜索食材 */
    private EditText etIngredients;
    private TextView tvIngredients;

    /** 搜索结果集合，食材列表 */
    private ListView lvIngredients;
    private SimpleAdapter adapter;
    /**
     * The SimpleAdapter holds this same list object, so addIngredients must refill it in place
     * rather than assign a new list.
     */
    private List<HashMap<String, Object>> ingredientList =
            new ArrayList<HashMap<String, Object>>();

    /** 已选食材显示 */
    private MealISelectedAdapter selectedIngredientsAdapter;
    private ZuiGridView gridSelectedIngredients;

    private TextWatcher ingredients = new TextWatcher() {

        @Override
        public void onTextChanged(final CharSequence s, int start,
                int before, int count) {
            // This runs on every keystroke, so the label always shows the current text.
            tvIngredients.setText("+将'" + s + "'添加为食材");
            // A new listener replaces the one set in initListener, capturing this call's text s.
            tvIngredients.setOnClickListener(new View.OnClickListener() {

                @Override
                public void onClick(View v) {
                    // Empty text adds nothing.
                    if (s.length() == 0) {
                        return;
                    }
                    HashMap<String, Object> map = new HashMap<String, Object>();
                    // HashMap equality compares all entries. A typed entry therefore matches a
                    // search result only if that result's map holds nothing but the same NAME.
                    map.put("NAME", String.valueOf(s));
                    if (!selectedIngredientList.contains(map)) {
                        selectedIngredientList.add(map);
                        // The grid adapter shares selectedIngredientList by reference; updateData
                        // just triggers a redraw.
                        selectedIngredientsAdapter
                                .updateData(selectedIngredientList);
                    }
                    // Clearing the field fires onTextChanged again with empty text. That requeries
                    // with "" and resets the label.
                    etIngredients.setText("");

                }
            });
            addIngredients(s);
            adapter.notifyDataSetChanged();

        }

        @Override
        public void beforeTextChanged(CharSequence s, int start, int count,
                int after) {

        }

        @Override
        public void afterTextChanged(Editable s) {

        }

    };

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_meal_ingredients);
        initIngredients();
        initWidgets();
        initAdapter();
        initListener();
    }

    @Override
    protected void onResume() {
        super.onResume();
        MobclickAgent.onResume(this);
    }

    @Override
    protected void onPause() {
        super.onPause();
        MobclickAgent.onPause(this);
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        // Any menu item returns the current selection under "selectedIngredients" with RESULT_OK.
        // Only the extras reach the caller through setResult.
        Intent intent = new Intent(this, MealRecordActivity.class);
        intent.putExtra("selectedIngredients", selectedIngredientList);
        setResult(RESULT_OK, intent);
        finish();
        return false;
    }

    @SuppressWarnings("unchecked")
    private void initIngredients() {
        selectedIngredientList =
                (ArrayList<HashMap<String, Object>>) getIntent()
                        .getSerializableExtra("selectedIngredients");
        if (selectedIngredientList != null && selectedIngredientList.size() > 0) {
            // The last entry of the received list is dropped before editing. A null or empty extra
            // skips this step.
            selectedIngredientList.remove(selectedIngredientList.size() - 1);
        }
    }

    private void initWidgets() {
        etIngredients = (EditText) findViewById(R.id.et_meal_ingredients);
        tvIngredients = (TextView) findViewById(R.id.tv_meal_ingredients_add);
        lvIngredients = (ListView) findViewById(R.id.lv_meal_ingredients);
        gridSelectedIngredients = (ZuiGridView) findViewById(R.id.grid_meal_ingredients);
        setTitle(R.string.string_meal_search_ingredients);
    }

    private void initListener() {
        etIngredients.addTextChangedListener(ingredients);
        tvIngredients.setOnClickListener(this);
        lvIngredients.setOnItemClickListener(new AdapterView.OnItemClickListener() {

            @Override
            public void onItemClick(AdapterView<?> parent, View view,
                    int position, long id) {
                // Search-result maps are added by reference.
                HashMap<String, Object> map = ingredientList.get(position);
                if (!selectedIngredientList.contains(map)) {
                    selectedIngredientList.add(map);
                    selectedIngredientsAdapter
                            .updateData(selectedIngredientList);
                }
            }

        });
        gridSelectedIngredients.setOnItemClickListener(new AdapterView.OnItemClickListener() {

            @Override
            public void onItemClick(AdapterView<?> parent, View view,
                    int position, long id) {
                HashMap<String, Object> map =
                        selectedIngredientList.get(position);
                // remove(Object) drops the first equal map. Because duplicates are never added,
                // that is the tapped item.
                selectedIngredientList.remove(map);
                selectedIngredientsAdapter
                        .updateData(selectedIngredientList);
            }
        });
    }

    private void initAdapter() {
        selectedIngredientsAdapter =
                new MealISelectedAdapter(this, selectedIngredientList);
        gridSelectedIngredients.setAdapter(selectedIngredientsAdapter);
        // Each map's "NAME" is bound to the item's text view.
        adapter =
                new SimpleAdapter(this, ingredientList, R.layout.lv_meal_ingredients_item, new String[] { "NAME" }, new int[] { R.id.tv_meal_ingredients_item });
        lvIngredients.setAdapter(adapter);
    }

    /** 用输入内容查询食材，替换搜索结果列表 */
    private List<HashMap<String, Object>> addIngredients(CharSequence s) {
        if (ingredientList != null && ingredientList.size() > 0) {
            // Emptying the list in place keeps the adapter's reference valid.
            ingredientList.removeAll(ingredientList);
        }
        ingredientList.addAll(SQLSelect.queryIngredients(this, String.valueOf(s)));
        return ingredientList;
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
        // A click on btn_title_common_left closes without a result, so the caller gets
        // RESULT_CANCELED. Any other id, such as tvIngredients before any typing, does nothing.
        case R.id.btn_title_common_left:
            finish();
            break;
        default:
            break;
        }

    }
}
