/*
 * Checks the profile screen of a newly registered user under Robolectric. Most rows open their own
 * child screen; the test types a value, saves, and hands the child's result back to the profile so
 * the row refreshes. Gender is chosen by tapping an image and leaving through the home menu item,
 * and the birthday is set through the date picker dialog that the row shows. After all edits the
 * main screen is resumed and a fresh profile is opened, so the values are checked on a newly built
 * screen as well as on the edited one. The second test checks the refusals for an empty or
 * malformed e-mail and for a username another user already has.
 */
package com.briverix.xiaozui.more;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.DatePickerDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.widget.TextView;

import com.briverix.xiaozui.R;
import com.briverix.xiaozui.Screens;
import com.briverix.xiaozui.ServerTest;
import com.briverix.xiaozui.Users;
import com.briverix.xiaozui.Wait;
import com.briverix.xiaozui.main.MainActivity;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;

/** Job 18: the profile screen shows the stand-in's values; each field changes and reads back. */
public class ProfileTest extends ServerTest {

    /**
     * Reads a TextView's text. The cast throws ClassCastException if the id belongs to another
     * kind of view.
     */
    private static String text(Activity activity, int id) {
        return ((TextView) activity.findViewById(id)).getText().toString();
    }

    /** Taps a row of the profile, types into the screen it opens, saves, and hands the result back. */
    private static <T extends Activity> void edit(UserDataActivity profile, int row, Class<T> screen, int field,
            String value, int save) {
        // The intent started by the row tap is kept and passed to returnResult, so the profile
        // gets its result for that same request.
        Screens.click(profile, row);
        Intent started = Screens.nextIntent();
        T child = Robolectric.buildActivity(screen, started).setup().get();
        Screens.type(child, field, value);
        Screens.click(child, save);
        // The child finishes only after a save succeeds, and the refusal test below shows it stays
        // open on an error. Waiting on isFinishing therefore covers the server call.
        Wait.until(child::isFinishing);
        Screens.returnResult(profile, child, started);
    }

    @Test
    public void profileFieldsChangeAndReadBack() throws Exception {
        // registerOnGuide leaves the main screen's intent as the next started one, so MainActivity
        // is built from it.
        Users.registerOnGuide("13800004444", Users.PASSWORD);
        ActivityController<MainActivity> main = Robolectric.buildActivity(MainActivity.class, Screens.nextIntent()).setup();
        UserDataActivity profile = Users.profile(main.get());
        assertEquals("13800004444", text(profile, R.id.tv_user_info_name));
        // A user registered with a phone gets the number as the name, and the phone row shows it
        // as still pending validation.
        assertEquals("待验证手机号 13800004444", text(profile, R.id.tv_user_info_phone));

        edit(profile, R.id.layout_user_info_name, UserNameActivity.class, R.id.et_user_name, "xiaoming", R.id.btn_user_name);
        // The nickname row reuses UserNameActivity and its ids, yet the read-back below shows the
        // name and the nickname as separate values.
        edit(profile, R.id.layout_user_info_nickname, UserNameActivity.class, R.id.et_user_name, "小明", R.id.btn_user_name);
        edit(profile, R.id.layout_user_info_email, UserEmailActivity.class, R.id.et_user_email, "ming@example.com", R.id.btn_user_email);

        Screens.click(profile, R.id.layout_user_info_gender);
        Intent started = Screens.nextIntent();
        UserGenderActivity gender = Robolectric.buildActivity(UserGenderActivity.class, started).setup().get();
        Screens.click(gender, R.id.iv_user_gender_female);
        // The gender screen is left through the home menu item, not a save button. The female
        // choice still reads back as 女 afterwards.
        shadowOf(gender).clickMenuItem(android.R.id.home);
        Wait.until(gender::isFinishing);
        Screens.returnResult(profile, gender, started);

        Screens.click(profile, R.id.layout_user_info_birthday);
        DatePickerDialog picker = (DatePickerDialog) ShadowDialog.getLatestDialog();
        // The month in DatePickerDialog.updateDate is zero-based, so (1990, 3, 7) reads back below
        // as 1990-04-07.
        picker.updateDate(1990, 3, 7);
        picker.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        // The birthday is saved from the dialog with no child screen, so the 修改成功 toast is the
        // only sign that the server has answered.
        Wait.until(() -> "修改成功".equals(Screens.toast()));

        assertEquals("xiaoming", text(profile, R.id.tv_user_info_name));
        assertEquals("小明", text(profile, R.id.tv_user_info_nickname));
        assertEquals("女", text(profile, R.id.tv_user_info_gender));
        assertEquals("邮箱 ming@example.com", text(profile, R.id.tv_user_info_email));

        main.pause().resume(); // back on the Me tab: the changed nickname shows
        assertEquals("小明", text(main.get(), R.id.tv_friend_user_name));
        UserDataActivity again = Users.profile(main.get());
        assertEquals("xiaoming", text(again, R.id.tv_user_info_name));
        assertEquals("小明", text(again, R.id.tv_user_info_nickname));
        assertEquals("女", text(again, R.id.tv_user_info_gender));
        assertEquals("1990-04-07", text(again, R.id.tv_user_info_birthday));
        assertEquals("邮箱 ming@example.com", text(again, R.id.tv_user_info_email));
    }

    @Test
    public void badEmailAndTakenUsernameAreRefused() throws Exception {
        MainActivity main = Users.register("13800005555", Users.PASSWORD);
        // A second stored user takes this account, so the later username change collides with it.
        server.store.addUser().account = "taken@example.com";
        UserDataActivity profile = Users.profile(main);

        Screens.click(profile, R.id.layout_user_info_email);
        UserEmailActivity email = Screens.next(UserEmailActivity.class);
        // An empty address is refused with no wait for the toast, which means it is refused before
        // any request.
        Screens.click(email, R.id.btn_user_email);
        assertEquals("请输入邮箱", Screens.toast());
        Screens.type(email, R.id.et_user_email, "ming@example");
        Screens.click(email, R.id.btn_user_email);
        // A malformed address keeps the screen open, and the stored e-mail stays null.
        Wait.until(() -> "邮箱格式不正确".equals(Screens.toast()));
        assertFalse(email.isFinishing());
        assertEquals(null, server.store.findUser("13800005555").email);

        Screens.click(profile, R.id.layout_user_info_name);
        UserNameActivity name = Screens.next(UserNameActivity.class);
        Screens.type(name, R.id.et_user_name, "taken@example.com");
        Screens.click(name, R.id.btn_user_name);
        Wait.until(() -> "该用户名已被使用".equals(Screens.toast()));
        assertFalse(name.isFinishing());
        // The server log shows the request was sent with the chosen name, so the refusal came from
        // the server. The stored username stays the phone number.
        assertTrue(server.log().toString().contains("\"username\":\"taken@example.com\""));
        assertEquals("13800005555", server.store.findUser("13800005555").username);
    }
}
