package com.chu.mylibrary.CustomView;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.widget.Switch;

/** Stand-in for mylibrary's MySwitchView: a switch with its label (android:text). */
public class MySwitchView extends Switch {
    public interface onItemClickListener {
        void onChecked(boolean check);

        void onItemClick(View v);
    }

    public MySwitchView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void setOnItemClickListener(onItemClickListener listener) {
        setOnCheckedChangeListener((button, check) -> listener.onChecked(check));
    }
}
