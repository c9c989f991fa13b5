package lib.video.download.coroutine

import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import kotlinx.coroutines.CancellationException
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.launch

object CoroutineUtils {
    /** Runs block in the view model's scope (main thread); a failure goes to onError instead. */
    fun ViewModel.launch(block: suspend CoroutineScope.() -> Unit, onError: (Throwable) -> Unit) =
        viewModelScope.launch {
            try {
                block()
            } catch (e: CancellationException) {
                throw e
            } catch (e: Exception) {
                onError(e)
            }
        }
}
