package com.melrivik.teacher.model.find.ui;

import android.graphics.Bitmap;
import android.view.View;
import android.widget.ImageView;

import com.melrivik.teacher.util.DisplayUtils;

class ImageLoadListener implements com.c.a.b.a.d_2 {

    final ShcoolIntroduceActivity activity;

    ImageLoadListener(ShcoolIntroduceActivity activity) {
        this.activity = activity;
    }

    @Override
    public void a(String s, View view) {

    }

    /**
     * Sets the view's height from the bitmap's width and height via scaledHeight against
     * activity.imageWidth, then shows the bitmap.
     */
    @Override
    public void a(String s, View view, Bitmap bitmap) {
        float height = DisplayUtils.scaledHeight(bitmap.getWidth(), bitmap.getHeight(), activity.imageWidth);
        view.getLayoutParams().height = (int) height;
        ((ImageView) view).setImageBitmap(bitmap);
    }

    @Override
    public void a(String s, View view, com.c.a.b.a.a_2 reason) {

    }

    @Override
    public void b(String s, View view) {

    }
}
