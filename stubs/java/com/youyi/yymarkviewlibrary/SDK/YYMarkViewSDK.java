package com.youyi.yymarkviewlibrary.SDK;

import android.app.AlertDialog;
import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.view.MotionEvent;
import android.widget.ImageView;

/** Stand-in for the marking library: a dialog in which the finger draws on the image. */
public class YYMarkViewSDK {
    private static final YYMarkViewSDK instance = new YYMarkViewSDK();

    public interface OnMarkListener {
        void result(boolean success, Bitmap newbitmap);
    }

    public static YYMarkViewSDK getInstance() {
        return instance;
    }

    public void startMarkByBitmap(Context context, Bitmap bitmap, OnMarkListener listener) {
        draw(context, bitmap, false, listener);
    }

    public void startMarkByEmpty(Context context, int width, int height, OnMarkListener listener) {
        Bitmap bitmap = Bitmap.createBitmap(width, height, Bitmap.Config.ARGB_8888);
        bitmap.eraseColor(Color.WHITE);
        draw(context, bitmap, false, listener);
    }

    /** The drawing dialog; with mirror, each stroke is drawn again across the vertical centre line. */
    public static void draw(Context context, Bitmap source, boolean mirror, OnMarkListener listener) {
        Bitmap bitmap = source.copy(Bitmap.Config.ARGB_8888, true);
        Canvas canvas = new Canvas(bitmap);
        Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
        paint.setColor(Color.RED);
        paint.setStrokeWidth(bitmap.getWidth() / 60f + 1);
        ImageView view = new ImageView(context);
        view.setScaleType(ImageView.ScaleType.FIT_XY);
        view.setAdjustViewBounds(true);
        view.setImageBitmap(bitmap);
        float[] last = new float[2];
        view.setOnTouchListener((v, event) -> {
            float x = event.getX() * bitmap.getWidth() / v.getWidth(), y = event.getY() * bitmap.getHeight() / v.getHeight();
            if (event.getAction() != MotionEvent.ACTION_DOWN) {
                canvas.drawLine(last[0], last[1], x, y, paint);
                if (mirror) {
                    canvas.drawLine(bitmap.getWidth() - last[0], last[1], bitmap.getWidth() - x, y, paint);
                }
                v.invalidate();
            }
            last[0] = x;
            last[1] = y;
            return true;
        });
        new AlertDialog.Builder(context).setView(view)
                .setPositiveButton("完成", (d, w) -> listener.result(true, bitmap))
                .setNegativeButton("取消", (d, w) -> listener.result(false, null)).show();
    }
}
