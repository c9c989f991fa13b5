/*
 * Asks the home screen's view model whether the feed should be shown.
 */
package com.sysalor.aichat.mvvm.ui.activity

internal suspend fun OldHomeActivity.checkShowFeed(): Boolean {
    return viewModel.isShowFeed()
}
