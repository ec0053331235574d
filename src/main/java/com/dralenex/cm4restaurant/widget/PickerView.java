/*
 * A vertical picker that draws the items of data around selectedIndex. Each item is offset from
 * the centre by its row distance plus moveLen, the current drag offset. onSizeChanged splits the
 * height into SIDE_COUNT*2+1 rows and derives the text sizes; until then itemHeight is 0 and
 * nothing is drawn. Drags change moveLen and step selectedIndex each time the drag passes half a
 * row. Lifting or cancelling snaps moveLen back to 0.
 */
package com.dralenex.cm4restaurant.widget;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;

import java.util.ArrayList;
import java.util.List;

/**
 * 竖直滚动的选择器（如年份、月份）。上下拖动改变选中项，选中项大字显示在中间，上下的项逐渐变小变淡。
 */
public class PickerView extends View {

    /**
     * 上下各显示几项
     */
    private static final int SIDE_COUNT = 2;

    /**
     * 当前选中项在data中的位置
     */
    public int selectedIndex;

    private List<String> data = new ArrayList<String>();
    private final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private float itemHeight;
    private float maxTextSize;
    private float minTextSize;
    // 拖动的偏移量，向下为正
    private float moveLen = 0;
    private float lastY;

    public PickerView(Context context) {
        super(context);
        init();
    }

    public PickerView(Context context, AttributeSet attrs) {
        super(context, attrs);
        init();
    }

    private void init() {
        paint.setTextAlign(Paint.Align.CENTER);
        paint.setColor(Color.parseColor("#333333"));
    }

    /**
     * For example, size 5 with selected 9 gives 4. An empty list gives -1, then 0, and onDraw
     * draws nothing for it.
     */
    public void setData(List<String> data, int selected) {
        this.data = data;
        if (selected > data.size() - 1) {
            selected = data.size() - 1;
        }
        if (selected < 0) {
            selected = 0;
        }
        selectedIndex = selected;
        moveLen = 0;
        invalidate();
    }

    @Override
    protected void onSizeChanged(int w, int h, int oldw, int oldh) {
        super.onSizeChanged(w, h, oldw, oldh);
        // For example, height 250 gives itemHeight 50, maxTextSize 35 and minTextSize 17.5.
        itemHeight = h / (SIDE_COUNT * 2 + 1f);
        maxTextSize = itemHeight * 0.7f;
        minTextSize = maxTextSize / 2;
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        if (data.isEmpty() || itemHeight == 0) {
            return;
        }
        // 中间是选中项，上下各SIDE_COUNT项（拖动时多画一项）
        for (int i = -SIDE_COUNT - 1; i <= SIDE_COUNT + 1; i++) {
            // i runs from -3 to 3, so one extra row above and below fills the gap while a drag
            // shifts the others.
            int index = selectedIndex + i;
            if (index < 0 || index >= data.size()) {
                continue;
            }
            drawItem(canvas, data.get(index), i * itemHeight + moveLen);
        }
    }

    /**
     * @param offset 该项中心到控件中心的距离
     */
    private void drawItem(Canvas canvas, String text, float offset) {
        // scale is 1 at the centre and falls to 0 at SIDE_COUNT+1 rows away. For example, with
        // itemHeight 50, offset 50 gives 0.667, a size of about 29.2 and alpha 190.
        float scale = 1 - Math.min(Math.abs(offset) / (itemHeight * (SIDE_COUNT + 1)), 1);
        paint.setTextSize(minTextSize + (maxTextSize - minTextSize) * scale);
        paint.setAlpha((int) (60 + 195 * scale));
        Paint.FontMetrics fm = paint.getFontMetrics();
        // ascent is negative, so subtracting the mean of ascent and descent centres the glyphs on
        // the item's centre line.
        float baseline = getHeight() / 2f + offset - (fm.ascent + fm.descent) / 2;
        canvas.drawText(text, getWidth() / 2f, baseline, paint);
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        switch (event.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
                lastY = event.getY();
                break;
            case MotionEvent.ACTION_MOVE:
                moveLen += event.getY() - lastY;
                lastY = event.getY();
                // 向下拖过半项选上一项，向上拖过半项选下一项，到头不再移动
                while (moveLen > itemHeight / 2 && selectedIndex > 0) {
                    selectedIndex--;
                    moveLen -= itemHeight;
                }
                while (moveLen < -itemHeight / 2 && selectedIndex < data.size() - 1) {
                    selectedIndex++;
                    moveLen += itemHeight;
                }
                // At the first or last item the drag cannot pull further, so the list stops at its
                // ends.
                if ((selectedIndex == 0 && moveLen > 0)
                        || (selectedIndex == data.size() - 1 && moveLen < 0)) {
                    moveLen = 0;
                }
                invalidate();
                break;
            case MotionEvent.ACTION_UP:
                // On release moveLen returns to 0, which centres the selected row with no
                // animation.
                performClick();
                moveLen = 0;
                invalidate();
                break;
            case MotionEvent.ACTION_CANCEL:
                moveLen = 0;
                invalidate();
                break;
        }
        // Always returning true keeps the rest of the gesture coming to this view, starting with
        // ACTION_DOWN.
        return true;
    }
}
