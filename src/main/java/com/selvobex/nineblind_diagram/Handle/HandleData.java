/*
 * Static helpers that reach the app through NineBlindApplication's static instance, so they work
 * only after the Application's onCreate has run.
 */
package com.selvobex.nineblind_diagram.Handle;

import android.graphics.Bitmap;

import com.selvobex.nineblind_diagram.NineBlindApplication;

public class HandleData {
    public static int dp(int dp) {
        // Scales by screen density and rounds: 12 dp at density 2.0 gives 24 px.
        return Math.round(dp * NineBlindApplication.getContext().getResources().getDisplayMetrics().density);
    }

    /** Adds one to the stored counter of key and returns the new value. */
    public static int count(String key) {
        // A missing key reads as 0, so the first call for a key returns 1.
        int count = NineBlindApplication.getInstance().getIntegerData(key) + 1;
        NineBlindApplication.getInstance().setIntegerData(key, count);
        return count;
    }

    public static Bitmap colorToBitmap(int color, int width, int height) {
        Bitmap bitmap = Bitmap.createBitmap(width, height, Bitmap.Config.ARGB_8888);
        bitmap.eraseColor(color);
        return bitmap;
    }
}
