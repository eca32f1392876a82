/*
 * Vertical picker that draws a list of strings around its centre, with the centre entry largest
 * and most opaque and the others smaller and fainter with distance. The entry at selectedIndex is
 * the centre one; the list is rotated in place so entries wrap like a wheel. Dragging shifts
 * scrollOffset and rotates the list one entry each time the offset passes half a step. On release
 * a timer task posts messages to handler every 10 ms; a new touch or detaching cancels it.
 */
package com.lanberio.home.activity.view;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.os.Handler;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;

import java.util.ArrayList;
import java.util.List;
import java.util.Timer;
import java.util.TimerTask;

public class PickerView extends View
{
	public static final String TAG = "PickerView";
	public static final float SPEED = 2;

	/**
	 * Distance between neighbouring entries as a multiple of itemSpacing; one such step is also
	 * the drag that rotates the list by one entry.
	 */
	public static final float MARGIN_ALPHA = 2.8f;

	/**
	 * 选中的项目
	 */
	private int selectedIndex;

	private float maxTextSize = 80;
	private float itemSpacing = 40;
	private float maxAlpha = 255;
	private float minAlpha = 120;
	private int textColor = 0x333333;

	private Paint paint;

	private int viewHeight;
	private int viewWidth;
	float scrollOffset = 0;
	private List<String> items;
	private ValueChangeListener selectListener;
	private Timer timer;
	SmoothScrollTask scrollTask;
	private float lastTouchY;
	private boolean measured = false;

	public void setOnSelectListener(ValueChangeListener listener)
	{
		selectListener = listener;
	}

	final void notifySelected()
	{
		if (selectListener != null)
		{
			selectListener.onSelect(items.get(selectedIndex));
		}
	}

	public void setData(List<String> data)
	{
		// The list is kept, not copied, and later rotated in place, so it must be modifiable and
		// the caller sees the rotations.
		items = data;
		selectedIndex = data.size() / 2;
		invalidate();
	}

	public void setSelected(int index)
	{
		selectedIndex = index;
		// Example: five entries and index 4 give distance -2, so the first entry moves to the end
		// twice and the chosen one ends at index 2, which is where selectedIndex then points.
		int distance = items.size() / 2 - selectedIndex;
		if (distance < 0)
		{
			for (int i = 0; i < -distance; i++)
			{
				moveFirstToEnd();
				selectedIndex--;
			}
		} else if (distance > 0)
		{

			for (int i = 0; i < distance; i++)
			{
				moveLastToFront();
				selectedIndex++;
			}

		}

		invalidate();
	}

	public void setSelected(String item)
	{
		for (int i = 0; i < items.size(); i++)
		{
			if (items.get(i).equals(item))
			{
				setSelected(i);
				return;
			}
		}
	}

	private void moveFirstToEnd()
	{
		String first = items.get(0);
		items.remove(0);
		items.add(first);

	}

	private void moveLastToFront()
	{
		String last = items.get(items.size() - 1);
		items.remove(items.size() - 1);
		items.add(0, last);

	}

	@Override
	protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec)
	{
		super.onMeasure(widthMeasureSpec, heightMeasureSpec);

		viewHeight = getMeasuredHeight();
		viewWidth = getMeasuredWidth();
		// Example: a view 400 px tall gets 100 px centre text, 50 px itemSpacing and a 140 px
		// step.
		maxTextSize = viewHeight / 4.0f;
		itemSpacing = maxTextSize / 2.0f;
		measured = true;
		invalidate();

	}

	public PickerView(Context context,
					  AttributeSet attrs)
	{
		super(context, attrs);

		initState();

	}

	public PickerView(Context context)
	{
		super(context);

		initState();
	}

	private void initState()
	{
		timer = new Timer();

		items = new ArrayList<String>();

		paint = new Paint(Paint.ANTI_ALIAS_FLAG);

		paint.setStyle(Paint.Style.FILL);

		paint.setTextAlign(Paint.Align.CENTER);
		paint.setColor(textColor);

	}

	@Override
	protected void onDraw(Canvas canvas)
	{
		super.onDraw(canvas);
		if (!measured || items.isEmpty())
		{
			return;
		}

		drawCenterItem(canvas);

	}

	@Override
	protected void onAttachedToWindow()
	{
		super.onAttachedToWindow();
		if (timer == null)
		{
			timer = new Timer();
		}
	}

	@Override
	protected void onDetachedFromWindow()
	{
		if (scrollTask != null)
		{
			scrollTask.cancel();
			scrollTask = null;
		}
		if (timer != null)
		{
			timer.cancel();
			timer = null;
		}
		// Drops messages already posted by the task, so none arrive after detaching.
		handler.removeCallbacksAndMessages(null);
		super.onDetachedFromWindow();
	}

	private void drawCenterItem(Canvas canvas)
	{
		float distance = viewHeight / 4.0f;
		// Example: height 400 gives distance 100; an offset of 50 gives factor 0.75, text size
		// 87.5 px and alpha 221.
		float scalingFactor = scaleFactor(distance, scrollOffset);
		float scale = itemSpacing + (maxTextSize - itemSpacing) * scalingFactor;
		paint.setTextSize(scale);
		int alpha = (int) (minAlpha + (maxAlpha - minAlpha) * scalingFactor);
		paint.setAlpha(alpha);
		float x = (float) (viewWidth / 2.0);
		float y = (float) (viewHeight / 2.0 + scrollOffset);

		Paint.FontMetricsInt pfmi = paint.getFontMetricsInt();
		// Top is negative, so subtracting half of top plus bottom centres the glyphs vertically on
		// y.
		float baseline = (float) (y - ((pfmi.bottom / 2.0) + (pfmi.top / 2.0)));
		canvas.drawText(items.get(selectedIndex), x, baseline, paint);

		int i;
		i = 1;
		while (selectedIndex - i >= 0)
		{
			drawItem(canvas, i, -1);
			i++;
		}

		i = 1;
		while (selectedIndex + i < items.size())
		{
			drawItem(canvas, i, 1);
			i++;
		}
	}

	private void drawItem(Canvas canvas, int i, int orientation)
	{
		float y;
		float offSet;
		// Example at height 400 with no drag: the first neighbour sits 140 px off centre, beyond
		// 100, so its factor is 0, giving size 50 and alpha 120.
		offSet = MARGIN_ALPHA * itemSpacing * i + orientation * scrollOffset;
		float distance = viewHeight / 4.0f;
		float scalingFactor = scaleFactor(distance, offSet);
		float scale = itemSpacing + (maxTextSize - itemSpacing) * scalingFactor;

		paint.setTextSize(scale);

		paint.setAlpha((int) (minAlpha + (maxAlpha - minAlpha) * scalingFactor));

		y = (float) (orientation * offSet + viewHeight / 2.0);

		Paint.FontMetricsInt pfmi = paint.getFontMetricsInt();
		float baseline = (float) (y - ((pfmi.bottom / 2.0) + (pfmi.top / 2.0)));
		canvas.drawText(items.get(selectedIndex + orientation * i), (float) (viewWidth / 2.0),
				baseline, paint);
	}

	private float scaleFactor(float divisor,
							  float factor)
	{
		float scalingFactor = (float) (1 - Math.pow(factor / divisor, 2));
		if (scalingFactor < 0)
		{
			scalingFactor = 0;
		}
		return scalingFactor;
	}

	@Override
	public boolean onTouchEvent(MotionEvent event)
	{

		switch (event.getActionMasked())
		{
			case MotionEvent.ACTION_DOWN:
				onActionDown(event);
				break;
			case MotionEvent.ACTION_UP:
				onActionUp(event);
				break;
			case MotionEvent.ACTION_MOVE:
				onActionMove(event);
				break;

		}

		return true;
	}

	private void onActionDown(MotionEvent event)
	{
		// A new touch stops any running scroll, so the finger takes over from the current offset.
		if (scrollTask != null)
		{
			scrollTask.cancel();
			scrollTask = null;
		}
		lastTouchY = event.getY();

	}

	private void onActionMove(MotionEvent event)
	{
		scrollOffset += event.getY() - lastTouchY;

		// Example with a 140 px step: an offset reaching 75 passes 70, so the last entry moves to
		// the front and the offset becomes -65, which draws the new centre entry exactly where the
		// entry above it was.
		if (scrollOffset > MARGIN_ALPHA * itemSpacing / 2.0f)
		{
			moveLastToFront();
			scrollOffset -= MARGIN_ALPHA * itemSpacing;
		} else if (scrollOffset < -MARGIN_ALPHA * itemSpacing / 2.0f)
		{
			moveFirstToEnd();
			scrollOffset += MARGIN_ALPHA  * itemSpacing;
		}

		lastTouchY = event.getY();
		invalidate();
	}

	private void onActionUp(MotionEvent event)
	{
		// A tiny offset is snapped to zero; otherwise any old task is cancelled first, so only one
		// runs on the timer.
		if (Math.abs(scrollOffset) < 0.0001)
		{
			scrollOffset = 0;
		} else
		{
			if (scrollTask != null)
			{
				scrollTask.cancel();
				scrollTask = null;
			}
			scrollTask = new SmoothScrollTask(handler);
			timer.schedule(scrollTask, 0, 10);
		}

	}

	Handler handler = new PickerScrollHandler(this);

	class SmoothScrollTask extends TimerTask
	{

		Handler handler;

		public SmoothScrollTask(Handler handler)
		{
			this.handler = handler;
		}

		@Override
		public void run()
		{
			// Runs on the timer thread and only posts a message; the work is left to the handler.
			handler.sendMessage(handler.obtainMessage());

		}

	}

	public interface ValueChangeListener
	{
		public void onSelect(String value);
	}

	public String getItem(int index)
	{
		return items.get(index);
	}

}
