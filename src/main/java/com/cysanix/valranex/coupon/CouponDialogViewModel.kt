/*
 * Pages through the coupons that can be used on one recharge package or one order, for the coupon
 * picker. The picker sets the package (rechargeConfId, with the recharge mode as isFirstRecharge)
 * or the order before the first load; couponsData carries each page with a flag that tells a
 * refresh from a load-more, and loadDone signals that a request ended either way.
 */
package com.cysanix.valranex.coupon

import android.app.Application
import androidx.lifecycle.AndroidViewModel
import androidx.lifecycle.MutableLiveData
import app.config.ApiHelper
import callback.ModelCallback
import com.cysanix.valranex.bean.CouponItemBean
import com.cysanix.valranex.common.model.BaseModel
import com.lzy.okgo.OkGo
import com.lzy.okgo.model.Response

class CouponDialogViewModel(application: Application) : AndroidViewModel(application) {

    val couponsData = MutableLiveData<Pair<Boolean, List<CouponItemBean>>>()
    val loadDone = MutableLiveData<Boolean>()

    var isFirstRecharge = "0"
    var rechargeConfId = ""
    var orderId = ""
    var noMore = false
    var pageNum = 1
    var pageSize = 10

    fun loadCoupons(refreshFlag: Boolean) {
        if (refreshFlag) {
            pageNum = 1
            noMore = false
        } else {
            pageNum++
        }
        OkGo.get<BaseModel<List<CouponItemBean>>>(
            "https://app.example/wanhui/realization/coupons?status=0" + // usable coupons only
                "&pageSize=$pageSize&pageNum=$pageNum&rechargeConfId=$rechargeConfId" +
                "&isFirstRecharge=$isFirstRecharge&orderId=$orderId"
        )
            .headers(ApiHelper.commonHeaders())
            .execute(object : ModelCallback<BaseModel<List<CouponItemBean>>>(getApplication<Application>()) {
                override fun onSuccess(model: BaseModel<List<CouponItemBean>>?) {
                    couponsData.postValue(Pair(refreshFlag, model?.data ?: listOf()))
                    noMore = (model?.data?.size ?: 0) < pageSize
                    loadDone.postValue(true)
                }

                override fun onError(response: Response<BaseModel<List<CouponItemBean>>>?) {
                    super.onError(response)
                    if (!refreshFlag) pageNum--
                    loadDone.postValue(true)
                }
            })
    }
}
