/*
 * The request data for a meal record. It is filled through the constructor and setters, then
 * turned into JSON by ActionMealRecord. Gson by default leaves out null fields, so cut, the two
 * ingredient lists and ctime appear only once set.
 */
package com.briverix.xiaozui.service.meal;

import com.briverix.xiaozui.service.init.Ingredient;

import java.util.ArrayList;

//饮食服务需要传递的参数
public class ModelOutMealRecord {

	private String template_id;
	private String description;// 记录备注
	/**
	 * Gson names the JSON key after this field, so the picture is sent as myPicture.
	 */
	private String myPicture;// 上传图片地址
	private String place_id;// 就餐地点
	/**
	 * lon and lat default to 0.0 and are always written, even when no location was set.
	 */
	private double lon;// 经度
	private double lat;// 纬度
	private int[] cut;// 图片裁剪信息
	private ArrayList<Ingredient> ingredient_list;// 食材列表
	private ArrayList<IngredientName> ingredient_user;// 自定义食材列表
	private String ctime;// 该条记录的时间

	public ModelOutMealRecord(String template_id, String description,
			String picture, String place_id) {
		this.template_id = template_id;
		this.description  = description;
		this.myPicture = picture;
		this.place_id  = place_id;
	}

	public String getTemplate_id() {
		return template_id;
	}

	public String getDescription() {
		return description;
	}

	/**
	 * getPicture and getMyPicture return the same field; ActionMealRecord uses getPicture for the
	 * upload.
	 */
	public String getPicture() {

		return myPicture;
	}

	public String getMyPicture() {

		return myPicture;
	}

	public int[] getCut() {
		return cut;
	}

	public String getPlace_id() {
		return place_id;
	}

	public double getLon() {
		return lon;
	}

	public double getLat() {
		return lat;
	}

	public ArrayList<Ingredient> getIngredient_list() {
		return ingredient_list;
	}

	public ArrayList<IngredientName> getIngredient_user() {
		return ingredient_user;
	}

	public void setLon(double lon) {
		this.lon = lon;
	}

	public void setLat(double lat) {
		this.lat = lat;
	}

	public String getCtime() {
		return ctime;
	}
	
	public void setIngredient_list(ArrayList<Ingredient> ingredient_list) {
		this.ingredient_list = ingredient_list;
	}

	public void setIngredient_user(ArrayList<IngredientName> ingredient_user) {
		this.ingredient_user = ingredient_user;
	}

	/**
	 * The cut array is always four values in x, y, width, height order: setCut(0, 0, 300, 200) is
	 * sent as [0, 0, 300, 200].
	 */
	public void setCut(int x, int y, int width, int height) {
		this.cut = new int[]{x, y, width, height};
	}

	public void setCtime(String ctime) {
		this.ctime = ctime;
	}

}
