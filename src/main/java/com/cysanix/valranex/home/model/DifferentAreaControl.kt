package com.cysanix.valranex.home.model

/**
    开屏广告个性化内容（差异化管控）

    参数说明

    参数	类型	示例说明
        - isDifferentArea	Integer	0：非差异化校区，1：差异化校区
        - isBalance	Integer	0有余额1没有余额（管控时使用）
        - promptContents	String	提示语（非差异化使用）
        - areaId	int	areaId
*/

    data class DifferentAreaControl(
        val isBalance: Int,
        val isDifferentArea: Int,
        val promptContents: String,
        val areaId: Int,
    )
