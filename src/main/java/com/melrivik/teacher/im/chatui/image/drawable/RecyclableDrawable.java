/*
 * Counts how many views currently show this drawable. Callers report each attach and detach
 * through setIsDisplayed. Once the drawable has been shown at least once and the count drops to
 * zero or below, the bitmap is recycled.
 */
package com.melrivik.teacher.im.chatui.image.drawable;

import android.content.res.Resources;
import android.graphics.Bitmap;
import android.graphics.drawable.BitmapDrawable;

/**
 * 可回收的图片：没有view再显示它时回收bitmap
 */
public class RecyclableDrawable extends BitmapDrawable {
    private int displayCount = 0;
    /**
     * Stops a drawable that was never shown from being recycled by a detach alone, which would
     * take the count to -1.
     */
    private boolean everDisplayed = false;

    public RecyclableDrawable(Resources res, Bitmap bitmap) {
        super(res, bitmap);
    }

    public void setIsDisplayed(boolean isDisplayed) {
        // Synchronized so that a concurrent attach and detach can't both act on the old count.
        synchronized (this) {
            if (isDisplayed) {
                displayCount++;
                everDisplayed = true;
            } else {
                displayCount--;
            }
            Bitmap bitmap = getBitmap();
            if (displayCount <= 0 && everDisplayed && bitmap != null && !bitmap.isRecycled()) {
                bitmap.recycle();
            }
        }
    }
}
