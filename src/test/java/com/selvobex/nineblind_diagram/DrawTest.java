/*
 * Tests the drawing features reached from the home tiles. Tile 2 opens a drawing dialog whose
 * strokes are mirrored about the vertical centre and can be saved or dropped. Tile 3 opens a popup
 * of sources for a picture to mark. A save lands either in the app's files and database or in the
 * shared Pictures folder, depending on the home switch. The last test saves twice and checks the
 * gallery's order and its share intent.
 */
package com.selvobex.nineblind_diagram;

import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.AlertDialog;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Color;
import android.graphics.drawable.BitmapDrawable;
import android.net.Uri;
import android.os.Environment;
import android.view.MenuItem;
import android.view.MotionEvent;
import android.widget.ImageView;
import android.widget.PopupMenu;

import androidx.recyclerview.widget.RecyclerView;

import com.selvobex.nineblind_diagram.Page.GalleryPersonal;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowPopupMenu;
import org.robolectric.shadows.ShadowToast;

import java.io.File;

public class DrawTest extends AppTest {
    /**
     * JUnit builds one DrawTest per test method, so each test gets a fresh MainActivity.
     */
    private final MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();

    private void tile(int position) {
        row(main.findViewById(R.id.maincustom), position).performClick();
        // 100 ms lets the dialog or popup posted by the tap appear.
        idle(100);
    }

    private static Bitmap drawn() {
        // The drawing dialog's view is an ImageView whose drawable holds the bitmap being drawn
        // on.
        return ((BitmapDrawable) ((ImageView) shadowOf(alert()).getView()).getDrawable()).getBitmap();
    }

    private void mark(String item) {
        tile(3);
        PopupMenu menu = ShadowPopupMenu.getLatestPopupMenu();
        for (int i = 0; i < menu.getMenu().size(); i++) {
            MenuItem entry = menu.getMenu().getItem(i);
            if (entry.getTitle().equals(item)) {
                // Calls the menu's listener directly with the item whose title matches. An unknown
                // title does nothing.
                shadowOf(menu).getOnMenuItemClickListener().onMenuItemClick(entry);
            }
        }
        idle(100);
    }

    @Test
    public void symmetricStrokesAreMirroredAndSaved() throws Exception {
        tile(2);
        ImageView view = (ImageView) shadowOf(alert()).getView();
        float w = view.getWidth(), h = view.getHeight();
        // A horizontal stroke at mid-height, from 10% to 20% of the view's width.
        view.dispatchTouchEvent(MotionEvent.obtain(0, 0, MotionEvent.ACTION_DOWN, w * 0.1f, h / 2, 0));
        view.dispatchTouchEvent(MotionEvent.obtain(0, 0, MotionEvent.ACTION_MOVE, w * 0.2f, h / 2, 0));
        Bitmap bitmap = drawn();
        // The middle of the stroke, taken as fractions of the bitmap's size.
        int x = bitmap.getWidth() * 15 / 100, y = bitmap.getHeight() / 2;
        assertEquals(Color.RED, bitmap.getPixel(x, y));
        // The centre stays white, so only the stroke and its mirror are painted.
        assertEquals(Color.WHITE, bitmap.getPixel(bitmap.getWidth() / 2, y));
        press(AlertDialog.BUTTON_POSITIVE);
        settle();
        assertEquals("保存成功！", ShadowToast.getTextOfLatestToast());
        Bitmap saved = BitmapFactory.decodeFile(app().getData().get(0).getPath());
        // The mirror of x: in a bitmap 1080 px wide, x = 162 maps to 1080 − 1 − 162 = 917.
        assertEquals(Color.RED, saved.getPixel(bitmap.getWidth() - 1 - x, y));

        tile(2);
        // Dismissing through the negative button must not add a database row.
        press(AlertDialog.BUTTON_NEGATIVE);
        assertEquals(1, app().getData().size());
    }

    @Test
    public void markingStartsOnPictureColourOrBlankPage() throws Exception {
        // One picture, in0.png, with pixel 0xFF000000. The read permission lets the picker list
        // it.
        pictures(1);
        shadowOf(app()).grantPermissions(Manifest.permission.READ_EXTERNAL_STORAGE);
        mark("选择图片");
        pick(0);
        assertEquals(0xFF000000, drawn().getPixel(0, 0));
        // A picked picture keeps its own size, here 1×1.
        assertEquals(1, drawn().getWidth());
        mark("纯色页面");
        pick(4);
        // Row 4 of the colour list gives a page of that colour with the screen's height.
        assertEquals(Color.parseColor("#2196F3"), drawn().getPixel(0, 0));
        assertEquals(NineBlindApplication.mHeight, drawn().getHeight());
        mark("空白页面");
        assertEquals(Color.WHITE, drawn().getPixel(0, 0));
        assertEquals(NineBlindApplication.mWidth, drawn().getWidth());
        ((android.widget.Switch) main.findViewById(R.id.saveb)).performClick();
        // Flipping the home switch sends the save to the shared Pictures folder, which then holds
        // in0.png and the new file, while the database stays empty.
        press(AlertDialog.BUTTON_POSITIVE);
        settle();
        assertEquals(2, Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_PICTURES).list().length);
        assertTrue(app().getData().isEmpty());

        main.saveop(null);
        // saveop(null) must refuse with a toast and leave no progress dialog showing.
        assertEquals("图片是空的！", ShadowToast.getTextOfLatestToast());
        assertFalse(ShadowDialog.getLatestDialog().isShowing());
    }

    @Test
    public void galleryListsSavesNewestFirstAndShares() throws Exception {
        for (int i = 0; i < 2; i++) {
            // Pixels Color.RED and Color.RED + 1 tell the two saves apart, and the 5 ms sleep
            // separates them in time.
            main.saveop(Bitmap.createBitmap(new int[]{Color.RED + i}, 1, 1, Bitmap.Config.ARGB_8888));
            settle();
            Thread.sleep(5);
        }
        // Part 2 of the title bar is the menu, which must start GalleryPersonal.
        bar(main, R.id.main_titlebar, 2);
        Intent intent = started();
        assertEquals(GalleryPersonal.class.getName(), intent.getComponent().getClassName());
        GalleryPersonal gallery = Robolectric.buildActivity(GalleryPersonal.class, intent).setup().get();
        RecyclerView list = gallery.findViewById(R.id.gallery_datas);
        assertEquals(2, list.getAdapter().getItemCount());
        // Row 0 shows the second save, which proves newest first.
        assertEquals(Color.RED + 1, ((BitmapDrawable) ((ImageView) row(list, 0)).getDrawable()).getBitmap().getPixel(0, 0));
        row(list, 0).performClick();
        // The share goes through a chooser, so the stream Uri sits in the wrapped intent. Its last
        // segment must be the saved file's name.
        Uri uri = started().<Intent>getParcelableExtra(Intent.EXTRA_INTENT).getParcelableExtra(Intent.EXTRA_STREAM);
        assertEquals(new File(app().getData().get(0).getPath()).getName(), uri.getLastPathSegment());
        bar(gallery, R.id.gallery_titlebar, 0);
        // Back on the gallery's title bar finishes that screen.
        assertTrue(gallery.isFinishing());
    }
}
