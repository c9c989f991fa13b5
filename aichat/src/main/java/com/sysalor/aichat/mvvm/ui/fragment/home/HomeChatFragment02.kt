package com.sysalor.aichat.mvvm.ui.fragment.home

import androidx.fragment.app.Fragment
import com.sysalor.aichat.app.old.R

/** The home's chat tab. */
class HomeChatFragment02 : Fragment(R.layout.fragment_home_chat)
