/*
 * Tests the home screen as launched from the manifest: start-up clean-up, the title and four
 * tiles, the banner's timed step and dots, leaving by pressing back twice, the drawer and its
 * rows, the ad gate counters on the tiles and the reward view, and the settings switch shared with
 * home. Each test builds its own MainActivity through start, which also checks that the launcher
 * intent names MainActivity.
 */
package com.selvobex.nineblind_diagram;

import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.graphics.drawable.BitmapDrawable;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;
import android.widget.ImageView;
import android.widget.Switch;
import android.widget.TextView;

import androidx.drawerlayout.widget.DrawerLayout;
import androidx.recyclerview.widget.RecyclerView;

import com.selvobex.nineblind_diagram.AD.ADSDK;
import com.selvobex.nineblind_diagram.Handle.HandleData;
import com.selvobex.nineblind_diagram.Handle.HandleFunction01;
import com.selvobex.nineblind_diagram.Page.Set_Page.Set_main;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowToast;

import java.io.File;

public class HomeTest extends AppTest {
    /** Starts the manifest's launcher, as a user does. */
    static MainActivity start() {
        Intent launch = app().getPackageManager().getLaunchIntentForPackage(app().getPackageName());
        assertEquals(MainActivity.class.getName(), launch.getComponent().getClassName());
        return Robolectric.buildActivity(MainActivity.class, launch).setup().get();
    }

    private static int pixel(ImageView image) {
        return ((BitmapDrawable) image.getDrawable()).getBitmap().getPixel(0, 0);
    }

    @Test
    public void startShowsHomeAndBackTwiceLeaves() throws Exception {
        // A file left in files/temp before launch must be gone, folder included, once start-up's
        // background work has run.
        File leftover = new File(app().getFilesDir(), "temp/old.png");
        leftover.getParentFile().mkdirs();
        leftover.createNewFile();
        MainActivity main = start();
        waitFor(() -> !leftover.getParentFile().exists());
        assertFalse(leftover.getParentFile().exists());
        assertEquals("盲盒图", ((TextView) ((ViewGroup) main.findViewById(R.id.main_titlebar)).getChildAt(1)).getText());
        RecyclerView tiles = main.findViewById(R.id.maincustom);
        String[] titles = {"色卡盲盒", "文字盲盒", "对称画", "标注图片"};
        for (int i = 0; i < 4; i++) {
            assertEquals(titles[i], ((TextView) row(tiles, i)).getText());
        }
        // Tiles 2 and 3 share a top edge, so they sit side by side in one row.
        assertEquals(row(tiles, 2).getTop(), row(tiles, 3).getTop());
        assertEquals(View.VISIBLE, main.findViewById(R.id.reward).getVisibility());

        ViewGroup banner = main.findViewById(R.id.main_carousel1);
        // The banner's first image, then the second after 3000 ms of looper time, matching
        // YBannerView's delay.
        assertEquals(0xFF00897B, pixel((ImageView) banner.getChildAt(0)));
        idle(3000);
        assertEquals(0xFFF4511E, pixel((ImageView) banner.getChildAt(0)));
        // Child 1 is the CircleIndicator. After one step, dot 1 is white and dot 0 grey, each
        // sampled at its cell's centre, size/2 and 3·size/2.
        Bitmap dots = HandleFunction01.loadBitmapFromView(banner.getChildAt(1));
        int size = HandleData.dp(12);
        assertEquals(Color.GRAY, dots.getPixel(size / 2, size / 2));
        assertEquals(Color.WHITE, dots.getPixel(size * 3 / 2, size / 2));

        // The first back only shows the toast; a second back right after finishes the screen.
        main.onBackPressed();
        assertEquals("再按一次退出应用", ShadowToast.getTextOfLatestToast());
        assertFalse(main.isFinishing());
        main.onBackPressed();
        assertTrue(main.isFinishing());
    }

    @Test
    public void titleBarOpensDrawerWhoseButtonClosesEveryScreen() {
        MainActivity main = start();
        bar(main, R.id.main_titlebar, 0);
        for (int i = 0; i < 3; i++) {
            // Idling in 300 ms rounds and drawing the whole window each time moves the drawer's
            // animation to its end before isDrawerOpen is read.
            idle(300);
            HandleFunction01.loadBitmapFromView(main.getWindow().getDecorView());
        }
        assertTrue(((DrawerLayout) main.findViewById(R.id.text_drawer_layout)).isDrawerOpen(Gravity.START));
        // A second screen is open, so the drawer button must finish both through
        // BaseActivity.screens.
        Set_main settings = Robolectric.buildActivity(Set_main.class).setup().get();
        main.findViewById(R.id.set_b1).performClick();
        assertTrue(main.isFinishing() && settings.isFinishing());
    }

    @Test
    public void tilesPassTheAdGateAndRewardThanks() {
        MainActivity main = start();
        RecyclerView tiles = main.findViewById(R.id.maincustom);
        row(tiles, 2).performClick();
        // Tile 2 opens its dialog with no toast, and the vip001 counter goes from 0 to 1.
        assertNull(ShadowToast.getTextOfLatestToast());
        assertTrue(alert().isShowing());
        assertEquals(1, app().getIntegerData("vip001"));
        // With the counter at 18, the next tap must show the thanks toast and leave the counter at
        // 0.
        app().setIntegerData("vip001", 18);
        row(tiles, 2).performClick();
        assertEquals("感谢支持！", ShadowToast.getTextOfLatestToast());
        assertEquals(0, app().getIntegerData("vip001"));

        app().setIntegerData("vip003", 5);
        // Tapping the reward view must clear vip003.
        main.findViewById(R.id.reward).performClick();
        assertEquals(0, app().getIntegerData("vip003"));
        // "HW1" must hide the reward view on resume. The static value is restored before the
        // assertion so it does not carry into other tests.
        ADSDK.nowCheckVersion = "HW1";
        main.onResume();
        ADSDK.nowCheckVersion = "";
        assertEquals(View.GONE, main.findViewById(R.id.reward).getVisibility());
    }

    @Test
    public void drawerRowsAndIconsOpenTheirPages() throws Exception {
        MainActivity main = start();
        RecyclerView rows = main.findViewById(R.id.set_items);
        // Drawer rows are 45 dp tall, with white caption text in child 1.
        assertEquals(HandleData.dp(45), row(rows, 0).getHeight());
        assertEquals(Color.WHITE, ((TextView) ((ViewGroup) row(rows, 0)).getChildAt(1)).getCurrentTextColor());
        // Both the row and its icon, child 0, must open the mail chooser.
        for (View tap : new View[]{row(rows, 0), ((ViewGroup) row(rows, 0)).getChildAt(0)}) {
            tap.performClick();
            assertEquals("mailto:", started().<Intent>getParcelableExtra(Intent.EXTRA_INTENT).getDataString());
        }
        row(rows, 1).performClick();
        // Row 1 opens the store page for the app's own package.
        assertEquals("market://details?id=com.selvobex.nineblind_diagram", started().getDataString());
        for (String page : new String[]{"private.html", "server.html"}) {
            row(rows, page.equals("private.html") ? 2 : 3).performClick();
            // Rows 2 and 3 load the two asset pages into a WebView dialog. The asset read checks
            // that each page exists and does not begin at end of file.
            assertEquals("file:///android_asset/nineblind/" + page, shadowOf((WebView) shadowOf(alert()).getView()).getLastLoadedUrl());
            assertTrue(main.getAssets().open("nineblind/" + page).read() > 0);
        }
        row(rows, 4).performClick();
        // Rows 4 and 5 show dialogs titled with their captions. Row 5 must also handle a long
        // press.
        assertEquals("信息共享清单", shadowOf(alert()).getTitle());
        row(rows, 5).performClick();
        assertEquals("第三方SDK清单", shadowOf(alert()).getTitle());
        assertTrue(row(rows, 5).performLongClick());
        idle(100);

        row(rows, 6).performClick();
        Intent settings = started();
        assertEquals(Set_main.class.getName(), settings.getComponent().getClassName());
        Set_main page = Robolectric.buildActivity(Set_main.class, settings).setup().get();
        ((Switch) page.findViewById(R.id.set_saveb)).performClick();
        // The switch on the settings page writes issaveb, and home must show it after its next
        // onResume.
        assertTrue(app().getBooleanData("issaveb"));
        main.onResume();
        assertTrue(((Switch) main.findViewById(R.id.saveb)).isChecked());
        // Back on the settings title bar finishes only that page.
        bar(page, R.id.set_titlebar, 0);
        assertTrue(page.isFinishing());
    }
}
