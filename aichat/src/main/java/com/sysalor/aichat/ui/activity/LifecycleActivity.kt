package com.sysalor.aichat.ui.activity

import androidx.appcompat.app.AppCompatActivity

/** The root of the app's screens. */
open class LifecycleActivity : AppCompatActivity()
