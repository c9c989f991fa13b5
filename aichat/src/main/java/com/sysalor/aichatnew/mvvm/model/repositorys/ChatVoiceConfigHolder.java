/*
 * Keeps one process-wide chat voice config in a static field, which is null until something
 * assigns it.
 */
package com.sysalor.aichatnew.mvvm.model.repositorys;

import com.sysalor.aichatnew.mvvm.model.bean.chat.ChatVoiceConfigBean;

public final class ChatVoiceConfigHolder {
    public static ChatVoiceConfigBean voiceConfig;
}
