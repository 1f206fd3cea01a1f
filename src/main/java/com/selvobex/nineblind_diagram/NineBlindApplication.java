/*
 * Process-wide state used by every screen: a static instance, the screen size in pixels, a
 * SharedPreferences file for flags and counters, and a SQLite table of saved images. onCreate must
 * finish before getInstance, getContext or the static sizes are used, since all of them are set
 * there. Images go through writePng, either into private files, whose path insertData then
 * records, or into the shared Pictures folder followed by a media scan. getData and Share_img read
 * the recorded paths back.
 */
package com.selvobex.nineblind_diagram;

import android.app.Activity;
import android.app.Application;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;
import android.graphics.Bitmap;
import android.media.MediaScannerConnection;
import android.net.Uri;
import android.os.Environment;

import androidx.core.content.FileProvider;

import com.selvobex.nineblind_diagram.Enity.Boxdata;
import com.selvobex.nineblind_diagram.Utils.BaseActivity;
import com.youyi.yyviewsdklibrary.YYSDK;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.util.ArrayList;
import java.util.List;

public class NineBlindApplication extends Application {
    private static NineBlindApplication instance;
    /**
     * Read once in onCreate, so they keep the values of the orientation at start-up.
     */
    public static int mWidth, mHeight;
    private SharedPreferences preferences;
    private SQLiteDatabase db;

    @Override
    public void onCreate() {
        super.onCreate();
        instance = this;
        mWidth = getResources().getDisplayMetrics().widthPixels;
        mHeight = getResources().getDisplayMetrics().heightPixels;
        preferences = getSharedPreferences("nineblind", MODE_PRIVATE);
        // Version 1 with an empty onUpgrade: the boxdata table is created only when the database
        // file is new.
        db = new SQLiteOpenHelper(this, "nineblind.db", null, 1) {
            @Override
            public void onCreate(SQLiteDatabase db) {
                db.execSQL("CREATE TABLE boxdata (path TEXT, time TEXT)");
            }

            @Override
            public void onUpgrade(SQLiteDatabase db, int oldVersion, int newVersion) {
            }
        }.getWritableDatabase();
        YYSDK.init(this);
    }

    public static NineBlindApplication getInstance() {
        return instance;
    }

    public static Context getContext() {
        return instance;
    }

    public boolean getBooleanData(String key) {
        // A missing key reads as false.
        return preferences.getBoolean(key, false);
    }

    public void setBooleanData(String key, boolean value) {
        // apply writes to disk in the background, but the next get sees the new value at once.
        preferences.edit().putBoolean(key, value).apply();
    }

    public int getIntegerData(String key) {
        // A missing key reads as 0, which HandleData.count relies on.
        return preferences.getInt(key, 0);
    }

    public void setIntegerData(String key, int value) {
        preferences.edit().putInt(key, value).apply();
    }

    /** Writes the bitmap as a PNG under getFilesDir()/dir and returns its path. */
    public String saveBitmpToAPPFile(Bitmap bitmap, String dir, String name) {
        // With dir "temp" and name "a", the file is getFilesDir()/temp/a.png. An existing file of
        // that name is overwritten.
        return writePng(bitmap, new File(getFilesDir() + "/" + dir, name + ".png"));
    }

    /** Writes the bitmap into the shared Pictures folder and tells the media scanner. */
    public void noticSystem(Bitmap bitmap) {
        // The file name is the current time in milliseconds plus ".png".
        File file = new File(Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_PICTURES), System.currentTimeMillis() + ".png");
        // The scan runs without a callback and starts only after writePng has closed the stream.
        MediaScannerConnection.scanFile(this, new String[]{writePng(bitmap, file)}, null, null);
    }

    private static String writePng(Bitmap bitmap, File file) {
        // The result of mkdirs is ignored, so a folder that could not be made shows up as the
        // FileOutputStream error.
        file.getParentFile().mkdirs();
        try (FileOutputStream out = new FileOutputStream(file)) {
            bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
        } catch (IOException e) {
            // IOException is rethrown unchecked, so on failure callers get no path back.
            throw new RuntimeException(e);
        }
        return file.getPath();
    }

    public void insertData(Boxdata data) {
        // Bound arguments, so quotes in a path need no escaping.
        db.execSQL("INSERT INTO boxdata (path, time) VALUES (?, ?)", new Object[]{data.getPath(), data.getTime()});
    }

    /** The saved images, newest first. */
    public List<Boxdata> getData() {
        List<Boxdata> list = new ArrayList<>();
        // rowid grows with each insert, so descending rowid puts the latest insert first.
        // try-with-resources closes the cursor.
        try (Cursor cursor = db.rawQuery("SELECT path, time FROM boxdata ORDER BY rowid DESC", null)) {
            while (cursor.moveToNext()) {
                Boxdata data = new Boxdata();
                data.setPath(cursor.getString(0));
                data.setTime(cursor.getString(1));
                list.add(data);
            }
        }
        return list;
    }

    public void Share_img(Activity activity, String path) {
        // The authority must match a FileProvider declared as the package name plus
        // ".fileprovider", and the file must lie under one of its roots, or getUriForFile throws
        // IllegalArgumentException.
        Uri uri = FileProvider.getUriForFile(activity, getPackageName() + ".fileprovider", new File(path));
        // The read grant lets the chosen app open the content Uri.
        Intent send = new Intent(Intent.ACTION_SEND).setType("image/png").putExtra(Intent.EXTRA_STREAM, uri).addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION);
        activity.startActivity(Intent.createChooser(send, "分享图片"));
    }

    /** Finishes every open screen of the app. */
    public void exit() {
        // Iterates over a copy, because finishing leads to onDestroy, which removes the screen
        // from BaseActivity.screens.
        for (Activity activity : new ArrayList<>(BaseActivity.screens)) {
            activity.finish();
        }
    }
}
