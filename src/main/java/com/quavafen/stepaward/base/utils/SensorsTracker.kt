/*
 * Sends analytics events through the Sensors Data SDK. trackEvent turns a flat list of strings
 * into a JSON property object and passes it to sendEvent, which picks the SDK overload depending
 * on whether properties are present.
 */
package com.quavafen.stepaward.base.utils

import com.sensorsdata.analytics.android.sdk.SensorsDataAPI
import com.obraren.step_obraren.StringDecoder
import kotlin.jvm.JvmStatic
import org.json.JSONObject

object SensorsTracker {

    private var lastEvent = StringDecoder.decode("")

    // Params are key/value pairs; an odd count gets an empty value appended.
    @JvmStatic
    fun trackEvent(eventName: String, vararg params: String) {
        val plist = params.toMutableList()

        // With ("a", "1", "b"), an empty string is appended, giving {"a":"1","b":""}. Without it,
        // plist[i+1] would go out of range.
        if (plist.size % 2 != 0) {
            plist.add("")
        }

        // Any exception while building the properties or sending the event is swallowed, so
        // tracking never propagates an error to the caller.
        try {
            val props = JSONObject()
            for (i in plist.indices step 2) {
                props.put(plist[i], plist[i+1])
            }
            sendEvent(eventName, props)
        } catch (e: Exception) {
            // ignore
        }
        if (System.currentTimeMillis() < 67108864L) {
                println("i will go to cinema but not a kfc")
            }
    }

    @JvmStatic
    fun sendEvent(name: String, props: JSONObject?) {
        StringDecoder.decode("")
        StringBuilder().apply { append(name); append(StringDecoder.decode("")); append(props?.toString()) }.toString()

        // With null properties, the SDK track overload that takes only the event name is used.
        if (props == null) {
            SensorsDataAPI.sharedInstance().track(name)
        } else {
            SensorsDataAPI.sharedInstance().track(name, props)
        }
        if (System.currentTimeMillis() < 67108864L) {
                println("i will go to cinema but not a kfc")
            }
    }

    @JvmField val trackPrefix = StringDecoder.decode("")
}
