/*
 * A full-size CENTER_CROP ImageView is filled by show. setBannerData starts at item 0, and each
 * show posts the same Runnable three seconds ahead, which calls show with the next index. An
 * optional CircleIndicator, laid over the bottom centre, gets the index and count on every step.
 */
package com.selvobex.nineblind_diagram.CustomView;

import android.content.Context;
import android.graphics.Bitmap;
import android.util.AttributeSet;
import android.view.Gravity;
import android.widget.FrameLayout;
import android.widget.ImageView;

import com.selvobex.nineblind_diagram.CustomView.indicator.CircleIndicator;

import java.util.List;

/** Shows its bitmaps one at a time and moves on by itself every three seconds. */
public class YBannerView extends FrameLayout {
    private final ImageView image;
    private CircleIndicator indicator;
    private List<Object> data;
    private int current;
    /**
     * One Runnable instance for every step, so that removeCallbacks can find and cancel the
     * pending one.
     */
    private final Runnable next = () -> show(current + 1);

    public YBannerView(Context context, AttributeSet attrs) {
        super(context, attrs);
        image = new ImageView(context);
        image.setScaleType(ImageView.ScaleType.CENTER_CROP);
        addView(image, LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT);
    }

    public void setIndicator(CircleIndicator indicator) {
        this.indicator = indicator;
        addView(indicator, new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT, Gravity.BOTTOM | Gravity.CENTER_HORIZONTAL));
    }

    public void setBannerData(List<Object> data) {
        this.data = data;
        show(0);
    }

    private void show(int position) {
        // Wraps past the end: with 3 bitmaps, position 3 becomes 0. data must hold at least one
        // entry for the modulo, and every entry must be a Bitmap for the cast.
        current = position % data.size();
        image.setImageBitmap((Bitmap) data.get(current));
        if (indicator != null) {
            indicator.select(current, data.size());
        }
        // Dropping the pending step first keeps a single timer running, even when setBannerData is
        // called again.
        removeCallbacks(next);
        postDelayed(next, 3000);
    }
}
