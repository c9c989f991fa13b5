package com.sysalor.aichat.mvvm.model.bean.vip

import java.io.Serializable

/**
 * 会员功能实体类
 */
data class VipFunctionBean(
    /**
     * 图标id
     */
    var imageResId : Int,

    /**
     * 标题
     */
    var title : Int) : Serializable
