package com.cysanix.valranex.home.model

import com.cysanix.valranex.home.newmodel.Message

/**
首页	- 新版本首页内容类模块顺序

参数说明

参数	类型	说明
blockId	String	业务编号
blockCode	String	区块标识
blockName	String	标题名称
blockType	String	填充Vo，与模块进行映射
blockSortId	int	正序排列
createAt	String	创建时间
showEntry	int	入口状态，0：不展示入口，1：展示入口
itemData	List<ExternalBlockItemVo>	外部区块内容明细
 */
data class BlockRankVo(
    val blockCode: String,
    val blockId: String,
    val blockName: String?,
    val blockSortId: Int,
    val blockType: String,
    val createAt: String,
    val itemData: List<ExternalBlockItemVo>?,
    val showEntry: Int,
    val aspectRatio: Float = 0f,
    val source: String?
) : Message() {

    /**
     * The base type is the block's blockType, so blocks with the same blockType report the same
     * value whatever their blockCode or blockId.
     */
    override fun getBaseType(): String {
        return blockType
    }

}
