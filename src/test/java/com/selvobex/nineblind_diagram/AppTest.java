/*
 * Base of the Robolectric tests. Each test runs against the manifest's NineBlindApplication with
 * native graphics, so bitmaps hold real pixels. The static helpers act as a user would, by
 * pressing dialog buttons, picking list rows and clicking title bar parts, then run the main
 * looper so that posted work has happened before the assertions. waitFor and settle also give
 * background threads time to finish.
 */
package com.selvobex.nineblind_diagram;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.Intent;
import android.graphics.Bitmap;
import android.os.Environment;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ListView;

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
        // Reached by reflection because the field is private. Its name must match the FileProvider
        // on the test classpath.
        Field cache = FileProvider.class.getDeclaredField("sCache");
        cache.setAccessible(true);
        ((Map<?, ?>) cache.get(null)).clear();
    }

    static NineBlindApplication app() {
        return (NineBlindApplication) RuntimeEnvironment.getApplication();
    }

    /** Writes n one-pixel images into the shared Pictures folder; the last is the newest. */
    static File[] pictures(int n) throws Exception {
        File[] files = new File[n];
        for (int i = 0; i < n; i++) {
            // Named in0.png, in1.png and so on. Each holds one opaque pixel of 0xFF000000 plus i.
            files[i] = new File(Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_PICTURES), "in" + i + ".png");
            files[i].getParentFile().mkdirs();
            try (FileOutputStream out = new FileOutputStream(files[i])) {
                Bitmap.createBitmap(new int[]{0xFF000000 + i}, 1, 1, Bitmap.Config.ARGB_8888).compress(Bitmap.CompressFormat.PNG, 100, out);
            }
            // Modification times 1000 s apart, ascending with i, so file n-1 is the newest.
            files[i].setLastModified(1_000_000L * (i + 1));
        }
        return files;
    }

    static AlertDialog alert() {
        return ShadowAlertDialog.getLatestAlertDialog();
    }

    static void press(int button) {
        alert().getButton(button).performClick();
        // idle(0) runs whatever the click posted for the current moment.
        idle(0);
    }

    /** Taps rows of the latest list dialog; a picker with check boxes is then confirmed. */
    static void pick(int... rows) {
        AlertDialog dialog = alert();
        for (int row : rows) {
            // The row index is passed as both the position and the id.
            dialog.getListView().performItemClick(null, row, row);
        }
        // Multi-choice pickers report only through the positive button, while single-choice lists
        // act on the tap alone.
        if (dialog.getListView().getChoiceMode() == ListView.CHOICE_MODE_MULTIPLE) {
            dialog.getButton(AlertDialog.BUTTON_POSITIVE).performClick();
        }
        idle(0);
    }

    static void idle(long millis) {
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(millis));
    }

    /** Runs the main looper until the condition holds, for work handed to background threads. */
    static void waitFor(BooleanSupplier condition) throws InterruptedException {
        // At most 500 rounds of a 10 ms sleep plus 10 ms of looper time. On time-out it returns
        // quietly, and the caller's own assertion reports the failure.
        for (int i = 0; i < 500 && !condition.getAsBoolean(); i++) {
            Thread.sleep(10);
            idle(10);
        }
    }

    /** Waits for the progress dialog that the latest background work opened to close. */
    static void settle() throws InterruptedException {
        // Assumes the most recent dialog is the one the background work opened.
        waitFor(() -> !ShadowDialog.getLatestDialog().isShowing());
    }

    static View row(RecyclerView list, int position) {
        // A holder exists only for rows that are laid out, so position must be on screen.
        return list.findViewHolderForAdapterPosition(position).itemView;
    }

    /** Clicks the title bar's back (0), title (1) or menu (2). */
    static void bar(Activity page, int id, int part) {
        ((ViewGroup) page.findViewById(id)).getChildAt(part).performClick();
        // Runs what the click posted before the caller asserts.
        idle(0);
    }

    static Intent started() {
        // Each call takes the next queued start, so successive calls see the starts in order.
        return shadowOf(app()).getNextStartedActivity();
    }
}
