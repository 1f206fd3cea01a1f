package com.youyi.yymagicdrawlibrary.SDK;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Color;

import com.youyi.yymarkviewlibrary.SDK.YYMarkViewSDK;

/** Stand-in for the symmetric drawing library: the marking dialog on a white square, mirrored. */
public class YYMagicDrawSDK {
    private static final YYMagicDrawSDK instance = new YYMagicDrawSDK();

    public interface OnDrawListener {
        void result(boolean success, Bitmap newbitmap);
    }

    public static YYMagicDrawSDK getInstance() {
        return instance;
    }

    public void startDraw(Context context, OnDrawListener listener) {
        int size = context.getResources().getDisplayMetrics().widthPixels;
        Bitmap bitmap = Bitmap.createBitmap(size, size, Bitmap.Config.ARGB_8888);
        bitmap.eraseColor(Color.WHITE);
        YYMarkViewSDK.draw(context, bitmap, true, listener::result);
    }
}
