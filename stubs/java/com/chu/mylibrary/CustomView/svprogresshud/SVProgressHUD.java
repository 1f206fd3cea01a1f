package com.chu.mylibrary.CustomView.svprogresshud;

import android.app.ProgressDialog;
import android.content.Context;

/** Stand-in for mylibrary's SVProgressHUD: one progress dialog at a time. */
public class SVProgressHUD {
    private static ProgressDialog dialog;

    public static void showWithStatus(Context context, String status) {
        dismiss();
        dialog = ProgressDialog.show(context, null, status);
    }

    public static void dismiss() {
        if (dialog != null) {
            dialog.dismiss();
            dialog = null;
        }
    }
}
