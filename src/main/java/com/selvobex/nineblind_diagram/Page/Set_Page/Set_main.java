/*
 * Settings screen with one switch bound to the "issaveb" preference. The switch starts from the
 * stored value and writes every change straight back. The title bar's back button finishes the
 * screen through BaseActivity.
 */
package com.selvobex.nineblind_diagram.Page.Set_Page;

import android.os.Bundle;
import android.view.View;

import com.chu.mylibrary.CustomView.MySwitchView;
import com.selvobex.nineblind_diagram.NineBlindApplication;
import com.selvobex.nineblind_diagram.R;
import com.selvobex.nineblind_diagram.Utils.BaseActivity;
import com.youyi.yyviewsdklibrary.View.TitleBarView;

/** Settings: where edited images are saved, the same "issaveb" value as the home screen's switch. */
public class Set_main extends BaseActivity {
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.set_main);
        ((TitleBarView) findViewById(R.id.set_titlebar)).setOnItemClickListener(this);
        MySwitchView saveb = findViewById(R.id.set_saveb);
        // A missing key reads as false, so the switch starts off on a fresh install.
        saveb.setChecked(NineBlindApplication.getInstance().getBooleanData("issaveb"));
        saveb.setOnItemClickListener(new MySwitchView.onItemClickListener() {
            @Override
            public void onChecked(boolean check) {
                // Only onChecked stores anything. HomeTest checks that the home switch shows the
                // new value after its next onResume.
                NineBlindApplication.getInstance().setBooleanData("issaveb", check);
            }

            @Override
            public void onItemClick(View v) {
            }
        });
    }
}
