/*
 * Shows the photo saved by MealCameraActivity in a CropImageView with a square crop box, saves the
 * cropped region as a new JPEG, and forwards it on. onCreate reads the caller tag, decodes the
 * source JPEG from the path under MealCameraActivity.PIC_PATH, and wires the back and crop
 * buttons. The crop button takes the cropped bitmap and saves it through savePic, which sets
 * picPath or clears it on failure. It then routes by tag: "USER_INFO" goes to UserInfoActivity and
 * "register" to RegisterNameActivity, each with the new path. With no tag it goes to
 * MealRecordActivity with the crop rectangle and both paths.
 */
package com.briverix.xiaozui.meal;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.os.Bundle;
import android.util.DisplayMetrics;
import android.view.View;
import android.view.Window;
import android.widget.Button;

import com.umeng.analytics.MobclickAgent;
import com.briverix.xiaozui.R;
import com.briverix.xiaozui.account.RegisterNameActivity;
import com.briverix.xiaozui.more.UserInfoActivity;
import com.briverix.xiaozui.tool.CommonConvert;
import com.briverix.xiaozui.tool.ImageCompressUtil;

import java.io.File;
import java.io.FileNotFoundException;
import java.io.FileOutputStream;
import java.io.IOException;
import java.text.SimpleDateFormat;
import java.util.Date;

public class MealCaptureActivity extends Activity {

    /** 裁剪窗口左上角
     * X轴起始位置 */
    public static final String CROP_WINDOW_X = "CROP_WINDOW_X";
    /** 裁剪窗口左上角Y轴起始位置 */
    public static final String CROP_WINDOW_Y = "CROP_WINDOW_Y";
    /** 裁剪窗口宽度 */
    public static final String CROP_WINDOW_WIDTH = "CROP_WINDOW_WIDTH";
    /** 裁剪窗口高度 */
    public static final String CROP_WINDOW_HEIGHT = "CROP_WINDOW_HEIGHT";
    /** 新创建的裁过图的图片的存储路径 */
    public static final String CROPPED_PIC_PATH = "PIC_PATH";
    /** 源图路径 */
    public static final String SOURCE_PIC_PATH = "SOURCE_PIC_PATH";
    
    /**
     * Passed as both terms of the aspect ratio, 10:10, so the crop window stays square.
     */
    private static final int DEFAULT_ASPECT_RATIO_VALUES = 10;

    /** 存放裁过的图的对象 */
    static Bitmap resultBitmap;

    private CropImageView cropImageView;
    /**
     * This is the decoded source image shown in the crop view. savePic recycles it after detaching
     * it from the view.
     */
    private Bitmap sourceBitmap;

    private Button cropButton, backButton;

    /** 来源activity的意图 */
    private String intentValue;

    /** 裁过的图片的存储路径 */
    private String picPath;
    /** 源图路径 */
    private String sourcePicPath;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        requestWindowFeature(Window.FEATURE_NO_TITLE);

        setContentView(R.layout.activity_meal_capture);

        // The tag is read first. initListeners must follow initWidgets because it uses the buttons
        // found there.
        getSourceIntentValue();
        initWidgets();
        initListeners();
    }

    @Override
    protected void onResume() {
        super.onResume();
        MobclickAgent.onResume(this);
    }

    @Override
    protected void onPause() {
        super.onPause();
        MobclickAgent.onPause(this);

    }

    /**
     * 获取从上一个activity传过来的意图的信息
     */
    private void getSourceIntentValue() {
        Intent intent = getIntent();
        // 取出键值
        intentValue = intent.getStringExtra(MealCameraActivity.IS_INVOKE_INTENT);
    }

    /**
     * 加载activity的各个widget对象
     */
    private void initWidgets() {
        cropImageView = (CropImageView) findViewById(R.id.ci_meal_capture);
        sourcePicPath = getSourcePicPath();
        // The source is decoded within the screen width and the screen height minus 74dp. The path
        // comes from the PIC_PATH extra and may be null if the extra is absent.
        sourceBitmap = getSDBitmap(sourcePicPath);
        cropImageView.setImageBitmap(sourceBitmap);
        cropImageView.setAspectRatio(DEFAULT_ASPECT_RATIO_VALUES,
                DEFAULT_ASPECT_RATIO_VALUES);
        backButton = (Button) findViewById(R.id.btn_meal_capture_back);
        cropButton = (Button) findViewById(R.id.btn_meal_capture_right);
    }

    /**
     * 为activity内widget对象添加监听事件
     */
    private void initListeners() {
        backButton.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {

                finish();
            }
        });
        cropButton.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View arg0) {

                // 获取裁过的图片
                resultBitmap = cropImageView.getCroppedImage();

                // 存入外部存储器内
                savePic();
                // A null picPath means savePic failed to write. The screen then stays open and
                // nothing is forwarded.
                if (picPath == null) {
                    return;
                }
                
                if (intentValue != null) {
                    Intent intent = null;
                    // Only these two tag values get a target. The tag comes from
                    // MealCameraActivity, which sends no other values.
                    if (intentValue.equals("USER_INFO")) {
                        intent = new Intent(MealCaptureActivity.this,
                                UserInfoActivity.class);
                    } else if (intentValue.equals("register")) {
                        intent = new Intent(MealCaptureActivity.this,
                                RegisterNameActivity.class);
                    }
                    // CROPPED_PIC_PATH holds the same "PIC_PATH" string as
                    // MealCameraActivity.PIC_PATH. The one key names the source image on the way
                    // in and the cropped image on the way out.
                    intent.putExtra(CROPPED_PIC_PATH, picPath);
                    startActivity(intent);
                }else {
                    // The meal-record route also gets the crop rectangle from the view's
                    // getActualCrop methods and the source path, so that screen can relate the
                    // crop to the original.
                    Intent intent = new Intent(MealCaptureActivity.this,
                            MealRecordActivity.class);
                    // 传入裁剪框X位置
                    intent.putExtra(CROP_WINDOW_X,
                            cropImageView.getActualCropX());
                    // 传入裁剪框Y位置
                    intent.putExtra(CROP_WINDOW_Y,
                            cropImageView.getActualCropY());
                    // 传入裁剪框宽度
                    intent.putExtra(CROP_WINDOW_WIDTH,
                            cropImageView.getActualCropWidth());
                    // 传入裁剪框长度
                    intent.putExtra(CROP_WINDOW_HEIGHT,
                            cropImageView.getActualCropHeight());
                    // 传入裁过的图的存储路径
                    intent.putExtra(CROPPED_PIC_PATH, picPath);
                    // 传入原图的存储路径
                    intent.putExtra(SOURCE_PIC_PATH, sourcePicPath);

                    // 启动跳转
                    startActivity(intent);
                }
                // This runs after either route, so the crop screen closes once the next screen is
                // started.
                finish();

            }
        });
    }

    /**
     * 存储图片
     */
    private void savePic() {
        File pictureFile = getOutputFile();
        if (pictureFile != null) {

            FileOutputStream fos;
            try {
                fos = new FileOutputStream(pictureFile);

                resultBitmap.compress(Bitmap.CompressFormat.JPEG, 90, fos);

                // The view is cleared before sourceBitmap is recycled so it never draws a recycled
                // bitmap.
                cropImageView.setImageBitmap(null);
                sourceBitmap.recycle();
                // resultBitmap is static, so it outlives this instance. It is recycled here once
                // written and must not be reused.
                resultBitmap.recycle();
                fos.flush();
                fos.close();

            } catch (FileNotFoundException e) {
                e.printStackTrace();
                // Clearing picPath is the failure signal that the crop handler checks.
                // getOutputFile set it before the write was tried.
                picPath = null;
            } catch (IOException e) {
                e.printStackTrace();
                picPath = null;
            }

        }
    }

    /**
     * Same directory as the camera screen, named in yyyyMMdd_HHmmss form. Also stores the result in
     * picPath.
     */
    @SuppressLint("SimpleDateFormat")
    private File getOutputFile() {
        // 创建存储图片路径
        File mediaStorageDir = new File(getString(R.string.path_image));
        // 创建目录如果不存在
        if (!mediaStorageDir.exists()) {
            // Files go in the same directory and use the same naming as MealCameraActivity's
            // output. A crop saved in the same second as its source would share the path.
            mediaStorageDir.mkdirs();
        }

        // 创建存储图片时的图片名字中间参数 “yyyyMMdd_HHmmss”日期格式的形式：20140430_091520
        SimpleDateFormat sdf = new SimpleDateFormat("yyyyMMdd_HHmmss");
        // 给当前时间创建一个date对象
        Date date = new Date();
        // 创建图片的时候的名字，日期形式按照sdf
        String timeStamp = sdf.format(date);

        // 此照片的路径
        picPath =
                mediaStorageDir.getPath() + File.separator + timeStamp
                        + ".jpeg";

        // 返回一个File对象
        return new File(picPath);
    }

    /**
     * @return 获取从上一个Activity传过来的原图路径
     */
    private String getSourcePicPath() {
        return getIntent().getStringExtra(MealCameraActivity.PIC_PATH);
    }

    /**
     * 
     * @param sourcePicPath 背景图路径
     * @return 返回Bitmap对象，裁剪图片的背景图
     */
    private Bitmap getSDBitmap(String sourcePicPath) {
        DisplayMetrics dm = new DisplayMetrics();
        dm = getResources().getDisplayMetrics();
        // Example: on a 1080x1920 screen, if dip2px gives 222 for 74dp, the decode is bounded to
        // 1080 by 1698.
        return ImageCompressUtil.decodeImageFromExternalDevice(sourcePicPath, dm.widthPixels, dm.heightPixels - CommonConvert.dip2px(this, 74));

    }

}
