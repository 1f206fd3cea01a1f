package com.youyi.yycolorpickerlibrary.Core;

import android.app.AlertDialog;
import android.content.Context;
import android.graphics.Color;

/** Stand-in for the colour picker: a list of named colours. */
public class YYColorPickerSDK {
    private static final YYColorPickerSDK instance = new YYColorPickerSDK();
    private static final String[] NAMES = {"红", "橙", "黄", "绿", "蓝", "紫", "黑", "白"};
    private static final String[] HEX = {"#F44336", "#FF9800", "#FFEB3B", "#4CAF50", "#2196F3", "#9C27B0", "#000000", "#FFFFFF"};

    public interface OnColorListener {
        void result(int color, String hexcolor);
    }

    public static YYColorPickerSDK getInstance() {
        return instance;
    }

    public void choseColor(Context context, int color, boolean alpha, OnColorListener listener) {
        new AlertDialog.Builder(context).setTitle("选择颜色")
                .setItems(NAMES, (d, which) -> listener.result(Color.parseColor(HEX[which]), HEX[which])).show();
    }
}
