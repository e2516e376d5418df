/*
 * Shows one operator's details. onCreate reads an OperatorModel from the launching intent and asks
 * the view model to fetch its detail. It then observes the detail LiveData and binds the name,
 * scope, services and a contact list when a value arrives. If the extra is absent, nothing is
 * loaded and the views keep their layout defaults.
 */
package com.cysanix.valranex.home.activity

import android.os.Bundle
import android.view.View
import android.widget.ImageView
import android.widget.TextView
import androidx.activity.viewModels
import androidx.appcompat.app.AppCompatActivity
import com.cysanix.valranex.R
import com.cysanix.valranex.customview.listview.NoScrolllistview
import com.cysanix.valranex.home.model.OperatorDetailModel
import com.cysanix.valranex.home.model.OperatorModel
import com.gyf.barlibrary.ImmersionBar as StatusBarHelper

class OperatorDetailActivity : AppCompatActivity(R.layout.activity_operator_detail) {
    companion object {
        /**
         * Callers must put an OperatorModel under this key; a non-null value of another type makes
         * the cast in onCreate throw.
         */
        const val EXTRA_OPERATOR_DETAIL = "operatorDetail"
    }

    val viewModel: OperatorDetailViewModel by viewModels()

    var operatorModel: OperatorModel? = null

    private fun onBackClicked(view: View) = finish()

    /**
     * A null detail leaves the screen as it is. A null contact list leaves the list without an
     * adapter, but the three text fields are still set.
     */
    private fun bindDetail(item: OperatorDetailModel?) = item?.let {
        it.legalPersons?.let {lp->
            val adapter = OperatorContactAdapter(this, R.layout.operator_detail_contact, lp)
            findViewById<NoScrolllistview>(R.id.operator_contact_recycle).adapter = adapter
        }

        findViewById<TextView>(R.id.tv_operator_scope).text = it.resume
        findViewById<TextView>(R.id.tv_operator_content).text = it.serviceNames
        findViewById<TextView>(R.id.tv_operator_name).text = it.operateName

    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        findViewById<TextView>(R.id.tv_title).text = "服务商信息"

        findViewById<ImageView>(R.id.iv_arrow).setOnClickListener {
            onBackClicked(it)
        }

        StatusBarHelper.with(this).applyDefaults().init()

        // The plain cast accepts a missing extra as null.
        operatorModel = intent.getSerializableExtra(EXTRA_OPERATOR_DETAIL) as OperatorModel?

        operatorModel?.let { viewModel.loadDetail(this, it) }

        // Registering after the load has started still works, because LiveData hands its latest
        // value to an observer once it becomes active.
        viewModel.detailLiveData.observe(this) { item -> bindDetail(item) }
    }

    override fun onDestroy() {
        super.onDestroy()

        // Releases the status bar setup applied in onCreate.
        StatusBarHelper.with(this).destroy()

    }
}
