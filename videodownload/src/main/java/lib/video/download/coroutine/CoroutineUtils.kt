package lib.video.download.coroutine

import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.launch

object CoroutineUtils {
    /** Runs a task in the view model's scope; a failure goes to onError. */
    fun ViewModel.launch(block: suspend CoroutineScope.() -> Unit, onError: (Exception) -> Unit = {}) = viewModelScope.launch {
        try {
            block()
        } catch (e: Exception) {
            onError(e)
        }
    }
}
