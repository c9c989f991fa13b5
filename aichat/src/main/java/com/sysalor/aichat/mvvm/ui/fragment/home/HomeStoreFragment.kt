package com.sysalor.aichat.mvvm.ui.fragment.home

import androidx.fragment.app.Fragment
import com.sysalor.aichat.app.old.R

/** The home's store tab. */
class HomeStoreFragment : Fragment(R.layout.fragment_home_store)
