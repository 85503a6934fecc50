// Stand-in for Flutter's engine (a host, not rebuilt here): no codec and no threads. It keeps each
// channel's handler by name, so that Dart's side (the tests, LaunchApp) can listen, cancel and call.
package io.flutter.plugin.common

open class BinaryMessenger {
    private val streamHandlers = HashMap<String, EventChannel.StreamHandler?>()
    private val methodCallHandlers = HashMap<String, MethodChannel.MethodCallHandler?>()

    internal fun setStreamHandler(channel: String, handler: EventChannel.StreamHandler?) {
        streamHandlers[channel] = handler
    }

    internal fun setMethodCallHandler(channel: String, handler: MethodChannel.MethodCallHandler?) {
        methodCallHandlers[channel] = handler
    }

    /** Dart starts listening on an event channel; events come to [events]. */
    fun listen(channel: String, events: EventChannel.EventSink) {
        streamHandlers[channel]?.onListen(null, events)
    }

    /** Dart stops listening on an event channel. */
    fun cancel(channel: String) {
        streamHandlers[channel]?.onCancel(null)
    }

    /** Dart calls [method] on a method channel; the answer comes to [result]. */
    fun invokeMethod(channel: String, method: String, result: MethodChannel.Result) {
        methodCallHandlers[channel]?.onMethodCall(MethodCall(method), result) ?: result.notImplemented()
    }
}
