/*
 * Fetches one page of coupons for a status and publishes it to the fragment. couponsData carries
 * the page plus a flag that tells a refresh from a load-more. loadDone signals that a request
 * ended either way, and pageNum and noMore hold the paging state between calls. status must be set
 * before the first load.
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

class CouponViewModel(application: Application) : AndroidViewModel(application) {

    val couponsData = MutableLiveData<Pair<Boolean, List<CouponItemBean>>>()
    val loadDone = MutableLiveData<Boolean>()

    var status: Int = 0
    var noMore = false
    var pageNum = 1
    var pageSize = 10

    // PS:用于统计是不是刷新数据
    fun loadCoupons(refreshFlag: Boolean = false) {
        // Refresh restarts at page 1; load-more moves to the next page, e.g. 1 to 2.
        if (refreshFlag) {
            pageNum = 1
            noMore = false
        } else {
            if (noMore) {
                loadDone.postValue(true)
                return
            }
            pageNum++
        }
        OkGo.get<BaseModel<List<CouponItemBean>>>(
            "https://app.example/" +
                "wanhui/realization/coupons?status=$status&pageSize=$pageSize&pageNum=$pageNum"
        )
            .headers(ApiHelper.commonHeaders())
            .execute(object : ModelCallback<BaseModel<List<CouponItemBean>>>(getApplication<Application>()) {
                override fun onSuccess(model: BaseModel<List<CouponItemBean>>?) {
                    couponsData.postValue(Pair(refreshFlag, model?.data ?: listOf()))
                    // Fewer than 10 items, e.g. 7, marks the last page.
                    noMore = (model?.data?.size ?: 0) < 10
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
