package com.sysalor.ad.exception

/** An ad unit answered with a failure; the loader goes on to the placement's next unit. */
class AdLoadFailException(message: String) : Exception(message)
