package com.briverix.xiaozui.service.push;

import java.io.Serializable;

public class Recommend implements Serializable {
	/**
	 * Changing this UID stops earlier serialized copies from loading.
	 */
	private static final long serialVersionUID = -9106102294501948439L;
	/**
	 * Compare with equals(); deserialized strings may be separate instances, so == can fail.
	 */
	public static String COMMON = "common";
	public static String TOPIC = "topic";
	
	private String title;
	private String picture;
    private String icon;
    private String link_url;
    private String tip;
    private String content;
    private String type;
    private String link_id;
    
    public String getTitle() {
		return title;
	}
    
    public String getPicture(){
    	return picture;
    }
    
    public String getIcon(){
    	return icon;
    }
    
    public String getLink_url(){
    	return link_url;
    }
    
    public String getTip(){
    	return tip;
    }
    
    public String getContent(){
    	return content;
    }
    
    public String getType(){
    	return type;
    }
    
    public String getLink_id(){
    	return link_id;
    }

}
