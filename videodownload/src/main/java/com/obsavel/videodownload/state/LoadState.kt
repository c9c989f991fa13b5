/*
 * The three states a list load reports: started, succeeded and done.
 */
package com.obsavel.videodownload.state

sealed class LoadState {
    object Loading : LoadState()
    object Success : LoadState()
    object Finished : LoadState()
}
