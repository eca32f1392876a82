/*
 * Mutable value holder for the gauge animation. The type plays three roles: the start frame uses
 * startAngle and startValue, the end frame uses endAngle and endValue, and each frame
 * ScoreEvaluator returns fills only currentAngle and currentValue. Any field a role leaves unset
 * stays at 0.
 */
package com.lanberio.home.activity.me.zmxy;

public class ScoreFrame {
    private float startAngle;
    private float endAngle;
    private float startValue;
    private float endValue;
    private float currentAngle;
    /**
     * Stored as an int, so the evaluator's interpolated value is truncated toward zero.
     */
    private int currentValue;

    public float getStartAngle() {
        return startAngle;
    }

    public void setStartAngle(float startAngle) {
        this.startAngle = startAngle;
    }

    public float getEndAngle() {
        return endAngle;
    }

    public void setEndAngle(float endAngle) {
        this.endAngle = endAngle;
    }

    public float getStartValue() {
        return startValue;
    }

    public void setStartValue(float startValue) {
        this.startValue = startValue;
    }

    public float getEndValue() {
        return endValue;
    }

    public void setEndValue(float endValue) {
        this.endValue = endValue;
    }


    public float getCurrentAngle() {
        return currentAngle;
    }

    public void setCurrentAngle(float currentAngle) {
        this.currentAngle = currentAngle;
    }

    public int getCurrentValue() {
        return currentValue;
    }

    public void setCurrentValue(int currentValue) {
        this.currentValue = currentValue;
    }
}
