package app.core.common.coroutine

import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.launch

object CoroutineLauncher {
    /** Runs a task in the view model's scope (on the main thread), cancelled with the view model. */
    fun ViewModel.launchTask(block: suspend CoroutineScope.() -> Unit) = viewModelScope.launch(block = block)
}
