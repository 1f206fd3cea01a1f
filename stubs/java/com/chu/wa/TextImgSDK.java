package com.chu.wa;

import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Paint;

/** Stand-in for the text image library: the text centred on a width x height card of bgColor. */
public class TextImgSDK {
    public interface onResultListener {
        void onResult(Bitmap bitmap);
    }

    public static void createTextImg(String text, int width, int height, int textColor, int bgColor, onResultListener listener) {
        Bitmap bitmap = Bitmap.createBitmap(width, height, Bitmap.Config.ARGB_8888);
        bitmap.eraseColor(bgColor);
        Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
        paint.setColor(textColor);
        paint.setTextSize(height / 2f);
        paint.setTextAlign(Paint.Align.CENTER);
        new Canvas(bitmap).drawText(text, width / 2f, (height - paint.ascent() - paint.descent()) / 2, paint);
        listener.onResult(bitmap);
    }
}
