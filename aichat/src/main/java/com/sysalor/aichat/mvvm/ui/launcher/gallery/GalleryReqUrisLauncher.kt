package com.sysalor.aichat.mvvm.ui.launcher.gallery

import android.net.Uri
import androidx.activity.result.ActivityResultCaller
import androidx.activity.result.contract.ActivityResultContract
import app.gallery4.GalleryResultContract
import com.sysalor.router.bean.GalleryRequest
import com.sysalor.router.launcher.BaseActivityResultLauncher

/** Picks images from the gallery; the result is never null. */
@Suppress("UNCHECKED_CAST")
class GalleryReqUrisLauncher(caller: ActivityResultCaller) : BaseActivityResultLauncher<GalleryRequest, ArrayList<Uri>>(
    caller, GalleryResultContract() as ActivityResultContract<GalleryRequest, ArrayList<Uri>>
)
