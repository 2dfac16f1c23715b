/*
 * Listener for the image loader that writes the loaded bitmap to filePath as JPEG, then reports to
 * the detail activity's handler. It sends message 1001 after a successful write and 1002 when the
 * write throws an IOException. Start, failure and cancel events do nothing, so a failed load sends
 * no message at all.
 */
package com.melrivik.teacher.model.growth.ui;

import android.graphics.Bitmap;
import android.os.Message;
import android.view.View;

import com.melrivik.teacher.util.CacheUtil;

import java.io.IOException;

class SaveImageListener implements com.nostra13.universalimageloader.core.listener.ImageLoadingListener
{
	final GrowthDetailActivity activity;
	private final String filePath;

	SaveImageListener(GrowthDetailActivity activity, String filePath)
	{
		this.activity = activity;
		this.filePath = filePath;
	}

	@Override
	public void onLoadingStarted(String s, View view)
	{
		
	}

	@Override
	public void onLoadingComplete(String s, View view, Bitmap bitmap)
	{
		try
		{
			CacheUtil.saveBitmap(this.filePath, bitmap, true, Bitmap.CompressFormat.JPEG);
			
			Message message = new Message();
			message.what = 1001;
			this.activity.handler.sendMessage(message);
		}
		catch (IOException e)
		{
			e.printStackTrace();
			this.activity.handler.sendEmptyMessage(1002);
		}
	}

	@Override
	public void onLoadingFailed(String s, View view, com.nostra13.universalimageloader.core.assist.FailReason failReason)
	{
		
	}

	@Override
	public void onLoadingCancelled(String s, View view)
	{
		
	}

}
