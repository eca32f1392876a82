/*
 * RadioButton that can draw a filled dot beside its label, placed from the text's measured bounds,
 * the button's gravity and optional attributes. onMeasure caches the view size, onDraw measures
 * the current text and then computes the dot centre through getx and gety, and setShowDot toggles
 * drawing and requests a redraw. dotPosition picks the corner of the text: 0 top-right, 1
 * top-left, 2 bottom-left, 3 bottom-right.
 */
package com.lanberio.home.common;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Rect;
import android.util.AttributeSet;
import android.view.Gravity;
import android.widget.RadioButton;

import com.lanberio.home.R;

/**
 * 可以在RadioButton上面显示小红点
 */
public class RadioButtonWithRedDot extends RadioButton {
    private int dotRadius;
    private int marginX;
    private int measuredWidth;
    private int measuredHeight;
    private float textWidth;
    private float textHeight;
    private boolean showDot = false;
    private int dotColor;
    private int dotPosition;
    private int offsetX;
    private int marginTop;
    private int marginBottom;
    /**
     * Shared by text measuring and dot drawing; its color comes from the red_background resource.
     */
    private Paint paint;

    public RadioButtonWithRedDot(Context context) {
        super(context);
        initAttributes(context, null);
    }

    public RadioButtonWithRedDot(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        initAttributes(context, attrs);
    }

    public RadioButtonWithRedDot(Context context, AttributeSet attrs) {
        super(context, attrs);
        initAttributes(context, attrs);
    }

    void initAttributes(Context context, AttributeSet attrs) {
        paint = new Paint();
        paint.setColor(getResources().getColor(R.color.red_background));
        paint.setAntiAlias(true);
        paint.setStrokeWidth(1f);
        // Text size is copied once here so text bounds match the label as constructed; a later
        // setTextSize on the button is not picked up by this paint.
        paint.setTextSize(getTextSize());

        // With no attributes, as from the one-argument constructor, radius, margins, offset and
        // position all stay 0, including the radius.
        if (attrs != null) {
            // The dot radius defaults to 10 px.
            TypedArray array = context.obtainStyledAttributes(attrs, R.styleable.RadioButtonWithRedDot);
            dotColor = array.getColor(R.styleable.RadioButtonWithRedDot_dotColor, Color.RED);
            dotRadius = array.getDimensionPixelSize(R.styleable.RadioButtonWithRedDot_dotRadius, 10);
            marginTop = array.getDimensionPixelSize(R.styleable.RadioButtonWithRedDot_marginTop, 0);
            marginBottom = array.getDimensionPixelSize(R.styleable.RadioButtonWithRedDot_marginBottom, 0);
            marginX = array.getDimensionPixelSize(R.styleable.RadioButtonWithRedDot_marginX, 0);
            offsetX = array.getDimensionPixelSize(R.styleable.RadioButtonWithRedDot_offsetX, 0);
            dotPosition = array.getInt(R.styleable.RadioButtonWithRedDot_dotPosition, 0);
            array.recycle();
        }
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);
        // Cached for getx and gety, which run during onDraw.
        measuredWidth = getMeasuredWidth();
        measuredHeight = getMeasuredHeight();
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        drawDot(canvas);
    }

    /**
     * 绘制圆点
     */
    private void drawDot(Canvas canvas) {
        if (!showDot)
            return;

        // Text bounds are measured on each draw and stored before getx and gety read them, so the
        // dot follows changes to the label.
        Rect rect = new Rect();
        paint.getTextBounds(getText().toString(), 0, getText().length(), rect);

        textWidth = rect.width();// 画笔测量文本宽度
        textHeight = rect.height();// 画笔测量文本高度

        canvas.drawCircle(getx(), gety(), dotRadius, paint);// 小圆点
    }

    private int getx() {
        int centerX = 0;
        // Positions 0 and 3 put the centre right of the text by marginX, 1 and 2 left of it by
        // dotRadius plus offsetX; any other position leaves centerX at 0. Gravity must equal one
        // of the listed values exactly, so START, END or CENTER fall to the centred default. E.g.
        // centred text 60 px wide in a 200 px view with marginX 4 gives (200 + 60) / 2 + 4 = 134,
        // just past the text's right edge at 130.
        switch (dotPosition) {
            case 0:
            case 3:
                switch (getGravity()) {
                    case Gravity.LEFT:
                    case Gravity.LEFT | Gravity.CENTER_VERTICAL:
                    case Gravity.LEFT | Gravity.TOP:
                    case Gravity.LEFT | Gravity.BOTTOM:
                        centerX = (int) (getPaddingLeft() + textWidth + marginX);
                        break;
                    case Gravity.RIGHT:
                    case Gravity.RIGHT | Gravity.CENTER_VERTICAL:
                    case Gravity.RIGHT | Gravity.TOP:
                    case Gravity.RIGHT | Gravity.BOTTOM:
                        // With right gravity the dot is placed from the content's right edge
                        // rather than from the measured text, then shifted right by marginX.
                        centerX = measuredWidth - getPaddingRight() + marginX;
                        break;
                    case Gravity.CENTER_HORIZONTAL | Gravity.TOP:
                    case Gravity.CENTER_HORIZONTAL | Gravity.BOTTOM:
                        centerX = (int) ((measuredWidth + textWidth) / 2f + marginX);
                        break;
                    default:
                        centerX = (int) ((measuredWidth + textWidth) / 2f + marginX);
                        break;
                }
                break;
            case 1:
            case 2:
                switch (getGravity()) {
                    case Gravity.LEFT:
                    case Gravity.LEFT | Gravity.CENTER_VERTICAL:
                    case Gravity.LEFT | Gravity.TOP:
                    case Gravity.LEFT | Gravity.BOTTOM:
                        centerX = getPaddingLeft() - dotRadius - offsetX;
                        break;
                    case Gravity.RIGHT:
                    case Gravity.RIGHT | Gravity.CENTER_VERTICAL:
                    case Gravity.RIGHT | Gravity.TOP:
                    case Gravity.RIGHT | Gravity.BOTTOM:
                        centerX = (int) (measuredWidth - textWidth - getPaddingRight() - dotRadius - offsetX);
                        break;
                    case Gravity.CENTER_HORIZONTAL | Gravity.TOP:
                    case Gravity.CENTER_HORIZONTAL | Gravity.BOTTOM:
                        centerX = (int) ((measuredWidth - textWidth) / 2f - dotRadius - offsetX);
                        break;
                    default:
                        centerX = (int) ((measuredWidth - textWidth) / 2f - dotRadius - offsetX);
                        break;
                }
                break;
        }
        return centerX;
    }

    private int gety() {
        int centerY = 0;
        // Positions 0 and 1 put the centre above the text, 2 and 3 below it; other positions leave
        // centerY at 0. Plain LEFT or RIGHT, with no vertical bits, counts as top-aligned here.
        // E.g. centred text 20 px tall in a 100 px view with marginTop 2 gives (100 - 20) / 2 - 2
        // = 38, just above the text top at 40; top-aligned gravity with padding smaller than
        // dotRadius gives a negative centre.
        switch (dotPosition) {
            case 0:
            case 1:
                switch (getGravity()) {
                    case Gravity.LEFT:
                    case Gravity.RIGHT:
                    case Gravity.CENTER_HORIZONTAL | Gravity.TOP:
                    case Gravity.LEFT | Gravity.TOP:
                    case Gravity.RIGHT | Gravity.TOP:
                        centerY = getPaddingTop() - dotRadius - marginTop;
                        break;
                    case Gravity.LEFT | Gravity.CENTER_VERTICAL:
                    case Gravity.RIGHT | Gravity.CENTER_VERTICAL:
                        centerY = (int) (measuredHeight - textHeight) / 2 - marginTop;
                        break;
                    case Gravity.CENTER_HORIZONTAL | Gravity.BOTTOM:
                    case Gravity.LEFT | Gravity.BOTTOM:
                    case Gravity.RIGHT | Gravity.BOTTOM:
                        centerY = (int) (measuredHeight - textHeight - getPaddingBottom() - dotRadius - marginTop);
                        break;
                    default:
                        centerY = (int) ((measuredHeight - textHeight) / 2f
                                - marginTop);
                        break;
                }
                break;
            case 2:
            case 3:
                switch (getGravity()) {
                    case Gravity.LEFT:
                    case Gravity.RIGHT:
                    case Gravity.CENTER_HORIZONTAL | Gravity.TOP:
                    case Gravity.LEFT | Gravity.TOP:
                    case Gravity.RIGHT | Gravity.TOP:
                        centerY = (int) (getPaddingTop() + textHeight + marginBottom);
                        break;
                    case Gravity.LEFT | Gravity.CENTER_VERTICAL:
                    case Gravity.RIGHT | Gravity.CENTER_VERTICAL:
                        centerY = (int) (measuredHeight + textHeight) / 2 + marginBottom;
                        break;
                    case Gravity.CENTER_HORIZONTAL | Gravity.BOTTOM:
                    case Gravity.LEFT | Gravity.BOTTOM:
                    case Gravity.RIGHT | Gravity.BOTTOM:
                        centerY = measuredHeight - getPaddingBottom() + marginBottom;
                        break;
                    default:
                        centerY = (int) ((measuredHeight + textHeight) / 2f + marginBottom);
                        break;
                }
                break;
        }
        return centerY;
    }

    /**
     * Every way of showing or hiding the dot goes through here, and invalidate makes onDraw apply
     * it.
     */
    public void setShowDot(boolean showDot) {
        this.showDot = showDot;
        invalidate();
    }

    public void showRedDot(boolean show) {
        setShowDot(show);
    }

    public void setRedDotVisible(boolean visible) {
        setShowDot(visible);
    }
}
