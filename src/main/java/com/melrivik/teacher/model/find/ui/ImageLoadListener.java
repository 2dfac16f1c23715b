/*
 * Listens to the image loader on the school introduction screen and, once a bitmap arrives, sizes
 * its target view from the bitmap's dimensions before displaying it. Start, failure and cancel
 * events are ignored, so a failed load leaves the view unchanged.
 */
package com.melrivik.teacher.model.find.ui;

import android.graphics.Bitmap;
import android.view.View;
import android.widget.ImageView;

import com.melrivik.teacher.util.DisplayUtils;

class ImageLoadListener implements com.nostra13.universalimageloader.core.listener.ImageLoadingListener {

    final ShcoolIntroduceActivity activity;

    ImageLoadListener(ShcoolIntroduceActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onLoadingStarted(String s, View view) {

    }

    /**
     * Sets the view's height from the bitmap's width and height via getScaledHeight against
     * activity.imageWidth, then shows the bitmap.
     */
    @Override
    public void onLoadingComplete(String s, View view, Bitmap bitmap) {
        float height = DisplayUtils.getScaledHeight(bitmap.getWidth(), bitmap.getHeight(), activity.imageWidth);
        // The cast drops any fraction of the scaled height, and the view must be an ImageView or
        // the next line throws ClassCastException.
        view.getLayoutParams().height = (int) height;
        ((ImageView) view).setImageBitmap(bitmap);
    }

    @Override
    public void onLoadingFailed(String s, View view, com.nostra13.universalimageloader.core.assist.FailReason reason) {

    }

    @Override
    public void onLoadingCancelled(String s, View view) {

    }
}
