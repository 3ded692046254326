/*
 * Shows an ImageView's picture cut to a circle, with an optional ring. Each frame, the normal
 * ImageView drawing is rendered into an offscreen bitmap the size of the view, and that bitmap,
 * through a shader, fills a circle on the real canvas, so scale type, padding and image matrix all
 * apply as usual. The border width and colour come from XML attributes; setBorderColor changes the
 * colour at runtime.
 */
package com.briverix.xiaozui.ui;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Bitmap;
import android.graphics.BitmapShader;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Shader;
import android.util.AttributeSet;
import android.widget.ImageView;

import com.briverix.xiaozui.R;

/**
 * 圆形头像：按ImageView的方式画出图片（getDrawable()不变，UIL、BmpRecycle照常可用），再裁成圆形，
 * 可带一圈边框（XML属性border_width/border_color）。未指定scaleType时默认centerCrop。
 */
public class CircleImageView extends ImageView {

	/**
	 * Ring thickness in pixels, read from the border_width dimension; 0 draws no ring and lets the
	 * picture fill the whole circle.
	 */
	private int borderWidth;
	private int borderColor = Color.BLACK;

	private final Paint bitmapPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
	private final Paint borderPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
	// 离屏位图：ImageView先画在这里，再以圆形贴到画布上
	private Bitmap content;
	private Canvas contentCanvas;

	public CircleImageView(Context context) {
		this(context, null);
	}

	public CircleImageView(Context context, AttributeSet attrs) {
		this(context, attrs, 0);
	}

	public CircleImageView(Context context, AttributeSet attrs, int defStyle) {
		super(context, attrs, defStyle);
		TypedArray a = context.obtainStyledAttributes(attrs, R.styleable.CircleImageView, defStyle, 0);
		borderWidth = a.getDimensionPixelSize(R.styleable.CircleImageView_border_width, 0);
		borderColor = a.getColor(R.styleable.CircleImageView_border_color, Color.BLACK);
		a.recycle();
		borderPaint.setStyle(Paint.Style.STROKE);
		// FIT_CENTER is ImageView's default, so it is taken as unset and replaced by centerCrop;
		// an explicit fitCenter in XML is replaced as well.
		if (getScaleType() == ScaleType.FIT_CENTER) {
			setScaleType(ScaleType.CENTER_CROP);
		}
	}

	public void setBorderColor(int borderColor) {
		this.borderColor = borderColor;
		invalidate();
	}

	@Override
	protected void onDraw(Canvas canvas) {
		int w = getWidth();
		int h = getHeight();
		if (w <= 0 || h <= 0) {
			return;
		}
		int contentW = w - getPaddingLeft() - getPaddingRight();
		int contentH = h - getPaddingTop() - getPaddingBottom();
		// The circle is the largest one fitting the padded content area. Example: a 100x80 view
		// without padding gets radius 40 centred at (50, 40).
		float radius = Math.min(contentW, contentH) / 2f;
		float cx = getPaddingLeft() + contentW / 2f;
		float cy = getPaddingTop() + contentH / 2f;
		if (radius <= 0) {
			return;
		}

		if (getDrawable() != null) {
			// The shader is tied to this bitmap, so it is rebuilt together with the bitmap; a
			// same-size redraw reuses both.
			if (content == null || content.getWidth() != w || content.getHeight() != h) {
				content = Bitmap.createBitmap(w, h, Bitmap.Config.ARGB_8888);
				contentCanvas = new Canvas(content);
				bitmapPaint.setShader(new BitmapShader(content, Shader.TileMode.CLAMP, Shader.TileMode.CLAMP));
			}
			// Clears the previous frame so transparent parts of the new picture don't show old
			// pixels.
			content.eraseColor(Color.TRANSPARENT);
			// Draws the normal ImageView output offscreen. The bitmap matches the view size and
			// the shader clamps, so the circle drawn at view coordinates picks up the pixels at
			// the same positions.
			super.onDraw(contentCanvas);
			// The picture circle shrinks by the full border width and the ring stroke is centred
			// half a width inside the edge. Example: radius 40 and border 4 give a picture radius
			// of 36 and a stroke centred at 38 covering 36 to 40.
			canvas.drawCircle(cx, cy, radius - borderWidth, bitmapPaint);
		}
		if (borderWidth > 0) {
			borderPaint.setColor(borderColor);
			borderPaint.setStrokeWidth(borderWidth);
			canvas.drawCircle(cx, cy, radius - borderWidth / 2f, borderPaint);
		}
	}
}
