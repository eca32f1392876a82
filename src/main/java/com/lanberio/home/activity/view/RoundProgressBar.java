/*
 * Draws a circular progress indicator: a full ring, a progress arc or pie slice from the top, and
 * optional centered percentage and sub-text. The constructor reads colors, sizes, max, text and
 * style from XML attributes. onDraw derives every shape from the view width and the current
 * progress and max. setProgress clamps the value and posts a redraw, so it can be called off the
 * UI thread. The color, size and width setters only store values that take effect on the next
 * draw.
 */
package com.lanberio.home.activity.view;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.RectF;
import android.graphics.Typeface;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.View;

import com.lanberio.home.R;

/**
 * 自定义进度圈
 */
public class RoundProgressBar extends View {
    /**
     * Paint Object
     */
    private Paint paint;

    /* 画笔颜色属性 */
    private int circleColor;
    private int circleProgressColor;
    private int textColor;
    private int subTextColor;

    /* 文字大小属性 */
    private float textSize;
    private float subTextSize;

    /* 圆环宽度 */
    private float roundWidth;

    /* 第二个文字内容 */
    private String text;

    /* 进度 */
    private int progress;

    /* 最大进度 */
    private int max;
    /* 是否显示中间的进度 */
    private boolean showText;

    /**
     * 实心或空心
     */
    private int style;

    /**
     * 样式：描边
     */
    public static final int STROKE = 0;

    /**
     * 样式：填充
     */
    public static final int FILL = 1;

    public RoundProgressBar(Context context) {
        this(context, null);
    }

    public RoundProgressBar(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public RoundProgressBar(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);

        paint = new Paint();

        // Attributes are read through the R.styleable.RoundProgressBar indices. Defaults are a red
        // ring, green progress and text, 15 px text, a 5 px ring, max 100 and STROKE.
        TypedArray array = context.obtainStyledAttributes(attrs, R.styleable.RoundProgressBar);
        circleColor = array.getColor(R.styleable.RoundProgressBar_circleColor, 0xFFFF0000);
        circleProgressColor = array.getColor(R.styleable.RoundProgressBar_circleProgressColor, 0xFF00FF00);
        textColor = array.getColor(R.styleable.RoundProgressBar_textColor, 0xFF00FF00);
        subTextColor = array.getColor(R.styleable.RoundProgressBar_subTextColor, 0xFF00FF00);
        textSize = array.getDimension(R.styleable.RoundProgressBar_textSize, 15);
        subTextSize = array.getDimension(R.styleable.RoundProgressBar_subTextSize, 15);
        roundWidth = array.getDimension(R.styleable.RoundProgressBar_roundWidth, 5);
        text = array.getString(R.styleable.RoundProgressBar_text);

        max = array.getInteger(R.styleable.RoundProgressBar_max, 100);
        showText = array.getBoolean(R.styleable.RoundProgressBar_showText, true);
        style = array.getInt(R.styleable.RoundProgressBar_roundStyle, 0);//default STROKE

        array.recycle();
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);

        // Width alone sets both center coordinates, so the drawing assumes a square view. Half the
        // stroke is subtracted so the ring stays inside the view. Example: width 100 and
        // roundWidth 5 give center 50 and radius 47 (47.5 truncated).
        int center = getWidth() / 2;
        int radius = (int) (center - roundWidth / 2);//半径

        // 画圆环
        paint.setColor(circleColor);
        paint.setStyle(Paint.Style.STROKE);
        paint.setStrokeWidth(roundWidth);
        paint.setAntiAlias(true);
        canvas.drawCircle(center, center, radius, paint);

        // Stroke width is reset before drawing text so the ring's width does not carry over to the
        // glyphs.
        paint.setStrokeWidth(0);
        paint.setColor(textColor);
        paint.setTextSize(textSize);
        paint.setTypeface(Typeface.DEFAULT_BOLD);
        // The percentage is truncated toward zero. Example: progress 33 with max 200 gives 16.5,
        // shown as 16%.
        int percent = (int) (((float) progress / (float) max) * 100);
        float textWidth = paint.measureText(percent + "%");

        // The percentage shows only in STROKE style, with showText on and a non-zero percent, so
        // 0% is never drawn.
        if (showText && percent != 0 && style == STROKE) {
            canvas.drawText(percent + "%", center - textWidth / 2, center, paint);//第一个数字
        }

        // The sub-text sits below the percentage. Example: center 50 with both sizes 15 puts its
        // baseline at 50 + 7.5 + 7.5 = 65.
        if (style == STROKE && !TextUtils.isEmpty(text)) {
            paint.setColor(subTextColor);
            paint.setTextSize(subTextSize);

            textWidth = paint.measureText(text);
            //第二个文本画在百分比下方
            canvas.drawText(text, center - textWidth / 2, center + textSize / 2 + subTextSize / 2, paint);
        }


        // 圆环进度条
        paint.setStrokeWidth(roundWidth);
        paint.setColor(circleProgressColor);
        RectF oval = new RectF(center - radius, center - radius, center + radius, center + radius);
        switch (style) {
            case STROKE: {
                paint.setStyle(Paint.Style.STROKE);
                // Sweep is integer math starting at -90 degrees, the top. Example: progress 25 of
                // 100 gives 90 degrees. A max of 0 draws nothing instead of dividing by zero.
                canvas.drawArc(oval, -90, max == 0 ? 0 : 360 * progress / max, false, paint);
                break;
            }
            case FILL: {
                paint.setStyle(Paint.Style.FILL_AND_STROKE);
                // FILL draws a pie slice through the center and skips it entirely at zero
                // progress.
                if (progress != 0) {
                    canvas.drawArc(oval, -90, max == 0 ? 0 : 360 * progress / max, true, paint);
                }
                break;
            }
        }
    }

    public synchronized int getMax() {
        return max;
    }

    /**
     * set the MAX progress to show
     *
     * @param max
     */
    public synchronized void setMax(int max) {
        // Zero is accepted, and the arcs then draw nothing. The current progress is not re-clamped
        // and no redraw is posted.
        if (max < 0) {
            throw new IllegalArgumentException("max not less than 0");
        }

        this.max = max;
    }

    /**
     * get the progress of RoundProgressBar
     */
    public synchronized int getProgress() {
        return progress;
    }

    /**
     * set the progress of RoundProgressBar
     *
     * @param progress
     */
    public synchronized void setProgress(int progress) {
        if (progress < 0) {
            throw new IllegalArgumentException("progress not less than 0");
        }

        // Values above max are clamped. Example: max 100 and a request of 150 store 100.
        if (progress > max) {
            progress = max;
        }

        if (progress <= max) {
            this.progress = progress;
            postInvalidate();//可以在非UI线程里调用
        }
    }

    /**
     * The color, size and width accessors below store or return the field only; a change shows on
     * the next onDraw, for example after setProgress.
     */
    public int getCricleColor() {
        return circleColor;
    }

    public void setCricleColor(int cricleColor) {
        this.circleColor = cricleColor;
    }

    public int getCricleProgressColor() {
        return circleProgressColor;
    }

    public void setCricleProgressColor(int cricleProgressColor) {
        this.circleProgressColor = cricleProgressColor;
    }

    public int getTextColor() {
        return textColor;
    }

    public void setTextColor(int textColor) {
        this.textColor = textColor;
    }

    public float getTextSize() {
        return textSize;
    }

    public void setTextSize(float textSize) {
        this.textSize = textSize;
    }

    public float getRoundWidth() {
        return roundWidth;
    }

    public void setRoundWidth(float roundWidth) {
        this.roundWidth = roundWidth;
    }

}
