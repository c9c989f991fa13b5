/*
 * Lazily hands back the activity's view-model store, read at each invocation.
 */
package com.sysalor.aichat.mvvm.ui.activity

import androidx.activity.ComponentActivity
import androidx.lifecycle.ViewModelStore

class OldHomeViewModelStore2(
    private val owner: ComponentActivity
) : () -> ViewModelStore {
    override fun invoke(): ViewModelStore {
        return owner.viewModelStore
    }
}
