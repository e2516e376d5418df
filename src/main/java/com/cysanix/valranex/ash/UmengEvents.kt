/*
 * Top-level functions that send the app's analytics events through Umeng's MobclickAgent. Each one
 * builds a map of named string parameters under a fixed event id and passes it to report.
 */
package com.cysanix.valranex.ash

import android.content.Context
import com.umeng.analytics.MobclickAgent

/*
 * The app's analytics events, reported to Umeng: ad clicks and closes of the splash screen, taps
 * on buttons and common ad slots.
 */

private fun report(context: Context, eventId: String, params: Map<String, String?>) {
    // Null values become empty strings before the call, so every parameter keeps its key; a null
    // value is reported as "value" mapped to "".
    MobclickAgent.onEventObject(context, eventId, params.mapValues { it.value ?: "" })
}

fun onClickSplashAdEvent(context: Context, value: String?) {
    report(context, "click_splash_ad", mapOf("value" to value))
}

fun onCloseSplashAdEvent(context: Context, value: String?) {
    report(context, "close_splash_ad", mapOf("value" to value))
}

/**
 * Reported under the event id "page_event", with the same keys as onClickButtonEvent.
 */
fun trackEvent(context: Context, appName: String?, adId: String?, adType: String?, position: String?, value: String?) {
    report(context, "page_event", mapOf("app" to appName, "ad_id" to adId, "ad_type" to adType, "position" to position, "value" to value))
}

fun onClickButtonEvent(context: Context, appName: String?, adId: String?, adType: String?, position: String?, value: String?) {
    report(context, "click_button", mapOf("app" to appName, "ad_id" to adId, "ad_type" to adType, "position" to position, "value" to value))
}

/**
 * Show and click of a common ad use the same keys (category, page, ad_id, position, value) and
 * differ only in event id.
 */
fun onShowCommonAdEvent(context: Context, category: String?, page: String?, adId: String?, position: String?, value: String?) {
    report(context, "show_common_ad", mapOf("category" to category, "page" to page, "ad_id" to adId, "position" to position, "value" to value))
}

fun onClickCommonAdEvent(context: Context, category: String?, page: String?, adId: String?, position: String?, value: String?) {
    report(context, "click_common_ad", mapOf("category" to category, "page" to page, "ad_id" to adId, "position" to position, "value" to value))
}
