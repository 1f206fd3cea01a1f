package com.youyi.imgsdklibrary.PhotoSDK;

import android.app.AlertDialog;
import android.content.Context;
import android.os.Environment;

import com.youyi.imgsdklibrary.data.ImageBean;

import java.io.File;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Comparator;
import java.util.List;

/** Stand-in for the photo picker: ticks images of the shared Pictures folder, newest first; none ticked is no success. */
public class YYImgSDK {
    private final Context context;

    public interface OnPicListener {
        void result(boolean success, String dir, List<ImageBean> list);
    }

    private YYImgSDK(Context context) {
        this.context = context;
    }

    public static YYImgSDK getInstance(Context context) {
        return new YYImgSDK(context);
    }

    public void chosePic(String dir, boolean camera, int count, OnPicListener listener) {
        File[] files = Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_PICTURES)
                .listFiles(f -> f.getName().matches("(?i).+\\.(png|jpe?g|webp|bmp|gif)"));
        File[] images = files == null ? new File[0] : files;
        Arrays.sort(images, Comparator.comparingLong(File::lastModified).reversed());
        boolean[] checked = new boolean[images.length];
        new AlertDialog.Builder(context)
                .setTitle("选择" + count + "张图片")
                .setMultiChoiceItems(Arrays.stream(images).map(File::getName).toArray(String[]::new), checked, (d, which, isChecked) -> checked[which] = isChecked)
                .setPositiveButton("确定", (d, w) -> {
                    List<ImageBean> list = new ArrayList<>();
                    for (int i = 0; i < images.length; i++) {
                        if (checked[i]) {
                            list.add(new ImageBean(images[i].getPath()));
                        }
                    }
                    listener.result(!list.isEmpty(), dir, list);
                })
                .setNegativeButton("取消", (d, w) -> listener.result(false, dir, null))
                .show();
    }
}
