package com.cysanix.valranex.home.model

/**
    开屏广告个性化内容（差异化管控）

    参数说明

    参数	类型	示例说明
        - isDifferentArea	Integer	0：非差异化校区，1：差异化校区
        - isBalance	Integer	0有余额1没有余额（管控时使用）
        - promptContents	String	提示语（非差异化使用）
        - areaId	int	areaId
        - diffArea, autoSwitch, tipText: the same control as the device services send it (1: the
          device is in another area; 1: switch to it at once; the prompt otherwise)
*/

    data class DifferentAreaControl(
        val isBalance: Int,
        val isDifferentArea: Int,
        val promptContents: String,
        val areaId: Int,
        val diffArea: Int = 0,
        val autoSwitch: Int = 0,
        val tipText: String? = null,
    )
