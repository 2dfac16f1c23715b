/*
 * Gallery of ImageView children styled by distance from the gallery's horizontal center. Alpha
 * mode fades children as they move off center, and circle mode moves them along the camera's depth
 * axis. onSizeChanged caches the center, and getChildStaticTransformation compares each child's
 * center against it. applyTransformation turns the result into a matrix. Flings are reduced to a
 * single dpad key step, so one swipe moves one item.
 */
package com.melrivik.teacher.view;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Camera;
import android.graphics.Matrix;
import android.util.AttributeSet;
import android.view.KeyEvent;
import android.view.MotionEvent;
import android.view.View;
import android.view.animation.Transformation;
import android.widget.Gallery;
import android.widget.ImageView;

import com.melrivik.teacher.R;

public class GalleryFlow extends Gallery {

    /**
     * Graphics Camera used for transforming the matrix of ImageViews
     */
    private Camera mCamera;

    /**
     * The center of this Gallery.
     */
    private int mGalleryCenter;

    /**
     * Both modes are read from indices 0 and 1 of the GalleryFlow styleable; each constructor
     * leaves them off when the attribute is absent.
     */
    private boolean mAlphaMode = false;
    private boolean mCircleMode = false;

    /**
     * The maximum offset passed to a child's transformation
     */
    private int mMaxRotationAngle = 60;

    /**
     * The Maximum zoom on the centre Child
     */
    private int mMaxZoom = -120;

    public GalleryFlow(final Context context) {
        super(context);
        // Without static transformations enabled, the framework never calls
        // getChildStaticTransformation; the context-only constructor leaves both modes off.
        setStaticTransformationsEnabled(true);
    }

    public GalleryFlow(final Context context, final AttributeSet attrs) {
        super(context, attrs);

        final TypedArray a = context.obtainStyledAttributes(attrs, R.styleable.GalleryFlow);
        mAlphaMode = a.getBoolean(0, false);
        mCircleMode = a.getBoolean(1, false);
        a.recycle();

        setStaticTransformationsEnabled(true);
    }

    public GalleryFlow(final Context context, final AttributeSet attrs, final int defStyle) {
        super(context, attrs, defStyle);

        final TypedArray a = context.obtainStyledAttributes(attrs, R.styleable.GalleryFlow);
        mAlphaMode = a.getBoolean(0, false);
        mCircleMode = a.getBoolean(1, false);
        a.recycle();

        setStaticTransformationsEnabled(true);
    }

    private int computeCenterX() {
        final int width = this.getWidth() - this.getPaddingLeft() - this.getPaddingRight();

        // Example: width 1080 with 20 px padding on each side gives an inner width of 1040 and a
        // center of 540.
        return (width / 2) + this.getPaddingLeft();
    }

    private static int getViewCenterX(final View v) {
        final int width = v.getWidth();
        return v.getLeft() + (width / 2);
    }

    private void applyTransformation(final ImageView child, final Transformation t, final int rotationAngle) {
        if (mCamera == null) {
            mCamera = new Camera();
        }
        // save and restore bracket the translations, so one child's camera moves do not carry over
        // to the next.
        mCamera.save();

        final Matrix imageMatrix = t.getMatrix();
        final int imageHeight = child.getLayoutParams().height;
        final int imageWidth = child.getLayoutParams().width;
        final int rotation = Math.abs(rotationAngle);

        mCamera.translate(0.0f, 0.0f, 100.0f);

        if (rotation < mMaxRotationAngle) {
            // Example: rotation 0 gives -120, for a net depth of -20 after the earlier +100;
            // rotation 40 gives -60, for a net +40. At 60 or more only the +100 applies.
            final float zoomAmount = mMaxZoom + (rotation * 1.5f);
            mCamera.translate(0.0f, 0.0f, zoomAmount);
        }

        mCamera.getMatrix(imageMatrix);
        // Pre- and post-translating by half the layout-param size makes the child's center the
        // transform pivot, so children need explicit width and height params.
        imageMatrix.preTranslate(-(imageWidth / 2.0f), -(imageHeight / 2.0f));
        imageMatrix.postTranslate(imageWidth / 2.0f, imageHeight / 2.0f);

        mCamera.restore();
    }

    @Override
    protected boolean getChildStaticTransformation(final View child, final Transformation t) {

        final int childCenter = getViewCenterX(child);
        final int childWidth = child.getWidth();
        int rotationAngle = 0;

        t.clear();
        t.setTransformationType(Transformation.TYPE_MATRIX);

        // The exact center child gets full opacity and a zero angle.
        if (childCenter == mGalleryCenter) {
            rotationAngle = 0;
            if (mCircleMode) {
                applyTransformation((ImageView) child, t, rotationAngle);
            }
            if (mAlphaMode) {
                ((ImageView) child).setAlpha(255);
            }
        } else {
            // Example: center 540, child center 340, width 200 gives 1.0, an angle of 60 and a raw
            // alpha of 255. The alpha is capped at 150, so the child gets 105. A child right of
            // center gives a negative ratio, and Math.abs evens out the sign.
            final float rotation = ((mGalleryCenter - childCenter) / (float) childWidth);
            if (mCircleMode) {
                rotationAngle = (int) (mMaxRotationAngle * rotation);
                if (Math.abs(rotationAngle) > mMaxRotationAngle) {
                    rotationAngle = (rotationAngle < 0) ? -mMaxRotationAngle : mMaxRotationAngle;
                }
                applyTransformation((ImageView) child, t, rotationAngle);
            }
            if (mAlphaMode) {
                int alpha = (int) (255 * rotation);
                if (Math.abs(alpha) > 150) {
                    alpha = (alpha < 0) ? -150 : 150;
                }
                ((ImageView) child).setAlpha(255 - Math.abs(alpha));
            }
        }

        // Returning true tells the parent to apply t when drawing this child.
        return true;
    }

    @Override
    public boolean onFling(final MotionEvent e1, final MotionEvent e2, final float velocityX, final float velocityY) {
        // Move by exactly one item per fling
        if (isScrollingRight(e1, e2)) {
            // A rightward swipe sends DPAD_LEFT, moving toward the previous item; fling velocity
            // is ignored.
            onKeyDown(KeyEvent.KEYCODE_DPAD_LEFT, null);
        } else {
            onKeyDown(KeyEvent.KEYCODE_DPAD_RIGHT, null);
        }
        return true;
    }

    private boolean isScrollingRight(final MotionEvent e1, final MotionEvent e2) {
        return e2.getX() > e1.getX();
    }

    @Override
    protected void onSizeChanged(final int w, final int h, final int oldw, final int oldh) {

        // The center is recomputed on every size change; before the first one, mGalleryCenter
        // stays 0.
        mGalleryCenter = computeCenterX();

        super.onSizeChanged(w, h, oldw, oldh);
    }
}
