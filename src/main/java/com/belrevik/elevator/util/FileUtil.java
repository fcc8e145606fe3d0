package com.belrevik.elevator.util;

import com.belrevik.elevator.base.TaipingApplication;

import java.io.File;

public class FileUtil {

    /** Whether the app cache folder holds a file of this name. */
    public static boolean isFileExists(String fileName) {
        return fileName != null && !fileName.isEmpty()
                && new File(TaipingApplication.tpApp.getAppCacheDir(), fileName).isFile();
    }

    /** Whether the path names a picture (by its suffix, in any case); anything else the picker gives is a video. */
    public static boolean isPicture(String path) {
        return path.toLowerCase().matches(".*\\.(jpe?g|png|gif|webp|bmp|heic)");
    }
}
