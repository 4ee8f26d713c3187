package com.lanviren.sun.misuss.pp.ui.act

// 数据类 - 权益项
data class BenefitItem(
    val iconRes: Int, // 图标资源ID (如：R.drawable.xxx)
    val desc: String, // 权益描述文本
    val vipHas: Boolean, // VIP用户是否拥有该权益
    val basicHas: Boolean // 基础用户是否拥有该权益
)
