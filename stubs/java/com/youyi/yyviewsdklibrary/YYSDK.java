package com.youyi.yyviewsdklibrary;

import android.app.AlertDialog;
import android.content.Context;

import com.youyi.yyviewsdklibrary.Dialog.interfaces.OnCancelListener;
import com.youyi.yyviewsdklibrary.Dialog.interfaces.OnConfirmListener;

/** Stand-in for yyviewsdk: its dialogs, and the app context that the other stand-ins use. */
public class YYSDK {
    public static Context context;
    private static final YYSDK instance = new YYSDK();

    public static void init(Context context) {
        YYSDK.context = context;
    }

    public static YYSDK getInstance() {
        return instance;
    }

    public void showSure(Context context, String title, String message, String cancel, String sure, boolean cancelable, boolean outside, OnConfirmListener confirm, OnCancelListener onCancel) {
        new AlertDialog.Builder(context).setTitle(title).setMessage(message).setCancelable(cancelable)
                .setNegativeButton(cancel, (d, w) -> onCancel.onCancel())
                .setPositiveButton(sure, (d, w) -> confirm.onConfirm()).show();
    }

    public void jumpShareList(Context context) {
        show(context, "信息共享清单", "本应用不与任何第三方共享您的个人信息。图片只在您分享时发送给您选择的应用。");
    }

    public void jumpShareSDK(Context context) {
        show(context, "第三方SDK清单", "androidx.core、androidx.drawerlayout、androidx.recyclerview：界面组件，不收集个人信息。");
    }

    private void show(Context context, String title, String list) {
        new AlertDialog.Builder(context).setTitle(title).setMessage(list).setPositiveButton("确定", null).show();
    }
}
