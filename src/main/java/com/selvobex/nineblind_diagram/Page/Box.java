/*
 * Keeps TextBox's screen and overrides textpicop. The colour picker opens on white, and the chosen
 * colour becomes a square bitmap as wide as the screen. That bitmap replaces entry position of the
 * tile list, and only that row is then redrawn.
 */
package com.selvobex.nineblind_diagram.Page;

import android.graphics.Color;

import androidx.recyclerview.widget.RecyclerView;

import com.selvobex.nineblind_diagram.Handle.HandleData;
import com.selvobex.nineblind_diagram.NineBlindApplication;
import com.selvobex.nineblind_diagram.R;
import com.selvobex.nineblind_diagram.Tools.ChuIMG2;
import com.youyi.yycolorpickerlibrary.Core.YYColorPickerSDK;

/** The colour blind box: TextBox with a card of the picked colour in the middle tile. */
public class Box extends TextBox {
    @Override
    protected void textpicop(int position) {
        // Uses the adapter TextBox put on tbox_datas, which must be a ChuIMG2 for the cast.
        ChuIMG2 adapter = (ChuIMG2) ((RecyclerView) findViewById(R.id.tbox_datas)).getAdapter();
        YYColorPickerSDK.getInstance().choseColor(this, Color.WHITE, true, new YYColorPickerSDK.OnColorListener() {
            @Override
            public void result(int color, String hexcolor) {
                // Changes the adapter's own list in place, so position must already exist in it.
                adapter.getData().set(position, HandleData.colorToBitmap(color, NineBlindApplication.mWidth, NineBlindApplication.mWidth));
                adapter.setData(adapter.getData(), position);
            }
        });
    }
}
