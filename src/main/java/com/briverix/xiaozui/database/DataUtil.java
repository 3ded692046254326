/*
 * Stores startup reference data and messages in local SQLite tables. Every public write opens a
 * new helper and writable database into two static fields and runs its work in one transaction. It
 * prints any SQLException, then ends the transaction and closes both, so a thrown failure rolls
 * back that whole batch. Schedule templates nest one transaction per template and write detail and
 * tip rows through helpers that use the connection already open. Because the connection lives in
 * shared static fields, each open replaces whatever connection an earlier call left there.
 */
package com.briverix.xiaozui.database;

import android.content.ContentValues;
import android.content.Context;
import android.database.SQLException;
import android.database.sqlite.SQLiteDatabase;
import android.text.TextUtils;

import com.google.gson.Gson;
import com.briverix.xiaozui.app.AppInfo;
import com.briverix.xiaozui.app.AppStatus;
import com.briverix.xiaozui.service.init.Ingredient;
import com.briverix.xiaozui.service.init.Level;
import com.briverix.xiaozui.service.init.MealTemplate;
import com.briverix.xiaozui.service.init.Place;
import com.briverix.xiaozui.service.init.ScheduleTemplate;
import com.briverix.xiaozui.service.init.TemplateDetail;
import com.briverix.xiaozui.service.init.Tip;
import com.briverix.xiaozui.service.message.MessageModel;
import com.briverix.xiaozui.tool.CommonConvert;

import java.util.ArrayList;

public class DataUtil {
	
	/**
	 * This field is set by each open call and closed by SQLiteClose; it is not held between calls.
	 */
	private static DatabaseHelper dbHelper;
	
	/**
	 * Shared with insertScheduleDetail and insertScheduleTip, which use it without opening it
	 * themselves.
	 */
	protected static SQLiteDatabase sqliteDatabase;
	
	public static void insertIngredient(Context context, ArrayList<Ingredient> ingredientList){
		SQLiteWirteOpen(context);
		try {
			sqliteDatabase.beginTransaction();
			for(Ingredient tempIngredient : ingredientList){
				ContentValues cv = new ContentValues();
				
				cv.put("ID", tempIngredient.getIngredient_id());
				cv.put("NAME", tempIngredient.getName());
				
				// insert reports a failed row by returning -1 rather than throwing, so a bad row
				// is skipped and the rest of the batch still commits.
				sqliteDatabase.insert("ZJ_INGREDIENT", null, cv);
			}
			sqliteDatabase.setTransactionSuccessful();
		} catch (SQLException e) {
			e.printStackTrace();
		}finally{
			sqliteDatabase.endTransaction();
			SQLiteClose(context);
		}
	}

	public static void insertMeal(Context context, ArrayList<MealTemplate> mealTemplateList) {
		SQLiteWirteOpen(context);
		try {
			sqliteDatabase.beginTransaction();
			for(MealTemplate tempMealTemplate : mealTemplateList){
				ContentValues cv = new ContentValues();
				
				cv.put("ID", tempMealTemplate.getTemplate_id());
				cv.put("TITLE", tempMealTemplate.getTitle());
				// Zone values are turned into text with CommonConvert.intToString before being
				// stored.
				cv.put("TIME_ZONE", CommonConvert.intToString(tempMealTemplate.getTime_zone()));

				sqliteDatabase.insert("ZJ_MEAL", null, cv);
			}
			sqliteDatabase.setTransactionSuccessful();
		} catch (SQLException e) {
			e.printStackTrace();
		}finally{
			sqliteDatabase.endTransaction();
			SQLiteClose(context);
		}
	}

	public static void insertPlace(Context context, ArrayList<Place> placeTagList) {
		SQLiteWirteOpen(context);
		try {
			sqliteDatabase.beginTransaction();
			for(Place tempPlace : placeTagList){
				ContentValues cv = new ContentValues();
				
				cv.put("ID", tempPlace.getPlace_id());
				cv.put("NAME", tempPlace.getPlace_name());
				
				sqliteDatabase.insert("ZJ_PLACE", null, cv);
			}
			sqliteDatabase.setTransactionSuccessful();
		} catch (SQLException e) {
			e.printStackTrace();
		}finally{
			sqliteDatabase.endTransaction();
			SQLiteClose(context);
		}
	}

	public static void insertLevel(Context context, ArrayList<Level> levelList) {
		SQLiteWirteOpen(context);
		try {
			sqliteDatabase.beginTransaction();
			for(Level tempLevel : levelList){
				ContentValues cv = new ContentValues();
				cv.put("ID", tempLevel.getLevel_id());
				cv.put("LEVEL", tempLevel.getLevel());
				cv.put("APPEARANCE_ID", tempLevel.getAppearance_id());
				cv.put("APPEARANCE_NAME", tempLevel.getAppearance_name());
				cv.put("IQ_ZONE", CommonConvert.intToString(tempLevel.getIq_zone()));
				cv.put("EQ_ZONE", CommonConvert.intToString(tempLevel.getEq_zone()));
				cv.put("AQ_ZONE", CommonConvert.intToString(tempLevel.getAq_zone()));

				sqliteDatabase.insert("ZJ_LEVEL", null, cv);
			}
			sqliteDatabase.setTransactionSuccessful();
		} catch (SQLException e) {
			e.printStackTrace();
		}finally{
			sqliteDatabase.endTransaction();
			SQLiteClose(context);
		}
	}

	public static void insertSchedule(Context context, ArrayList<ScheduleTemplate> scheduleTemplateList) {
		SQLiteWirteOpen(context);
		try {
			sqliteDatabase.beginTransaction();
			for(ScheduleTemplate tempScheduleTemplate : scheduleTemplateList){
				// Each template gets a nested transaction. If its work throws, it ends without
				// success, the exception reaches the outer catch, and the outer transaction then
				// ends without success, so no template from the list is kept.
				sqliteDatabase.beginTransaction();
				try {	
					// Detail rows and then tip rows are written before the template row, each
					// tagged with the template id.
					ContentValues cv = new ContentValues();
					
					//先储存详细信息
					insertScheduleDetail(tempScheduleTemplate.getTemplate_id(), tempScheduleTemplate.getTemplate_detail_list());
					//再储存提示信息
					insertScheduleTip(tempScheduleTemplate.getTemplate_id(), tempScheduleTemplate.getTip_list());
					
					cv.put("ID", tempScheduleTemplate.getTemplate_id());
					cv.put("IS_OPEN", tempScheduleTemplate.getIs_open());
					cv.put("TITLE", tempScheduleTemplate.getTitle());
					
					sqliteDatabase.insert("ZJ_SCHEDULE_TEMPLATE", null, cv);
					
					sqliteDatabase.setTransactionSuccessful();
				} finally{
					sqliteDatabase.endTransaction();
				}
			}
			// Under SQLite nesting, this success mark commits only if every nested transaction was
			// also marked successful.
			sqliteDatabase.setTransactionSuccessful();
		} catch (SQLException e) {
			e.printStackTrace();
		}finally{
			sqliteDatabase.endTransaction();
			SQLiteClose(context);
		}
	}
	
	/**
	 * Must be called with sqliteDatabase already open, as inside insertSchedule; an empty list
	 * writes nothing.
	 */
	public static void insertScheduleDetail(String templateId, ArrayList<TemplateDetail> templateDetailList){
		ContentValues cv;
		for(TemplateDetail tempTemplateDetail : templateDetailList){
			cv = new ContentValues();
			
			cv.put("TEMPLATE_ID", templateId);
			cv.put("ID", tempTemplateDetail.getTemplate_detail_id());
			cv.put("TITLE", tempTemplateDetail.getTemplate_detail_title());
			cv.put("DESCRIPTION", tempTemplateDetail.getTemplate_detail_description());
			cv.put("IS_OPEN", Integer.valueOf(tempTemplateDetail.getIs_open()));
			cv.put("TIME_ZONE", CommonConvert.intToString(tempTemplateDetail.getTemplate_detail_time_zone()));
			cv.put("DEFAULT_TIME", tempTemplateDetail.getDefault_time());
			
			sqliteDatabase.insert("ZJ_SCHEDULE_TEMPLATE_DETAIL", null, cv);
		}
	}

	/**
	 * Like insertScheduleDetail, this needs the connection already open; each tip row holds its
	 * template id, sort value and text.
	 */
	public static void insertScheduleTip(String templateId, ArrayList<Tip> templateTipList){
		ContentValues cv;
		for(Tip tempTip : templateTipList){
			cv = new ContentValues();
			
			cv.put("TEMPLATE_ID", templateId);
			cv.put("SORT", tempTip.getSort());
			cv.put("DESCRIPTION", tempTip.getTip());
			
			sqliteDatabase.insert("ZJ_SCHEDULE_TEMPLATE_TIP", null, cv);
		}
	}
	
	public static void insertMessage(Context context, ArrayList<MessageModel> msgList){
		// A null or empty list returns at once without opening the database.
		if(msgList != null && msgList.size() > 0){
			SQLiteWirteOpen(context);
			try {
				sqliteDatabase.beginTransaction();
				Gson gson = new Gson();
				for(MessageModel msg : msgList){
					ContentValues cv = new ContentValues();

					cv.put("MESSAGE_ID", msg.getMessage_id());
					// Each row is tagged with the current AppInfo.userId, not with a value from
					// the message.
					cv.put("USER_ID", AppInfo.userId);
					cv.put("AUTHOR_ID", msg.getAuthor_id());
					cv.put("AUTHOR_NAME", msg.getAuthor_name());
					cv.put("AUTHOR_AVATAR", msg.getAuthor_avatar());
					cv.put("MESSAGE_TIME", msg.getMessage_time());
					cv.put("CONTENT", msg.getContent());
					cv.put("STATUS", msg.getStatus());
					cv.put("TYPE", msg.getType());
					// The nested message detail object is stored as one JSON string built by Gson.
					cv.put("MESSAGE_DETAIL", gson.toJson(msg.getMessage_detail()));

					sqliteDatabase.insert("ZJ_MESSAGE", null, cv);
				}
				sqliteDatabase.setTransactionSuccessful();
			} catch (SQLException e) {
				e.printStackTrace();
			}finally{
				sqliteDatabase.endTransaction();
				SQLiteClose(context);
			}
		}
	}	
	
	public static void updateMessage(Context context, String msgId, String status){
		// A null or empty id does nothing; otherwise STATUS is set on every row whose MESSAGE_ID
		// matches.
		if(!TextUtils.isEmpty(msgId)){
			SQLiteWirteOpen(context);
			try {
				sqliteDatabase.beginTransaction();

				ContentValues cv = new ContentValues();
				cv.put("STATUS", status);

				sqliteDatabase.update("ZJ_MESSAGE", cv, "MESSAGE_ID=?", new String[] { msgId });
				sqliteDatabase.setTransactionSuccessful();
			} catch (SQLException e) {
				e.printStackTrace();
			}finally{
				sqliteDatabase.endTransaction();
				SQLiteClose(context);
			}
		}
	}
	
	public static void SQLiteDelete(Context context, String table){
		DataUtil.SQLiteWirteOpen(context);
		try{
			sqliteDatabase.beginTransaction();
			// A null where clause deletes every row of the named table but keeps the table itself.
			sqliteDatabase.delete(table, null, null);
			sqliteDatabase.setTransactionSuccessful();
		}catch (SQLException e) {
			e.printStackTrace();
		}finally{
			sqliteDatabase.endTransaction();
			SQLiteClose(context);
		}
	}
	
	////////////////////////////////	Connection	//////////////////////////////
	public static void SQLiteReadOpen(Context context){
		// A new helper is built on each open, with the version taken from AppStatus.getVerCode.
		dbHelper = new DatabaseHelper(context, AppStatus.getVerCode(context));
		sqliteDatabase = dbHelper.getReadableDatabase();
	}
	
	public static void SQLiteWirteOpen(Context context){
		dbHelper = new DatabaseHelper(context, AppStatus.getVerCode(context));
		sqliteDatabase = dbHelper.getWritableDatabase();
	}

	public static void SQLiteClose(Context context){
		// An open call must run first, or the static fields are still null here.
		sqliteDatabase.close();
		dbHelper.close();
	}
	
	
	public static void InitDatabase(Context context){
		// Opens a readable connection through the helper once and closes it straight away, before
		// any other call uses the database.
		SQLiteReadOpen(context);
		SQLiteClose(context);
	}
}
