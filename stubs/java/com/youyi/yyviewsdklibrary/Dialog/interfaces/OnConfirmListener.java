package com.youyi.yyviewsdklibrary.Dialog.interfaces;

/** Stand-in for the yyviewsdk dialog's confirm callback. */
public interface OnConfirmListener {
    void onConfirm();
}
