/*
 * Drives the text and colour box screens through Robolectric as a user would. open() starts from a
 * home tile, goes through the notice dialog and the image picker, and returns the started screen.
 * Each test then taps the box's tiles, its buttons and its title bar. It checks the bitmaps held
 * by the ChuIMG2 adapter, along with toasts, started intents and the files written. tiles()
 * returns a copy, so a list taken before an action keeps the old bitmaps, and assertSame can show
 * which tiles an action kept.
 */
package com.selvobex.nineblind_diagram;

import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.app.Dialog;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.net.Uri;
import android.os.Environment;
import android.view.MotionEvent;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.selvobex.nineblind_diagram.Page.Box;
import com.selvobex.nineblind_diagram.Page.TextBox;
import com.selvobex.nineblind_diagram.Tools.ChuIMG2;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

public class TextBoxTest extends AppTest {
    /** From the home screen's tile, as a user does: the permission dialog, then two picked images. */
    private <T extends TextBox> T open(Class<T> page, int tile) throws Exception {
        // The paths checked in the started intent further down are taken from this array.
        File[] files = pictures(4);
        RecyclerView tiles = HomeTest.start().findViewById(R.id.maincustom);
        // The first tap only shows the notice dialog, and the negative button must close it, so
        // the tile is tapped again to go on.
        row(tiles, tile).performClick();
        assertEquals("温馨提示", shadowOf(alert()).getTitle());
        press(AlertDialog.BUTTON_NEGATIVE);
        assertFalse(alert().isShowing());
        row(tiles, tile).performClick();
        press(AlertDialog.BUTTON_POSITIVE);
        // A single ticked image is refused with a toast asking for two, and no screen is started.
        pick(0);
        assertEquals("请选择两张图片！", ShadowToast.getTextOfLatestToast());
        assertNull(started());
        row(tiles, tile).performClick();
        press(AlertDialog.BUTTON_POSITIVE);
        // The picker lists the newest file first, so ticking entries 0 and 2 is expected to give
        // files[3] before files[1], and equals also checks that order.
        pick(0, 2);
        Intent intent = started();
        assertEquals(page.getName(), intent.getComponent().getClassName());
        assertEquals(Arrays.asList(files[3].getPath(), files[1].getPath()), intent.getStringArrayListExtra("imgdatas"));
        // The screen is built from the captured intent, so it receives the same imgdatas extra the
        // home screen sent.
        return Robolectric.buildActivity(page, intent).setup().get();
    }

    private static List<Bitmap> tiles(TextBox box) {
        // Copies the adapter's list, so later actions cannot change a list taken earlier.
        return new ArrayList<>(((ChuIMG2) ((RecyclerView) box.findViewById(R.id.tbox_datas)).getAdapter()).getData());
    }

    private static void tap(TextBox box, int position) {
        // Idles after the click so that the dialog or picker the tap opens is showing before the
        // caller looks for it.
        row(box.findViewById(R.id.tbox_datas), position).performClick();
        idle(100);
    }

    @Test
    public void textTileIsMadeFromTheDialog() throws Exception {
        TextBox box = open(TextBox.class, 1);
        assertEquals("文字盲盒", ((TextView) ((ViewGroup) box.findViewById(R.id.tbox_titlebar)).getChildAt(1)).getText());
        List<Bitmap> before = tiles(box);
        // Two picked images give three tiles, and the middle one starts as tall as
        // NineBlindApplication.mWidth.
        assertEquals(3, before.size());
        assertEquals(NineBlindApplication.mWidth, before.get(1).getHeight());
        tap(box, 1);
        Dialog dialog = ShadowDialog.getLatestDialog();
        EditText text = dialog.findViewById(R.id.t_e1);
        // Confirming with empty text keeps the dialog open and turns the hint red; touching the
        // field turns the hint back to gray.
        dialog.findViewById(R.id.t_sure).performClick();
        assertEquals(Color.RED, text.getCurrentHintTextColor());
        text.dispatchTouchEvent(MotionEvent.obtain(0, 0, MotionEvent.ACTION_DOWN, 1, 1, 0));
        assertEquals(Color.GRAY, text.getCurrentHintTextColor());
        assertTrue(dialog.isShowing());
        dialog.findViewById(R.id.t_baccolor).performClick();
        // Entry 4 of the colour list is #2196F3, the colour the pixel check below expects.
        pick(4);
        text.setText("你好");
        dialog.findViewById(R.id.t_sure).performClick();
        Bitmap made = tiles(box).get(1);
        assertFalse(dialog.isShowing());
        // The text tile is mWidth / 5 tall (for example, a width of 1080 gives 216). Tile 0 is
        // still the same object, so only the tapped tile was replaced.
        assertEquals(NineBlindApplication.mWidth / 5, made.getHeight());
        assertEquals(Color.parseColor("#2196F3"), made.getPixel(1, 1));
        assertSame(before.get(0), tiles(box).get(0));
    }

    @Test
    public void tilesAreReplacedAddedAndRepicked() throws Exception {
        TextBox box = open(TextBox.class, 1);
        Bitmap middle = tiles(box).get(1);
        // Tapping an outer tile opens the image picker directly, with no text dialog.
        tap(box, 0);
        pick(3);
        assertEquals(0xFF000000, tiles(box).get(0).getPixel(0, 0));
        box.findViewById(R.id.tbox_add).performClick();
        pick(1);
        // Adding only one image is refused, which is why adding two next leaves five tiles and not
        // six.
        assertEquals("没有选够两张图片哦！", ShadowToast.getTextOfLatestToast());
        box.findViewById(R.id.tbox_add).performClick();
        pick(0, 1);
        assertEquals(5, tiles(box).size());
        // The former middle tile ends up at index 2, the centre of five.
        assertSame(middle, tiles(box).get(2));
        List<Bitmap> before = tiles(box);
        box.findViewById(R.id.tbox_rebuild).performClick();
        pick(0, 1, 2, 3);
        settle();
        // After a rebuild with four images, only the centre tile at index 2 is the same object;
        // every other tile has been replaced.
        for (int i = 0; i < 5; i++) {
            assertEquals(i == 2, tiles(box).get(i) == before.get(i));
        }
    }

    @Test
    public void shareAndSaveKeepTheSnapshot() throws Exception {
        TextBox box = open(TextBox.class, 1);
        box.findViewById(R.id.tbox_share).performClick();
        idle(300);
        // The started intent carries the ACTION_SEND as its EXTRA_INTENT, and the stream URI comes
        // from the app's file provider.
        Intent send = started().getParcelableExtra(Intent.EXTRA_INTENT);
        assertEquals(Intent.ACTION_SEND, send.getAction());
        assertEquals("com.selvobex.nineblind_diagram.fileprovider", send.<Uri>getParcelableExtra(Intent.EXTRA_STREAM).getAuthority());
        assertEquals(1, new File(app().getFilesDir(), "temp").list().length);

        // Child 2 of the title bar is its menu button; without the issaveb flag, the saved record
        // points into files/boximgs.
        bar(box, R.id.tbox_titlebar, 2);
        settle();
        assertEquals("保存成功！", ShadowToast.getTextOfLatestToast());
        assertTrue(app().getData().get(0).getPath().contains("files/boximgs/"));
        app().setBooleanData("issaveb", true);
        bar(box, R.id.tbox_titlebar, 2);
        settle();
        // With issaveb set, the save also goes to the shared Pictures folder, which then holds
        // five files: the four from open() and this one. The record list still has one entry.
        assertEquals(5, Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_PICTURES).list().length);
        assertEquals(1, app().getData().size());
        // Child 0 of the title bar is the back button, which finishes the screen.
        bar(box, R.id.tbox_titlebar, 0);
        assertTrue(box.isFinishing());
    }

    @Test
    public void withoutImagesTheScreenCloses() {
        // Started with no imgdatas extra, the screen shows the empty-data toast.
        TextBox box = Robolectric.buildActivity(TextBox.class).setup().get();
        assertEquals("数据为空", ShadowToast.getTextOfLatestToast());
        box.findViewById(R.id.tbox_rebuild).performClick();
        box.findViewById(R.id.tbox_add).performClick();
        // Rebuild and add open no picker dialog when there are no images, and after idling 3000
        // the screen has finished itself.
        assertNull(alert());
        idle(3000);
        assertTrue(box.isFinishing());
    }

    @Test
    public void colourBoxPutsThePickedCardInTheMiddle() throws Exception {
        Box box = open(Box.class, 0);
        // In the colour box, tapping the middle tile opens the colour list. Entry 3 is #4CAF50,
        // and it gives a square card, mWidth on each side, filled with that colour.
        tap(box, 1);
        pick(3);
        Bitmap card = tiles(box).get(1);
        assertEquals(Color.parseColor("#4CAF50"), card.getPixel(0, 0));
        assertEquals(NineBlindApplication.mWidth, card.getWidth());
        assertEquals(NineBlindApplication.mWidth, card.getHeight());
    }
}
