package com.sysalor.aichat.mvvm.ui.launcher.gallery

import android.net.Uri
import androidx.activity.result.ActivityResultCaller
import androidx.activity.result.contract.ActivityResultContract
import app.gallery4.GalleryIntentContract
import com.sysalor.router.bean.GalleryRequest
import com.sysalor.router.launcher.BaseActivityResultLauncher

/** Picks one image from the gallery. */
@Suppress("UNCHECKED_CAST")
class GalleryReqUriLauncher(caller: ActivityResultCaller) : BaseActivityResultLauncher<GalleryRequest, Uri?>(
    caller, GalleryIntentContract() as ActivityResultContract<GalleryRequest, Uri?>
)
