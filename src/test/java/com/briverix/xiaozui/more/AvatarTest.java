/*
 * Plays an avatar change on the profile screen: the test taps the avatar, picks camera or album in
 * the pop-up, then answers each started intent as the device's camera, album or crop would,
 * writing picture bytes where the app asked. The cropped bytes must reach the server unchanged as
 * the stored picture, and the profile must show a bitmap of the cropped width. Cancelling at
 * either step must upload nothing. The files the test writes are recorded and deleted after each
 * test.
 */
package com.briverix.xiaozui.more;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.graphics.drawable.BitmapDrawable;
import android.net.Uri;
import android.provider.MediaStore;
import android.widget.ImageView;
import android.widget.ListView;

import com.briverix.xiaozui.R;
import com.briverix.xiaozui.Wait;
import com.briverix.xiaozui.Screens;
import com.briverix.xiaozui.ServerTest;
import com.briverix.xiaozui.Users;
import com.briverix.xiaozui.app.AppInfo;

import java.io.ByteArrayInputStream;
import java.io.File;
import java.nio.file.Files;
import java.util.ArrayList;
import java.util.List;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowActivity;

/**
 * Job 19: a new avatar from the camera or the album, cropped, uploaded and shown. The camera, the
 * album and the crop are apps of the device: the test plays them, handing their results back.
 */
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class AvatarTest extends ServerTest {

    /**
     * Every file written for the app, deleted after the test so none carries over to the next.
     */
    private final List<File> written = new ArrayList<File>();

    @Before
    public void forgetPictures() {
        Users.forgetLoadedPictures();
    }

    @After
    public void deleteWritten() {
        for (File file : written) {
            file.delete();
        }
    }

    /** Taps the avatar and picks a line of the camera/album pop-up; gives the app's request. */
    private static ShadowActivity.IntentForResult choose(UserDataActivity profile, int line) {
        // Drains the starts still queued, so the one returned below is the request this pick
        // caused.
        while (shadowOf(profile).getNextStartedActivityForResult() != null) {
            // the starts before this one
        }
        Screens.click(profile, R.id.civ_user_info_avatar);
        ListView list = (ListView) shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow()
                .getContentView().findViewById(R.id.lv_pop_list);
        // Item 0 of the pop-up starts the camera and item 1 the album.
        list.performItemClick(null, line, line);
        return shadowOf(profile).getNextStartedActivityForResult();
    }

    /** Plays the crop app: writes the crop where the app asked and answers OK. */
    private void crop(UserDataActivity profile, byte[] cropped) throws Exception {
        Intent crop = shadowOf(profile).getNextStartedActivityForResult().intent;
        // The crop request must use the standard crop action and give an output URI; the OK answer
        // carries no data, so the crop exists only in the file written at that URI.
        assertEquals("com.android.camera.action.CROP", crop.getAction());
        Uri output = crop.getParcelableExtra(MediaStore.EXTRA_OUTPUT);
        assertNotNull("the crop is given no place for its picture", output);
        write(output, cropped);
        shadowOf(profile).receiveResult(crop, Activity.RESULT_OK, null);
    }

    private void write(Uri file, byte[] bytes) throws Exception {
        // Records the file before writing, so it is deleted even if the write fails.
        written.add(new File(file.getPath()));
        Files.write(new File(file.getPath()).toPath(), bytes);
    }

    /** Waits for the uploaded avatar and for the profile to show a picture of that width. */
    private byte[] uploadedAndShown(UserDataActivity profile, int width) {
        // The tests expect the upload to be stored as /image/1.jpg, so the avatar address ends
        // there once the upload has gone through.
        Wait.until(() -> AppInfo.userAvatar != null && AppInfo.userAvatar.endsWith("/image/1.jpg"));
        ImageView avatar = (ImageView) profile.findViewById(R.id.civ_user_info_avatar);
        Wait.until(() -> avatar.getDrawable() instanceof BitmapDrawable
                && ((BitmapDrawable) avatar.getDrawable()).getBitmap().getWidth() == width);
        // The bytes the server stored, which the tests compare whole with the crop.
        return server.store.pictures.get("/image/1.jpg");
    }

    @Test
    public void cameraPhotoIsCroppedUploadedAndShown() throws Exception {
        UserDataActivity profile = Users.profile(Users.register("13800006666", Users.PASSWORD));
        ShadowActivity.IntentForResult camera = choose(profile, 0);
        assertEquals(MediaStore.ACTION_IMAGE_CAPTURE, camera.intent.getAction());
        // The photo is 40 × 30 and the crop 30 × 30, so a shown width of 30 proves that the crop,
        // not the photo, was uploaded.
        write((Uri) camera.intent.getParcelableExtra(MediaStore.EXTRA_OUTPUT), Users.jpeg(40, 30, java.awt.Color.RED));
        shadowOf(profile).receiveResult(camera.intent, Activity.RESULT_OK, null);
        byte[] cropped = Users.jpeg(30, 30, java.awt.Color.RED);
        crop(profile, cropped);
        assertArrayEquals(cropped, uploadedAndShown(profile, 30));
    }

    @Test
    public void albumPictureIsCroppedUploadedAndShown() throws Exception {
        UserDataActivity profile = Users.profile(Users.register("13800007777", Users.PASSWORD));
        ShadowActivity.IntentForResult album = choose(profile, 1);
        assertEquals(Intent.ACTION_PICK, album.intent.getAction());
        Uri picked = Uri.parse("content://media/external/images/media/7");
        // The picked picture is served from a content URI registered with the resolver, the way an
        // album returns it.
        shadowOf(RuntimeEnvironment.getApplication().getContentResolver()).registerInputStream(picked,
                new ByteArrayInputStream(Users.jpeg(50, 40, java.awt.Color.BLUE)));
        shadowOf(profile).receiveResult(album.intent, Activity.RESULT_OK, new Intent().setData(picked));
        byte[] cropped = Users.jpeg(24, 24, java.awt.Color.BLUE);
        crop(profile, cropped);
        assertArrayEquals(cropped, uploadedAndShown(profile, 24));
    }

    @Test
    public void cancelledCameraOrCropUploadsNothing() throws Exception {
        UserDataActivity profile = Users.profile(Users.register("13800008888", Users.PASSWORD));
        ShadowActivity.IntentForResult camera = choose(profile, 0);
        shadowOf(profile).receiveResult(camera.intent, Activity.RESULT_CANCELED, null);
        // A cancelled camera starts no crop.
        assertNull(shadowOf(profile).getNextStartedActivityForResult());

        camera = choose(profile, 0);
        write((Uri) camera.intent.getParcelableExtra(MediaStore.EXTRA_OUTPUT), Users.jpeg(40, 30, java.awt.Color.RED));
        shadowOf(profile).receiveResult(camera.intent, Activity.RESULT_OK, null);
        Intent crop = shadowOf(profile).getNextStartedActivityForResult().intent;
        shadowOf(profile).receiveResult(crop, Activity.RESULT_CANCELED, null);
        // Lets the cancel run before checking that no /account/setting request was sent and that
        // the avatar stayed empty.
        Wait.until(() -> true);
        assertFalse(server.log().toString().contains("/account/setting"));
        assertEquals("", AppInfo.userAvatar);
    }
}
