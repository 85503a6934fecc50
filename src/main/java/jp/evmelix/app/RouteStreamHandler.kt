/*
 * Sends the shortcut route given at construction as a single event each time Dart starts
 * listening; with a null route the stream stays silent.
 */
package jp.evmelix.app

import io.flutter.plugin.common.EventChannel
import v7.b_2

class RouteStreamHandler(private val routePath: String?) : EventChannel.StreamHandler {
    override fun onListen(arguments: Any?, eventSink: EventChannel.EventSink) {
        routePath?.let {
            b_2.a("Android", "[MainActivity] EventChannel onListen called")
            eventSink.success(it)
        }
    }

    override fun onCancel(arguments: Any?) {
        b_2.f("Android", "[MainActivity] EventChannel onCancel called")
    }
}
