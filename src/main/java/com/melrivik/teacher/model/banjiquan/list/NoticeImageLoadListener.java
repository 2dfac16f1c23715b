/*
 * Reacts to thumbnail loads started by NoticeAdapter: when an image arrives, it sets the
 * ImageView's height from the image's proportions and the available width, then shows the bitmap.
 * The other callbacks do nothing.
 */
package com.melrivik.teacher.model.banjiquan.list;

import android.graphics.Bitmap;
import android.view.View;
import android.widget.ImageView;

import com.nostra13.universalimageloader.core.assist.FailReason;
import com.nostra13.universalimageloader.core.listener.ImageLoadingListener;
import com.melrivik.teacher.MelrivikApplication;
import com.melrivik.teacher.util.DisplayUtils;

class NoticeImageLoadListener implements ImageLoadingListener {

    final NoticeAdapter adapter;

    NoticeImageLoadListener(NoticeAdapter adapter) {
        this.adapter = adapter;
    }

    @Override
    public void onLoadingStarted(String imageUri, View view) {
    }

    /**
     * A failed load leaves the ImageView unchanged.
     */
    @Override
    public void onLoadingFailed(String imageUri, View view,
                                   FailReason failReason) {
    }

    //按屏幕宽度等比缩放图片高度
    @Override
    public void onLoadingComplete(String imageUri, View view,
                                  Bitmap loadedImage) {
        int screenWidth = MelrivikApplication.getInstance().screenWidth;
        // The available width is the screen width held by the application object minus 48 dp,
        // converted to pixels by DisplayUtils.dpToPx.
        int contentWidth = screenWidth - DisplayUtils.dpToPx(adapter.activity, 48.0F);
        float height = DisplayUtils.getScaledHeight(loadedImage.getWidth(), loadedImage.getHeight(), contentWidth);
        // The height is written into the view's existing layout params, which must therefore be
        // non-null, before the bitmap is set.
        view.getLayoutParams().height = (int) height;
        ((ImageView) view).setImageBitmap(loadedImage);
    }

    @Override
    public void onLoadingCancelled(String imageUri, View view) {
    }

}
