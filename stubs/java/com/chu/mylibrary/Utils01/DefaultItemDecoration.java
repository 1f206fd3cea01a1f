package com.chu.mylibrary.Utils01;

import android.graphics.Canvas;
import android.graphics.Rect;
import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

/** Stand-in for mylibrary's DefaultItemDecoration: gaps of the given size in the given colour. */
public class DefaultItemDecoration extends RecyclerView.ItemDecoration {
    private final int color, width, height;

    public DefaultItemDecoration(int color, int width, int height, int excludeViewType) {
        this.color = color;
        this.width = width;
        this.height = height;
    }

    @Override
    public void getItemOffsets(Rect outRect, View view, RecyclerView parent, RecyclerView.State state) {
        outRect.set(0, 0, width, height);
    }

    @Override
    public void onDraw(Canvas canvas, RecyclerView parent, RecyclerView.State state) {
        canvas.drawColor(color);
    }
}
