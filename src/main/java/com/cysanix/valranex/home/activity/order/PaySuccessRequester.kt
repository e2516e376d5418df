/*
 * Reports a completed payment by sending a POST with the order number and order type as query
 * parameters and the common headers. The request is tagged with the calling activity, and the
 * response body is not read.
 */
package com.cysanix.valranex.home.activity.order

import android.app.Activity
import app.config.ApiHelper
import com.lzy.okgo.OkGo
import com.lzy.okgo.callback.StringCallback
import com.lzy.okgo.model.Response
import org.json.JSONObject

object PaySuccessRequester {

    @JvmStatic
    fun requestPaySuccess(
        activity: Activity,
        orderId: String,
        orderType: String
    ) {
        val http = OkGo.post<String>("https://service-three.example/api/app/pay/sucess?orderNum=$orderId&orderType=$orderType")
        JSONObject()

        http.tag(activity)
        http.headers(ApiHelper.commonHeaders())
            .execute(object : StringCallback() {
                override fun onSuccess(response: Response<String>?) {
                }
            })
    }
}
