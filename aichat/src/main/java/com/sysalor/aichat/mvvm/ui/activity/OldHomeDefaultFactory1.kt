/*
 * Lazily supplies the activity's default view-model factory, read from the owner each time it is
 * invoked.
 */
package com.sysalor.aichat.mvvm.ui.activity

import androidx.activity.ComponentActivity
import androidx.lifecycle.ViewModelProvider

class OldHomeDefaultFactory1(
    private val owner: ComponentActivity
) : () -> ViewModelProvider.Factory {
    override fun invoke(): ViewModelProvider.Factory {
        return owner.defaultViewModelProviderFactory
    }
}
