package com.sysalor.aichat.bean.newb

/** A chat role; one with a background image takes the role's own bubble. */
class RoleBean(var bgImage: String? = null)
