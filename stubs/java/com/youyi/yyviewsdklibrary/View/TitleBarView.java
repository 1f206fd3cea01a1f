package com.youyi.yyviewsdklibrary.View;

import android.app.Activity;
import android.content.Context;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;

/**
 * Stand-in for yyviewsdk's title bar: a back button, the screen's title (its activity's label) and,
 * where the layout gives an android:tag, a menu button with that word.
 */
public class TitleBarView extends LinearLayout {
    private final Button back, menu;
    private final TextView title;

    public interface onItemClickListener {
        void onBackClick(View v);

        void onTitleClick(View v);

        void onMenuClick(View v);
    }

    public TitleBarView(Context context, AttributeSet attrs) {
        super(context, attrs);
        setGravity(Gravity.CENTER_VERTICAL);
        back = new Button(context);
        back.setText("返回");
        title = new TextView(context);
        title.setText(((Activity) context).getTitle());
        title.setTextSize(18);
        title.setGravity(Gravity.CENTER);
        menu = new Button(context);
        menu.setText((String) getTag());
        menu.setVisibility(getTag() == null ? INVISIBLE : VISIBLE);
        addView(back);
        addView(title, new LayoutParams(0, LayoutParams.WRAP_CONTENT, 1));
        addView(menu);
    }

    public void setOnItemClickListener(onItemClickListener listener) {
        back.setOnClickListener(listener::onBackClick);
        title.setOnClickListener(listener::onTitleClick);
        menu.setOnClickListener(listener::onMenuClick);
    }
}
