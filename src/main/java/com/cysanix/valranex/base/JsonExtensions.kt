/*
 * JSON helpers of the Kotlin screens.
 */
package com.cysanix.valranex.base

import org.json.JSONObject

/** The text as a JSON object, or null when it is not one. */
fun String.toJsonObjectOrNull(): JSONObject? = try {
    JSONObject(this)
} catch (e: Exception) {
    null
}
