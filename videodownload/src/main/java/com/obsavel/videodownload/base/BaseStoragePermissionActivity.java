/*
 * Makes sure the database is ready, for activities that need storage access, and forwards storage
 * permission results to the storage dispatcher. A subclass calls prepareDatabase, which runs the
 * final openDatabase: it checks the database and initialises it only when that check throws.
 */
package com.obsavel.videodownload.base;

import android.annotation.SuppressLint;

import com.obsavel.videodownload.mvvm.ui.activity.BaseActivity;

import shared.app.core.database.DatabaseManager;
import com.obsavel.maincomponent.util.DebugConfig;
import shared.app.main.permission.StoragePermissionActivityDispatcher;

/**
 * Activity基类,存储卡读取权限问题
 */
public class BaseStoragePermissionActivity extends BaseActivity {
    public final String className;

    {
        // Uses the class literal, so every subclass still gets this base class's simple name.
        className = BaseStoragePermissionActivity.class.getSimpleName();
    }

    /**
     * 准备数据库
     */
    public final void openDatabase() {
        try {

            DatabaseManager.checkDatabase();

        } catch (Exception e) {

            // Runs only after the check has thrown. The activity itself is the context, so unlike
            // the fragment version it never depends on being attached.
            DatabaseManager.initDatabase(this, "file.db", 3);

            String msg = e.toString();
            if (DebugConfig.isDebug && msg != null) {
                Thread thread = Thread.currentThread();
                String logInfo = msg + " | " + thread.getName();
                if (className != null) {
                    className.length();
                }

            }
        }
    }

    /**
     * Not final, so subclasses can change how preparation starts while openDatabase stays fixed.
     */
    public void prepareDatabase() {
        openDatabase();
    }

    /**
     * Empty hook for subclasses to override.
     */
    public void onStorageReady() {
    }


    @SuppressLint("NeedOnRequestPermissionsResult")
    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {

        super.onRequestPermissionsResult(requestCode, permissions, grantResults);


        // Permission results go to the storage dispatcher after the base class has handled them.
        StoragePermissionActivityDispatcher.onRequestPermissionsResult(this, requestCode, grantResults);
    }
}
