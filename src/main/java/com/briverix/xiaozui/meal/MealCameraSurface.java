/*
 * Preview surface for a camera handed in by the caller, which this view then owns.
 * surfaceDestroyed stops and releases it, and surfaceCreated reopens the default camera only after
 * such a release. It then rotates the preview for portrait and starts it on the holder. onMeasure
 * requests the given size when both dimensions are positive, within parent limits via resolveSize.
 */
package com.briverix.xiaozui.meal;

import android.content.Context;
import android.hardware.Camera;
import android.view.SurfaceHolder;
import android.view.SurfaceView;

import java.io.IOException;

/**
 * 相机预览（竖屏，预览画面转90度）。Surface销毁时停止预览并释放相机，重新创建时再打开相机。
 * camera为null时（相机打不开）只是一块空白。
 */
public class MealCameraSurface extends SurfaceView implements SurfaceHolder.Callback {

    private Camera camera;
    // 预览的期望大小（屏幕宽高）
    private int previewWidth;
    private int previewHeight;
    /**
     * Set only after this view releases the camera, so a camera that was null from the start is
     * never reopened here.
     */
    private boolean released;

    public MealCameraSurface(Context context, Camera camera, int width, int height) {
        super(context);
        this.camera = camera;
        this.previewWidth = width;
        this.previewHeight = height;
        getHolder().addCallback(this);
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        if (previewWidth > 0 && previewHeight > 0) {
            setMeasuredDimension(resolveSize(previewWidth, widthMeasureSpec),
                    resolveSize(previewHeight, heightMeasureSpec));
        } else {
            super.onMeasure(widthMeasureSpec, heightMeasureSpec);
        }
    }

    @Override
    public void surfaceCreated(SurfaceHolder holder) {
        if (camera == null && released) {
            try {
                // Camera.open throws RuntimeException when the camera is busy or unavailable;
                // camera then stays null and the surface shows nothing.
                camera = Camera.open();
            } catch (RuntimeException e) {
                e.printStackTrace();
            }
        }
        if (camera == null) {
            return;
        }
        try {
            camera.setDisplayOrientation(90);
            camera.setPreviewDisplay(holder);
            camera.startPreview();
        } catch (IOException e) {
            e.printStackTrace();
        }
    }

    @Override
    public void surfaceChanged(SurfaceHolder holder, int format, int width, int height) {
    }

    @Override
    public void surfaceDestroyed(SurfaceHolder holder) {
        if (camera != null) {
            camera.stopPreview();
            camera.release();
            camera = null;
            released = true;
        }
    }

    /**
     * 拍照，JPEG数据交给callback；没有相机时什么也不做
     */
    public void takePicture(Camera.PictureCallback callback) {
        if (camera != null) {
            // With null shutter and raw callbacks, only the JPEG callback is invoked.
            camera.takePicture(null, null, callback);
        }
    }
}
