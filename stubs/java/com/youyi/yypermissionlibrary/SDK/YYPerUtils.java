package com.youyi.yypermissionlibrary.SDK;

import android.content.pm.PackageManager;

import com.youyi.yyviewsdklibrary.YYSDK;

/** Stand-in for the permission library. */
public class YYPerUtils {
    public static boolean checkHasPermission(String permission) {
        return YYSDK.context.checkSelfPermission(permission) == PackageManager.PERMISSION_GRANTED;
    }
}
