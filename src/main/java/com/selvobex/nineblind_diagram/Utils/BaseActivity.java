package com.selvobex.nineblind_diagram.Utils;

import android.app.Activity;
import android.os.Bundle;

import java.util.ArrayList;
import java.util.List;

/** Base of every screen; keeps the open ones so that the app can close them all. */
public class BaseActivity extends Activity {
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
}
