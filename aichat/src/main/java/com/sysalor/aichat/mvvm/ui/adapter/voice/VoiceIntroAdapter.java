/*
 * Binds ChatVoiceIntroBean items into rows of the rv_item_voice_intro layout, one row per list
 * item, filling title and description text and loading the icon through Glide.
 */
package com.sysalor.aichat.mvvm.ui.adapter.voice;

import androidx.appcompat.widget.AppCompatImageView;

import com.bumptech.glide.Glide;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.sysalor.aichat.app.old.R;
import com.sysalor.aichat.mvvm.model.bean.chat.ChatVoiceIntroBean;

import java.util.List;

public final class VoiceIntroAdapter extends BaseQuickAdapter<ChatVoiceIntroBean, BaseViewHolder> {
    public VoiceIntroAdapter(List<ChatVoiceIntroBean> list) {
        super(R.layout.rv_item_voice_intro, list);
    }

    @Override
    public void convert(BaseViewHolder baseViewHolder, ChatVoiceIntroBean chatVoiceIntroBean) {
        BaseViewHolder baseViewHolder2 = baseViewHolder;
        ChatVoiceIntroBean chatVoiceIntroBean2 = chatVoiceIntroBean;
        baseViewHolder2.setText(R.id.tv_title, chatVoiceIntroBean2.getTitle());
        baseViewHolder2.setText(R.id.tv_des, chatVoiceIntroBean2.getDes());
        AppCompatImageView appCompatImageView = (AppCompatImageView) baseViewHolder2.getView(R.id.iv_icon);
        // The icon value is wrapped as an Integer before loading, so Glide's Integer overload is
        // used, and that overload treats the value as a drawable resource id.
        Glide.with(getContext()).load(Integer.valueOf(chatVoiceIntroBean2.getIcon())).into(appCompatImageView);
    }
}
