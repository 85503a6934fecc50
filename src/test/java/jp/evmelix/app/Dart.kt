/*
 * Plays the Dart end of a FlutterActivity's channels in tests. It listens on event channels, calls
 * methods on the method channel, and collects every event, error and answer in one list. The
 * activity must be created first, and handlers answer before the messenger call returns.
 */
package jp.evmelix.app

import io.flutter.embedding.android.FlutterActivity
import io.flutter.plugin.common.EventChannel
import io.flutter.plugin.common.MethodChannel

const val SHORTCUT_CHANNEL = "jp.evmelix.app/open_from_shortcut_event_channel"
const val DEEP_LINK_CHANNEL = "jp.evmelix.app/open_from_deep_link_event_channel"
const val METHOD_CHANNEL = "jp.evmelix.app/deep_link"

/** Dart's side of an activity's channels, as the tests and LaunchApp play it: keeps what reaches Dart. */
class Dart(activity: FlutterActivity) : EventChannel.EventSink, MethodChannel.Result {
    /**
     * The engine exists only once the activity's onCreate has run, so this is built after create
     * or setup.
     */
    private val messenger = activity.flutterEngine!!.dartExecutor
    val received = mutableListOf<Any?>()

    /**
     * onListen runs at once, so events the handler sends on listen are already in received when
     * this returns. apply returns this for chaining.
     */
    fun listen(channel: String) = apply { messenger.listen(channel, this) }

    fun cancel(channel: String) = messenger.cancel(channel)

    fun call(method: String): Any? {
        messenger.invokeMethod(METHOD_CHANNEL, method, this)
        // The answer was appended during invokeMethod, and it is taken off again so that received
        // keeps only events.
        return received.removeAt(received.size - 1)
    }

    override fun success(event: Any?) {
        received += event
    }

    override fun error(errorCode: String, errorMessage: String?, errorDetails: Any?) {
        // Errors become a string, such as "error UNAVAILABLE", so tests compare them with plain
        // lists.
        received += "error $errorCode"
    }

    override fun notImplemented() {
        received += "not implemented"
    }
}
