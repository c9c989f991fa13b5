/*
 * Keeps three chat bubble styles and picks the one used for the right-side bubble. getBubbles
 * marks the bubble whose id matches the stored preference. selectBubble combines that mark with
 * VIP status and the role's background image. getSkinForRole copies the chosen bubble's drawables
 * into a new skin. Every caller shares the three beans of the single instance, so selection flags
 * and the default bubble's text drawable set by one call stay visible to later calls.
 */
package com.sysalor.aichatnew.mvvm.model.repositorys;

import app.MainApplication;
import com.sysalor.aichat.app.fresh.R;
import com.sysalor.aichat.bean.newb.RoleBean;
import com.sysalor.aichat.bean.setting.BubbleBean;
import com.sysalor.aichat.bean.setting.SkinBean;
import com.sysalor.common.util.SPUtil;

import java.util.Iterator;
import java.util.List;

import kotlin.collections.CollectionsKt;

public final class BubbleRepository {
    /**
     * Companion hands out the one shared repository, which is created on the first getInstance
     * call.
     */
    public static final InstanceHolder Companion = new InstanceHolder();
    public static BubbleRepository instance;
    public final BubbleBean defaultBubble;
    public final BubbleBean secondBubble;
    public final BubbleBean thirdBubble;

    public BubbleRepository() {
        this.defaultBubble = new BubbleBean(0, R.drawable.new_bg_text_bubble_default, 0, R.drawable.new_bg_bubble_preview_default, R.string.app_default, false, false);
        this.secondBubble = new BubbleBean(2, R.drawable.new_bg_text_bubble_1, 0, R.drawable.new_bg_bubble_preview_1, R.string.p716, false, true);
        this.thirdBubble = new BubbleBean(3, R.drawable.new_bg_text_bubble_3, 0, R.drawable.new_bg_bubble_preview_3, R.string.p716, false, true);
    }

    public static final class InstanceHolder {
        public final BubbleRepository getInstance() {
            if (BubbleRepository.instance == null) {
                // The second null check inside the lock stops two threads that both passed the
                // first check from each creating a repository.
                synchronized (this) {
                    if (BubbleRepository.instance == null) {
                        BubbleRepository.instance = new BubbleRepository();
                    }
                }
            }
            BubbleRepository bubbleRepository = BubbleRepository.instance;
            return bubbleRepository;
        }
    }

    public final List<BubbleBean> getBubbles() {
        // The list is rebuilt on each call but holds the same three bean objects, so the flags set
        // below change those shared beans.
        List<BubbleBean> items = CollectionsKt.listOf(new BubbleBean[]{this.defaultBubble, this.secondBubble, this.thirdBubble});
        // The default of 0 selects defaultBubble when nothing is stored. A stored id that matches
        // no bubble, such as 1, leaves all three unselected.
        int id = SPUtil.getSP("text_bubble_select_new", 0);
        Iterator<BubbleBean> it = items.iterator();
        while (it.hasNext()) {
            BubbleBean bubble = it.next();
            // Ids 0, 2 and 3 are distinct, so at most one bubble ends up selected.
            bubble.setSelect(bubble.getId() == id);
        }
        return items;
    }

    public final SkinBean getSkinForRole(RoleBean role) {
        // Only the right-side text and radio drawables come from the selected bubble; the other
        // constructor values stay as passed here.
        SkinBean skin = new SkinBean(0, 0, 0, 0, 15, null);
        BubbleBean selected = selectBubble(role);
        skin.setTextRightBubble(selected.getTextBubble());
        skin.setRadioRightBubble(selected.getRadioBubble());
        return skin;
    }

    /**
     * Non-VIP users always get the default bubble. A role with a non-empty background image
     * switches the default bubble's text drawable to the role variant, and any other role switches
     * it back to the default drawable.
     */
    public final BubbleBean selectBubble(RoleBean roleBean) {
        if (MainApplication.holder.getInstance().isVip()) {
            BubbleBean found = null;
            int index = 0;
            for (BubbleBean bubble : getBubbles()) {
                int i = index;
                index++;
                if (bubble.getSelect()) {
                    // Index 0 is defaultBubble, and only it has its text drawable swapped by role.
                    // A selected second or third bubble is returned unchanged, so a stored id of 2
                    // gives secondBubble.
                    if (i == 0) {
                        CharSequence bgImage = roleBean == null ? null : roleBean.getBgImage();
                        if (!(bgImage == null || bgImage.length() == 0)) {
                            bubble.setTextBubble(R.drawable.new_bg_text_bubble_chat_right_role);
                        } else {
                            bubble.setTextBubble(R.drawable.new_bg_text_bubble_default);
                        }
                    }
                    found = bubble;
                }
            }
            // Nothing is selected when the stored id matches no bubble, so VIP users then fall
            // back to defaultBubble with the same role-based drawable choice.
            if (found == null) {
                CharSequence bgImage2 = roleBean == null ? null : roleBean.getBgImage();
                if (!(bgImage2 == null || bgImage2.length() == 0)) {
                    this.defaultBubble.setTextBubble(R.drawable.new_bg_text_bubble_chat_right_role);
                    return this.defaultBubble;
                }
                this.defaultBubble.setTextBubble(R.drawable.new_bg_text_bubble_default);
                return this.defaultBubble;
            }
            return found;
        }
        CharSequence bgImage3 = roleBean == null ? null : roleBean.getBgImage();
        if (bgImage3 == null || bgImage3.length() == 0) {
            this.defaultBubble.setTextBubble(R.drawable.new_bg_text_bubble_default);
            return this.defaultBubble;
        }
        this.defaultBubble.setTextBubble(R.drawable.new_bg_text_bubble_chat_right_role);
        return this.defaultBubble;
    }

}
