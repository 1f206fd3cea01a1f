package com.selvobex.nineblind_diagram;

import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.content.Intent;
import android.graphics.Bitmap;
import android.os.Environment;
import android.os.Looper;
import android.view.View;

import androidx.core.content.FileProvider;
import androidx.recyclerview.widget.RecyclerView;

import org.junit.Before;

import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowDialog;

import java.io.File;
import java.io.FileOutputStream;
import java.lang.reflect.Field;
import java.time.Duration;
import java.util.Map;
import java.util.function.BooleanSupplier;

/** Helpers shared by the tests: images in the shared Pictures folder, dialogs, the main looper. */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public abstract class AppTest {
    /** FileProvider keeps the roots of the first test's data folder; each test has its own. */
    @Before
    public void forgetFileProviderRoots() throws Exception {
        Field cache = FileProvider.class.getDeclaredField("sCache");
        cache.setAccessible(true);
        ((Map<?, ?>) cache.get(null)).clear();
    }

    static NineBlindApplication app() {
        return (NineBlindApplication) RuntimeEnvironment.getApplication();
    }

    /** Writes n solid images into the shared Pictures folder; the last is the newest. */
    static File[] pictures(int n) throws Exception {
        File[] files = new File[n];
        for (int i = 0; i < n; i++) {
            files[i] = new File(Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_PICTURES), "in" + i + ".png");
            files[i].getParentFile().mkdirs();
            try (FileOutputStream out = new FileOutputStream(files[i])) {
                Bitmap.createBitmap(new int[]{0xFF000000 + i * 40}, 1, 1, Bitmap.Config.ARGB_8888).compress(Bitmap.CompressFormat.PNG, 100, out);
            }
            files[i].setLastModified(1_000_000L * (i + 1));
        }
        return files;
    }

    static AlertDialog alert() {
        return ShadowAlertDialog.getLatestAlertDialog();
    }

    static void press(AlertDialog dialog, int button) {
        dialog.getButton(button).performClick();
        idle(0);
    }

    /** Ticks the given rows of the open picker and confirms. */
    static void pick(int... rows) {
        for (int row : rows) {
            alert().getListView().performItemClick(null, row, row);
        }
        press(alert(), AlertDialog.BUTTON_POSITIVE);
    }

    static void idle(long millis) {
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(millis));
    }

    /** Runs the main looper until the condition holds, for work handed to background threads. */
    static void waitFor(BooleanSupplier condition) throws InterruptedException {
        for (int i = 0; i < 500 && !condition.getAsBoolean(); i++) {
            Thread.sleep(10);
            idle(10);
        }
    }

    /** Waits for the progress dialog that the latest background work opened to close. */
    static void settle() throws InterruptedException {
        waitFor(() -> !ShadowDialog.getLatestDialog().isShowing());
    }

    static View row(RecyclerView list, int position) {
        return list.findViewHolderForAdapterPosition(position).itemView;
    }

    static Intent started() {
        return shadowOf(app()).getNextStartedActivity();
    }
}
