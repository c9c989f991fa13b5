package com.obsavel.videodownload.mvvm.ui.view

import android.content.Context
import android.util.AttributeSet
import android.widget.ProgressBar

/** The spinner shown while a list loads. */
class ProgressWheel(context: Context, attrs: AttributeSet?) : ProgressBar(context, attrs)
