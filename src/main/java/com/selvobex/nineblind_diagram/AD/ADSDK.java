/*
 * Keeps the ad settings as public, mutable statics and one shared instance reached through
 * getInstance. showAD ignores the activity and the show flag and always answers false, so callers
 * always take their no-jump path.
 */
package com.selvobex.nineblind_diagram.AD;

import android.app.Activity;

/**
 * Stand-in for the ad service: it shows no ad and calls back at once. HOST and appFlag point at
 * the two documents that ship in src/main/assets/nineblind/.
 */
public class ADSDK {
    public static boolean mIsGDT = false;
    public static String nowCheckVersion = "";
    public static String HOST = "file:///android_asset";
    public static String appFlag = "nineblind";
    private static final ADSDK instance = new ADSDK();

    public interface OnADFinishListener {
        void result(boolean jump);
    }

    public static ADSDK getInstance() {
        return instance;
    }

    public void showAD(Activity activity, boolean show, OnADFinishListener listener) {
        listener.result(false);
    }
}
