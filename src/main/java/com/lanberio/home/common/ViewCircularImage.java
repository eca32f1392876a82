/*
 * ImageView that crops its drawable to an oval and can outline it with a circle. onDraw stretches
 * the drawable over the whole view in an offscreen layer, then draws a cached oval mask with
 * DST_IN so only pixels under the oval survive, restores the layer and strokes the border on top.
 * setUseDefaultStyle(true) skips all of this and draws as a plain ImageView.
 */
package com.lanberio.home.common;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.PorterDuff;
import android.graphics.PorterDuffXfermode;
import android.graphics.RectF;
import android.graphics.Xfermode;
import android.graphics.drawable.Drawable;
import android.graphics.drawable.NinePatchDrawable;
import android.util.AttributeSet;
import android.widget.ImageView;

/**
 * 圆形的ImageView，不要忘记设定宽高
 */
public class ViewCircularImage extends ImageView {

    private final static Xfermode dstInXfermode;

    static {
        dstInXfermode = new PorterDuffXfermode(PorterDuff.Mode.DST_IN);
    }

    private int borderWidth = 0;
    /**
     * Opaque white unless the borderColor attribute sets another color.
     */
    private int borderColor = Color.parseColor("#ffffffff");
    private Bitmap maskBitmap;
    private Paint maskPaint;

    private boolean useDefaultStyle = false;

    public ViewCircularImage(Context context) {
        super(context);
    }

    public ViewCircularImage(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        TypedArray arrayAttr = context.obtainStyledAttributes(attrs, com.lanberio.home.R.styleable.CircularImage);
        borderColor = arrayAttr.getColor(com.lanberio.home.R.styleable.CircularImage_borderColor, borderColor);
        // Border width defaults to 4 px when inflated from XML; the one-argument constructor
        // leaves it at 0, which draws no border.
        borderWidth = arrayAttr.getDimensionPixelOffset(com.lanberio.home.R.styleable.CircularImage_borderWidth, 4);
        arrayAttr.recycle();
    }

    public ViewCircularImage(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public void setUseDefaultStyle(boolean useDefaultStyle) {
        this.useDefaultStyle = useDefaultStyle;
    }

    @Override
    protected void onDraw(Canvas canvas) {
        try {
            if (useDefaultStyle) {
                super.onDraw(canvas);
                return;
            }
            Drawable drawable = getDrawable();
            // Nothing at all is drawn for a missing drawable or a nine-patch.
            if (drawable == null || drawable instanceof NinePatchDrawable)
                return;
            if (maskPaint == null) {
                Paint paint = new Paint();
                paint.setFilterBitmap(false);
                paint.setAntiAlias(true);
                paint.setXfermode(dstInXfermode);
                maskPaint = paint;
            }
            int width = getWidth();
            int height = getHeight();
            // The offscreen layer keeps the mask from cutting into whatever is already on the
            // canvas; the drawable fills the full view, ignoring scaleType.
            int saveCount = canvas.saveLayer(0.0F, 0.0F, width, height, null,
                    Canvas.ALL_SAVE_FLAG);
            drawable.setBounds(0, 0, width, height);
            drawable.draw(canvas);
            // Built once and reused until recycled.
            if (maskBitmap == null || maskBitmap.isRecycled()) {
                maskBitmap = createMask(width, height);
            }
            canvas.drawBitmap(this.maskBitmap, 0.0F, 0.0F, maskPaint);
            canvas.restoreToCount(saveCount);
            drawBorder(canvas, width, height);
        } catch (OutOfMemoryError error) {
        } catch (Exception e) {
        }
    }

    private void drawBorder(Canvas canvas, int width, int height) {
        if (borderWidth == 0) {
            return;
        }
        Paint paint = new Paint();
        paint.setStyle(Paint.Style.STROKE);
        paint.setAntiAlias(true);
        paint.setColor(borderColor);
        paint.setStrokeWidth(borderWidth);
        // The radius uses width alone, so the ring lines up with the mask on square views.
        canvas.drawCircle(width >> 1, height >> 1,
                (width - borderWidth) >> 1, paint);

    }

    public Bitmap createMask(int width, int height) {
        Bitmap bitmap = Bitmap.createBitmap(width, height, Bitmap.Config.ARGB_4444);
        Canvas canvas = new Canvas(bitmap);
        Paint paint = new Paint();
        final int push = 3;
        // The oval is inset by borderWidth minus 3, e.g. 1 px for a 4 px border, so the image
        // reaches slightly under the ring; with no border the oval extends 3 px past each edge.
        int left = borderWidth - push;
        RectF oval = new RectF(left, left, width - left, height - left);
        canvas.drawOval(oval, paint);
        return bitmap;
    }
}
