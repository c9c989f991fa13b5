/*
 * Routes one View click to a handler chosen by the int type fixed at construction. The stored
 * target is cast to the class that case expects and passed along with the clicked view. Types 0 to
 * 17 each call a static handler, except 9, which toggles an ImageView. Any other value, negatives
 * included, treats the target as a ClickDelegateView and forwards the click to its clickListener.
 * Each type must be paired with a target of the matching class, since a mismatch shows up only as
 * a ClassCastException on the first click.
 */
package app.listeners;

import android.view.View;
import android.widget.ImageView;

import com.chad.library.adapter.base.module.BaseLoadMoreModule;
import com.sysalor.aichat.mvvm.ui.activity.WebActivity;
import com.sysalor.aichat.mvvm.ui.activity.diy.DiyExamplesActivity;
import com.sysalor.aichat.mvvm.ui.activity.setting.CropActivity;
import com.sysalor.aichat.mvvm.ui.dialog.CommonTipsDialog;
import com.sysalor.aichat.mvvm.ui.fragment.splash.GuideFragment;
import com.sysalor.aichat.mvvm.ui.fragment.vip.VipUserInfoFragment;
import com.sysalor.aichat.ui.dialog.permission.RequestPermissionDialog;
import com.sysalor.aichatnew.mvvm.ui.activity.chat.pdf.PdfViewActivity;
import com.sysalor.aichatnew.mvvm.ui.adapter.music.ChatMusicAdapter;
import com.sysalor.aichatnew.mvvm.ui.dialog.ChatOcrDialog;
import com.sysalor.aichatnew.mvvm.ui.dialog.ChatShareDialog;
import com.sysalor.aichatnew.mvvm.ui.dialog.InviteFriendDialog;
import com.sysalor.aichatnew.mvvm.ui.dialog.txt2img.Txt2imgPreviewDialog;
import com.sysalor.aichatnew.mvvm.ui.dialog.vip.VipPlanCountDialog;
import com.sysalor.aichatnew.mvvm.ui.fragment.aistore.RecommendFragment;
import com.sysalor.aichatnew.mvvm.ui.view.ClickDelegateView;
import com.sysalor.aichatnew.mvvm.viewmodel.chat.ChatMusicViewModel;

import l1.a_2;

public final class DispatchClickListener implements View.OnClickListener {
    /**
     * Selects the switch case in onClick. It is final, so one listener always dispatches the same
     * way.
     */
    public final int type;
    /**
     * Typed as Object so one field can hold any of the targets; the case chosen by type decides
     * its real class.
     */
    public final Object target;

    public DispatchClickListener(Object obj, int i) {
        this.type = i;
        this.target = obj;
    }

    @Override // android.view.View.OnClickListener
    public final void onClick(View view) {
        switch (this.type) {
            case 0:
                BaseLoadMoreModule.d((BaseLoadMoreModule) this.target, view);
                return;
            case 1:
                WebActivity.onViewClick((WebActivity) this.target, view);
                return;
            case 2:
                DiyExamplesActivity.onViewClick((DiyExamplesActivity) this.target, view);
                return;
            case 3:
                CropActivity.onViewClick((CropActivity) this.target, view);
                return;
            // Type 4 and type 12 reach two distinct CommonTipsDialog classes in different
            // packages, so the number, not the simple name, decides which one runs.
            case 4:
                CommonTipsDialog.onCancelClick((CommonTipsDialog) this.target, view);
                return;
            case 5:
                GuideFragment.onViewClick((GuideFragment) this.target, view);
                return;
            // Type 6 calls onCancelClick on this package's VipUserInfoFragment, while type 17
            // calls onViewClick on the one in the aichatnew package.
            case 6:
                VipUserInfoFragment.onCancelClick((VipUserInfoFragment) this.target, view);
                return;
            case 7:
                RequestPermissionDialog.onViewClick((RequestPermissionDialog) this.target, view);
                return;
            case 8:
                PdfViewActivity.onViewClick((PdfViewActivity) this.target, view);
                return;
            case 9:
                ImageView imageView = (ImageView) this.target;
                int i = ChatMusicAdapter.VIEW_TYPE;
                a_2.h(imageView, "$ivMusicSwitch");
                // Flips the selected state, so an unselected view becomes selected with z true.
                // The same value is stored in the static musicSwitchOn, shared by every instance,
                // so the view and the view model agree.
                boolean z = !imageView.isSelected();
                imageView.setSelected(z);
                ChatMusicViewModel.Companion companion = ChatMusicViewModel.Companion;
                ChatMusicViewModel.musicSwitchOn = z;
                return;
            case 10:
                ChatOcrDialog.onViewClick((ChatOcrDialog) this.target, view);
                return;
            case 11:
                ChatShareDialog.onViewClick((ChatShareDialog) this.target, view);
                return;
            case 12:
                com.sysalor.aichatnew.mvvm.ui.dialog.CommonTipsDialog.onSureClick((com.sysalor.aichatnew.mvvm.ui.dialog.CommonTipsDialog) this.target, view);
                return;
            case 13:
                InviteFriendDialog.onViewClick((InviteFriendDialog) this.target, view);
                return;
            case 14:
                Txt2imgPreviewDialog.onViewClick((Txt2imgPreviewDialog) this.target, view);
                return;
            case 15:
                VipPlanCountDialog.onCloseClick((VipPlanCountDialog) this.target, view);
                return;
            case 16:
                RecommendFragment.onViewClick((t8.a_2) this.target, view);
                return;
            case 17:
                com.sysalor.aichatnew.mvvm.ui.fragment.vip.VipUserInfoFragment.onViewClick((com.sysalor.aichatnew.mvvm.ui.fragment.vip.VipUserInfoFragment) this.target, view);
                return;
            default:
                // Every type outside 0 to 17, such as 18 or -1, ends here, so the target must be a
                // ClickDelegateView.
                ClickDelegateView delegateView = (ClickDelegateView) this.target;
                a_2.h(delegateView, "this$0");
                // clickListener is read at click time, so whatever listener the field holds at
                // that moment is the one that runs.
                delegateView.clickListener.onClick(view);
                return;
        }
    }
}
