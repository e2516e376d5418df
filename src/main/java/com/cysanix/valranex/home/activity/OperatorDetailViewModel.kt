/*
 * Fetches an operator's introduction for an area and hands it to the activity through
 * detailLiveData. loadDetail issues a GET with the area and operator ids as query parameters and
 * the common headers. DetailCallback then posts the returned data or shows a toast.
 */
package com.cysanix.valranex.home.activity

import android.app.Application
import android.content.Context
import androidx.lifecycle.AndroidViewModel
import androidx.lifecycle.MutableLiveData
import app.config.ApiHelper
import com.cysanix.valranex.common.model.BaseModel
import com.cysanix.valranex.home.model.OperatorDetailModel
import com.cysanix.valranex.home.model.OperatorModel
import callback.ModelCallback
import com.lzy.okgo.OkGo
import com.cysanix.valranex.common.utils.utilcode.util.ToastUtils

class OperatorDetailViewModel(application: Application) : AndroidViewModel(application) {
    /**
     * Holds null until a successful response with data arrives. A failed request leaves the value
     * unchanged.
     */
    var detailLiveData = MutableLiveData<OperatorDetailModel?>()

    /**
     * Every call starts a new request, and each successful response replaces the previous value.
     */
    fun loadDetail(context: Context, operatorModel: OperatorModel) {
        val url =
            "https://service-one.example/areaOperateService/introduction?areaId=${operatorModel.areaId}&operateId=${operatorModel.operateId}"
        val request = OkGo.get<BaseModel<OperatorDetailModel>>(url)
        request.headers(ApiHelper.commonHeaders())
        request.execute(DetailCallback(context, this))
    }

    class DetailCallback(context: Context, private val viewModel: OperatorDetailViewModel) :
        ModelCallback<BaseModel<OperatorDetailModel>>(context) {
        override fun onSuccess(t: BaseModel<OperatorDetailModel>?) {
            // Only code "1000" counts as success. A null body takes the else branch and toasts
            // t?.msg, which is then null.
            if(t?.code == "1000"){
                if(t.data != null){
                    // postValue lets the callback deliver from any thread; observers receive the
                    // value on the main thread.
                    viewModel.detailLiveData.postValue(t.data)
                }else{
                   ToastUtils.show( "服务器忙，请稍后重试")
                }

            }else{
                ToastUtils.show(t?.msg)
            }
        }
    }
}
