/*
 * Binds each LegalPersons entry to one list row, writing a labelled contact name and a labelled
 * phone number into two text views.
 */
package com.cysanix.valranex.home.activity

import android.content.Context
import com.cysanix.valranex.R
import com.cysanix.valranex.common.base.BaseListViewAdapter
import com.cysanix.valranex.home.model.LegalPersons
import com.zhy.adapter.abslistview.ViewHolder as CommonViewHolder

class OperatorContactAdapter(context: Context?, layoutId: Int, datas: MutableList<LegalPersons>) :
    BaseListViewAdapter<LegalPersons>(context, layoutId, datas) {
    /**
     * A null holder skips the row; a null item still shows both labels, since interpolating a null
     * field yields the text "null" after the line break.
     */
    override fun convert(holder: CommonViewHolder?, t: LegalPersons?, position: Int) {
        holder?.setText(R.id.operator_contact_name, "联系人：\n${t?.legalPerson}")
        holder?.setText(R.id.operator_contact_phone, "电话：\n${t?.legalPersonPhone}")
    }
}
