/*
 * Stores a date under the key that isInvitePopAllowed compares against.
 */
package com.sysalor.aichat.mvvm.ui.activity

import com.sysalor.common.util.SPUtil

internal fun saveInvitePopDate(date: String) {
    SPUtil.setSP("sp_last_invite_pop_date", date)
}
