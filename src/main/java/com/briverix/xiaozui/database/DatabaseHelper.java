/*
 * Defines the table and column names of the local SQLite database and creates the tables through
 * SQLiteOpenHelper. The platform calls onCreate when the file has no schema yet. onCreate runs one
 * CREATE TABLE statement per table, each built by a private getCreate method from the column
 * constants. The query methods in SQLSelect use the same constants for table names, projections
 * and where clauses, so a name changed here changes both the schema and every lookup. When the
 * stored version is older than the one passed in, onUpgrade leaves the tables untouched and only
 * raises and saves the first-launch flag, which needs an Activity context.
 */
package com.briverix.xiaozui.database;

import android.app.Activity;
import android.content.Context;
import android.database.SQLException;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;

import com.briverix.util.log.LogUtil;
import com.briverix.xiaozui.app.AppInfo;
import com.briverix.xiaozui.app.AppMain;

/**
 * Description:Creating database tables and updating database
 */
public class DatabaseHelper extends SQLiteOpenHelper {
	/**
	 * File name handed to SQLiteOpenHelper; every helper instance, whatever version it is given,
	 * opens this same file.
	 */
	public static final String DATABASE_NAME = "xiaozui.db";
	/**
	 * Kept only for onUpgrade, which casts it to Activity to reach the application object.
	 */
	private Context context;
	/**
	 * 用户表
	 */
	public static final String TABLE_ZJ_USER = "ZJ_USER";
	/**
	 * Several tables reuse the column names ID, NAME and TITLE, so a column constant identifies a
	 * column only together with its table constant.
	 */
	public static final String USER_ID = "ID";
	public static final String USER_NICKNAME = "NICKNAME";
	public static final String USER_EMAIL = "EMAIL";
	public static final String USER_TEL = "TEL";
	public static final String USER_PASSWORD = "PASSWORD";
	public static final String USER_AVATAR = "AVATAR";
	public static final String USER_GENDER = "GENDER";
	public static final String USER_BIRTHDAY = "BIRTHDAY";
	public static final String USER_STATUS = "STATUS";

	/**
	 * 食物表
	 */
	public static final String TABLE_ZJ_INGREDIENT = "ZJ_INGREDIENT";
	public static final String INGREDIENT_ID = "ID";
	public static final String INGREDIENT_NAME = "NAME";

	/**
	 * 餐次表
	 */
	public static final String TABLE_ZJ_MEAL = "ZJ_MEAL";
	public static final String MEAL_ID = "ID";
	public static final String MEAL_TITLE = "TITLE";
	public static final String MEAL_TIME_ZONE = "TIME_ZONE";  

	/**
	 * 地点表
	 */
	public static final String TABLE_ZJ_PLACE = "ZJ_PLACE";
	public static final String PLACE_ID = "ID";
	public static final String PLACE_NAME = "NAME";

	/**
	 * 等级表
	 */
	public static final String TABLE_ZJ_LEVEL = "ZJ_LEVEL";
	public static final String LEVEL_ID = "ID";
	public static final String LEVEL_LEVEL = "LEVEL";
	public static final String LEVEL_APPEARANCE = "APPEARANCE_ID";
	public static final String LEVEL_APPEARANCE_NAME = "APPEARANCE_NAME";
	public static final String LEVEL_IQ_ZONE = "IQ_ZONE";
	public static final String LEVEL_EQ_ZONE = "EQ_ZONE";
	public static final String LEVEL_AQ_ZONE = "AQ_ZONE";

	/**
	 * 用户忌口表
	 */
	public static final String TABLE_USER_INGREDIENT = "ZJ_USER_INGREDIENT";
	public static final String USER_INGREDIENT_ID = "ID";
	public static final String USER_INGREDIENT_NAME = " NAME";

	/**
	 * 群组计划表
	 */
	public static final String TABLE_ZJ_SCHEDULE_TEMPLATE = "ZJ_SCHEDULE_TEMPLATE";
	public static final String SCHEDULE_TEMPLATE_ID = "ID";
	public static final String SCHEDULE_TEMPLATE_TITLE = "TITLE";
	public static final String SCHEDULE_TEMPLATE_IS_OPEN = "IS_OPEN";

	/**
	 * 群组计划详细表
	 */
	public static final String TABLE_ZJ_SCHEDULE_TEMPLATE_DETAIL = "ZJ_SCHEDULE_TEMPLATE_DETAIL";
	public static final String SCHEDULE_TEMPLATE_DETAIL_ID = "ID";
	public static final String SCHEDULE_TEMPLATE_DETAIL_TEMPLATE_ID = "TEMPLATE_ID";
	public static final String SCHEDULE_TEMPLATE_DETAIL_TITLE = "TITLE";
	public static final String SCHEDULE_TEMPLATE_DETAIL_DESCRIPTION = "DESCRIPTION";
	public static final String SCHEDULE_TEMPLATE_DETAIL_TIME_ZONE = "TIME_ZONE";
	public static final String SCHEDULE_TEMPLATE_DETAIL_DEFAULT_TIME = "DEFAULT_TIME";
	public static final String SCHEDULE_TEMPLATE_DETAIL_IS_OPEN = "IS_OPEN";

	/**
	 * 群组计划提醒表
	 */
	public static final String TABLE_ZJ_SCHEDULE_TEMPLATE_TIP = "ZJ_SCHEDULE_TEMPLATE_TIP";
	public static final String SCHEDULE_TEMPLATE_TIP_ID = "ID";
	public static final String SCHEDULE_TEMPLATE_TIP_TEMPLATE_ID = "TEMPLATE_ID";
	public static final String SCHEDULE_TEMPLATE_TIP_SORT = "SORT";
	public static final String SCHEDULE_TEMPLATE_TIP__DESCRIPTION = "DESCRIPTION";
	
	/**
	 * Message table; each row holds one message for one user, with its detail stored as JSON text
	 * that SQLSelect.queryMessage turns back into a MessageDetail with Gson.
	 */
	public static final String TABLE_ZJ_MESSAGE = "ZJ_MESSAGE";
	public static final String MSG_MESSAGE_ID = "MESSAGE_ID";
	public static final String MSG_MESSAGE_TIME = "MESSAGE_TIME";
	public static final String MSG_MESSAGE_DETAIL = "MESSAGE_DETAIL";
	public static final String MSG_AUTHOR_ID = "AUTHOR_ID";
	public static final String MSG_AUTHOR_NAME = "AUTHOR_NAME";
	public static final String MSG_AUTHOR_AVATAR = "AUTHOR_AVATAR";
	public static final String MSG_ID = "ID";
	public static final String MSG_CONTENT = "CONTENT";
	public static final String MSG_STATUS = "STATUS";
	public static final String MSG_TYPE = "TYPE";
	public static final String MSG_USER_ID = "USER_ID";

	/**
	 * The file is not opened here. onCreate or onUpgrade runs later, when a database is first
	 * requested from the helper, chosen by comparing version with the version stored in the file;
	 * a null factory gives the default cursors.
	 */
	public DatabaseHelper(Context context, SQLiteDatabase.CursorFactory factory, int version) {
		super(context, DATABASE_NAME, factory, version);
		this.context = context;

	}

	public DatabaseHelper(Context context, int version) {
		this(context, null, version);
	}

	@Override
	public void onCreate(SQLiteDatabase db) {
		LogUtil.out("create table ");
		// The statements share one try, in this order. If one throws, the tables after it are
		// skipped and the exception is only printed, not passed back to SQLiteOpenHelper.
		try {
			db.execSQL(getCreateUser());
			db.execSQL(getCreateIngredient());
			db.execSQL(getCreateMeal());
			db.execSQL(getCreatePlace());
			db.execSQL(getCreateLevel());
			db.execSQL(getCreateUserIngredient());
			db.execSQL(getCreateScheduleTemplate());
			db.execSQL(getCreateScheduleTemplateDetail());
			db.execSQL(getCreateScheduleTemplateTip());
			db.execSQL(getCreateMessage());
		} catch (SQLException e) {
			e.printStackTrace();
		}
	}

	@Override
	public void onUpgrade(SQLiteDatabase db, int oldVersion, int newVersion) {
		LogUtil.out("update");
		LogUtil.out("oldVersion:" + oldVersion);
		LogUtil.out("newVersion:" + newVersion);
		// No table is altered on upgrade; the only effect is setting AppInfo.isFirstLauncher to
		// true and asking AppMain to write it to preferences.
		AppInfo.isFirstLauncher = true;
		// Throws ClassCastException when the helper was built with a non-Activity context such as
		// the application context, and likewise if the application is not an AppMain. An upgrade
		// must therefore be triggered through a helper created from an Activity.
		AppMain app = (AppMain)((Activity)context).getApplication();
		app.writeisFirstLauncherToPreference();
		
	}

	/**
	 * INTEGER PRIMARY KEY makes ID an alias of the SQLite rowid, so an insert without an ID gets
	 * the next integer. VARCHAR and CHAR lengths are not enforced by SQLite; they only give the
	 * columns text affinity, so an 11-character nickname is still stored whole.
	 */
	private String getCreateUser() {
		String create = "";// 用户
		create += " CREATE TABLE IF NOT EXISTS " + TABLE_ZJ_USER + " ";
		create += "( " + USER_ID + " INTEGER PRIMARY KEY  ";
		create += ", " + USER_NICKNAME + " VARCHAR(10) ";
		create += ", " + USER_EMAIL + " VARCHAR(32) ";
		create += ", " + USER_TEL + " CHAR(11) ";
		create += ", " + USER_PASSWORD + " CHAR(32) ";
		create += ", " + USER_AVATAR + " VARCHAR(64) ";
		// Gender and birthday are plain integers; their encoding is not fixed by the schema.
		create += ", " + USER_GENDER + " INTEGER ";
		create += ", " + USER_BIRTHDAY + " INTEGER ";
		create += ", " + USER_STATUS + " INTEGER) ";
		return create;

	}

	private String getCreateIngredient() {
		// 食物、忌口
		String create = "";// 食物
		create += " CREATE TABLE IF NOT EXISTS " + TABLE_ZJ_INGREDIENT + " ";
		create += "( " + INGREDIENT_ID + " INTEGER PRIMARY KEY ";
		create += ", " + INGREDIENT_NAME + " VARCHAR(10)) ";
		return create;

	}

	private String getCreateMeal() {
		String create = "";
		create += " CREATE TABLE IF NOT EXISTS " + TABLE_ZJ_MEAL + " ";
		create += "( " + MEAL_ID + " INTEGER PRIMARY KEY  ";
		create += ", " + MEAL_TITLE + " VARCHAR(8) ";
		create += ", " + MEAL_TIME_ZONE + " CHAR(25)) ";
		return create;

	}

	/**
	 * For example, this returns " CREATE TABLE IF NOT EXISTS ZJ_PLACE ( ID INTEGER PRIMARY KEY  ,
	 * NAME VARCHAR(8)) "; the surrounding spaces let the pieces join without running words
	 * together.
	 */
	private String getCreatePlace() {
		String create = "";
		create += " CREATE TABLE IF NOT EXISTS " + TABLE_ZJ_PLACE + " ";
		create += "( " + PLACE_ID + " INTEGER PRIMARY KEY  ";
		create += ", " + PLACE_NAME + " VARCHAR(8)) ";
		return create;

	}

	/**
	 * SQLSelect.queryLevel looks rows up by APPEARANCE_ID rather than by ID, so that column is the
	 * one callers match on.
	 */
	private String getCreateLevel() {
		String create = "";
		create += " CREATE TABLE IF NOT EXISTS " + TABLE_ZJ_LEVEL + " ";
		create += "( " + LEVEL_ID + " INTEGER PRIMARY KEY  ";
		create += ", " + LEVEL_LEVEL + " INTEGER ";
		create += ", " + LEVEL_APPEARANCE + " INTEGER ";
		create += ", " + LEVEL_APPEARANCE_NAME + " VARCHAR(16) ";
		create += ", " + LEVEL_IQ_ZONE + " VARCHAR(32) ";
		create += ", " + LEVEL_EQ_ZONE + " VARCHAR(32) ";
		create += ", " + LEVEL_AQ_ZONE + " VARCHAR(32)) ";
		return create;

	}

	private String getCreateUserIngredient() {
		String create = "";
		create += " CREATE TABLE IF NOT EXISTS " + TABLE_USER_INGREDIENT + " ";
		create += "( " + USER_INGREDIENT_ID + " INTEGER PRIMARY KEY  ";
		// The column constant carries a leading space, so the text reads ",   NAME VARCHAR(10)",
		// and SQLite still names the column NAME because whitespace between tokens is ignored.
		create += ",  " + USER_INGREDIENT_NAME + " VARCHAR(10)) ";
		return create;

	}

	private String getCreateScheduleTemplate() {
		String create = "";
		create += " CREATE TABLE IF NOT EXISTS " + TABLE_ZJ_SCHEDULE_TEMPLATE + " ";
		create += "( " + SCHEDULE_TEMPLATE_ID + " INTEGER PRIMARY KEY  ";
		create += ", " + SCHEDULE_TEMPLATE_TITLE + " VARCHAR(16) ";
		create += ", " + SCHEDULE_TEMPLATE_IS_OPEN + " INTEGER) ";
		return create;

	}

	/**
	 * TEMPLATE_ID links each detail row to a ZJ_SCHEDULE_TEMPLATE row by value only. No foreign
	 * key is declared, so detail rows can exist for a template id with no template row.
	 */
	private String getCreateScheduleTemplateDetail() {
		String create = "";
		create += " CREATE TABLE IF NOT EXISTS " + TABLE_ZJ_SCHEDULE_TEMPLATE_DETAIL + " ";
		create += "( " + SCHEDULE_TEMPLATE_DETAIL_ID + " INTEGER PRIMARY KEY  ";
		create += ", " + SCHEDULE_TEMPLATE_DETAIL_TEMPLATE_ID + " INTEGER ";
		create += ", " + SCHEDULE_TEMPLATE_DETAIL_TITLE + " VARCHAR(32) ";
		create += ", " + SCHEDULE_TEMPLATE_DETAIL_DESCRIPTION + " VARCHAR(32) ";
		create += ", " + SCHEDULE_TEMPLATE_DETAIL_TIME_ZONE + " CHAR(25) ";
		create += ", " + SCHEDULE_TEMPLATE_DETAIL_DEFAULT_TIME + " INTEGER ";
		create += ", " + SCHEDULE_TEMPLATE_DETAIL_IS_OPEN + " INTEGER) ";
		return create;
	}
	/**
	 * SQLSelect.queryScheduleDescription picks a tip by TEMPLATE_ID plus SORT. Nothing here makes
	 * that pair unique, so when several rows share it the query reads only the first.
	 */
	private String getCreateScheduleTemplateTip() {
		String create = "";
		create += " CREATE TABLE IF NOT EXISTS " + TABLE_ZJ_SCHEDULE_TEMPLATE_TIP + " ";
		create += "( " + SCHEDULE_TEMPLATE_TIP_ID + " INTEGER PRIMARY KEY  ";
		create += ", " + SCHEDULE_TEMPLATE_TIP_TEMPLATE_ID + " INTEGER ";
		create += ", " + SCHEDULE_TEMPLATE_TIP_SORT + " INTEGER ";
		create += ", " + SCHEDULE_TEMPLATE_TIP__DESCRIPTION + " VARCHAR(32)) ";
		return create;
	}
	
	/**
	 * ID is the local rowid key, while MESSAGE_ID is UNIQUE, so a second row with an existing
	 * message id raises a constraint conflict. MESSAGE_TIME has text affinity, so the time filter
	 * in queryMessage compares strings.
	 */
	private String getCreateMessage(){
		String create="";
		create += " CREATE TABLE IF NOT EXISTS " + TABLE_ZJ_MESSAGE + " ";
		create += "( " + MSG_ID + " INTEGER PRIMARY KEY  ";
		create += ", " + MSG_MESSAGE_ID + " VARCHAR(16) UNIQUE ";
		create += ", " + MSG_USER_ID + " VARCHAR(16) ";
		create += ", " + MSG_AUTHOR_ID + " VARCHAR(16) ";
		create += ", " + MSG_AUTHOR_NAME + " VARCHAR(32) ";
		create += ", " + MSG_AUTHOR_AVATAR + " VARCHAR(32) ";
		create += ", " + MSG_MESSAGE_TIME + " VARCHAR(32) ";
		create += ", " + MSG_CONTENT + " VARCHAR(32) ";
		create += ", " + MSG_STATUS + " VARCHAR(32) ";
		create += ", " + MSG_TYPE + " VARCHAR(32) ";
		create += ", " + MSG_MESSAGE_DETAIL + " VARCHAR(3999)) ";
		return create;
	}
}
