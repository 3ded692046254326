/*
 * Reads every phone entry from the device contacts provider and returns a name and number pair for
 * each number that starts with 1, after any leading "+86" has been removed. The cursor is always
 * closed once it has been opened.
 */
package com.briverix.xiaozui.tool;

import android.content.ContentResolver;
import android.content.Context;
import android.database.Cursor;
import android.provider.ContactsContract;
import android.text.TextUtils;

import com.briverix.xiaozui.friend.ContactsBean;

import java.util.ArrayList;
import java.util.List;

public class ContactUtils {

    /**
     * The column order fixes the index constants below: NUMBER is 0 and DISPLAY_NAME is 1.
     * Reordering this array means changing both constants.
     */
    private static final String[] PHONE_PROJECTION = new String[] {  ContactsContract.CommonDataKinds.Phone.NUMBER,ContactsContract.CommonDataKinds.Phone.DISPLAY_NAME };

    /**
     * 联系人显示名称
     **/
    private static final int PHONE_DISPLAY_NAME_INDEX = 1;

    /**
     * 电话号码
     **/
    private static final int PHONE_NUMBER_INDEX = 0;

    /**
     * 得到手机通讯录联系人信息
     **/
    public static final List<ContactsBean> getLocalContacts(Context _context) {
        // The result is never null. It is empty when the query returns no cursor or when no number
        // matches.
        List<ContactsBean> contacts = new ArrayList<ContactsBean>();
        ContentResolver resolver = _context.getContentResolver();

        // 获取手机联系人
        Cursor phoneCursor = resolver.query(ContactsContract.CommonDataKinds.Phone.CONTENT_URI,
                PHONE_PROJECTION, null, null, null);

        if (phoneCursor != null) {
            try {
            while (phoneCursor.moveToNext()) {

                // 得到手机号码
                String phoneNumber = phoneCursor.getString(PHONE_NUMBER_INDEX);
                // Any number containing "+86" loses its first three characters, so
                // "+8613800000000" becomes "13800000000".
                if(phoneNumber != null && phoneNumber.contains("+86")){
                    phoneNumber=phoneNumber.substring(3, phoneNumber.length());
                }
                // 当手机号码为空或不以1开头时 跳过当前循环
                if (TextUtils.isEmpty(phoneNumber)||!phoneNumber.startsWith("1")) {
                    continue;
                }

                // 得到联系人名称
                String lol_id = phoneCursor.getString(PHONE_DISPLAY_NAME_INDEX);

                ContactsBean cb = new ContactsBean(lol_id, phoneNumber);

                contacts.add(cb);
            }
            } finally {
                phoneCursor.close();
            }
            return contacts;
        } else {
            return contacts;
        }
    }
}
