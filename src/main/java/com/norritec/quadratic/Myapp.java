/*
 * Holds the single SKU list and an integer proState for the whole process. MainActivity reads the
 * SKUs to build entries and pushes purchase results in through updateProState; getEditionName and
 * isFree derive from proState.
 */
package com.norritec.quadratic;

import android.app.Application;
import android.content.Context;
import android.util.Log;

import util.FileUtil;

import com.norritec.inapp.DemoData;

import java.io.File;
import java.util.ArrayList;

public class Myapp extends Application {
    final String logTag = "quad_app";
    Context appContext = this;
    private int proState;
    final String[] skus = new String[]{"sku_quadratic_lite_to_pro"};

    public void deleteFilesDir() {
        // An empty path is passed on unchanged if getFilesDir returns null.
        FileUtil.delete(new File(getFilesDirPath()));
    }

    public String getFilesDirPath() {
        File dirFile = appContext.getFilesDir();
        if (dirFile == null) return "";
        return dirFile.getAbsolutePath();

    }

    public String[] getSkus() {
        return skus;
    }

    public String getEditionName() {
        // 0 gives "", 1 gives "Pro", and any other value also gives "".
        if (proState == 0) return "";
        if (proState == 1) return "Pro";
        return "";
    }

    public boolean isFree() {
        // Any nonzero value, not just 1, counts as not free.
        return (proState == 0) ? true : false;
    }

    public void updateProState(ArrayList<DemoData> demo_list) {
        proState = DemoData.getProState(demo_list);
    }

    @Override
    public void onCreate() {
        super.onCreate();
        Log.v(logTag, "myapp onCreate");
        // Starts each process as 0 (free) until MainActivity reports purchases.
        proState = 0;
    }
}
