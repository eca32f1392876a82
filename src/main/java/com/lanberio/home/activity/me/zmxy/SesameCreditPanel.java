/*
 * Draws an animated score gauge. A background colour blends between two colours, a thin outer arc
 * carries a white progress sweep, and a thick inner band holds ticks and section labels. The
 * score, title and description text sit in the middle. Nothing is laid out or drawn until a
 * CreditReport with at least one item is set. A size change or setDataModel computes radius,
 * center and the target sweep, then builds a ValueAnimator over two ScoreFrames that is posted to
 * start after 500 ms. tickSweep, the current sweep in degrees, drives both the indicator arc and
 * the background colour.
 */
package com.lanberio.home.activity.me.zmxy;

import android.animation.TypeEvaluator;
import android.animation.ValueAnimator;
import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.PointF;
import android.graphics.Rect;
import android.graphics.RectF;
import android.graphics.Region;
import android.os.Looper;
import android.text.Layout;
import android.text.StaticLayout;
import android.text.TextPaint;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.MotionEvent;
import android.view.View;
import android.widget.Toast;

import java.util.ArrayList;

public class SesameCreditPanel extends View {
    private Paint strokePaint;
    private Paint tickPaint;
    private Paint textPaint;
    private Paint indicatorPaint;
    private RectF outerBounds;
    private RectF innerBounds;
    private ArrayList<Region> touchRegions;
    private int viewHeight;
    private int viewWidth;
    private int radius;
    private CreditReport dataModel;
    private float sweepAngle;
    ValueAnimator animator;
    String scoreText;
    private View relateView;
    private int strokeWidth = 10;
    /**
     * Used only to derive tickAngle below; drawTicks has a local String of the same name.
     */
    private int maxScore = 31;
    private int arcWidth = 40;
    /**
     * Ticks per CreditItem. drawTicks labels section 0 with scoreMax and section 3 with the item
     * title.
     */
    private int sectionCount = 6;
    /**
     * Canvas angles run clockwise from the 3 o'clock direction. An arc from 160 through 380 (20)
     * degrees is therefore symmetric about straight up and leaves a 140-degree gap at the bottom.
     */
    private int startAngle = 160;
    private int sweepTotal = 220;
    private PointF center = new PointF();
    /**
     * Current indicator sweep in degrees, package-visible. It starts at 1, matching the start
     * frame's angle, and is the numerator of the background colour blend.
     */
    float tickSweep = 1;
    /**
     * Degrees per tick: 220 / 31 is integer division giving 7, plus 0.34 gives 7.34. Six ticks
     * make one item section of 44.04 degrees.
     */
    private float tickAngle = sweepTotal / maxScore + 0.34f;

    private int startColor = Color.parseColor("#E65100");
    private int endColor = Color.parseColor("#2E7D32");

    public SesameCreditPanel(Context context) {
        this(context, null);
    }

    public SesameCreditPanel(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }


    public SesameCreditPanel(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        initPaints();
    }

    private void initPaints() {
        strokePaint = new Paint(Paint.ANTI_ALIAS_FLAG | Paint.DITHER_FLAG);
        // Half-transparent white track paint. drawGauge switches its width between the thin outer
        // arc and the thick inner band on every draw.
        strokePaint.setColor(Color.argb(125, 255, 255, 255));
        strokePaint.setStyle(Paint.Style.STROKE);

        tickPaint = new Paint(Paint.ANTI_ALIAS_FLAG | Paint.DITHER_FLAG);
        tickPaint.setStyle(Paint.Style.FILL);
        tickPaint.setStrokeWidth(1);

        textPaint = new Paint(Paint.ANTI_ALIAS_FLAG | Paint.DITHER_FLAG);
        textPaint.setStyle(Paint.Style.STROKE);

        indicatorPaint = new Paint(Paint.ANTI_ALIAS_FLAG | Paint.DITHER_FLAG);
        indicatorPaint.setStyle(Paint.Style.STROKE);
        indicatorPaint.setColor(Color.WHITE);
        indicatorPaint.setStrokeWidth(strokeWidth);

        touchRegions = new ArrayList<>();
    }

    @Override
    protected void onSizeChanged(int w, int h, int oldw, int oldh) {
        super.onSizeChanged(w, h, oldw, oldh);
        // Without items nothing is laid out. setDataModel calls back in here once data arrives, so
        // geometry and animation are only computed when both a size and data exist.
        if (dataModel == null || dataModel.getItems() == null || dataModel.getItems().size() == 0) {
            return;
        }
        viewWidth = w;
        viewHeight = h;
        // Radius is 70% of half the width in integer math: a width of 1000 gives 500 * 7 / 10 =
        // 350.
        radius = w / 2 * 7 / 10;
        int delta = viewHeight - radius * 2;
        // When the view is shorter than the full circle, the visible part is centred, and the arc
        // ends sit radius * cos(70°) below center. For height 600 and radius 350, deltaY ≈ 119.7,
        // surHeight = 130 and center.y = 65 + 350 = 415, leaving about 65 px above and below.
        if (delta < 0) {
            double deltaY = Math.cos((360 - sweepTotal) / 2 * (Math.PI / 180)) * radius;
            int surHeight = (int) (viewHeight - radius - deltaY);
            center.set(viewWidth / 2, surHeight / 2 + radius);
        } else {
            // With spare height the center moves down by 80% of it: height 800 and radius 350 give
            // delta 100 and center.y 430.
            center.set(viewWidth / 2, (float) (radius + delta * 0.8));
        }
        scoreText = String.valueOf(dataModel.getTotalScore());
        sweepAngle = computeSweep();
        // The start frame sets only angle 1 and the total score. The end frame sets only the
        // target sweep and the level. These are exactly the fields ScoreEvaluator reads from each
        // frame.
        ScoreFrame startFrame = new ScoreFrame();
        startFrame.setStartAngle(1);
        startFrame.setStartValue(dataModel.getTotalScore());

        ScoreFrame endFrame = new ScoreFrame();
        endFrame.setEndAngle(sweepAngle);
        endFrame.setEndValue(dataModel.getLevel());
        animator = ValueAnimator.ofObject(new ScoreEvaluator(), startFrame, endFrame);
        animator.setDuration(3000);
        animator.addUpdateListener(new PanelAnimatorUpdateListener(this));
        postDelayed(new PanelStartRunnable(this), 500);
    }

    /**
     * Walks items in order. Each item whose scoreValue is below the level adds a whole
     * 44.04-degree section; the first item that reaches the level adds a part of its section and
     * stops. Example: items scoreMax 350/scoreValue 550 and 550/610 with level 580. The first adds
     * 44.04. The second has step 60 / 6 = 10 and value 30, adding 3 * 7.34 = 22.02, for 66.06
     * degrees. A level above every item adds every section.
     */
    private float computeSweep() {
        ArrayList<CreditItem> items = dataModel.getItems();
        int level = dataModel.getLevel();
        float sweep = 0;
        for (int i = 0; i < items.size(); i++) {
            if (level > items.get(i).getScoreValue()) {
                sweep += (float) sectionCount * tickAngle;
                continue;
            } else {
                int value = level - items.get(i).getScoreMax();
                float step = (items.get(i).getScoreValue() - items.get(i).getScoreMax()) /
                        sectionCount;
                sweep += value / step * tickAngle;
                if (value % step != 0) {
                    sweep += (int) (((int) (value - value / step * step) / step) * tickAngle);
                }
                break;
            }
        }
        return sweep;
    }


    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        // Without items nothing is drawn, matching the guard in onSizeChanged that leaves the
        // geometry unset.
        if (dataModel == null || dataModel.getItems() == null || dataModel.getItems().size() == 0) {
            return;
        }
        drawBackground(canvas);
        drawGauge(canvas);
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        // Only ACTION_DOWN is examined, and each region containing the point shows its index in a
        // Toast.
        switch (event.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
                if (touchRegions.size() != 0) {
                    for (int i = 0; i < touchRegions.size(); i++) {
                        if (touchRegions.get(i).contains((int) event.getX(), (int) event.getY())) {
                            Toast.makeText(getContext(), String.valueOf(i), Toast.LENGTH_SHORT).show();
                        }
                    }
                }
                break;
        }
        // Returning true for every event keeps the rest of each gesture coming to this view.
        return true;
    }


    private void drawBackground(Canvas canvas) {
        // The blend fraction is tickSweep / sweepAngle, so the colour reaches endColor exactly
        // when the indicator reaches the target sweep. relateView gets the same colour so it
        // matches the gauge.
        int bgColor = interpolateColor(startColor, endColor, tickSweep, sweepAngle);
        if (relateView != null) {
            relateView.setBackgroundColor(bgColor);
        }
        canvas.drawColor(bgColor);
    }

    private void drawGauge(Canvas canvas) {
        strokePaint.setStrokeWidth(strokeWidth);
        // Bounds are rebuilt on every draw from center and radius. drawScoreText later reads
        // outerBounds for the description width, so this must run first.
        outerBounds = new RectF(center.x - radius,
                center.y - radius,
                center.x + radius,
                center.y + radius);
        canvas.drawArc(outerBounds, startAngle, sweepTotal, false, strokePaint);
        canvas.drawArc(outerBounds, startAngle, tickSweep, false, indicatorPaint);

        strokePaint.setStrokeWidth(arcWidth);
        // The thick band sits at 90% of the radius: radius 350 gives 315. drawTicks reads
        // innerBounds, so it must be set before the rotate-and-draw below.
        int innerRadius = radius * 9 / 10;
        innerBounds = new RectF(center.x - innerRadius,
                center.y - innerRadius,
                center.x + innerRadius,
                center.y + innerRadius);
        canvas.drawArc(innerBounds, startAngle, sweepTotal, false, strokePaint);
        canvas.save();
        // Rotating by -110 moves straight up (270 degrees) to 160, the arc's start. drawTicks can
        // then draw every tick as a vertical line at center.x and advance by rotation. restore
        // undoes all those rotations before the text is drawn.
        canvas.rotate(-110, center.x, center.y);
        drawTicks(canvas);
        canvas.restore();

        drawScoreText(canvas);
    }

    private void drawScoreText(Canvas canvas) {
        float startPointY = center.y;
        float padding = TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 10, this.getResources().getDisplayMetrics());
        Rect rect = new Rect();
        String text = scoreText;
        //score text
        textPaint.setTextSize(TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_SP, 60, this.getResources().getDisplayMetrics()));
        textPaint.setColor(Color.WHITE);
        textPaint.setFakeBoldText(true);
        textPaint.getTextBounds(text, 0, text.length(), rect);
        // Lifts the score by an eighth of its glyph height above center.y. The title baseline then
        // goes one title height plus 10 dp below it.
        startPointY -= rect.height() / 8;
        canvas.drawText(text, center.x - rect.width() / 2, startPointY, textPaint);

        //level text
        text = dataModel.getReportTitle();
        textPaint.setTextSize(TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_SP, 24, this.getResources().getDisplayMetrics()));
        textPaint.setColor(Color.WHITE);
        textPaint.setFakeBoldText(false);
        textPaint.getTextBounds(text, 0, text.length(), rect);
        startPointY = startPointY + rect.height() + padding;
        canvas.drawText(text, center.x - rect.width() / 2, startPointY, textPaint);


        //detail text
        text = dataModel.getReportDesc();
        if (!TextUtils.isEmpty(text)) {
            double deltaY = Math.cos((360 - sweepTotal) / 2 * (Math.PI / 180)) *
                    radius;
            StaticLayout layout;
            TextPaint paint = new TextPaint();
            paint.setTextSize(TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_SP, 15, this.getResources().getDisplayMetrics()));
            paint.setColor(Color.WHITE);
            paint.setFakeBoldText(false);
            paint.getTextBounds(text, 0, text.length(), rect);
            // The description starts 2 * padding below the arc ends, which lie deltaY below center
            // as in onSizeChanged. It wraps in a layout 56 px wider than the outer arc, shifted 28
            // px left so it stays centred.
            startPointY = (float) (center.y + deltaY + 2 * padding);
            layout = new StaticLayout(text, paint, (int) outerBounds.width() + 56, Layout.Alignment.ALIGN_NORMAL, 1f,
                    0.0f, true);
            canvas.translate(center.x - (outerBounds.width()) / 2f - 28 , startPointY);
            layout.draw(canvas);
            canvas.translate(0, 0);
        }
    }

    /**
     * Each item gets sectionCount ticks, each drawn at the top and then rotated by tickAngle.
     * Section 0 gets a full-width white tick across the band and the scoreMax label. Other
     * sections get a translucent tick running from the band's outer edge to a quarter past its
     * centre line, and section 3 also gets the title. After the last item's last section, a
     * closing tick and that item's scoreValue mark the end. Five items give 30 steps, 220.2
     * degrees.
     */
    private void drawTicks(Canvas canvas) {
        ArrayList<CreditItem> items = dataModel.getItems();
        for (int i = 0; i < items.size(); i++) {
            CreditItem item = items.get(i);
            for (int j = 0; j < sectionCount; j++) {
                if (j == 0) {
                    tickPaint.setColor(Color.parseColor("#FFFFFF"));
                    canvas.drawLine(center.x,
                            innerBounds.top - arcWidth / 2,
                            center.x,
                            innerBounds.top + arcWidth / 2,
                            tickPaint);
                } else {
                    tickPaint.setColor(Color.parseColor("#B3FFFFFF"));
                    canvas.drawLine(center.x,
                            innerBounds.top - arcWidth / 2,
                            center.x,
                            innerBounds.top + arcWidth / 4,
                            tickPaint);
                }
                String maxScore = String.valueOf(item.getScoreMax());
                String score = String.valueOf(item.getScoreValue());
                String title = item.getTitle();
                Rect rect = new Rect();
                if (j == 0) {
                    tickPaint.setTextSize(20);
                    tickPaint.getTextBounds(maxScore, 0, maxScore.length(), rect);
                    canvas.drawText(maxScore,
                            center.x - rect.width() / 2,
                            innerBounds.top + arcWidth + 15,
                            tickPaint);
                }
                if (j == 3) {
                    tickPaint.setTextSize(20);
                    tickPaint.getTextBounds(title, 0, title.length(), rect);
                    canvas.drawText(title,
                            center.x - rect.width() / 2,
                            innerBounds.top + arcWidth + 15,
                            tickPaint);
                }
                canvas.rotate(tickAngle, center.x, center.y);
                if (i == items.size() - 1 && j == sectionCount - 1) {
                    tickPaint.setColor(Color.parseColor("#FFFFFF"));
                    canvas.drawLine(center.x,
                            innerBounds.top - arcWidth / 2,
                            center.x,
                            innerBounds.top + arcWidth / 2,
                            tickPaint);
                    tickPaint.setTextSize(20);
                    tickPaint.getTextBounds(score, 0, score.length(), rect);
                    canvas.drawText(score,
                            center.x - rect.width() / 2,
                            innerBounds.top + arcWidth + 15,
                            tickPaint);
                }
            }
        }
    }


    /**
     * invalidate must run on the main thread; postInvalidate queues the same redraw from any other
     * thread.
     */
    final void refresh() {
        if (Looper.getMainLooper() == Looper.myLooper()) {
            invalidate();
        } else {
            postInvalidate();
        }
    }

    /**
     * Interpolates linearly: the angle runs from the start frame's startAngle to the end frame's
     * endAngle, and the value from startValue to endValue, truncated to int. At fraction 0.5 with
     * angles 1 and 66.06, the angle is 33.53.
     */
    private class ScoreEvaluator implements TypeEvaluator {

        @Override
        public Object evaluate(float fraction, Object startValue, Object endValue) {
            ScoreFrame frame = new ScoreFrame();
            ScoreFrame value1 = (ScoreFrame) startValue;
            ScoreFrame value2 = (ScoreFrame) endValue;
            float startAngle = value1.getStartAngle();
            frame.setCurrentAngle(startAngle + (value2.getEndAngle() - startAngle) * fraction);
            float startValue2 = value1.getStartValue();
            frame.setCurrentValue((int) (startValue2 + (value2.getEndValue() - startValue2) * fraction));
            return frame;
        }
    }

    /**
     * Each channel moves linearly by tickSweep / sweepAngle. A channel going from 200 to 40 gives
     * 200 + (-160) * 0.5 = 120 at ratio 0.5.
     */
    private int interpolateColor(int startColor, int endColor, float tickSweep, float sweepAngle) {
        int subRed = Color.red(endColor) - Color.red(startColor);
        int red = (int) (Color.red(startColor) + subRed * tickSweep / sweepAngle);
        int subGreen = Color.green(endColor) - Color.green(startColor);
        int green = (int) (Color.green(startColor) + subGreen * tickSweep / sweepAngle);
        int subBlue = Color.blue(endColor) - Color.blue(startColor);
        int blue = (int) (Color.blue(startColor) + subBlue * tickSweep / sweepAngle);
        return Color.rgb(red, green, blue);
    }

    /**
     * Reruns the layout and animation setup when the view already has a width, since onSizeChanged
     * skipped it while data was missing. Then it requests a redraw from whichever thread called.
     */
    public void setDataModel(CreditReport dataModel) {
        this.dataModel = dataModel;
        if (getWidth() > 0) {
            onSizeChanged(getWidth(), getHeight(), getWidth(), getHeight());
        }
        refresh();
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        int widthMode = MeasureSpec.getMode(widthMeasureSpec);
        int widthSize = MeasureSpec.getSize(widthMeasureSpec);
        int heightMode = MeasureSpec.getMode(heightMeasureSpec);
        int heightSize = MeasureSpec.getSize(heightMeasureSpec);
        setMeasuredDimension(widthSize, heightSize);
    }

    /**
     * Optional view whose background is set to the gauge colour on each draw; a null value skips
     * it.
     */
    public void setRelateView(View view) {
        relateView = view;
    }
}
