package com.sysalor.aichat.mvvm.ui.fragment.setting

import androidx.fragment.app.Fragment
import com.sysalor.aichat.app.old.R

/** The home's settings tab. */
class SettingFragment : Fragment(R.layout.fragment_setting)
