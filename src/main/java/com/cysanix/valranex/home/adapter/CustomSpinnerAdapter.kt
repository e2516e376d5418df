/*
 * Adapts a list of operators for a spinner, labelling each one as its area name, a hyphen and its
 * operator name. The same label appears in both the closed view and the dropdown rows.
 */
package com.cysanix.valranex.home.adapter

import android.annotation.SuppressLint
import android.content.Context
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import com.cysanix.valranex.R
import com.cysanix.valranex.common.base.BaseListViewAdapter
import com.cysanix.valranex.home.model.OperatorModel
import com.zhy.adapter.abslistview.ViewHolder as CommonViewHolder

class CustomSpinnerAdapter(  context: Context?, layoutId: Int, datas: MutableList<OperatorModel>
) :
    BaseListViewAdapter<OperatorModel>(context, layoutId, datas) {
 
    /**
     * Holds the same list object that was passed to the constructor; it is not a copy.
     */
    private var listOperator: MutableList<OperatorModel> = datas
    @SuppressLint("SetTextI18n")
    override fun getDropDownView(position: Int, convertView: View?, parent: ViewGroup?): View {
        // Inflates a new view for every dropdown row and ignores convertView. Because the parent
        // is null, layout parameters on the layout's root are not applied.
        val view = LayoutInflater.from(mContext).inflate(R.layout.spinner_dropdown_text, null)
        view.findViewById<TextView>(R.id.spinner_text).text =  listOperator[position].getAreaName() + "-" + listOperator[position].getOperateName()
        return view
    }

    @SuppressLint("SetTextI18n")
    override fun convert(holder: CommonViewHolder?, model: OperatorModel?, position: Int) {
        // A null model shows as "null-null", because Kotlin string concatenation turns null into
        // the text "null".
        holder?.setText(R.id.test_text, "${model?.getAreaName()+"-"+model?.getOperateName()}")
    }


}
