/*
 * Lazily supplies view-model creation extras for the home activity, preferring the given producer
 * when there is one.
 */
package com.sysalor.aichat.mvvm.ui.activity

import androidx.activity.ComponentActivity
import androidx.lifecycle.viewmodel.CreationExtras

class OldHomeCreationExtras3(
    private val extrasProducer: (() -> CreationExtras)?,
    private val owner: ComponentActivity
) : () -> CreationExtras {
    override fun invoke(): CreationExtras {
        // With no producer, falls back to the activity's default creation extras.
        return extrasProducer?.invoke() ?: owner.defaultViewModelCreationExtras
    }
}
