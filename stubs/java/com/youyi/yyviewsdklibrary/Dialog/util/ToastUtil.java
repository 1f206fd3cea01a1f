package com.youyi.yyviewsdklibrary.Dialog.util;

import android.widget.Toast;

import com.youyi.yyviewsdklibrary.YYSDK;

/** Stand-in for yyviewsdk's ToastUtil: each kind is a plain Toast. */
public class ToastUtil {
    public static void info(String text) {
        Toast.makeText(YYSDK.context, text, Toast.LENGTH_SHORT).show();
    }

    public static void warning(String text) {
        info(text);
    }

    public static void success(String text) {
        info(text);
    }
}
