/*
 * Five-step progress indicator made of five images paired with five radio buttons from
 * processize_item. setProgress(which) checks the radio of that step and chooses each image by its
 * step's place relative to which: earlier steps get their finished image, the step itself its
 * in-progress image, and later steps their not-reached image. At step 5 the last image can be
 * replaced by a resource stored through setTv5TextAndImage, which also labels the last radio; the
 * stored image appears only when setProgress(5) runs afterwards.
 */
package com.lanberio.home.activity.view;

import android.content.Context;
import android.graphics.BitmapFactory;
import android.support.annotation.Nullable;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RadioButton;

import com.lanberio.home.R;

public class ProcessizeView extends LinearLayout {

    /**
     * Field number n belongs to step n; setProgress depends on this pairing.
     */
    private ImageView stepImage1, stepImage2, stepImage3, stepImage4, stepImage5;
    private RadioButton stepRadio1, stepRadio2, stepRadio3, stepRadio4, stepRadio5;
    /**
     * Resource for the last step's image at progress 5; 0, its value until setTv5TextAndImage is
     * called, selects finsh_ing.
     */
    private int finishImageRes;

    public ProcessizeView(Context context) {
        super(context);
        initViews();
    }

    public ProcessizeView(Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
        initViews();
    }

    public ProcessizeView(Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        initViews();
    }

    private void initViews() {
        this.setOrientation(VERTICAL);
        // With attachToRoot true the layout's views become children of this view and the call
        // returns this view, so the lookups below search its own children.
        View view = LayoutInflater.from(getContext()).inflate(R.layout.processize_item, this, true);
        stepImage1 = (ImageView) view.findViewById(R.id.iv_1);
        stepImage2 = (ImageView) view.findViewById(R.id.iv_2);
        stepImage3 = (ImageView) view.findViewById(R.id.iv_3);
        stepImage4 = (ImageView) view.findViewById(R.id.iv_4);
        stepImage5 = (ImageView) view.findViewById(R.id.iv_5);
        stepRadio1 = (RadioButton) view.findViewById(R.id.tv_1);
        stepRadio2 = (RadioButton) view.findViewById(R.id.tv_2);
        stepRadio3 = (RadioButton) view.findViewById(R.id.tv_3);
        stepRadio4 = (RadioButton) view.findViewById(R.id.tv_4);
        stepRadio5 = (RadioButton) view.findViewById(R.id.tv_5);
    }

    /**
     * 设置流程进度
     * @param which 范围1-5，其中1表示第一步，5表示流程完成
     */
    public void setProgress(int which) {
        // Values outside 1 to 5 return at once and leave the current images and checks as they
        // were.
        if (which > 5 || which < 1) {
            return;
        }else {
            switch (which) {
                // Step 1 in progress, steps 2 to 5 not reached.
                case 1: {
                    stepRadio1.setChecked(true);
                    // Each image is decoded from resources into a new bitmap on every call.
                    stepImage1.setImageBitmap(BitmapFactory.decodeResource(
                            this.getResources(), R.mipmap.confirm_ing));
                    stepImage2.setImageBitmap(BitmapFactory.decodeResource(
                            this.getResources(), R.mipmap.pay_no));
                    stepImage3.setImageBitmap(BitmapFactory.decodeResource(
                            this.getResources(), R.mipmap.check_no));
                    stepImage4.setImageBitmap(BitmapFactory.decodeResource(
                            this.getResources(), R.mipmap.comment_no));
                    stepImage5.setImageBitmap(BitmapFactory.decodeResource(
                            this.getResources(), R.mipmap.finsh_no));
                }
                break;
                // Step 1 finished, step 2 in progress, steps 3 to 5 not reached.
                case 2: {
                    stepRadio2.setChecked(true);
                    stepImage1.setImageBitmap(BitmapFactory.decodeResource(
                            this.getResources(), R.mipmap.confirm_over));
                    stepImage2.setImageBitmap(BitmapFactory.decodeResource(
                            this.getResources(), R.mipmap.pay_ing));
                    stepImage3.setImageBitmap(BitmapFactory.decodeResource(
                            this.getResources(), R.mipmap.check_no));
                    stepImage4.setImageBitmap(BitmapFactory.decodeResource(
                            this.getResources(), R.mipmap.comment_no));
                    stepImage5.setImageBitmap(BitmapFactory.decodeResource(
                            this.getResources(), R.mipmap.finsh_no));
                }
                break;
                // Steps 1 and 2 finished, step 3 in progress, steps 4 and 5 not reached.
                case 3: {
                    stepRadio3.setChecked(true);
                    stepImage1.setImageBitmap(BitmapFactory.decodeResource(
                            this.getResources(), R.mipmap.confirm_over));
                    stepImage2.setImageBitmap(BitmapFactory.decodeResource(
                            this.getResources(), R.mipmap.pay_over));
                    stepImage3.setImageBitmap(BitmapFactory.decodeResource(
                            this.getResources(), R.mipmap.check_ing));
                    stepImage4.setImageBitmap(BitmapFactory.decodeResource(
                            this.getResources(), R.mipmap.comment_no));
                    stepImage5.setImageBitmap(BitmapFactory.decodeResource(
                            this.getResources(), R.mipmap.finsh_no));
                }
                break;
                // Steps 1 to 3 finished, step 4 in progress, step 5 not reached.
                case 4: {
                    stepRadio4.setChecked(true);
                    stepImage1.setImageBitmap(BitmapFactory.decodeResource(
                            this.getResources(), R.mipmap.confirm_over));
                    stepImage2.setImageBitmap(BitmapFactory.decodeResource(
                            this.getResources(), R.mipmap.pay_over));
                    stepImage3.setImageBitmap(BitmapFactory.decodeResource(
                            this.getResources(), R.mipmap.check_over));
                    stepImage4.setImageBitmap(BitmapFactory.decodeResource(
                            this.getResources(), R.mipmap.comment_ing));
                    stepImage5.setImageBitmap(BitmapFactory.decodeResource(
                            this.getResources(), R.mipmap.finsh_no));
                }
                break;
                // Steps 1 to 4 finished; the last image comes from finishImageRes when it is set.
                case 5: {
                    stepRadio5.setChecked(true);
                    stepImage1.setImageBitmap(BitmapFactory.decodeResource(
                            this.getResources(), R.mipmap.confirm_over));
                    stepImage2.setImageBitmap(BitmapFactory.decodeResource(
                            this.getResources(), R.mipmap.pay_over));
                    stepImage3.setImageBitmap(BitmapFactory.decodeResource(
                            this.getResources(), R.mipmap.check_over));
                    stepImage4.setImageBitmap(BitmapFactory.decodeResource(
                            this.getResources(), R.mipmap.comment_over));
                    // Example: after setTv5TextAndImage(label, res) with a nonzero res, this
                    // branch decodes res; before any such call, or after passing 0, the field is 0
                    // and finsh_ing is used.
                    if (finishImageRes != 0) {
                        stepImage5.setImageBitmap(BitmapFactory.decodeResource(
                                this.getResources(), finishImageRes));
                    }else {
                        stepImage5.setImageBitmap(BitmapFactory.decodeResource(
                                this.getResources(), R.mipmap.finsh_ing));
                    }
                }
                break;
            }
        }
    }

    /**
     * Passes finsh_ing, the same image the 0 default selects, so only the label changes what
     * progress 5 shows.
     */
    public void setTv5Text(String str){
        setTv5TextAndImage(str, R.mipmap.finsh_ing);
    }

    public void setTv5TextAndImage(String str, int drawableRes){
        stepRadio5.setText(str);
        // Only stored here; no image is redrawn until setProgress(5) runs.
        finishImageRes = drawableRes;
    }
}
