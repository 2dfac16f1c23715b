/*
 * An ImageView that is kept square and draws a see-through black layer over its picture while
 * checked. setChecked stores the flag and invalidates the view, and draw paints the layer after
 * the normal image drawing.
 */
package com.melrivik.teacher.model.multpic.ui;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Rect;
import android.util.AttributeSet;
import android.widget.ImageView;

public class ImportImageView extends ImageView {

	public ImportImageView(Context context) {
		super(context);
		init(context);
	}

	public ImportImageView(Context context, AttributeSet attrs) {
		super(context, attrs);
		init(context);
	}

	public ImportImageView(Context context, AttributeSet attrs, int defStyle) {
		super(context, attrs, defStyle);
	}

	private boolean checked = false;
	private Rect rect = new Rect();
	private Paint paint = new Paint();
	private Context context;

	private void init(Context context) {
		this.context = context;
		paint.setColor(Color.BLACK);
		// An alpha of 150 out of 255 makes the layer about 59 percent opaque, so the image still
		// shows through.
		paint.setAlpha(150);
	}

	public void setChecked(boolean checked) {
		this.checked = checked;
		invalidate();
	}

	@Override
	public void draw(Canvas canvas) {
		super.draw(canvas);
		if (checked) {
			rect.set(0, 0, getWidth(), getHeight());
			canvas.drawRect(rect, paint);
		}

	}

	@Override
	protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
		super.onMeasure(widthMeasureSpec, heightMeasureSpec);
		// The height is forced to the measured width, so grid cells stay square whatever height
		// the parent offers.
		setMeasuredDimension(getMeasuredWidth(), getMeasuredWidth());
		// 高度和宽度一样
	}
}
