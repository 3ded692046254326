/*
 * Shows a bitmap scaled to fit and centered, with a crop frame of fixed aspect ratio on top that
 * the user can drag or resize by its corners. layoutImage recomputes the image and frame
 * rectangles in view coordinates whenever the bitmap, ratio or view size changes. Touch handling
 * edits cropRect in place, clamped to imageRect. The getActualCrop methods divide by scale to map
 * the frame back to bitmap pixels for getCroppedImage.
 */
package com.briverix.xiaozui.meal;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.RectF;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;

/**
 * 裁剪图片控件：图片按比例完整显示，上面一个固定宽高比、可拖动、可拉四角缩放的裁剪框。
 * getCroppedImage()返回框内对应的原图像素。
 */
public class CropImageView extends View {

    /**
     * Both lie outside 0-3 so they never collide with corner indexes in dragMode.
     */
    private static final int NONE = -1;
    private static final int MOVE = 4;

    private Bitmap bitmap;
    // 图片与裁剪框在控件中的位置
    private final RectF imageRect = new RectF();
    private final RectF cropRect = new RectF();
    // 原图像素到控件的缩放比
    private float scale;
    private int aspectRatioX = 1;
    private int aspectRatioY = 1;

    // 0-3为四个角（左上、右上、左下、右下），MOVE为整体拖动
    private int dragMode = NONE;
    private float lastX;
    private float lastY;

    private final float touchRadius;
    private final float minCropSize;
    private final Paint bitmapPaint = new Paint(Paint.FILTER_BITMAP_FLAG);
    private final Paint dimPaint = new Paint();
    private final Paint framePaint = new Paint(Paint.ANTI_ALIAS_FLAG);

    public CropImageView(Context context) {
        this(context, null);
    }

    public CropImageView(Context context, AttributeSet attrs) {
        super(context, attrs);
        float density = getResources().getDisplayMetrics().density;
        // Gives 24dp of reach around each corner and a 48dp floor on the frame width when
        // resizing, both converted to pixels.
        touchRadius = 24 * density;
        minCropSize = 48 * density;
        dimPaint.setColor(0xAA000000);
        framePaint.setColor(Color.WHITE);
        framePaint.setStyle(Paint.Style.STROKE);
        framePaint.setStrokeWidth(2 * density);
    }

    public void setImageBitmap(Bitmap bitmap) {
        this.bitmap = bitmap;
        layoutImage();
        invalidate();
    }

    public void setAspectRatio(int aspectRatioX, int aspectRatioY) {
        this.aspectRatioX = aspectRatioX;
        this.aspectRatioY = aspectRatioY;
        layoutImage();
        invalidate();
    }

    @Override
    protected void onSizeChanged(int w, int h, int oldw, int oldh) {
        super.onSizeChanged(w, h, oldw, oldh);
        layoutImage();
    }

    /**
     * 图片居中完整显示；裁剪框居中，为能放下的最大框的80%
     */
    private void layoutImage() {
        int contentW = getWidth() - getPaddingLeft() - getPaddingRight();
        int contentH = getHeight() - getPaddingTop() - getPaddingBottom();
        // Returns early before the view has a size, leaving the rects empty; onSizeChanged calls
        // it again once width and height exist.
        if (bitmap == null || contentW <= 0 || contentH <= 0) {
            return;
        }
        // Fit scale, for example a 2000x1000 bitmap in a 500x500 content area gives min(0.25, 0.5)
        // = 0.25, drawn 500x250 with 125 px above and below.
        scale = Math.min((float) contentW / bitmap.getWidth(), (float) contentH / bitmap.getHeight());
        float w = bitmap.getWidth() * scale;
        float h = bitmap.getHeight() * scale;
        float left = getPaddingLeft() + (contentW - w) / 2;
        float top = getPaddingTop() + (contentH - h) / 2;
        imageRect.set(left, top, left + w, top + h);

        // The frame starts at full image width at the ratio, shrinks to the height if too tall,
        // then to 80%: with that 500x250 image and 1:1, cropH 500 > 250 gives 250x250, then
        // 200x200 centered.
        float cropW = w;
        float cropH = cropW * aspectRatioY / aspectRatioX;
        if (cropH > h) {
            cropH = h;
            cropW = cropH * aspectRatioX / aspectRatioY;
        }
        cropW *= 0.8f;
        cropH *= 0.8f;
        cropRect.set(imageRect.centerX() - cropW / 2, imageRect.centerY() - cropH / 2,
                imageRect.centerX() + cropW / 2, imageRect.centerY() + cropH / 2);
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        if (bitmap == null || bitmap.isRecycled()) {
            return;
        }
        // Drawn into imageRect, so the bitmap uses the same scale as layoutImage; the dim strips
        // then tile the image around the frame: full width above and below, frame height left and
        // right, without overlap.
        canvas.drawBitmap(bitmap, null, imageRect, bitmapPaint);
        // 框外变暗
        canvas.drawRect(imageRect.left, imageRect.top, imageRect.right, cropRect.top, dimPaint);
        canvas.drawRect(imageRect.left, cropRect.bottom, imageRect.right, imageRect.bottom, dimPaint);
        canvas.drawRect(imageRect.left, cropRect.top, cropRect.left, cropRect.bottom, dimPaint);
        canvas.drawRect(cropRect.right, cropRect.top, imageRect.right, cropRect.bottom, dimPaint);
        canvas.drawRect(cropRect, framePaint);
        // 四角的拉手
        float r = framePaint.getStrokeWidth() * 3;
        // Handles use FILL, then the style goes back to STROKE so the next frame outline draws as
        // a line.
        framePaint.setStyle(Paint.Style.FILL);
        canvas.drawCircle(cropRect.left, cropRect.top, r, framePaint);
        canvas.drawCircle(cropRect.right, cropRect.top, r, framePaint);
        canvas.drawCircle(cropRect.left, cropRect.bottom, r, framePaint);
        canvas.drawCircle(cropRect.right, cropRect.bottom, r, framePaint);
        framePaint.setStyle(Paint.Style.STROKE);
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        float x = event.getX();
        float y = event.getY();
        switch (event.getAction()) {
        case MotionEvent.ACTION_DOWN:
            // Reset on each press so no old mode carries over; returning false on a miss leaves
            // the gesture to other views.
            dragMode = NONE;
            if (bitmap == null) {
                return false;
            }
            // Corners are tested first, in index order, so a touch near a corner resizes even when
            // it is also inside the frame.
            for (int i = 0; i < 4; i++) {
                // An odd index picks the right edge and i >= 2 picks the bottom, the same decoding
                // resizeCrop uses.
                float cx = (i % 2 == 0) ? cropRect.left : cropRect.right;
                float cy = (i < 2) ? cropRect.top : cropRect.bottom;
                if (Math.abs(x - cx) <= touchRadius && Math.abs(y - cy) <= touchRadius) {
                    dragMode = i;
                    break;
                }
            }
            if (dragMode == NONE && cropRect.contains(x, y)) {
                dragMode = MOVE;
            }
            lastX = x;
            lastY = y;
            return dragMode != NONE;
        case MotionEvent.ACTION_MOVE:
            if (dragMode == MOVE) {
                // The delta is clamped to the gaps between frame and image edges: with 10 px to
                // the left, a drag of -30 gives max(-10, -30) = -10.
                float dx = Math.max(imageRect.left - cropRect.left,
                        Math.min(x - lastX, imageRect.right - cropRect.right));
                float dy = Math.max(imageRect.top - cropRect.top,
                        Math.min(y - lastY, imageRect.bottom - cropRect.bottom));
                cropRect.offset(dx, dy);
            } else if (dragMode != NONE) {
                resizeCrop(x, y);
            }
            // Updated on every move so MOVE deltas are per event; resizing uses absolute finger
            // positions instead.
            lastX = x;
            lastY = y;
            invalidate();
            return true;
        case MotionEvent.ACTION_UP:
        case MotionEvent.ACTION_CANCEL:
            dragMode = NONE;
            return true;
        default:
            return true;
        }
    }

    /**
     * 拉动一个角缩放，对角固定，保持宽高比且不超出图片
     */
    private void resizeCrop(float x, float y) {
        // The opposite corner stays fixed; width is the larger of the finger's horizontal reach
        // and its vertical reach times the ratio, capped by the room to the image edge on both
        // axes.
        boolean right = dragMode % 2 == 1;
        boolean bottom = dragMode >= 2;
        float fixedX = right ? cropRect.left : cropRect.right;
        float fixedY = bottom ? cropRect.top : cropRect.bottom;
        float ratio = (float) aspectRatioX / aspectRatioY;
        float maxW = Math.min(right ? imageRect.right - fixedX : fixedX - imageRect.left,
                (bottom ? imageRect.bottom - fixedY : fixedY - imageRect.top) * ratio);
        float w = Math.max(right ? x - fixedX : fixedX - x, (bottom ? y - fixedY : fixedY - y) * ratio);
        // Floors at minCropSize unless the room is smaller: with ratio 1, maxW 150 and minCropSize
        // 96, a reach of 40 gives 96 and 200 gives 150; if maxW were 60, a reach of 40 gives 60.
        w = Math.max(Math.min(w, maxW), Math.min(minCropSize, maxW));
        float h = w / ratio;
        cropRect.set(right ? fixedX : fixedX - w, bottom ? fixedY : fixedY - h,
                right ? fixedX + w : fixedX, bottom ? fixedY + h : fixedY);
    }

    /**
     * The offset from the image's top-left divided by scale gives bitmap pixels; the max with 0
     * keeps the start inside the bitmap.
     */
    public int getActualCropX() {
        return Math.max(0, (int) ((cropRect.left - imageRect.left) / scale));
    }

    public int getActualCropY() {
        return Math.max(0, (int) ((cropRect.top - imageRect.top) / scale));
    }

    public int getActualCropWidth() {
        // Truncated and capped so the region never passes the bitmap edge: a 2000 px bitmap with x
        // 1600 and a 420 px frame gives 400; needs a bitmap already set and laid out.
        return Math.min(bitmap.getWidth() - getActualCropX(), (int) (cropRect.width() / scale));
    }

    public int getActualCropHeight() {
        return Math.min(bitmap.getHeight() - getActualCropY(), (int) (cropRect.height() / scale));
    }

    /**
     * @return 裁剪框内的原图像素；没有图片时为null
     */
    public Bitmap getCroppedImage() {
        if (bitmap == null) {
            return null;
        }
        return Bitmap.createBitmap(bitmap, getActualCropX(), getActualCropY(),
                getActualCropWidth(), getActualCropHeight());
    }
}
