/*
 * The list of the home page and of the ad slots elsewhere (CommonAdView): plates' title rows and
 * blocks, each block drawn by the v4 provider of its blockType. isHome tells the rows whether an
 * entry reports under its own item code (home page) or under the slot's spaceCode; pageName is
 * the screen the events are reported for.
 */
package com.cysanix.valranex.home.refactoringadapter

import android.view.View
import com.chaychan.adapter.MultipleItemRvAdapter
import com.cysanix.valranex.home.model.BlockRankVo
import com.cysanix.valranex.home.model.PlateRankVo
import com.cysanix.valranex.home.newmodel.Message
import com.cysanix.valranex.home.refactoringadapter.v4.AdEventAwareViewHolder
import com.cysanix.valranex.home.refactoringadapter.v4.BannerItemProvider
import com.cysanix.valranex.home.refactoringadapter.v4.PlateRankTitleProvider
import com.cysanix.valranex.home.refactoringadapter.v4.ServiceItemProvider
import com.cysanix.valranex.home.refactoringadapter.v4.SingleAdItemProvider
import com.cysanix.valranex.home.refactoringadapter.v4.SingleInfoItemProvider
import com.cysanix.valranex.home.refactoringadapter.v4.TripleInfoItemProvider

class HomeAdapterV4(
    data: List<Message>?,
    val isHome: Boolean,
    val pageName: String,
    val spaceCode: String
) : MultipleItemRvAdapter<Message, AdEventAwareViewHolder>(data) {

    init {
        finishInitialize()
    }

    override fun getViewType(item: Message): Int {
        if (item is PlateRankVo) {
            return TYPE_PLATE_TITLE
        }
        return BLOCK_TYPES[item.getBaseType()] ?: TYPE_PLATE_TITLE
    }

    override fun registerItemProvider() {
        mProviderDelegate.registerProvider(BannerItemProvider())
        mProviderDelegate.registerProvider(ServiceItemProvider())
        mProviderDelegate.registerProvider(SingleAdItemProvider())
        mProviderDelegate.registerProvider(SingleInfoItemProvider())
        mProviderDelegate.registerProvider(TripleInfoItemProvider())
        mProviderDelegate.registerProvider(PlateRankTitleProvider())
    }

    override fun createBaseViewHolder(view: View): AdEventAwareViewHolder {
        val holder = AdEventAwareViewHolder(view)
        holder.home = isHome
        holder.pageName = pageName
        holder.spaceCode = spaceCode
        return holder
    }

    companion object {
        const val TYPE_PLATE_TITLE = 999

        /** blockType of a block → view type of the provider that draws it. */
        @JvmField
        val BLOCK_TYPES = mapOf(
            "BANNER" to 2,
            "SERVICE" to 3,
            "SINGLE_AD" to 4,
            "SINGLE_INFO" to 6,
            "TRIPLE_INFO" to 7
        )

        /** A block can be drawn when a provider knows its type and it has entries. */
        @JvmStatic
        fun isBlockValid(block: BlockRankVo?): Boolean {
            return block != null && BLOCK_TYPES.containsKey(block.blockType) && !block.itemData.isNullOrEmpty()
        }

        /** The plates in order, each as its title row followed by its drawable blocks. */
        @JvmStatic
        fun flatten(plates: List<PlateRankVo>?): MutableList<Message> {
            val rows = mutableListOf<Message>()
            plates?.sortedBy { it.plateSortId }?.forEach { plate ->
                val blocks = plate.blockRankVos?.filter { isBlockValid(it) }?.sortedBy { it.blockSortId }
                if (!blocks.isNullOrEmpty()) {
                    rows.add(plate)
                    rows.addAll(blocks)
                }
            }
            return rows
        }
    }
}
