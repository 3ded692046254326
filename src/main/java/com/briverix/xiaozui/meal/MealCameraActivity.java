/*
 * Lets the user get a meal photo from the device camera or from an image picker, stores it as a
 * JPEG in the app's image directory, and hands its path to MealCaptureActivity for cropping.
 * onCreate first reads the caller tag from the launching Intent, then opens the camera, puts a
 * MealCameraSurface preview into the layout, and wires the three buttons. A capture press disables
 * the button and asks the surface to take a picture; the JPEG bytes come back in onPictureTaken,
 * where they are decoded, trimmed and rotated into resultBitmap. A gallery pick comes back in
 * onActivityResult and is decoded into the same field. Both paths end in savePic, which writes the
 * file, forwards the path and caller tag, and finishes.
 */
package com.briverix.xiaozui.meal;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Matrix;
import android.hardware.Camera;
import android.net.Uri;
import android.os.Bundle;
import android.text.TextUtils;
import android.util.DisplayMetrics;
import android.view.View;
import android.view.Window;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.Toast;

import com.umeng.analytics.MobclickAgent;
import com.briverix.xiaozui.R;
import com.briverix.xiaozui.tool.CommonConvert;
import com.briverix.xiaozui.tool.ImageCompressUtil;

import java.io.File;
import java.io.FileNotFoundException;
import java.io.FileOutputStream;
import java.io.IOException;
import java.text.SimpleDateFormat;
import java.util.Date;

/**
 * The PIC_PATH extra carries the saved JPEG path to MealCaptureActivity, which reads it back
 * through the same constant.
 */
public class MealCameraActivity extends Activity implements View.OnClickListener,
        Camera.PictureCallback {

    /** 此Activity的背景图片的存储路径 */
    public static final String PIC_PATH = "PIC_PATH";

    /** 创建存放此Activity的主意图Intent的键 */
    public static final String IS_INVOKE_INTENT = "CAMERA_OK";

    /**
     * onActivityResult matches this code to recognise the return from the image picker.
     */
    private static int REQUEST_ALBUM_CODE = 0x1;

    /** 扫描框截取尺寸 */
    private int screenHeight, screenWidth, cutHeight;

    /** 屏幕显示对象 */
    private MealCameraSurface surfaceView = null;

    /**
     * Opened in initWidgets and handed to the preview surface; it is null when opening failed.
     */
    private Camera camera;

    /** 进行拍照的按键 */
    private Button btnCapture, btnBack, btnGallery;

    /** 拍照存储的图片 */
    private Bitmap resultBitmap;

    /** 此Activity背景图片存储路径 */
    private String picPath = null;

    /** 使用此Activity的上一个Activity */
    private String sourceActivity;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        requestWindowFeature(Window.FEATURE_NO_TITLE);
        setContentView(R.layout.activity_meal_camera);
        // The caller tag is read before any widget is set up. initListener must follow initWidgets
        // because it uses the buttons that initWidgets looks up.
        sourceIntent();
        initWidgets();
        initListener();
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Paired with the call in onPause so the analytics SDK can time this screen.
        MobclickAgent.onResume(this);
    }

    @Override
    protected void onPause() {
        super.onPause();
        MobclickAgent.onPause(this);

    }

    /**
     * 加载activity的各个widget对象
     */
    private void initWidgets() {

        LinearLayout mLinearLayout = (LinearLayout) findViewById(R.id.surfview_meal_camera);

        // getCameraInstance returns null instead of throwing when Camera.open fails.
        camera = getCameraInstance();

        DisplayMetrics dm = new DisplayMetrics();
        // The new DisplayMetrics is replaced at once by the resources' own metrics. Its pixel
        // sizes bound the photo decode and size the preview.
        dm = getResources().getDisplayMetrics();

        screenHeight = dm.heightPixels;
        screenWidth = dm.widthPixels;

        // 定义需要裁剪的屏幕的高度
        cutHeight = CommonConvert.dip2px(this, 74);

        // With no camera, a permission message is shown and the screen is asked to close. finish
        // only schedules the close, so the setup lines below still run.
        if (camera == null) {

            Toast.makeText(MealCameraActivity.this,
                    R.string.string_meal_camera_permission_deny, Toast.LENGTH_LONG)
                    .show();
            finish();
        }
        // 屏幕显示的对象
        surfaceView = new MealCameraSurface(this, camera, screenWidth,
                screenHeight);
        // The preview is sized to the full screen width and height.
        mLinearLayout.addView(surfaceView);

        // 拍照的button
        btnCapture = (Button) findViewById(R.id.btn_meal_capture);
        btnBack = (Button) findViewById(R.id.btn_meal_camera_back);
        btnGallery = (Button) findViewById(R.id.btn_meal_camera_gallery);

    }

    /**
     * 为activity内widget对象添加监听事件
     */
    private void initListener() {
        btnCapture.setOnClickListener(this);
        btnBack.setOnClickListener(this);
        btnGallery.setOnClickListener(this);
    }

    private void sourceIntent() {
        Intent sourceIntent = getIntent();
        if (sourceIntent != null) {
            String goIntent = sourceIntent.getStringExtra("ADDRESS");
            if (goIntent != null) {
                if (goIntent.equals("USER_INFO")) {
                    // Only "USER_INFO" or "register" are kept. Any other value, or no extra,
                    // leaves sourceActivity null.
                    sourceActivity = "USER_INFO";
                    return;
                } else if (goIntent.equals("register")) {
                    sourceActivity = "register";
                }

            }
        }

    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
        case R.id.btn_meal_capture:
            // Disabling the button blocks a second takePicture while one is pending. It is enabled
            // again only on the OutOfMemoryError path, because success closes the screen.
            btnCapture.setEnabled(false);
            surfaceView.takePicture(this);
            break;
        case R.id.btn_meal_camera_back:
            finish();
            break;
        case R.id.btn_meal_camera_gallery:
            // 创建一个以ACTION_GET_CONTENT为action的Intent
            Intent intent = new Intent(Intent.ACTION_GET_CONTENT);
            intent.setType("image/*");
            // 根据请求码来区分
            startActivityForResult(intent, REQUEST_ALBUM_CODE);
            break;

        }

    }

    /**
     * Only picker results with RESULT_OK are handled. A cancelled pick leaves the screen as it
     * was.
     */
    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        // 如果是相册获取照片返回
        if (requestCode == REQUEST_ALBUM_CODE && resultCode == RESULT_OK) {

            // 取得选中的照片路径
            Uri imageUri = data.getData();

            // The image is decoded from the content Uri within the screen's width and height. A
            // null result means it could not be read.
            resultBitmap = ImageCompressUtil.decodeImageUri(
                    MealCameraActivity.this, imageUri, screenWidth,
                    screenHeight);

            if (resultBitmap == null) {
                Toast.makeText(this, R.string.string_error_tip,
                        Toast.LENGTH_SHORT).show();
                finish();
                return;
            }

            // Once the image is saved, this also starts the crop screen and finishes this one.
            savePic();

        }
    }

    /**
     * The camera calls this with the JPEG bytes of the shot taken by
     * surfaceView.takePicture(this).
     */
    @Override
    public void onPictureTaken(byte[] data, Camera camera) {

        try {
            // screenHeight is passed before screenWidth here, the reverse of the order used on the
            // gallery path.
            resultBitmap = ImageCompressUtil.decodeImageByteArray(data, screenHeight, screenWidth);
          
            /* 图片旋转90度 */
            Matrix m = new Matrix();
            // The rotation pivots on the bitmap's centre. createBitmap applies the matrix to the
            // chosen source rectangle.
            m.setRotate(90, (float) resultBitmap.getWidth() / 2,
                    (float) resultBitmap.getHeight() / 2);
            // The source rectangle starts at the left edge and spans the full height and the width
            // minus cutHeight (74dp in pixels). Rotating by 90 degrees then swaps the sides.
            // Example: a 1280x720 decode with a cutHeight of 148 gives a 1132x720 region and a
            // 720x1132 result.
            resultBitmap = Bitmap.createBitmap(resultBitmap, 0, 0,
                            resultBitmap.getWidth() - cutHeight,
                            resultBitmap.getHeight(), m, true);

            savePic();
        } catch (OutOfMemoryError e) {
            // An OutOfMemoryError while decoding or rotating is logged. Nothing is saved, the
            // screen stays open, and the preview and capture button are restored for another try.
            e.printStackTrace();
            camera.startPreview();
            btnCapture.setEnabled(true);
        }
    }

    /**
     * 存储图片
     */
    private void savePic() {
        // getOutputFile sets picPath. MealCaptureActivity is started and this activity finished
        // only after the JPEG is written.
        File pictureFile = getOutputFile();
        // getOutputFile always returns a new File, so this branch always runs.
        if (pictureFile != null) {

            FileOutputStream fos;
            try {
                fos = new FileOutputStream(pictureFile);
                // The JPEG is written at quality 90.
                resultBitmap
                        .compress(Bitmap.CompressFormat.JPEG, 90, fos);

                // resultBitmap is recycled as soon as it is written, so it must not be drawn or
                // reused afterwards.
                resultBitmap.recycle();
                fos.flush();
                fos.close();

                // 创建一个意图用来跳转到掉去图片的Activity
                Intent intentServer = new Intent(MealCameraActivity.this,
                        MealCaptureActivity.class);
                // The tag is forwarded only when present. MealCaptureActivity treats a missing tag
                // as the meal-record flow.
                if (!TextUtils.isEmpty(sourceActivity)) {
                    intentServer.putExtra(IS_INVOKE_INTENT, sourceActivity);
                }

                // 背景图片存储路径
                intentServer.putExtra(PIC_PATH, picPath);

                // 开启跳转
                MealCameraActivity.this.startActivity(intentServer);

                finish();
            } catch (FileNotFoundException e) {
                // Either failure shows the error toast and closes the screen without starting the
                // crop screen.
                e.printStackTrace();
                Toast.makeText(this, R.string.string_error_tip,
                        Toast.LENGTH_SHORT).show();
                finish();
            } catch (IOException e) {
                e.printStackTrace();
                Toast.makeText(this, R.string.string_error_tip,
                        Toast.LENGTH_SHORT).show();
                finish();
            }

        }
    }

    /** 创建一个存放图片的文件 */
    @SuppressLint("SimpleDateFormat")
    private File getOutputFile() {

        // 创建存储图片路径
        File mediaStorageDir = new File(getString(R.string.path_image));
        // 创建目录如果不存在
        if (!mediaStorageDir.exists()) {
            // The result of mkdirs is not checked. If the directory can't be made, opening the
            // stream in savePic throws FileNotFoundException, which savePic handles.
            mediaStorageDir.mkdirs();
        }

        // 创建存储图片时的图片名字中间参数 “yyyyMMdd_HHmmss”日期格式的形式：20140430_091520
        SimpleDateFormat sdf = new SimpleDateFormat("yyyyMMdd_HHmmss");
        // 给当前时间创建一个date对象
        Date date = new Date();
        // 创建图片的时候的名字，日期形式按照sdf
        String timeStamp = sdf.format(date);

        // The name has one-second resolution, so two saves within the same second share a path and
        // the second overwrites the first.
        picPath = mediaStorageDir.getPath()
                + File.separator + timeStamp + ".jpeg";

        // 返回一个File对象
        return new File(picPath);
    }

    /** 开启相机 */
    private static Camera getCameraInstance() {
        Camera camera = null;
        try {
            // Camera.open() opens the first back-facing camera. Any exception is printed and null
            // is returned.
            camera = Camera.open();
        } catch (Exception e) {
            e.printStackTrace();
        }

        return camera;
    }

}
