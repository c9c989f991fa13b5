/*
 * Builds the Intent that opens GalleryActivity from a GalleryRequest, and reads the picked item
 * back as the result Intent's data Uri. The click position and the minimum and maximum selection
 * counts go in as extras. Any extras carried by the request's own Intent are merged on top.
 */
package app.gallery4;

import android.content.Context;
import android.content.Intent;

import com.sysalor.aichat.mvvm.ui.activity.gallery.GalleryActivity;
import com.sysalor.router.bean.GalleryRequest;

import kotlin.jvm.internal.Intrinsics;

public final class GalleryIntentContract extends androidx.activity.result.contract.ActivityResultContract {
    @Override
    public final Intent createIntent(Context context, Object obj) {
        GalleryRequest input = (GalleryRequest) obj;
        // Both arguments must be non-null, or Intrinsics throws.
        Intrinsics.checkNotNullParameter(context, "context");
        Intrinsics.checkNotNullParameter(input, "input");
        Intent intent = new Intent(context, GalleryActivity.class);
        intent.putExtra("intent_click_position", input.getClickPos());
        intent.putExtra("intent_select_min", input.getMin());
        intent.putExtra("intent_select_max", input.getMax());
        Intent extraData = input.getExtraData();
        if (extraData != null) {
            // This runs after the three fixed extras, so a same-named key in the request's Intent
            // replaces them.
            intent.putExtras(extraData);
        }
        return intent;
    }

    @Override
    public final Object parseResult(int resultCode, Intent intent) {
        // The result code is ignored: no Intent gives null, otherwise the Intent's data.
        return intent != null ? intent.getData() : null;
    }
}
