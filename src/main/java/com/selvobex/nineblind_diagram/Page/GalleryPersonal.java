/*
 * Builds its list once in onCreate. It reads every saved row from the database, decodes each path
 * into a bitmap and shows them in a one-column ChuIMG2. The row list and the bitmap list share
 * indexes, which is how a tap finds the path to share.
 */
package com.selvobex.nineblind_diagram.Page;

import android.graphics.BitmapFactory;
import android.os.Bundle;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.selvobex.nineblind_diagram.Enity.Boxdata;
import com.selvobex.nineblind_diagram.NineBlindApplication;
import com.selvobex.nineblind_diagram.R;
import com.selvobex.nineblind_diagram.Tools.ChuIMG2;
import com.selvobex.nineblind_diagram.Utils.BaseActivity;
import com.youyi.yyviewsdklibrary.View.TitleBarView;

import java.util.List;
import java.util.stream.Collectors;

/** The images saved in the app's storage, newest first; tapping one shares it. */
public class GalleryPersonal extends BaseActivity {
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.gallery_personal);
        ((TitleBarView) findViewById(R.id.gallery_titlebar)).setOnItemClickListener(this);
        RecyclerView datas = findViewById(R.id.gallery_datas);
        datas.setLayoutManager(new GridLayoutManager(this, 1));
        List<Boxdata> list = NineBlindApplication.getInstance().getData();
        // Every file is decoded at full size before the list is shown. A file that cannot be
        // decoded gives null, which leaves that row without an image.
        ChuIMG2 adapter = new ChuIMG2(this, list.stream().map(x -> BitmapFactory.decodeFile(x.getPath())).collect(Collectors.toList()));
        // Sharing goes through FileProvider, so a saved path must lie under one of its roots.
        adapter.setOnClick(position -> NineBlindApplication.getInstance().Share_img(this, list.get(position).getPath()));
        datas.setAdapter(adapter);
    }
}
