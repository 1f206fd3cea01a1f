package com.youyi.yyviewsdklibrary.Dialog.interfaces;

/** Stand-in for the yyviewsdk dialog's cancel callback. */
public interface OnCancelListener {
    void onCancel();
}
