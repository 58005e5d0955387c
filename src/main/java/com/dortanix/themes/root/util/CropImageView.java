package com.dortanix.themes.root.util;

import android.content.Context;
import android.graphics.Matrix;
import android.graphics.drawable.Drawable;
import android.util.AttributeSet;

import androidx.appcompat.widget.AppCompatImageView;

/**
 * An image view that scales its image to fill the view and crops the overflow. setOffset places
 * the crop window: (0, 0) keeps the top-left corner, (1, 1) the bottom-right one.
 */
public class CropImageView extends AppCompatImageView {
    private float offsetX;
    private float offsetY;

    public CropImageView(Context context) {
        super(context);
    }

    public CropImageView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public CropImageView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    /**
     * @param x the fraction of the horizontal overflow cut off on the left
     * @param y the fraction of the vertical overflow cut off at the top
     */
    public void setOffset(float x, float y) {
        offsetX = x;
        offsetY = y;
        // updateCrop does nothing outside MATRIX mode, so no crop is applied until setOffset runs.
        setScaleType(ScaleType.MATRIX);
        updateCrop();
    }

    @Override
    public void setImageDrawable(Drawable drawable) {
        super.setImageDrawable(drawable);
        updateCrop();
    }

    @Override
    protected void onSizeChanged(int width, int height, int oldWidth, int oldHeight) {
        super.onSizeChanged(width, height, oldWidth, oldHeight);
        updateCrop();
    }

    // The matrix depends on the view's and the image's sizes, so it is rebuilt when either changes.
    private void updateCrop() {
        Drawable drawable = getDrawable();
        int viewWidth = getWidth() - getPaddingLeft() - getPaddingRight();
        int viewHeight = getHeight() - getPaddingTop() - getPaddingBottom();
        // Skipped before layout (zero size) and for drawables with no intrinsic size, such as a
        // ColorDrawable.
        if (getScaleType() != ScaleType.MATRIX || drawable == null || viewWidth <= 0 || viewHeight <= 0
                || drawable.getIntrinsicWidth() <= 0 || drawable.getIntrinsicHeight() <= 0) {
            return;
        }
        // The larger ratio makes the image cover both sides: a 100x200 view over a 50x50 image
        // scales by max(2, 4) = 4 to 200x200, leaving 100 px of spare width.
        float scale = Math.max((float) viewWidth / drawable.getIntrinsicWidth(),
                (float) viewHeight / drawable.getIntrinsicHeight());
        Matrix matrix = new Matrix();
        matrix.setScale(scale, scale);
        // The spare size is negative, so offset 0 keeps the start edge and 1 shifts by all of it:
        // with 100 px spare width, offsetX 0.5 moves the image 50 px left.
        matrix.postTranslate((viewWidth - drawable.getIntrinsicWidth() * scale) * offsetX,
                (viewHeight - drawable.getIntrinsicHeight() * scale) * offsetY);
        setImageMatrix(matrix);
    }
}
