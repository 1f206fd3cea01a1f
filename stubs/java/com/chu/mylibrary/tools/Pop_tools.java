package com.chu.mylibrary.tools;

import android.content.Context;
import android.view.MenuItem;
import android.view.View;
import android.widget.PopupMenu;

/** Stand-in for mylibrary's Pop_tools: a popup menu of the given titles. */
public class Pop_tools {
    public interface Onpoptener {
        void result(boolean show, MenuItem menu);
    }

    public static void showPopupMenu(Context context, View view, String[] titles, int type, Onpoptener listener) {
        PopupMenu menu = new PopupMenu(context, view);
        for (String title : titles) {
            menu.getMenu().add(title);
        }
        menu.setOnMenuItemClickListener(item -> {
            listener.result(true, item);
            return true;
        });
        menu.show();
    }
}
