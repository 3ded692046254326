/*
 * Screen for recording one meal: the user picks a meal time and a place from two rows of image
 * toggles and adds a remark. Ingredients are chosen from a grid of common ingredients fetched from
 * the server or from a separate picker screen. Picks live in the shared static
 * SelectedIngredientList, which is kept ending with the placeholder focusMap while it holds any
 * pick; the selected grid draws that last entry as a blank add button. Network actions report back
 * through MealRecordHandler, which dispatches by action id to the matching doAction method, and a
 * successful submit closes the screen.
 */
package com.briverix.xiaozui.meal;

import android.content.Intent;
import android.graphics.Bitmap;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.util.DisplayMetrics;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.widget.AdapterView;
import android.widget.Button;
import android.widget.EditText;
import android.widget.GridView;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.umeng.analytics.MobclickAgent;
import com.briverix.xiaozui.R;
import com.briverix.xiaozui.common.BaseActivity;
import com.briverix.xiaozui.main.MainActivity;
import com.briverix.xiaozui.network.NetConnect;
import com.briverix.xiaozui.service.common.PostParam;
import com.briverix.xiaozui.service.init.Ingredient;
import com.briverix.xiaozui.service.meal.ActionMealCommonIngredient;
import com.briverix.xiaozui.service.meal.ActionMealRecord;
import com.briverix.xiaozui.service.meal.CommonIngredient;
import com.briverix.xiaozui.service.meal.IngredientName;
import com.briverix.xiaozui.service.meal.ModelInMealRecord;
import com.briverix.xiaozui.service.meal.ModelOutMealRecord;
import com.briverix.xiaozui.tool.CommonConvert;
import com.briverix.xiaozui.tool.ErrorRet;
import com.briverix.xiaozui.tool.ImageCompressUtil;

import java.lang.ref.SoftReference;
import java.util.ArrayList;
import java.util.HashMap;

import org.json.JSONException;

public class MealRecordActivity extends BaseActivity implements View.OnClickListener{
	public static final String FLAG_ACTIVITY = "mealRecord";
	private static final int ACTIONID_MEAL_COMMON_INGREDIENTS = 0x001;
	private static final int ACTIONID_MEAL_RECORD = 0x002;
	private ImageView ivCapture,ivMorning,ivLunch,ivDinner,ivSupper;
	private ImageView ivHome,ivSchool,ivCorporation,ivResaurant;
	private EditText etRemark;
	private TextView tvIngredientsHint;
	/**
	 * Meal time code sent on submit: 1 morning, 2 lunch, 3 dinner, 4 supper, as set in onClick; it
	 * starts at supper.
	 */
	private int currTimeID = 4;
	/**
	 * Place code sent on submit: 1 home, 2 school, 3 corporation, 4 restaurant; it starts at home.
	 */
	private int currPosID = 1;
	private String picPath;
	private GridView gridCommonIngredients,gridSelectedIngredients;
	private MealRCommonAdapter cAdapter;
	private MealRSelectedAdapter sAdapter;
	ArrayList<CommonIngredient> commonIngredientList = new ArrayList<CommonIngredient>();
	/**
	 * Static, so picks are reachable from other classes. onActivityResult replaces the reference,
	 * so anything holding the list must be handed the new one, as sAdapter is through updateData.
	 */
	public static ArrayList<HashMap<String,Object>> SelectedIngredientList = new ArrayList<HashMap<String,Object>>();
	private MealRecordHandler mHandler;
	private RelativeLayout layoutMealPic,layoutIngredients;
	private Bitmap cropBitmap;
	/**
	 * Trailing placeholder entry. HashMap equality compares contents, so equals and contains match
	 * any map with positionId -1, ID -1 and NAME "null", not only this object.
	 */
	private HashMap<String,Object> focusMap;
	
	public static final int REQUEST_CODE = 9;
	private Button btnSubmit;
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_meal_record);
		// Removing a list's own elements from it empties it, clearing picks left in the static
		// list by an earlier instance.
		SelectedIngredientList.removeAll(SelectedIngredientList);
		// initWidgets must run first: it finds the views that initListeners wires and creates
		// mHandler and btnSubmit, which requestCommonIngredients and the options menu rely on.
		initWidgets();
		initListeners();
		requestCommonIngredients();
		initFocusMap();
		selectedIngredients();
	}
	@Override
	protected void onResume(){
		super.onResume();
		// Reloads the cropped image file on each resume; if decoding returns null the preview
		// keeps its previous image.
		cropBitmap = getCropBitmap();
		if(cropBitmap != null){
			ivCapture.setImageBitmap(cropBitmap);
		}
		if(SelectedIngredientList != null && SelectedIngredientList.size()>0){
			tvIngredientsHint.setVisibility(View.GONE);
		}
		MobclickAgent.onResume(this);
	}
	@Override
	public boolean onCreateOptionsMenu(Menu menu) {
		super.onCreateOptionsMenu(menu);
		// The menu item uses btnSubmit as its action view, so taps reach the button's own listener
		// rather than onOptionsItemSelected.
		MenuItem menuItem = menu.add("发布");
		btnSubmit.setText("发布");
		btnSubmit.setBackgroundResource(R.drawable.selector_button_actionbar);
		btnSubmit.setTextSize(15);
		btnSubmit.setTextColor(getResources().getColor(android.R.color.white));
		menuItem.setActionView(btnSubmit);
		menuItem.setShowAsAction(MenuItem.SHOW_AS_ACTION_ALWAYS);
		btnSubmit.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				requestMealRecord();
			}
		});
		return true;
	}
	@Override
	protected void onNewIntent(Intent intent){
		super.onNewIntent(intent);
		// Keeps getIntent returning the newest intent when an existing instance is reused.
		setIntent(intent);
	}
	@Override
	protected void onPause(){
		super.onPause();
		MobclickAgent.onPause(this);
	}
	private void initFocusMap(){
		focusMap = new HashMap<String, Object>();
		focusMap.put("positionId", -1);
		focusMap.put("ID", -1);
		focusMap.put("NAME", "null");
	}
	private void doActionMealRecord(Bundle data){
		PostParam paramRecord = (PostParam)data.getSerializable("msg_data");
		try{
			// On a reply without an error header, stores the returned user level in MainActivity
			// and closes the screen; on an error or a JSON failure the screen stays open and the
			// handler re-enables the submit button.
			if(!ErrorRet.isError(this, paramRecord.getErrTypeHead(), paramRecord.getErrFromHead())){
				ModelInMealRecord retdata = ActionMealRecord.getRetRecordFromParam(paramRecord);
				MainActivity.user_level = retdata.getUser_level();
				finish();
			}
		}catch(JSONException e){
			e.printStackTrace();
		}
	}
	private void doActionMealCommonIngredients(Bundle data){
		PostParam param = (PostParam)data.getSerializable("msg_data");
		try{
			if(!ErrorRet.isError(this, param.getErrTypeHead(), param.getErrFromHead())){
				// The common grid's adapter and click handling are set up only once this reply
				// arrives; before that the grid is empty.
				commonIngredientList = ActionMealCommonIngredient.getRetCommonIngredientFromParam(param);
				cAdapter = new MealRCommonAdapter(MealRecordActivity.this, commonIngredientList);
				gridCommonIngredients.setAdapter(cAdapter);
				gridCommonIngredients.setOnItemClickListener(new AdapterView.OnItemClickListener() {
					@Override
					public void onItemClick(AdapterView<?> parent, View view,
							int position, long id) {
						HashMap<String,Object> map = new HashMap<String, Object>();
						map.put("positionId", position);
						map.put("ID", commonIngredientList.get(position).getIngredient_id());
						map.put("NAME", commonIngredientList.get(position).getName());
						// Repeat taps on one cell are ignored, because the same position always
						// builds an equal map and contains compares contents.
						if(!SelectedIngredientList.contains(map)){
							cAdapter.choiceState(position);
							if(SelectedIngredientList == null || SelectedIngredientList.size() ==0){
								SelectedIngredientList.add(map);
								SelectedIngredientList.add(focusMap);
							}else{
								// Drops the trailing focusMap, appends the new pick, then re-adds
								// focusMap so the placeholder stays last. Example: [A, focus]
								// becomes [A, B, focus].
								SelectedIngredientList.remove(SelectedIngredientList.size()-1);
								SelectedIngredientList.add(map);
								SelectedIngredientList.add(focusMap);
							}
							sAdapter.updateData(SelectedIngredientList);
						}
						// Runs on every tap, repeats included, to keep the hint and grid
						// visibility in step with the list.
						getSelectedIngredients();
					}
				});
			}
		}catch(JSONException e){
			e.printStackTrace();
		}
	}
	private void initWidgets(){
		layoutMealPic = (RelativeLayout)findViewById(R.id.layout_meal_pic);
		ivCapture = (ImageView)findViewById(R.id.iv_meal_capture);
		ivMorning = (ImageView)findViewById(R.id.iv_meal_morning);
		ivLunch = (ImageView)findViewById(R.id.iv_meal_lunch);
		ivDinner = (ImageView)findViewById(R.id.iv_meal_dinner);
		ivSupper = (ImageView)findViewById(R.id.iv_meal_supper);	
		tvIngredientsHint = (TextView)findViewById(R.id.tv_meal_ingredients_hint);
		gridCommonIngredients = (GridView)findViewById(R.id.grid_meal_common_ingredients);
		gridSelectedIngredients = (GridView)findViewById(R.id.grid_meal_selected_ingredients);
		layoutIngredients = (RelativeLayout)findViewById(R.id.layout_meal_s_ingredients);
		ivHome = (ImageView)findViewById(R.id.iv_meal_home);
		ivSchool = (ImageView)findViewById(R.id.iv_meal_school);
		ivCorporation = (ImageView)findViewById(R.id.iv_meal_corporation);
		ivResaurant = (ImageView)findViewById(R.id.iv_meal_resaurant);
		etRemark = (EditText)findViewById(R.id.et_meal_remark);
		btnSubmit = new Button(this);
		mHandler = new MealRecordHandler(this);
		setTitle(R.string.string_rice_record);
	}
	private void initListeners(){
		ivMorning.setOnClickListener(this);
		ivLunch.setOnClickListener(this);
		ivDinner.setOnClickListener(this);
		ivSupper.setOnClickListener(this);
		tvIngredientsHint.setOnClickListener(this);
		layoutIngredients.setOnClickListener(this);
		ivHome.setOnClickListener(this);
		ivSchool.setOnClickListener(this);
		ivCorporation.setOnClickListener(this);
		ivResaurant.setOnClickListener(this);
	}
	private Bitmap getCropBitmap(){
		// The crop is read from a fixed path built from two string resources; requestMealRecord
		// later sends this same path as the picture path.
		picPath = new StringBuilder().append(getString(R.string.path_image)).append(getString(R.string.image_crop_name)).toString();
		DisplayMetrics metrics = new DisplayMetrics();   
		getWindowManager().getDefaultDisplay().getMetrics(metrics);
		// Sizes the preview as a square one pixel wider than the screen, and its container 49dp
		// taller than that; on a 1080-pixel-wide screen the image view is 1081 by 1081 and the
		// decode is requested at 1080 by 1080.
		ivCapture.getLayoutParams().width = ivCapture.getLayoutParams().height = metrics.widthPixels+1;
		layoutMealPic.getLayoutParams().height = metrics.widthPixels+1 + CommonConvert.dip2px(this, 49);
		return ImageCompressUtil.decodeImageFromExternalDevice(picPath, metrics.widthPixels, metrics.widthPixels);
	}
	@Override
	public void onClick(View v) {
		// Each time or place toggle shows its pressed image, resets the other three in its row,
		// and records its code.
		switch(v.getId()){
		case R.id.iv_meal_morning:
			ivLunch.setImageResource(R.drawable.view_lunch);
			ivDinner.setImageResource(R.drawable.view_dinner);
			ivSupper.setImageResource(R.drawable.view_supper);
			ivMorning.setImageResource(R.drawable.view_morning_press);
			currTimeID = 1;
			break;
		case R.id.iv_meal_lunch:
			ivMorning.setImageResource(R.drawable.view_morning);
			ivDinner.setImageResource(R.drawable.view_dinner);
			ivSupper.setImageResource(R.drawable.view_supper);
			ivLunch.setImageResource(R.drawable.view_lunch_press);
			currTimeID = 2;
			break;
		case R.id.iv_meal_dinner:
			ivMorning.setImageResource(R.drawable.view_morning);
			ivLunch.setImageResource(R.drawable.view_lunch);
			ivSupper.setImageResource(R.drawable.view_supper);
			ivDinner.setImageResource(R.drawable.view_dinner_press);
			currTimeID = 3;
			break;
		case R.id.iv_meal_supper:
			ivMorning.setImageResource(R.drawable.view_morning);
			ivLunch.setImageResource(R.drawable.view_lunch);
			ivDinner.setImageResource(R.drawable.view_dinner);
			ivSupper.setImageResource(R.drawable.view_supper_press);
			currTimeID = 4;
			break;
		case R.id.tv_meal_ingredients_hint:
			// Opens the picker with the current picks; its result returns through onActivityResult
			// under REQUEST_CODE.
			Intent ingredientIntent = new Intent(MealRecordActivity.this, MealIngredientsActivity.class);
			ingredientIntent.putExtra("selectedIngredients", SelectedIngredientList);
			startActivityForResult(ingredientIntent,REQUEST_CODE);
			break;
		case R.id.layout_meal_s_ingredients:
			// Started without a request code or extras, so a choice made in the picker from here
			// does not pass through onActivityResult.
			Intent intentIngredients = new Intent(MealRecordActivity.this, MealIngredientsActivity.class);
			startActivity(intentIngredients);
			break;
		case R.id.iv_meal_home:
			ivSchool.setImageResource(R.drawable.view_school);
			ivCorporation.setImageResource(R.drawable.view_corporation);
			ivResaurant.setImageResource(R.drawable.view_restaurant);
			ivHome.setImageResource(R.drawable.view_home_press);
			currPosID = 1;
			break;
		case R.id.iv_meal_school:
			ivHome.setImageResource(R.drawable.view_home);
			ivCorporation.setImageResource(R.drawable.view_corporation);
			ivResaurant.setImageResource(R.drawable.view_restaurant);
			ivSchool.setImageResource(R.drawable.view_school_press);
			currPosID = 2;
			break;
		case R.id.iv_meal_corporation:
			ivHome.setImageResource(R.drawable.view_home);
			ivSchool.setImageResource(R.drawable.view_school);
			ivResaurant.setImageResource(R.drawable.view_restaurant);
			ivCorporation.setImageResource(R.drawable.view_corporation_press);
			currPosID = 3;
			break;
		case R.id.iv_meal_resaurant:
			ivHome.setImageResource(R.drawable.view_home);
			ivSchool.setImageResource(R.drawable.view_school);
			ivCorporation.setImageResource(R.drawable.view_corporation);
			ivResaurant.setImageResource(R.drawable.view_restaurant_press);
			currPosID = 4;
			break;
		default:break;
		}		
	}
	//上传 记录
	private void requestMealRecord(){
		String description = String.valueOf(etRemark.getText());
		// Time and place codes go out as strings; picPath is the one set in getCropBitmap.
		ModelOutMealRecord data = new ModelOutMealRecord(String.valueOf(currTimeID), description, picPath, String.valueOf(currPosID));
		//设置位置信息
		data.setLat(MainActivity.mLoactionLat);
		data.setLon(MainActivity.mLoactionLon);
		//裁剪的位置
		if(cropBitmap != null){
			// The crop rectangle covers the whole decoded bitmap, from 0,0 to its width and
			// height; with no bitmap, no crop is set.
			data.setCut(0, 0, cropBitmap.getWidth(), cropBitmap.getHeight());
		}
		
		ArrayList<Ingredient> ingredient_list = new ArrayList<Ingredient>();
		ArrayList<IngredientName> ingredient_user = new ArrayList<IngredientName>();
		// A pick always brings focusMap after it, so an empty list means nothing was chosen, and
		// then only a toast is shown.
		if(SelectedIngredientList != null && SelectedIngredientList.size()>0){
			for(HashMap<String,Object> map : SelectedIngredientList){
				//skip the trailing focusMap
				if(map.equals(focusMap)){
					continue;
				}
				// Entries without an ID are names the user typed and go out by name; the rest go
				// out by ID. focusMap has ID -1, so it must be skipped or it would be sent
				// as an ingredient.
				if(map.get("ID") == null){
					IngredientName name = new IngredientName(String.valueOf(map.get("NAME")));
					ingredient_user.add(name);
				}else{
					Ingredient ingredient = new Ingredient(String.valueOf(map.get("ID")), null);
					ingredient_list.add(ingredient);
				}
			}
			data.setIngredient_list(ingredient_list);
			data.setIngredient_user(ingredient_user);
			if(NetConnect.isOpenNetwork(MealRecordActivity.this)){
				// Disabled while the upload runs; MealRecordHandler re-enables it on any reply.
				// With no network nothing is sent and the button stays enabled.
				btnSubmit.setClickable(false);
				ActionMealRecord action = new ActionMealRecord(ACTIONID_MEAL_RECORD, mHandler, data);
				action.startAction();
			}
		}else{
			Toast.makeText(this, R.string.string_meal_ingredients_null, Toast.LENGTH_SHORT).show();
		}
		
	}
	private void selectedIngredients(){
		sAdapter = new MealRSelectedAdapter(MealRecordActivity.this, SelectedIngredientList);
		gridSelectedIngredients.setAdapter(sAdapter);
		gridSelectedIngredients.setOnItemClickListener(new AdapterView.OnItemClickListener() {
			@Override
			public void onItemClick(AdapterView<?> parent, View view,
					int position, long id) {
				// Tapping a pick removes it. Entries carrying positionId came from the common
				// grid, so choiceState is called on that grid position; the placeholder instead
				// opens the picker and is not removed.
				HashMap<String,Object> map = SelectedIngredientList.get(position);
				if(map.get("positionId") != null){
					if(map.equals(focusMap)){
						Intent intent = new Intent(MealRecordActivity.this, MealIngredientsActivity.class);
						intent.putExtra("selectedIngredients", SelectedIngredientList);
						startActivityForResult(intent, REQUEST_CODE);
						return;
					}else{
						cAdapter.choiceState((Integer)map.get("positionId"));
					}
				}
				// Clearing both at once keeps the placeholder from standing alone. Otherwise only
				// the tapped entry goes: tapping B in [A, B, focus] leaves [A, focus].
				if(SelectedIngredientList.size()==2){//只有 原料 和 focusMap两个数据
					SelectedIngredientList.removeAll(SelectedIngredientList);
				}else{
					SelectedIngredientList.remove(position);
				}
				sAdapter.updateData(SelectedIngredientList);
				getSelectedIngredients();
			}
		});
	}
	@SuppressWarnings("unchecked")
	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
		super.onActivityResult(requestCode, resultCode, data);
		if(resultCode == RESULT_OK){
		switch(requestCode){
		case REQUEST_CODE:
			// Replaces the list reference with the picker's result, then puts the trailing
			// placeholder back only when the list holds picks. The adapter receives the new list through updateData.
			SelectedIngredientList =  (ArrayList<HashMap<String, Object>>) data.getSerializableExtra("selectedIngredients");
			// remove matches by contents, so a placeholder-equal map coming back from the picker
			// is dropped before focusMap is appended again.
			SelectedIngredientList.remove(focusMap);
			if(SelectedIngredientList.size()>0){
				SelectedIngredientList.add(focusMap);
			}
			sAdapter.updateData(SelectedIngredientList);
			break;
		default:break;
			}
		}
	}
	private void requestCommonIngredients(){
		if(NetConnect.isOpenNetwork(this)){
			ActionMealCommonIngredient action = new ActionMealCommonIngredient(ACTIONID_MEAL_COMMON_INGREDIENTS, mHandler);
			action.startAction();
		}
	}
	private void getSelectedIngredients(){
		// Shows the tap-to-add hint when there are no picks and the selected grid otherwise.
		if(SelectedIngredientList == null || SelectedIngredientList.size() <= 0){
			tvIngredientsHint.setVisibility(View.VISIBLE);
			gridSelectedIngredients.setVisibility(View.GONE);
		}else{
			tvIngredientsHint.setVisibility(View.GONE);
			gridSelectedIngredients.setVisibility(View.VISIBLE);
		}
	}
	@Override
	public void finish(){
		super.finish();
		// Clears the preview before recycling so the view no longer draws the recycled bitmap.
		if(ivCapture != null){
			ivCapture.setImageBitmap(null);
			if(cropBitmap != null){
				cropBitmap.recycle();
			}
		}
		System.gc();
	}
	 static class MealRecordHandler extends Handler{
		/**
		 * The SoftReference lets the activity be collected while messages are pending; once it is
		 * cleared, a message does nothing.
		 */
		SoftReference<MealRecordActivity> mActivity;
		public MealRecordHandler(MealRecordActivity activity){
			mActivity = new SoftReference<MealRecordActivity>(activity);
		}
		@Override
		public void handleMessage(Message msg){
			MealRecordActivity activity = mActivity.get();
			if(activity != null){
				// An arg1 of 0 marks a successful network result, dispatched by msg.what to the
				// action's handler; any other value goes to NetConnect.showError, and the loading
				// indicator is not closed here.
				if(msg.arg1 == 0){
					switch(msg.what){
					case ACTIONID_MEAL_COMMON_INGREDIENTS:
						activity.doActionMealCommonIngredients(msg.getData());
						break;
					case ACTIONID_MEAL_RECORD:
						activity.doActionMealRecord(msg.getData());
						break;
					default:break;
					}
					activity.closeLoading();
				}else{
					NetConnect.showError(activity, msg.arg1);
				}
				System.out.println("activity is " + activity );
				System.out.println("activity btn submit " + String.valueOf(activity.btnSubmit) );
				// Runs for every reply, success or failure, so the submit button becomes tappable
				// again after each request.
				activity.btnSubmit.setClickable(true);
			}
		}
	}
}
