package com.sysalor.aichat.bean.old.expert

import java.io.Serializable

/** An AI expert: its id, its name and the system prompt it answers with. */
data class ExpertBean(var id: Int = 0, var name: String? = null, var system: String? = null) : Serializable
