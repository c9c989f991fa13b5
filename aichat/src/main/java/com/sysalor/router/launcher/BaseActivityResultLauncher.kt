package com.sysalor.router.launcher

import androidx.activity.result.ActivityResultCaller
import androidx.activity.result.contract.ActivityResultContract

/** Starts a screen for a result and hands the result to the callback of that launch. */
open class BaseActivityResultLauncher<I, O>(caller: ActivityResultCaller, contract: ActivityResultContract<I, O>) {
    private var callback: ((O) -> Unit)? = null
    private val launcher = caller.registerForActivityResult(contract) { callback?.invoke(it) }

    fun launch(input: I, callback: (O) -> Unit) {
        this.callback = callback
        launcher.launch(input)
    }
}
