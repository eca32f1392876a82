/*
 * A counter widget: a number text between a minus and a plus button, built from one of two layouts
 * and configured from XML attributes. The constructor reads the attributes into fields, inflates
 * the children, and then pushes each value through its setter; the click listeners are bound only
 * in onFinishInflate. currentValue is the number on show and initValue is the starting one. The
 * button backgrounds switch to their disabled drawables by comparing initValue with minValue and
 * maxValue. The default methods of CountChangeListener let a listener implement any one of several
 * names for the same two events.
 */
package com.lanberio.home.common;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Canvas;
import android.os.Handler;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.lanberio.home.R;

/**
 * 带有加减效果的文本输入框，此组件包括了输入框本身，以及“加”、“减”两个按钮
 * 
 */
public class AddAndSubView extends RelativeLayout {
	
	/**
	 * Drawable resource ids for the enabled and disabled buttons; refreshBackgrounds picks between
	 * them.
	 */
	int addBackground;
	int addBackgroundDisabled;
	int subBackground;
	int subBackgroundDisabled;

	Button addButton;
	LinearLayout addLayout;
	private String addText;
	private int addWidth;

	CountChangeListener listener;
	String numberSuffix = "";	// 数字后缀
	String zeroText = "";		// 0后缀

	/**
	 * Created together with the view, so delayed hides run on the thread that built the view.
	 */
	private Handler handler = new Handler();


	private int initValue;
	/**
	 * The bounds default to plus and minus one billion when the XML attributes are absent.
	 */
	int maxValue;
	int minValue;

	private int margin;
	private int textColor;

	TextView numTextView;

	private int textFrameWidth; // TextView显示区域大小

	private int textSize;
	private int layoutStyle;// 0=view_add_sub_num，1=矩形：view_add_sub_num_rect
	private int extraFlag;
	/**
	 * Text shown in place of a value of zero or below, when it is set; see setZeroOjbName.
	 */
	String zeroObjName;
	Button reduceButton;
	LinearLayout reduceLayout;
	private String subText;

	private int subWidth;

	/**
	 * The value on display. Both setInitValue overloads set it, and setValue does not.
	 */
	int currentValue;

	/**
	 * Null when the inflated layout has no progressBar view; showProgress and hideProgressDelayed
	 * then do nothing.
	 */
	ProgressBar progressBar;

	/**
	 * 设置数字零对应的字符（文本）
	 * 
	 * @param valueForZreo
	 *            数字0对应的值，如果为空或者null则显示zeroText，zeroText也为空时数字原样显示
	 */
	public void setZeroOjbName(String valueForZreo) {

		this.zeroObjName = valueForZreo;
		String val = null;

		String tmpVal = Integer.toString(currentValue);

		// Only positive values show the number, followed by numberSuffix and then zeroText; for
		// example, 3 with suffix "x" and an empty zeroText shows "3x". Zero and negative values
		// take the other branch.
		if(currentValue > 0){
			val = tmpVal + this.numberSuffix + this.zeroText;
		}
		else{
			// zeroObjName is used when it is non-empty, otherwise zeroText; if both are empty the
			// number itself shows, so -2 reads "-2".
			val = TextUtils.isEmpty(this.zeroObjName) ? this.zeroText : this.zeroObjName;

			if (TextUtils.isEmpty(val)) {
				val = Integer.toString(currentValue);
			}
		}

		this.numTextView.setText(val);
	}

	public int getAddBackground() {
		return addBackground;
	}

	public int getAddWidth() {
		return addWidth;
	}

	public String getAddText() {
		return addText;
	}

	public int getInitValue() {
		return initValue;
	}

	public int getIntValue() {
		return Integer.valueOf(currentValue);
	}

	public int getMargin() {
		return margin;
	}

	public int getMaxValue() {
		return maxValue;
	}

	public int getMinValue() {
		return minValue;
	}

	public int getSubBackground() {
		return subBackground;
	}

	public int getSubWidth() {
		return subWidth;
	}

	public String getSubText() {
		return subText;
	}

	public int getTextColor() {
		return textColor;
	}

	public int getTextFrameWidth() {
		return textFrameWidth;
	}

	public int getTextSize() {
		return textSize;
	}

	public TextView getmTextView() {
		return numTextView;
	}

	public AddAndSubView(Context context, AttributeSet attrs) {
		super(context, attrs);
		// 获取自定义属性和默认值
		TypedArray custattrs = context.obtainStyledAttributes(attrs, R.styleable.AddAndSubView);

		layoutStyle = custattrs.getInt(R.styleable.AddAndSubView_layoutStyle, 0);
		extraFlag = custattrs.getInt(R.styleable.AddAndSubView_extraFlag, 0);
		textColor = custattrs.getColor(R.styleable.AddAndSubView_textColor, getResources().getColor(R.color.black));

		// COMPLEX_UNIT_PX leaves the number unchanged, so the defaults are 20 px text, a 48 px
		// frame and 32 px buttons.
		textSize = custattrs.getDimensionPixelOffset(R.styleable.AddAndSubView_textSize, (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_PX, 20,
				getResources().getDisplayMetrics()));

		textFrameWidth = custattrs.getDimensionPixelOffset(R.styleable.AddAndSubView_textFrameWidth, (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_PX,
				48, getResources().getDisplayMetrics()));

		addBackground = custattrs.getResourceId(R.styleable.AddAndSubView_addBackground, R.drawable.ic_counter_puls);
		addBackgroundDisabled = custattrs.getResourceId(R.styleable.AddAndSubView_addBackgroundDisabled, R.drawable.ic_counter_puls_off);
		subBackground = custattrs.getResourceId(R.styleable.AddAndSubView_subBackground, R.drawable.ic_counter_minus);
		subBackgroundDisabled = custattrs.getResourceId(R.styleable.AddAndSubView_subBackgroundDisabled, R.drawable.ic_counter_minus_off);
		initValue = custattrs.getInt(R.styleable.AddAndSubView_initValue, 0);
		maxValue = custattrs.getInt(R.styleable.AddAndSubView_maxValue, 1000000000);
		minValue = custattrs.getInt(R.styleable.AddAndSubView_minValue, -1000000000);
		addWidth = custattrs.getDimensionPixelOffset(R.styleable.AddAndSubView_addWidth, (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_PX, 32,
				getResources().getDisplayMetrics()));
		subWidth = custattrs.getDimensionPixelOffset(R.styleable.AddAndSubView_subWidth, (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_PX, 32,
				getResources().getDisplayMetrics()));
		addText = custattrs.getString(R.styleable.AddAndSubView_addText);
		subText = custattrs.getString(R.styleable.AddAndSubView_subText);
		margin = custattrs.getDimensionPixelOffset(R.styleable.AddAndSubView_margin, 0);
		
		// The suffix and the zero text keep their empty defaults unless the attribute is present.
		if (custattrs.hasValue(R.styleable.AddAndSubView_numberSuffix)) {
			this.numberSuffix = custattrs.getString(R.styleable.AddAndSubView_numberSuffix);
		}

		if (custattrs.hasValue(R.styleable.AddAndSubView_zeroText)) {
			this.zeroText = custattrs.getString(R.styleable.AddAndSubView_zeroText);
		}

		// The children must exist before the setters below run, since each setter writes to a
		// child view.
		initViews(context);

		setAddBackground(addBackground);
		setAddText(addText);
		setAddWidth(addWidth);
		// setInitValue runs while maxValue and minValue already hold their attribute values, so
		// its background refresh already uses the right bounds; the later setters refresh again.
		setInitValue(initValue);
		setMaxValue(maxValue);
		setMinValue(minValue);
		setSubBackground(subBackground);
		setSubText(subText);
		setSubWidth(subWidth);
		setTextColor(textColor);
		setTextSize(textSize);
		refreshBackgrounds();

		custattrs.recycle();// 释放资源
	}

	/**
	 * Example: with initValue 0 and minValue 0, the minus button shows subBackgroundDisabled and
	 * the plus button stays enabled while maxValue is above 0.
	 */
	protected void refreshBackgrounds() {
		if(initValue <= minValue)
			reduceButton.setBackgroundResource(subBackgroundDisabled);
		else
			reduceButton.setBackgroundResource(subBackground);

		if(initValue >= maxValue)
			addButton.setBackgroundResource(addBackgroundDisabled);
		else
			addButton.setBackgroundResource(addBackground);
	}

	@Override
	protected void onDraw(Canvas canvas) {
		if(isInEditMode())
		{
			return;
		}
	}

	@Override
	protected void onFinishInflate() {
		super.onFinishInflate();
		// Binding waits until inflation has finished; by then the child layouts from initViews are
		// attached.
		bindClickListeners();
	}

	/**
	 * 显示进度条
	 */
	public void showProgress(){

		if(this.progressBar == null){
			return;
		}

		progressBar.setVisibility(View.VISIBLE);
	}

	/**
	 * 延迟隐藏进度条
	 */
	public void hideProgressDelayed(){

		if(this.progressBar == null){
			return;
		}

		// Hides after 1000 ms through the view's handler, passing this view to HideViewTask.
		handler.postDelayed(new HideViewTask(this), 1000);
	}

	/**
	 * 初始化子组件
	 * 
	 * @param context
	 */
	public void initViews(Context context) {
		// Any other layoutStyle inflates nothing, and the findViewById calls below then return
		// null.
		if (layoutStyle == 0) {
			LayoutInflater.from(context).inflate(R.layout.view_add_sub_num, this);
		} else if (layoutStyle == 1) {
			LayoutInflater.from(context).inflate(R.layout.view_add_sub_num_rect, this);
		}

		numTextView = (TextView) findViewById(R.id.num_tv);
		addButton = (Button) findViewById(R.id.btn_add);
		reduceButton = (Button) findViewById(R.id.btn_reduce);
		reduceLayout = (LinearLayout) findViewById(R.id.ll_reduce);
		addLayout = (LinearLayout) findViewById(R.id.ll_add);
		progressBar = (ProgressBar) findViewById(R.id.progressBar);

		// A new pre-draw listener is added on every call to initViews.
		getViewTreeObserver().addOnPreDrawListener(new SquareWidthPreDrawListener(this));
	}

	/** 绑定“加”、“减”按钮 **/
	public void bindClickListeners() {
		addLayout.setOnClickListener(new IncrementClickListener(this));
		reduceLayout.setOnClickListener(new DecrementClickListener(this));
	}

	public void setAddBackground(int addButtonImageResId) {
		this.addBackground = addButtonImageResId;
		// A resource id of 0 falls back to the default plus drawable, while the field keeps 0.
		addButton.setBackgroundResource(addButtonImageResId == 0 ? R.drawable.ic_counter_puls : addButtonImageResId);
	}

	public void setAddText(String addButtonText) {
		this.addText = addButtonText;
		this.addButton.setText(addButtonText);
	}

	public void setAddWidth(int addWidth) {
		this.addWidth = addWidth;
		LinearLayout.LayoutParams lp = (LinearLayout.LayoutParams) addButton.getLayoutParams();
		// Width and height both take addWidth, so the button is square.
		lp.height = addWidth;
		lp.width = addWidth;
		addButton.setLayoutParams(lp);
	}

	/**
	 * @param initValue
	 *            the initValue to set
	 */
	public void setInitValue(int initValue) {
		this.initValue = initValue;
		// The starting and the current value both take the new number; the display rules are the
		// same as in setZeroOjbName.
		this.currentValue = initValue;

		String tmpVal = Integer.toString(currentValue);
		String val = null;

		if(currentValue > 0){
			val = tmpVal + this.numberSuffix + this.zeroText;
		}
		else{
			val = TextUtils.isEmpty(this.zeroObjName) ? this.zeroText : this.zeroObjName;

			if (TextUtils.isEmpty(val)) {
				val = Integer.toString(currentValue);
			}
		}

		numTextView.setText(val);
		refreshBackgrounds();
	}
	
	public void setInitValue(String val) {
		// Resets both values to 0 and shows the given text exactly as passed, without the suffix
		// or zero-text rules.
		this.initValue = 0;
		this.currentValue = 0;

		numTextView.setText(val);
		refreshBackgrounds();
	}
	
	/**
	 * @param maxValue
	 *            the maxValue to set
	 */
	public void setMaxValue(int maxValue) {
		this.maxValue = maxValue;
		refreshBackgrounds();
	}

	/**
	 * @param minValue
	 *            the minValue to set
	 */
	public void setMinValue(int minValue) {
		this.minValue = minValue;
		refreshBackgrounds();
	}

	/**
	 * @param margin the margin to set
	 */
	public void setMargin(int margin) {
		this.margin = margin;

		// LayoutParams here resolves to RelativeLayout.LayoutParams because this class extends
		// RelativeLayout. The margin goes on the left of the minus layout and on the right of the
		// plus layout.
		LayoutParams lp = (LayoutParams) reduceLayout.getLayoutParams();
		lp.leftMargin = margin;
		reduceLayout.setLayoutParams(lp);

		lp = (LayoutParams) addLayout.getLayoutParams();
		lp.rightMargin = margin;
		addLayout.setLayoutParams(lp);
	}

	public void setListener(CountChangeListener listener) {
		this.listener = listener;
	}

	public void setSubBackground(int subButtonImageResId) {
		this.subBackground = subButtonImageResId;
		reduceButton.setBackgroundResource(subButtonImageResId == 0 ? R.drawable.ic_counter_minus : subButtonImageResId);
	}

	public void setSubText(String subButtonText) {
		this.subText = subButtonText;
		this.reduceButton.setText(subButtonText);
	}

	public void setSubWidth(int subWidth) {
		this.subWidth = subWidth;
		LinearLayout.LayoutParams  lp = (LinearLayout.LayoutParams) reduceButton.getLayoutParams();
		lp.height = subWidth;
		lp.width = subWidth;
		reduceButton.setLayoutParams(lp);
	}

	/**
	 * TextView 显示值
	 *
	 */
	public void setValue(String value) {
		// Changes only the text; currentValue and the button states stay as they were.
		numTextView.setText(value);
	}

	/**
	 * 设置输入框本身显示的字符前色
	 * 
	 * @param textColor
	 *            the textColor to set
	 */
	public void setTextColor(int textColor) {
		this.textColor = textColor;
		numTextView.setTextColor(textColor);
	}

	public void setTextFrameWidth(int textFrameWidth) {
		this.textFrameWidth = textFrameWidth;

		RelativeLayout.LayoutParams lp = (RelativeLayout.LayoutParams) numTextView
				.getLayoutParams();

		// The frame is made square, with both width and height set to textFrameWidth.
		lp.width = textFrameWidth;
		lp.height = textFrameWidth;
		numTextView.setLayoutParams(lp);
	}

	/**
	 * 设置输入框本身显示的字符大小
	 * 
	 * @param textSize
	 *            the textSize to set
	 */
	public void setTextSize(int textSize) {
		this.textSize = textSize;
		// The size is applied in raw pixels, matching how the constructor read it.
		numTextView.setTextSize(TypedValue.COMPLEX_UNIT_PX, textSize);
	}

	/**
	 * Re-shows the current value and the button states.
	 */
	public void refresh() {
		// Re-runs the display rules with the current zeroObjName.
		setZeroOjbName(zeroObjName);
		refreshBackgrounds();
	}

	/**
	 * The view calls onAdd and onSub; returning true vetoes the step. Listeners name the same two
	 * events differently, so each name passes on to the next by default.
	 */
	public interface CountChangeListener {

		/**
		 * The add chain runs from onAdd to onAddCount to onAdultCountChanged to canIncrease, which
		 * returns false; a listener that overrides any one link takes over from that point.
		 */
		public default boolean onAdd(int current) {
			return onAddCount(current);
		}

		/**
		 * onReduce feeds the subtract chain at onSub, so overriding onSub also covers onReduce.
		 */
		public default boolean onReduce(int current) {
			return onSub(current);
		}

		public default boolean onSub(int current) {
			return onSubCount(current);
		}

		public default boolean onAddCount(int current) {
			return onAdultCountChanged(current);
		}

		public default boolean onSubCount(int current) {
			return onChildCountChanged(current);
		}

		public default boolean onAdultCountChanged(int current) {
			return canIncrease(current);
		}

		public default boolean onChildCountChanged(int current) {
			return canDecrease(current);
		}

		public default boolean canIncrease(int current) {
			return false;
		}

		public default boolean canDecrease(int current) {
			return false;
		}

	}

	/** Told the new value after every step; never vetoes. */
	public interface CallBackListener extends CountChangeListener {

		void getValue(int value);

		/**
		 * Only onAdd and onSub are overridden: the value is reported and false is returned, and
		 * onReduce reaches getValue too through onSub.
		 */
		public default boolean onAdd(int current) {
			getValue(current);
			return false;
		}

		public default boolean onSub(int current) {
			getValue(current);
			return false;
		}
	}

	/** Told the new value after every step; never vetoes. */
	public interface NumberChangeListener extends CountChangeListener {

		void onValueChanged(int value);

		/**
		 * Same shape as CallBackListener, but it reports through onValueChanged.
		 */
		public default boolean onAdd(int current) {
			onValueChanged(current);
			return false;
		}

		public default boolean onSub(int current) {
			onValueChanged(current);
			return false;
		}
	}
}
