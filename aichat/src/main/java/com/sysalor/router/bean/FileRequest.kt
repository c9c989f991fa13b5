package com.sysalor.router.bean

/** A request to pick a document; requestCode tells the caller's purpose. */
data class FileRequest(val requestCode: Int = 0)
