/*
 * Static actions run from an Activity: start a mail chooser, open the store page, show a WebView
 * inside an alert, start a screen of the app, or paint a view into a new bitmap.
 */
package com.selvobex.nineblind_diagram.Handle;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.net.Uri;
import android.view.View;
import android.webkit.WebView;

public class HandleFunction01 {
    public static void feedback(Activity activity) {
        // mailto: with no address leaves the recipient to the user. The chooser wraps this intent,
        // so the mail intent travels as its EXTRA_INTENT.
        Intent mail = new Intent(Intent.ACTION_SENDTO, Uri.parse("mailto:")).putExtra(Intent.EXTRA_SUBJECT, "意见反馈");
        activity.startActivity(Intent.createChooser(mail, "意见反馈"));
    }

    /** Opens the app's page in the store. */
    public static void go_new(Activity activity) {
        activity.startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse("market://details?id=" + activity.getPackageName())));
    }

    public static void Jump_web(Activity activity, String title, String url) {
        WebView web = new WebView(activity);
        web.loadUrl(url);
        // The positive button has no listener, so pressing it only dismisses the dialog.
        new AlertDialog.Builder(activity).setTitle(title).setView(web).setPositiveButton("确定", null).show();
    }

    public static <T> void Jump_Common(Activity activity, Class<T> page) {
        activity.startActivity(new Intent(activity, page));
    }

    public static Bitmap loadBitmapFromView(View view) {
        // The view must already be laid out, because createBitmap throws on a zero width or
        // height.
        Bitmap bitmap = Bitmap.createBitmap(view.getWidth(), view.getHeight(), Bitmap.Config.ARGB_8888);
        view.draw(new Canvas(bitmap));
        return bitmap;
    }
}
