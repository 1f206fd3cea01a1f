/*
 * Every screen extends this class and stays in the static screens list from its onCreate to its
 * onDestroy, which lets NineBlindApplication.exit finish them all. It also listens to
 * TitleBarView: back finishes the screen, while title and menu do nothing unless a subclass
 * overrides them.
 */
package com.selvobex.nineblind_diagram.Utils;

import android.app.Activity;
import android.os.Bundle;
import android.view.View;

import com.youyi.yyviewsdklibrary.View.TitleBarView;

import java.util.ArrayList;
import java.util.List;

/** Base of every screen: keeps the open ones, so that the app can close them all; back finishes. */
public class BaseActivity extends Activity implements TitleBarView.onItemClickListener {
    public static final List<Activity> screens = new ArrayList<>();

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        screens.add(this);
    }

    @Override
    protected void onDestroy() {
        screens.remove(this);
        super.onDestroy();
    }

    @Override
    public void onBackClick(View v) {
        finish();
    }

    @Override
    public void onTitleClick(View v) {
    }

    @Override
    public void onMenuClick(View v) {
    }
}
