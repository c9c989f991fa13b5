/*
 * Implements the routed permission service by handing camera and storage requests to
 * PermissionUtil. Each permission group has two overloads: one takes an AppCompatActivity and one
 * takes a Fragment. Each method first null-checks its three arguments. It then passes the
 * permission list from PermissionBean along with the granted and refuse callbacks, so the caller
 * learns the outcome only through those callbacks. Activity overloads go to requestPermission and
 * Fragment overloads to requestPermissionFromFragment, and all four pass true as the leading flag.
 */
package permission;

import androidx.appcompat.app.AppCompatActivity;
import androidx.fragment.app.Fragment;

import com.sysalor.aichat.bean.permission.PermissionBean;
import com.sysalor.aichat.utils.permission.PermissionUtil;
import com.sysalor.router.service.permission.PermissionService;

import kotlin.Unit;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.functions.Function0;

public final class PermissionServiceImpl implements PermissionService {
    @Override // com.sysalor.router.service.permission.PermissionService
    public final void requestCameraPermission(AppCompatActivity activity, Function0<Unit> granted, Function0<Unit> refuse) {
        // The Kotlin null checks throw before any request is made if the host or either callback
        // is null, and they name the parameter that failed.
        Intrinsics.checkNotNullParameter(activity, "activity");
        Intrinsics.checkNotNullParameter(granted, "granted");
        Intrinsics.checkNotNullParameter(refuse, "refuse");
        PermissionUtil.requestPermission(true, activity, PermissionBean.Permissions.getCameraPermissions(PermissionBean.Companion), granted, refuse);
    }

    @Override // com.sysalor.router.service.permission.PermissionService
    public final void requestCameraPermission(Fragment activity, Function0<Unit> granted, Function0<Unit> refuse) {
        Intrinsics.checkNotNullParameter(activity, "activity");
        Intrinsics.checkNotNullParameter(granted, "granted");
        Intrinsics.checkNotNullParameter(refuse, "refuse");
        PermissionUtil.requestPermissionFromFragment(true, activity, PermissionBean.Permissions.getCameraPermissions(PermissionBean.Companion), granted, refuse);
    }

    @Override // com.sysalor.router.service.permission.PermissionService
    public final void requestWriteExternalStoragePermission(AppCompatActivity activity, Function0<Unit> granted, Function0<Unit> refuse) {
        Intrinsics.checkNotNullParameter(activity, "activity");
        Intrinsics.checkNotNullParameter(granted, "granted");
        Intrinsics.checkNotNullParameter(refuse, "refuse");
        // The flow is the same as the camera request; only the permission list from PermissionBean
        // differs.
        PermissionUtil.requestPermission(true, activity, PermissionBean.Permissions.getStoragePermissions(PermissionBean.Companion), granted, refuse);
    }

    @Override // com.sysalor.router.service.permission.PermissionService
    public final void requestWriteExternalStoragePermission(Fragment activity, Function0<Unit> granted, Function0<Unit> refuse) {
        Intrinsics.checkNotNullParameter(activity, "activity");
        Intrinsics.checkNotNullParameter(granted, "granted");
        Intrinsics.checkNotNullParameter(refuse, "refuse");
        PermissionUtil.requestPermissionFromFragment(true, activity, PermissionBean.Permissions.getStoragePermissions(PermissionBean.Companion), granted, refuse);
    }
}
