/*
 * Opens the same gallery screen with the same extras as GalleryIntentContract, but reads the
 * result as a parcelable list under result_images. parseResult never returns null: a missing
 * Intent or a missing list becomes a new empty ArrayList.
 */
package app.gallery4;

import android.content.Context;
import android.content.Intent;

import com.sysalor.aichat.mvvm.ui.activity.gallery.GalleryActivity;
import com.sysalor.router.bean.GalleryRequest;

import kotlin.jvm.internal.Intrinsics;

import java.util.ArrayList;

public final class GalleryResultContract extends androidx.activity.result.contract.ActivityResultContract {

    @Override
    public final Intent createIntent(Context context, Object obj) {
        GalleryRequest bean = (GalleryRequest) obj;
        Intrinsics.checkNotNullParameter(context, "context");
        Intrinsics.checkNotNullParameter(bean, "input");
        Intent intent = new Intent(context, GalleryActivity.class);
        intent.putExtra("intent_click_position", bean.getClickPos());
        intent.putExtra("intent_select_min", bean.getMin());
        intent.putExtra("intent_select_max", bean.getMax());
        Intent extraData = bean.getExtraData();
        if (extraData != null) {
            // Applied last, so matching keys from the request's Intent overwrite the click
            // position and selection limits.
            intent.putExtras(extraData);
        }
        return intent;
    }

    /**
     * The result code is not consulted, so a cancelled pick with no Intent still yields an empty
     * list.
     */
    @Override
    public final Object parseResult(int resultCode, Intent intent) {
        /* 这里声明一个不为空的集合 */
        ArrayList list = intent != null ? intent.getParcelableArrayListExtra("result_images") : null;
        // The variable is typed ArrayList, so only a null value fails this check.
        if (!(list instanceof ArrayList)) {
            list = null;
        }
        return list == null ? new ArrayList<>() : list;
    }

}
