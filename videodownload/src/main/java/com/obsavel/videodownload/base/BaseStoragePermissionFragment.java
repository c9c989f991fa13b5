/*
 * Gives fragments one routine that makes sure the file database is ready before download URLs are
 * handled. prepareDatabase checks the database through DatabaseManager and initializes it only
 * when that check throws; the download and retry hooks all call it. The fragment also clears a
 * shared cache when its view is destroyed and forwards permission results to
 * StoragePermissionFragmentDispatcher.
 */
package com.obsavel.videodownload.base;

import android.annotation.SuppressLint;

import com.obsavel.maincomponent.base.BaseFragment;

import shared.app.core.database.DatabaseManager;
import com.obsavel.maincomponent.util.DebugConfig;
import shared.app.main.permission.StoragePermissionFragmentDispatcher;

import java.util.HashMap;
import java.util.List;

/**
 * Fragment基类,存储卡读取权限问题
 */
public class BaseStoragePermissionFragment extends BaseFragment {
    /**
     * Set in the instance initializer to this base class's simple name, so subclasses also get
     * "BaseStoragePermissionFragment" here.
     */
    public final String className;

    {
        className = BaseStoragePermissionFragment.class.getSimpleName();
    }

    /**
     * Raw, untyped map; nothing here fills it, and it stays null unless a subclass sets it.
     */
    public HashMap cache;

    /**
     * Subclasses that override this should keep the super call or call prepareDatabase themselves.
     */
    public void onDownloadUrls(List<String> downloadUrls) {
        prepareDatabase();
    }

    public void clearCache() {
        if (cache != null) {
            cache.clear();
        }
    }

    /**
     * 准备数据库
     */
    public final void prepareDatabase() {
        // Any exception from the check is taken to mean the database needs setup, and initDatabase
        // runs with the fixed name and arguments shown; an exception from initDatabase itself is
        // not caught here.
        try {

            DatabaseManager.checkDatabase();

        } catch (Exception e) {

            DatabaseManager.initDatabase(getContext(), "file.db", 3);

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


    public void onDownloadUrl(String downloadUrl) {
        prepareDatabase();
    }

    public void retryPrepareDatabase() {
        prepareDatabase();
    }

    /**
     * Empty hook; subclasses override it, and nothing in this class calls it.
     */
    public void onStorageReady() {
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Runs after the base teardown; the null check in clearCache keeps this safe when no cache
        // was assigned.
        clearCache();
    }


    @SuppressLint("NeedOnRequestPermissionsResult")
    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {

        super.onRequestPermissionsResult(requestCode, permissions, grantResults);


        // Forwarded after the base call so that handling runs first; only the request code and
        // grant results are passed on, not the permission names.
        StoragePermissionFragmentDispatcher.onRequestPermissionsResult(this, requestCode, grantResults);
    }
}
