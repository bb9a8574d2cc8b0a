package com.dalrarel.eighthnote;

import android.content.Context;
import android.os.Environment;

import java.io.File;

public class MyFile {

    // Point the photo folder at the device's external storage and create it
    public static void init(Context context) {
        AppConst.PATH_FILE_SAVE_PHOTO = Environment.getExternalStorageDirectory().getAbsolutePath()
                + AppConst.FOLDER_APP;
        new File(AppConst.PATH_FILE_SAVE_PHOTO).mkdirs();
    }
}
