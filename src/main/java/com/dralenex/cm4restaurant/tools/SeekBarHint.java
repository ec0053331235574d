/*
 * A SeekBar whose integer progress is an offset from leftValue, while the float value is what it
 * shows and reports. setLeftText, setRightText and setProgressText each store one number and then
 * go through applyRange, which rebuilds max and progress from all three without clamping the
 * stored value. refresh clamps value into the range, reapplies it and tells the listener. User
 * drags set value from progress and notify. onDraw paints the value above the bar and both ends
 * below it, in bands reserved by the extra padding.
 */
package com.dralenex.cm4restaurant.tools;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.widget.SeekBar;

/**
 * 带提示的滑动条：在左值（最小）和右值（最大）之间按1个单位滑动，当前值以文字显示在滑块上方，
 * 左右两端下方显示最小值和最大值。
 */
public class SeekBarHint extends SeekBar {

    public interface OnProgressChangeListener {
        void onProgressChanged(SeekBarHint seekBarHint, float value);
    }

    private float leftValue = 0;
    private float rightValue = 100;
    private float value = 0;
    /**
     * 0：提示跟随滑块；其他值：提示固定在中间
     */
    private int popupStyle = 0;
    private OnProgressChangeListener listener;
    private final Paint hintPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final float textHeight;

    public SeekBarHint(Context context) {
        this(context, null);
    }

    public SeekBarHint(Context context, AttributeSet attrs) {
        this(context, attrs, android.R.attr.seekBarStyle);
    }

    public SeekBarHint(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        hintPaint.setTextSize(TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_SP, 14,
                getResources().getDisplayMetrics()));
        hintPaint.setColor(Color.parseColor("#FF8800"));
        hintPaint.setTextAlign(Paint.Align.CENTER);
        textHeight = hintPaint.getFontSpacing();
        // 上方留出提示文字、下方留出两端数值的位置
        setPadding(getPaddingLeft(), getPaddingTop() + (int) textHeight, getPaddingRight(),
                getPaddingBottom() + (int) textHeight);
        // The inner listener takes the SeekBar's only change-listener slot. A later
        // setOnSeekBarChangeListener call would replace it and stop value from following drags, so
        // outside code listens through setOnProgressChangeListener.
        setOnSeekBarChangeListener(new OnSeekBarChangeListener() {
            @Override
            public void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser) {
                // Progress set by applyRange arrives with fromUser false and is skipped. This
                // keeps the exact float value from being overwritten by the rounded progress.
                if (fromUser) {
                    // For example, left 0.5 and right 10.2 give max ceil(9.7) = 10. Dragging to 10
                    // gives 10.5, which is capped to 10.2.
                    value = Math.min(leftValue + progress, rightValue);
                    notifyValue();
                }
            }

            @Override
            public void onStartTrackingTouch(SeekBar seekBar) {
            }

            @Override
            public void onStopTrackingTouch(SeekBar seekBar) {
            }
        });
    }

    public void setPopupStyle(int popupStyle) {
        this.popupStyle = popupStyle;
        invalidate();
    }

    public void setLeftText(float left) {
        leftValue = left;
        applyRange();
    }

    public void setRightText(float right) {
        rightValue = right;
        applyRange();
    }

    public void setProgressText(float progress) {
        value = progress;
        applyRange();
    }

    public void setOnProgressChangeListener(OnProgressChangeListener listener) {
        this.listener = listener;
    }

    /**
     * 重新设置范围和当前值，并把当前值通知给监听器（对话框显示后调用）
     */
    public void refresh() {
        // A value set before its range is clamped here. For example, value 120 with range 0..100
        // becomes 100.
        value = Math.max(leftValue, Math.min(value, rightValue));
        applyRange();
        notifyValue();
    }

    private void applyRange() {
        // 设置的顺序不定，这里不改动保存的值，只按当前的值设置滑块
        float range = Math.max(rightValue - leftValue, 0);
        // For example, left 10, right 20 and value 14.6 give range 10 and progress 4.6, which is
        // drawn as setProgress(5). A right end below the left end gives range 0.
        float progress = Math.max(0, Math.min(value - leftValue, range));
        setMax((int) Math.ceil(range));
        setProgress(Math.round(progress));
        invalidate();
    }

    private void notifyValue() {
        if (listener != null) {
            listener.onProgressChanged(this, value);
        }
    }

    private static String format(float f) {
        // 整数不显示小数点
        if (f == (int) f) {
            return (int) f + "";
        }
        return f + "";
    }

    @Override
    protected synchronized void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        int left = getPaddingLeft();
        int width = getWidth() - left - getPaddingRight();
        float x = left + width / 2f;
        // With max 0 (both ends equal), the hint stays centred instead of dividing by zero.
        if (popupStyle == 0 && getMax() > 0) {
            // For example, left padding 20, width 200 and progress 25 of 100 give x = 70.
            x = left + width * getProgress() / (float) getMax();
        }
        // 提示文字不超出控件
        float half = hintPaint.measureText(format(value)) / 2;
        // The text is centred on x, so keeping x at least half its width from each edge stops it
        // from being clipped.
        x = Math.max(half, Math.min(x, getWidth() - half));
        // The baseline sits one descent above paddingTop, inside the band the constructor added to
        // the top padding.
        canvas.drawText(format(value), x, getPaddingTop() - hintPaint.descent(), hintPaint);

        float bottom = getHeight() - hintPaint.descent();
        // The same paint draws the centred hint on the next frame, so the alignment is reset to
        // CENTER at the end.
        hintPaint.setTextAlign(Paint.Align.LEFT);
        canvas.drawText(format(leftValue), left, bottom, hintPaint);
        hintPaint.setTextAlign(Paint.Align.RIGHT);
        canvas.drawText(format(rightValue), getWidth() - getPaddingRight(), bottom, hintPaint);
        hintPaint.setTextAlign(Paint.Align.CENTER);
    }
}
