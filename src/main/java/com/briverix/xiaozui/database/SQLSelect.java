/*
 * Read-only lookups against the tables defined in DatabaseHelper, each a static method that takes
 * a Context and returns plain values, maps or model objects. Each method calls SQLiteReadOpen
 * before using the inherited sqliteDatabase field. It then queries with ? placeholders bound from
 * its arguments and copies the cursor rows into the result. Afterwards it closes the cursor and
 * only then calls SQLiteClose. A SQLException is printed and the method returns whatever it had
 * collected, so callers cannot tell an empty or default result from a failed query.
 */
package com.briverix.xiaozui.database;

import android.content.Context;
import android.database.Cursor;
import android.database.SQLException;
import android.text.TextUtils;

import com.google.gson.Gson;
import com.briverix.util.log.LogUtil;
import com.briverix.xiaozui.service.feed.IngredientList;
import com.briverix.xiaozui.service.init.TemplateDetail;
import com.briverix.xiaozui.service.message.MessageDetail;
import com.briverix.xiaozui.service.message.MessageModel;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

/**
 * Description:Query operation for queries from Sqlite database
 */
public class SQLSelect extends DataUtil {
	/**
	 * A null id returns "" without opening the database, and an id with no row also returns "".
	 * The return inside try still runs finally, so the cursor and database are closed before the
	 * name reaches the caller.
	 */
	public static String queryPlace(Context context, String placeId) {

		if (placeId != null) {
			SQLiteReadOpen(context);
			String where = DatabaseHelper.PLACE_ID + "= ?";
			Cursor cursor = null;
			try {
				cursor = sqliteDatabase.query(DatabaseHelper.TABLE_ZJ_PLACE,
						new String[] { DatabaseHelper.PLACE_NAME }, where,
						new String[] { placeId }, null, null, null);
				if (cursor.moveToFirst()) {
					return cursor.getString(cursor
							.getColumnIndex(DatabaseHelper.PLACE_NAME));
				}
			} catch (SQLException e) {
				e.printStackTrace();
			} finally {
				if (cursor != null)
					cursor.close();

				SQLiteClose(context);
			}

		}
		return "";
	}

	/**
	 * Matches levelId against APPEARANCE_ID, not the ID key, and reads only the first matching
	 * row. The map is keyed by the column names APPEARANCE_NAME, EQ_ZONE and AQ_ZONE; IQ_ZONE is
	 * not selected. With no match the empty map is returned, never null.
	 */
	public static HashMap<String, Object> queryLevel(Context context, String levelId) {

		SQLiteReadOpen(context);
		HashMap<String, Object> hashMap = new HashMap<String, Object>();
		String where = DatabaseHelper.LEVEL_APPEARANCE + "= ?";
		Cursor cursor = null;
		try {
			cursor = sqliteDatabase.query(DatabaseHelper.TABLE_ZJ_LEVEL,
					new String[] { DatabaseHelper.LEVEL_APPEARANCE_NAME,
							DatabaseHelper.LEVEL_EQ_ZONE,
							DatabaseHelper.LEVEL_AQ_ZONE }, where,
					new String[] { levelId }, null, null, null);
			if (cursor.moveToFirst()) {
				hashMap = new HashMap<String, Object>();
				hashMap.put(DatabaseHelper.LEVEL_APPEARANCE_NAME, cursor
						.getString(cursor
								.getColumnIndex(DatabaseHelper.LEVEL_APPEARANCE_NAME)));
				hashMap.put(DatabaseHelper.LEVEL_EQ_ZONE, cursor
						.getString(cursor
								.getColumnIndex(DatabaseHelper.LEVEL_EQ_ZONE)));

				hashMap.put(DatabaseHelper.LEVEL_AQ_ZONE, cursor
						.getString(cursor
								.getColumnIndex(DatabaseHelper.LEVEL_AQ_ZONE)));
			}
		} catch (SQLException e) {
			e.printStackTrace();
		} finally {
			if (cursor != null)
				cursor.close();

			SQLiteClose(context);
		}
		return hashMap;
	}

	/**
	 * Substring search: name "egg" is bound as "%egg%" and matches any ingredient name containing
	 * egg. An empty name gives "%%", which matches every row with a non-null name, and a null name
	 * becomes the literal text "%null%" through string concatenation. A % or _ inside name acts as
	 * a wildcard because it is not escaped.
	 */
	public static List<HashMap<String, Object>> queryIngredients(Context context, String name) {
		SQLiteReadOpen(context);
		List<HashMap<String, Object>> hashMaplist = new ArrayList<HashMap<String, Object>>();

		Cursor cursor = null;
		try {
			cursor = sqliteDatabase.query(DatabaseHelper.TABLE_ZJ_INGREDIENT,
					new String[] { DatabaseHelper.INGREDIENT_ID,
							DatabaseHelper.INGREDIENT_NAME },
					(DatabaseHelper.INGREDIENT_NAME + " LIKE ?"),
					new String[] { "%" + name + "%" }, null, null, null);
			while (cursor.moveToNext()) {
				HashMap<String, Object> map = new HashMap<String, Object>();
				// ID is read with getString, so the integer key reaches the map as text, e.g. 12
				// becomes "12".
				map.put(DatabaseHelper.INGREDIENT_ID, cursor.getString(cursor
						.getColumnIndex(DatabaseHelper.INGREDIENT_ID)));
				map.put(DatabaseHelper.INGREDIENT_NAME, cursor.getString(cursor
						.getColumnIndex(DatabaseHelper.INGREDIENT_NAME)));
				hashMaplist.add(map);
			}
		} catch (SQLException e) {
			e.printStackTrace();
		} finally {
			if (cursor != null)
				cursor.close();
			SQLiteClose(context);
		}

		return hashMaplist;
	}

	/*
	 * getting ingredient name from ingredient id
	 */
	public static ArrayList<String> queryIngredientNameList(Context context,
			ArrayList<IngredientList> ingredientIdList) {
		// Runs one query per id in list order, all on one opened database that is closed only
		// after the loop. An id with no row adds nothing, so the result can be shorter than the
		// input and positions need not line up: ids 3, 99, 5 with no row 99 give two names. A
		// failing id is printed and the loop goes on.
		SQLiteReadOpen(context);

		ArrayList<String> ingredientNameLists = new ArrayList<String>();
		String where = DatabaseHelper.INGREDIENT_ID + " = ?";
		for (IngredientList temp : ingredientIdList) {
			Cursor cursor = null;
			try {
				cursor = sqliteDatabase.query(
						DatabaseHelper.TABLE_ZJ_INGREDIENT,
						new String[] { DatabaseHelper.INGREDIENT_NAME }, where,
						new String[] { temp.getIngredient_id() }, null, null,
						null);
				while (cursor.moveToNext()) {
					ingredientNameLists.add(cursor.getString(cursor
									.getColumnIndex(DatabaseHelper.INGREDIENT_NAME)));
				}
			} catch (SQLException e) {
				e.printStackTrace();
			} finally {
				if (cursor != null)
					cursor.close();
			}
		}

		SQLiteClose(context);
		return ingredientNameLists;
	}

	/**
	 * Returns every template ID as a string. There is no ORDER BY, so the order is whatever SQLite
	 * yields.
	 */
	public static List<String> queryTemplateIds(Context context) {
		SQLiteReadOpen(context);
		List<String> templateIds = new ArrayList<String>();

		Cursor cursor = null;
		try {
			cursor = sqliteDatabase.query(
					DatabaseHelper.TABLE_ZJ_SCHEDULE_TEMPLATE,
					new String[] { DatabaseHelper.SCHEDULE_TEMPLATE_ID },
					null, null, null, null, null);
			while (cursor.moveToNext()) {
				templateIds.add(cursor.getString(cursor
						.getColumnIndex(DatabaseHelper.SCHEDULE_TEMPLATE_ID)));

			}
		} catch (SQLException e) {
			e.printStackTrace();
		} finally {
			if (cursor != null)
				cursor.close();
			SQLiteClose(context);
		}

		return templateIds;
	}

	public static String queryScheduleDescription(Context context, String templateId,
			int sort) {
		SQLiteReadOpen(context);
		String description = "";
		// Both placeholders are bound as text; sort 2 becomes "2".
		String where = DatabaseHelper.SCHEDULE_TEMPLATE_TIP_TEMPLATE_ID
				+ "= ? AND " + DatabaseHelper.SCHEDULE_TEMPLATE_TIP_SORT
				+ "= ?";
		Cursor cursor = null;
		try {
			cursor = sqliteDatabase.query(
					DatabaseHelper.TABLE_ZJ_SCHEDULE_TEMPLATE_TIP,
					new String[] { DatabaseHelper.SCHEDULE_TEMPLATE_TIP__DESCRIPTION },
					where, new String[] { templateId, String.valueOf(sort) },
					null, null, null);
			if (cursor.moveToFirst()) {
				// The projection has one column, so this always logs 1.
				LogUtil.out("count:" + cursor.getColumnCount());
				description = cursor
						.getString(cursor
								.getColumnIndex(DatabaseHelper.SCHEDULE_TEMPLATE_TIP__DESCRIPTION));
			}
		} catch (SQLException e) {
			e.printStackTrace();
		} finally {
			if (cursor != null)
				cursor.close();

			SQLiteClose(context);
		}

		return description;
	}

	/*
	 * Make query based on the template Id
	 */

	public static ArrayList<TemplateDetail> queryDetailList(Context context, String TemplateId) {
		// Builds one TemplateDetail per detail row of the given template, passing id, default time
		// and the constant 1 to the constructor, then setting title and description. DEFAULT_TIME
		// is an INTEGER column read with getString, so 480 arrives as "480". An unknown template
		// id yields an empty list.
		SQLiteReadOpen(context);
		ArrayList<TemplateDetail> templateDetailsList = new ArrayList<TemplateDetail>();
		Cursor cursor = null;
		try {
			cursor = sqliteDatabase.query(
					DatabaseHelper.TABLE_ZJ_SCHEDULE_TEMPLATE_DETAIL,
					new String[] { DatabaseHelper.SCHEDULE_TEMPLATE_DETAIL_ID,
							DatabaseHelper.SCHEDULE_TEMPLATE_DETAIL_TITLE,
							DatabaseHelper.SCHEDULE_TEMPLATE_DETAIL_DESCRIPTION,
							DatabaseHelper.SCHEDULE_TEMPLATE_DETAIL_DEFAULT_TIME,
							DatabaseHelper.SCHEDULE_TEMPLATE_DETAIL_TIME_ZONE },
							DatabaseHelper.SCHEDULE_TEMPLATE_DETAIL_TEMPLATE_ID
					+ " = ?", new String[] { TemplateId }, null, null, null);
			while (cursor.moveToNext()) {
				String templateDetailId = cursor.getString(cursor
						.getColumnIndex(DatabaseHelper.SCHEDULE_TEMPLATE_DETAIL_ID));
				String title = cursor.getString(cursor
						.getColumnIndex(DatabaseHelper.SCHEDULE_TEMPLATE_DETAIL_TITLE));
				String description = cursor.getString(cursor
						.getColumnIndex(DatabaseHelper.SCHEDULE_TEMPLATE_DETAIL_DESCRIPTION));
				String defaultTime = cursor.getString(cursor
						.getColumnIndex(DatabaseHelper.SCHEDULE_TEMPLATE_DETAIL_DEFAULT_TIME));
				cursor.getString(cursor
						.getColumnIndex(DatabaseHelper.SCHEDULE_TEMPLATE_DETAIL_TIME_ZONE));

				// create Template Detail object to make use of constructor and
				// setter methods
				TemplateDetail tempDetail = new TemplateDetail(templateDetailId,
						defaultTime, 1);
				tempDetail.setTemplate_detail_title(title);
				tempDetail.setTemplate_detail_description(description);
				templateDetailsList.add(tempDetail);

			}
		} catch (SQLException e) {
			e.printStackTrace();
		} finally {
			if (cursor != null)
				cursor.close();
			SQLiteClose(context);
		}
		return templateDetailsList;
	}

	// get template detail title using template detail id
	public static String queryTemplateDetailTitle(Context context, String templateDetailIds) {
		// Returns null, not "", when no row has the given detail id, unlike queryPlace and
		// queryScheduleDescription.
		SQLiteReadOpen(context);
		String title = null;
		String where = DatabaseHelper.SCHEDULE_TEMPLATE_DETAIL_ID + " = ?";

		Cursor cursor = null;
		try {
			cursor = sqliteDatabase.query(
					DatabaseHelper.TABLE_ZJ_SCHEDULE_TEMPLATE_DETAIL,
					new String[] { DatabaseHelper.SCHEDULE_TEMPLATE_DETAIL_TITLE }, where,
					new String[] { templateDetailIds }, null, null, null);
			if (cursor.moveToFirst()) {
				title = cursor
						.getString(cursor
								.getColumnIndex(DatabaseHelper.SCHEDULE_TEMPLATE_DETAIL_TITLE));
			}
		} catch (SQLException e) {
			e.printStackTrace();
		} finally {
			if (cursor != null)
				cursor.close();
			SQLiteClose(context);
		}
		return title;
	}
	/**
	 * An empty or null msgTime returns every message stored for the user; otherwise only rows
	 * whose MESSAGE_TIME sorts before msgTime are returned. Both columns are text, so the
	 * comparison is by string order: "10" sorts before "9". No ORDER BY is given, so row order is
	 * whatever SQLite yields.
	 */
	public static ArrayList<MessageModel> queryMessage(Context context, String userId, String msgTime){
		ArrayList<MessageModel> resultList = new ArrayList<MessageModel>();
		SQLiteReadOpen(context);
		String where = DatabaseHelper.MSG_USER_ID+" = ? ";
		Cursor cursor = null;
		try{
			if(TextUtils.isEmpty(msgTime)){
				cursor = sqliteDatabase.query(DatabaseHelper.TABLE_ZJ_MESSAGE, 
						new String[]{DatabaseHelper.MSG_MESSAGE_ID,
							DatabaseHelper.MSG_AUTHOR_ID,
							DatabaseHelper.MSG_AUTHOR_NAME,
							DatabaseHelper.MSG_AUTHOR_AVATAR,
							DatabaseHelper.MSG_MESSAGE_TIME,
							DatabaseHelper.MSG_CONTENT,
							DatabaseHelper.MSG_STATUS,
							DatabaseHelper.MSG_TYPE,
							DatabaseHelper.MSG_MESSAGE_DETAIL}, where, new String[]{userId}, null, null, null);
			}else{
				 where += " AND "+DatabaseHelper.MSG_MESSAGE_TIME+" < ? ";
				 // The where text is now "USER_ID = ?  AND MESSAGE_TIME < ? ", and the arguments
				 // userId then msgTime fill the placeholders in that order.
				 cursor = sqliteDatabase.query(DatabaseHelper.TABLE_ZJ_MESSAGE, 
							new String[]{DatabaseHelper.MSG_MESSAGE_ID,
								DatabaseHelper.MSG_AUTHOR_ID,
								DatabaseHelper.MSG_AUTHOR_NAME,
								DatabaseHelper.MSG_AUTHOR_AVATAR,
								DatabaseHelper.MSG_MESSAGE_TIME,
								DatabaseHelper.MSG_CONTENT,
								DatabaseHelper.MSG_STATUS,
								DatabaseHelper.MSG_TYPE,
								DatabaseHelper.MSG_MESSAGE_DETAIL}, where, new String[]{userId,msgTime}, null, null, null);
			}
			// One Gson instance is reused for every row.
			Gson gson = new Gson();
			while (cursor.moveToNext()){
				MessageModel msgModel = new MessageModel();
				msgModel.setMessage_id(cursor.getString(cursor.getColumnIndex(DatabaseHelper.MSG_MESSAGE_ID)));
				msgModel.setAuthor_id(cursor.getString(cursor.getColumnIndex(DatabaseHelper.MSG_AUTHOR_ID)));
				msgModel.setAuthor_name(cursor.getString(cursor.getColumnIndex(DatabaseHelper.MSG_AUTHOR_NAME)));
				msgModel.setAuthor_avatar(cursor.getString(cursor.getColumnIndex(DatabaseHelper.MSG_AUTHOR_AVATAR)));
				msgModel.setMessage_time(cursor.getString(cursor.getColumnIndex(DatabaseHelper.MSG_MESSAGE_TIME)));
				msgModel.setContent(cursor.getString(cursor.getColumnIndex(DatabaseHelper.MSG_CONTENT)));
				msgModel.setStatus(cursor.getString(cursor.getColumnIndex(DatabaseHelper.MSG_STATUS)));
				msgModel.setType(cursor.getString(cursor.getColumnIndex(DatabaseHelper.MSG_TYPE)));
				// A parse error from Gson is not a SQLException, so it leaves this method
				// uncaught. finally still closes the cursor and the database first.
				MessageDetail detail = gson.fromJson(cursor.getString(cursor.getColumnIndex(DatabaseHelper.MSG_MESSAGE_DETAIL)), MessageDetail.class);
				msgModel.setMessage_detail(detail);
				resultList.add(msgModel);
			}
		}catch(SQLException e){
			e.printStackTrace();
		}finally{
			if(cursor!=null){
				cursor.close();
			}
			SQLiteClose(context);
		}
		
		return resultList;
	}
}
