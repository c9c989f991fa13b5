/*
 * Connects the router's gallery service interface to this module's Activity Result launchers.
 * Either launcher method null-checks its caller and wraps it in a new launcher object, typed to
 * take a GalleryRequest and yield one Uri or a list of Uris. The class has no fields, so calls
 * share no state and need no set order. The other overrides validate their object parameters with
 * Kotlin's Intrinsics checks before anything else in their bodies.
 */
package app.gallery;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;

import androidx.activity.result.ActivityResultCaller;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;
import androidx.fragment.app.FragmentManager;

import com.sysalor.aichat.mvvm.ui.launcher.gallery.GalleryReqUriLauncher;
import com.sysalor.aichat.mvvm.ui.launcher.gallery.GalleryReqUrisLauncher;
import com.sysalor.common.bean.gallery.GalleryFolder;
import com.sysalor.common.bean.gallery.GalleryImage;
import com.sysalor.router.bean.GalleryRequest;
import com.sysalor.router.launcher.BaseActivityResultLauncher;
import com.sysalor.router.service.gallery.GalleryService;

import io.reactivex.Observable;
import io.reactivex.disposables.Disposable;

import java.util.ArrayList;
import java.util.List;

import kotlin.NotImplementedError;
import kotlin.Unit;
import kotlin.coroutines.Continuation;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Intrinsics;

/**
 * Only the two Uri launcher methods return a value. In every other method, the argument checks
 * come first, so a null argument fails in ParamChecks before the method body is reached.
 */
public final class GalleryServiceImpl implements GalleryService {
    /**
     * Single-pick entry point: the launcher's type parameters fix the input as a GalleryRequest
     * and the output as one Uri.
     */
    @Override
    public final BaseActivityResultLauncher<GalleryRequest, Uri> galleryLauncherReqUri(
            ActivityResultCaller caller) {
        // caller is checked before the launcher is built. Each call builds a new launcher, so two
        // calls never share one.
        Intrinsics.checkNotNullParameter(caller, "caller");
        return new GalleryReqUriLauncher(caller);
    }

    /**
     * Same validation as the single-Uri method; only the launcher class and the result type
     * differ.
     */
    @Override
    public final BaseActivityResultLauncher<GalleryRequest, ArrayList<Uri>> galleryLauncherReqUris(
            ActivityResultCaller caller) {
        Intrinsics.checkNotNullParameter(caller, "caller");
        // This launcher returns an ArrayList of Uris for multi-select. The single-Uri variant
        // above returns one Uri.
        return new GalleryReqUrisLauncher(caller);
    }

    /**
     * The declared result here is one GalleryImage rather than a Uri; a null caller fails at the
     * check and never reaches the rest of the body.
     */
    @Override
    public BaseActivityResultLauncher<GalleryRequest, GalleryImage> galleryLauncherReqGallery(
            ActivityResultCaller caller) {
        Intrinsics.checkNotNullParameter(caller, "caller");
        throw new NotImplementedError("An operation is not implemented: Not yet implemented");
    }

    @Override
    public void requestCameraPermission(FragmentActivity activity, Uri imageUri,
            int requestCode) {
        Intrinsics.checkNotNullParameter(activity, "activity");
        throw new NotImplementedError("An operation is not implemented: Not yet implemented");
    }

    /**
     * The three parameters are checked in declaration order, so when several are null the error
     * names activity first.
     */
    @Override
    public void commonRequestPermission(FragmentActivity activity, String permission,
            Function0<Unit> granted) {
        Intrinsics.checkNotNullParameter(activity, "activity");
        Intrinsics.checkNotNullParameter(permission, "permission");
        Intrinsics.checkNotNullParameter(granted, "granted");
        throw new NotImplementedError("An operation is not implemented: Not yet implemented");
    }

    /**
     * Takes no arguments, so no check precedes the body.
     */
    @Override
    public Disposable updateMaterialsCount() {
        throw new NotImplementedError("An operation is not implemented: Not yet implemented");
    }

    @Override
    public int freeMaterialsCount() {
        throw new NotImplementedError("An operation is not implemented: Not yet implemented");
    }

    /**
     * This overload and the next differ only in taking an Activity or a Fragment; the boolean and
     * int arguments are primitives, so they cannot be null and are not range-checked.
     */
    @Override
    public void startMaterialImageSingleSelectActivity(Activity activity, int requestCode,
            boolean showVideo, int maxSelectableNum) {
        Intrinsics.checkNotNullParameter(activity, "activity");
        throw new NotImplementedError("An operation is not implemented: Not yet implemented");
    }

    @Override
    public void startMaterialImageSingleSelectActivity(Fragment fragment, int requestCode,
            boolean showVideo, int maxSelectableNum) {
        Intrinsics.checkNotNullParameter(fragment, "fragment");
        throw new NotImplementedError("An operation is not implemented: Not yet implemented");
    }

    @Override
    public Observable<List<GalleryFolder>> getGalleryFolderList() {
        throw new NotImplementedError("An operation is not implemented: Not yet implemented");
    }

    @Override
    public Observable<List<GalleryImage>> getGalleryImagesByFolderName(String folderName,
            int maxSelectableNum, int start) {
        // Unlike the other methods, this uses Objects.requireNonNull, which throws a
        // NullPointerException without naming the parameter; maxSelectableNum and start are not
        // range-checked.
        java.util.Objects.requireNonNull(folderName);
        throw new NotImplementedError("An operation is not implemented: Not yet implemented");
    }

    /**
     * Nothing is checked: clickPos is a primitive and the Continuation is not validated. The
     * Continuation parameter and Object return type are how a Kotlin suspend function appears to
     * Java callers.
     */
    @Override
    public Object getSimpleImagesByClickPos(int clickPos,
            Continuation<? super ArrayList<GalleryImage>> continuation) {
        throw new NotImplementedError("An operation is not implemented: Not yet implemented");
    }

    /**
     * This Activity variant takes no count, while the ForResult overloads below take a Fragment
     * and a maxSelectableNum.
     */
    @Override
    public void startMultipleGalleryActivity(Activity activity) {
        Intrinsics.checkNotNullParameter(activity, "activity");
        throw new NotImplementedError("An operation is not implemented: Not yet implemented");
    }

    @Override
    public void startMultipleGalleryActivityForResult(Fragment fragment, int maxSelectableNum) {
        Intrinsics.checkNotNullParameter(fragment, "fragment");
        throw new NotImplementedError("An operation is not implemented: Not yet implemented");
    }

    /**
     * Here fragment is checked before actionHandler, so a call with both null reports fragment.
     */
    @Override
    public void startMultipleGalleryActivityForResult(Fragment fragment,
            Intent actionHandler, int maxSelectableNum) {
        Intrinsics.checkNotNullParameter(fragment, "fragment");
        // This check reports the parameter under the name "intent".
        Intrinsics.checkNotNullParameter(actionHandler, "intent");
        throw new NotImplementedError("An operation is not implemented: Not yet implemented");
    }

    @Override
    public void startMultipleGalleryActivityForResult(Fragment fragment, int maxSelectableNum,
            int fallthrough) {
        // Only fragment is checked here. The two int arguments accept any value, including zero or
        // negative.
        Intrinsics.checkNotNullParameter(fragment, "fragment");
        throw new NotImplementedError("An operation is not implemented: Not yet implemented");
    }

    @Override
    public Uri getOpenCameraUri(Activity activity) {
        Intrinsics.checkNotNullParameter(activity, "activity");
        throw new NotImplementedError("An operation is not implemented: Not yet implemented");
    }

    /**
     * context is checked before filePath, and only null is rejected, so an empty filePath passes
     * the check.
     */
    @Override
    public Uri saveImageToPublicDirectory(Context context, String filePath) {
        Intrinsics.checkNotNullParameter(context, "context");
        Intrinsics.checkNotNullParameter(filePath, "filePath");
        throw new NotImplementedError("An operation is not implemented: Not yet implemented");
    }

    /**
     * The listener takes an Integer and returns Unit, the Java form of a Kotlin lambda from Int to
     * Unit; both arguments are checked in declaration order.
     */
    @Override
    public void openColorPicker(
            FragmentManager fragmentManager, Function1<? super Integer, Unit> colorListener) {
        Intrinsics.checkNotNullParameter(fragmentManager, "fragmentManager");
        Intrinsics.checkNotNullParameter(colorListener, "colorListener");
        throw new NotImplementedError("An operation is not implemented: Not yet implemented");
    }
}
