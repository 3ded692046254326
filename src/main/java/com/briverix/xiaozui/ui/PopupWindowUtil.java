/*
 * Keeps one static reference to the popup that picks the avatar source, so it can be dismissed
 * from outside, such as when an activity pauses.
 */
package com.briverix.xiaozui.ui;

/**
 * 记住正在用的选择头像来源弹出框（BriverixPopCamera），activity暂停时关掉它。
 */
public class PopupWindowUtil {

	private static BriverixPopCommon popupCamera;

	/**
	 * Package-private, so only classes in this package can register a popup; a new registration
	 * replaces the old one without dismissing it.
	 */
	static void setPopupCamera(BriverixPopCommon popup) {
		popupCamera = popup;
	}

	/**
	 * Clears the slot after dismissing, so a second call does nothing.
	 */
	public static void dismissPopupCamera() {
		if (popupCamera != null) {
			popupCamera.dismiss();
			popupCamera = null;
		}
	}
}
