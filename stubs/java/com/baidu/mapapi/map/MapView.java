// Stand-in for the Baidu map SDK (com.baidu.mapapi.map.MapView): a plain view, usable from a
// layout, that writes its map's centre and zoom instead of drawing tiles.
package com.baidu.mapapi.map;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.view.View;

public class MapView extends View {

	private final BaiduMap map = new BaiduMap(this);
	private final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);

	public MapView(Context context) {
		this(context, null);
	}

	public MapView(Context context, AttributeSet attrs) {
		super(context, attrs);
		setBackgroundColor(Color.rgb(0xE8, 0xEF, 0xE0));
		paint.setColor(Color.DKGRAY);
		paint.setTextSize(14 * context.getResources().getDisplayMetrics().density);
	}

	public BaiduMap getMap() {
		return map;
	}

	/**
	 * Does nothing here; the Baidu MapView frees its map engine in this call, and this view holds
	 * none.
	 */
	public void onDestroy() {
	}

	public void onPause() {
	}

	public void onResume() {
	}

	@Override
	protected void onDraw(Canvas canvas) {
		super.onDraw(canvas);
		canvas.drawText(map.toString(), getPaddingLeft() + 10, getHeight() / 2f, paint);
	}
}
