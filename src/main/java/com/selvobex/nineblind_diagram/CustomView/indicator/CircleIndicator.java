/*
 * Draws count dots in a row, each in a square cell 12 dp wide. select stores the index and the
 * count, then asks for a new measure as well as a redraw, because the width depends on count.
 */
package com.selvobex.nineblind_diagram.CustomView.indicator;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.view.View;

import com.selvobex.nineblind_diagram.Handle.HandleData;

/** One dot per banner image; the shown one is white, the others grey. */
public class CircleIndicator extends View {
    private final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final int size = HandleData.dp(12);
    private int count, selected;

    public CircleIndicator(Context context) {
        super(context);
    }

    public void select(int selected, int count) {
        this.selected = selected;
        this.count = count;
        requestLayout();
        invalidate();
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        // Width grows with count: 4 dots at 12 dp give 48 dp. The parent's measure specs are
        // ignored.
        setMeasuredDimension(count * size, size);
    }

    @Override
    protected void onDraw(Canvas canvas) {
        for (int i = 0; i < count; i++) {
            paint.setColor(i == selected ? Color.WHITE : Color.GRAY);
            // Each dot sits at the centre of its cell with a quarter-cell radius, so dot 1 is
            // centred at 1.5 × size.
            canvas.drawCircle(size * i + size / 2f, size / 2f, size / 4f, paint);
        }
    }
}
