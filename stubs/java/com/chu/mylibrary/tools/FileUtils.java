package com.chu.mylibrary.tools;

import java.io.File;

/** Stand-in for mylibrary's FileUtils. */
public class FileUtils {
    /** Deletes a file, or a folder with all it holds. */
    public static void delete_File(String path) {
        File[] children = new File(path).listFiles();
        if (children != null) {
            for (File child : children) {
                delete_File(child.getPath());
            }
        }
        new File(path).delete();
    }
}
