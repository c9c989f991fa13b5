package com.sysalor.router.service.permission

import androidx.appcompat.app.AppCompatActivity
import androidx.fragment.app.Fragment

/** Asks for the camera or storage permission from an activity or a fragment. */
interface PermissionService {
    fun requestCameraPermission(activity: AppCompatActivity, granted: () -> Unit, refuse: () -> Unit)
    fun requestCameraPermission(activity: Fragment, granted: () -> Unit, refuse: () -> Unit)
    fun requestWriteExternalStoragePermission(activity: AppCompatActivity, granted: () -> Unit, refuse: () -> Unit)
    fun requestWriteExternalStoragePermission(activity: Fragment, granted: () -> Unit, refuse: () -> Unit)
}
