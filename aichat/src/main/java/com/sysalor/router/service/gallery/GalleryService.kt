/*
 * Declares the gallery contract callers use: result launchers typed by what they return,
 * permission and camera helpers, material counters, RxJava and coroutine queries for folders and
 * images, activity starters and a color picker.
 */
package com.sysalor.router.service.gallery

import android.app.Activity
import android.content.Context
import android.content.Intent
import android.net.Uri
import androidx.activity.result.ActivityResultCaller
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentActivity
import androidx.fragment.app.FragmentManager
import com.sysalor.common.bean.gallery.GalleryFolder
import com.sysalor.common.bean.gallery.GalleryImage
import com.sysalor.router.bean.GalleryRequest
import com.sysalor.router.launcher.BaseActivityResultLauncher
import io.reactivex.Observable
import io.reactivex.disposables.Disposable

/** The router's gallery: launchers that pick images, and the other gallery entries (found through AutoServiceUtil). */
interface GalleryService {
    /**
     * The returned launcher registers with the caller when it is constructed. AndroidX requires
     * that before the caller reaches STARTED, so get launchers while the caller is being created.
     */
    fun galleryLauncherReqUri(caller: ActivityResultCaller): BaseActivityResultLauncher<GalleryRequest, Uri>
    /**
     * The three launchers differ only in their result: one uri, a list of uris, or a GalleryImage.
     */
    fun galleryLauncherReqUris(caller: ActivityResultCaller): BaseActivityResultLauncher<GalleryRequest, ArrayList<Uri>>
    fun galleryLauncherReqGallery(caller: ActivityResultCaller): BaseActivityResultLauncher<GalleryRequest, GalleryImage>
    fun requestCameraPermission(activity: FragmentActivity, imageUri: Uri, requestCode: Int)
    fun commonRequestPermission(activity: FragmentActivity, permission: String, granted: () -> Unit)
    /**
     * Returns the subscription so the caller can dispose of it when its screen goes away.
     */
    fun updateMaterialsCount(): Disposable
    fun freeMaterialsCount(): Int
    fun startMaterialImageSingleSelectActivity(activity: Activity, requestCode: Int, showVideo: Boolean, maxSelectableNum: Int)
    fun startMaterialImageSingleSelectActivity(fragment: Fragment, requestCode: Int, showVideo: Boolean, maxSelectableNum: Int)
    /**
     * Folder and image queries return Observables, so callers choose the threads and must dispose
     * of their subscriptions.
     */
    fun getGalleryFolderList(): Observable<List<GalleryFolder>>
    fun getGalleryImagesByFolderName(folderName: String, maxSelectableNum: Int, start: Int): Observable<List<GalleryImage>>
    /**
     * A suspend function, so it must be called from a coroutine, unlike the Observable queries.
     */
    suspend fun getSimpleImagesByClickPos(clickPos: Int): ArrayList<GalleryImage>
    fun startMultipleGalleryActivity(activity: Activity)
    fun startMultipleGalleryActivityForResult(fragment: Fragment, maxSelectableNum: Int)
    /**
     * These overloads differ by an Intent passed before maxSelectableNum, or an extra Int passed
     * after it.
     */
    fun startMultipleGalleryActivityForResult(fragment: Fragment, actionHandler: Intent, maxSelectableNum: Int)
    fun startMultipleGalleryActivityForResult(fragment: Fragment, maxSelectableNum: Int, fallthrough: Int)
    fun getOpenCameraUri(activity: Activity): Uri
    fun saveImageToPublicDirectory(context: Context, filePath: String): Uri
    /**
     * colorListener receives the picked color as an Int.
     */
    fun openColorPicker(fragmentManager: FragmentManager, colorListener: (Int) -> Unit)
}
