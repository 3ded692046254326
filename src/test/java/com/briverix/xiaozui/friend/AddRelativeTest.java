/*
 * Tests adding a relative: by phone search, and through the phone's contacts, which PhoneBook
 * supplies. Phone search covers a found user, an unknown number with an SMS invite, one already
 * added, and a fourth relative. Each test starts the app as a user from FamilyTest and opens the
 * add screen from the footer of the Me tab's list. It then checks the friend request messages the
 * server stores. A single request is read as messages.get(0) after waiting for the size to become
 * 1.
 */
package com.briverix.xiaozui.friend;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.app.AlertDialog;
import android.content.ContentProvider;
import android.content.ContentValues;
import android.content.DialogInterface;
import android.content.Intent;
import android.database.Cursor;
import android.database.MatrixCursor;
import android.net.Uri;
import android.provider.ContactsContract;
import android.view.View;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.TextView;

import com.briverix.xiaozui.R;
import com.briverix.xiaozui.Screens;
import com.briverix.xiaozui.Users;
import com.briverix.xiaozui.Wait;

import java.util.Arrays;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowAlertDialog;

import standin.Friends;
import standin.Store;

public class AddRelativeTest extends FamilyTest {

    /** The phone's contacts: a registered user, one written with +86, a number nobody registered. */
    public static class PhoneBook extends ContentProvider {
        @Override
        public Cursor query(Uri uri, String[] projection, String selection, String[] selectionArgs, String sortOrder) {
            // Values are placed by position in the app's projection, so the app is expected to ask
            // for the number, then the name. Selection and sort order are ignored, and a
            // projection of another length makes addRow throw.
            MatrixCursor cursor = new MatrixCursor(projection);
            cursor.addRow(new Object[] {"13800000001", "老妈"});
            // The +86 form must still match the user registered as 13800000003.
            cursor.addRow(new Object[] {"+8613800000003", "老爸"});
            cursor.addRow(new Object[] {"13900000009", "小红"});
            return cursor;
        }

        @Override
        public boolean onCreate() {
            return true;
        }

        @Override
        public String getType(Uri uri) {
            return null;
        }

        @Override
        public Uri insert(Uri uri, ContentValues values) {
            return null;
        }

        @Override
        public int delete(Uri uri, String selection, String[] selectionArgs) {
            return 0;
        }

        @Override
        public int update(Uri uri, ContentValues values, String selection, String[] selectionArgs) {
            return 0;
        }
    }

    /** The app started as user, on the Me tab, and its footer "add a relative" tapped. */
    private static AddRelativeActivity addRelative(Store.User user) throws Exception {
        // Users.meTab gives the relatives list; the footer's clickable item is the parent of
        // tv_friend_add.
        ListView list = Users.meTab(Users.startAs(user));
        ((View) list.getRootView().findViewById(R.id.tv_friend_add).getParent()).performClick();
        return Screens.next(AddRelativeActivity.class);
    }

    private static String text(View view, int id) {
        return String.valueOf(((TextView) view.findViewById(id)).getText());
    }

    /** From adding a relative to the search by phone, with tel typed. */
    private static SearchPhoneActivity searchPhone(Store.User user, String tel) throws Exception {
        AddRelativeActivity add = addRelative(user);
        Screens.click(add, R.id.search_phone_number);
        SearchPhoneActivity search = Screens.next(SearchPhoneActivity.class);
        Screens.type(search, R.id.et_friend_search_phone, tel);
        return search;
    }

    @Test
    public void aUserFoundByPhoneGetsTheRequest() throws Exception {
        SearchPhoneActivity search = searchPhone(me, mother.tel);
        // Only typing the number is needed; the result panel shows once the server answers.
        Wait.until(() -> search.findViewById(R.id.layout_search_phone_result_add).getVisibility() == View.VISIBLE);
        assertTrue(Screens.texts(search).contains("妈妈"));

        Screens.click(search, R.id.btn_friend_add);
        AlertDialog dialog = ShadowAlertDialog.getLatestAlertDialog();
        ((EditText) dialog.findViewById(R.id.et_friend_auth)).setText("我是小明");
        // The positive button sends the request with the note typed into the dialog.
        dialog.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        Wait.until(() -> server.store.messages.size() == 1);
        Store.Message request = server.store.messages.get(0);
        // The request goes to mother from me, with type "1" and the note as its content.
        assertEquals(Arrays.asList(mother.id, me.id, "1", "我是小明"),
                Arrays.asList(request.toUserId, request.authorId, request.type, request.content));
    }

    @Test
    public void anUnknownNumberOffersTheSmsInvite() throws Exception {
        SearchPhoneActivity search = searchPhone(me, "13900000009");
        // tv_friend_no_user only exists once the no-user result has been inflated.
        Wait.until(() -> search.findViewById(R.id.tv_friend_no_user) != null);
        Screens.click(search, R.id.layout_friend_send_note);
        Intent sms = Screens.nextIntent();
        // The invite is an SMSTO intent addressed to the typed number, carrying the app's body
        // text.
        assertEquals(Arrays.asList(Intent.ACTION_SENDTO, "smsto:13900000009", search.getString(R.string.string_friend_sms_body)),
                Arrays.asList(sms.getAction(), sms.getDataString(), sms.getStringExtra("sms_body")));
    }

    @Test
    public void thePhonesContactsShowWhoIsRegistered() throws Exception {
        // Mother is already a relative, the second contact is a registered user not yet added, and
        // the third number is unknown.
        Friends.link(server.store, me.id, mother.id);
        Store.User father = Users.add(server, "13800000003", "爸爸");
        // Registers PhoneBook under the contacts authority, so the app's contact query reaches it.
        Robolectric.setupContentProvider(PhoneBook.class, ContactsContract.AUTHORITY);

        AddRelativeActivity add = addRelative(me);
        ListView list = (ListView) add.findViewById(R.id.lv_friend_contact);
        Wait.until(() -> list.getCount() == 3);
        String[] rows = new String[3];
        for (int i = 0; i < 3; i++) {
            rows[i] = text(Users.row(list, i), R.id.contactitem_nick) + " " + text(Users.row(list, i), R.id.contactitem_btn);
        }
        // One label for each contact, in the provider's row order: already added, add, invite.
        assertEquals(Arrays.asList("老妈 已添加", "老爸 添加", "小红 邀请"), Arrays.asList(rows));

        // Adding the second contact sends the request to the user matched from the +86 number.
        Users.row(list, 1).findViewById(R.id.contactitem_btn).performClick();
        ShadowAlertDialog.getLatestAlertDialog().getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        Wait.until(() -> server.store.messages.size() == 1);
        assertEquals(father.id, server.store.messages.get(0).toUserId);
    }

    @Test
    public void aRelativeShowsAddedAndAFourthIsRefused() throws Exception {
        Friends.link(server.store, me.id, mother.id);
        Friends.link(server.store, me.id, Users.add(server, "13800000004", "姐姐").id);
        // With these, me has three relatives, the number the server allows.
        Friends.link(server.store, me.id, Users.add(server, "13800000005", "哥哥").id);
        Users.add(server, "13800000003", "爸爸");
        SearchPhoneActivity search = searchPhone(me, mother.tel);
        Wait.until(() -> search.findViewById(R.id.layout_search_phone_result_add).getVisibility() == View.VISIBLE);
        assertEquals(search.getString(R.string.string_friend_added), text(search.getWindow().getDecorView(), R.id.btn_friend_add));
        // An existing relative shows the added label, and its button takes no clicks.
        assertFalse(search.findViewById(R.id.btn_friend_add).isClickable());

        Screens.type(search, R.id.et_friend_search_phone, "13800000003");
        // Retyping searches again; this user is not a relative, so the button goes back to the add
        // label.
        Wait.until(() -> search.getString(R.string.string_friend_add).equals(text(search.getWindow().getDecorView(), R.id.btn_friend_add)));
        Screens.click(search, R.id.btn_friend_add);
        ShadowAlertDialog.getLatestAlertDialog().getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        Wait.until(() -> "亲友已满，最多3位".equals(Screens.toast()));
        // The server refuses a fourth relative, and no request message is stored.
        assertEquals(0, server.store.messages.size());
    }
}
