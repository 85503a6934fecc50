/*
 * Forwards the data URI of an intent passed to onReceive into a Flutter event stream, sending an
 * error event when the intent has none.
 */
package jp.evmelix.app

import android.content.BroadcastReceiver
import android.content.Context
import android.content.Intent
import io.flutter.plugin.common.EventChannel

class DeepLinkReceiver(private val events: EventChannel.EventSink) : BroadcastReceiver() {
    override fun onReceive(context: Context, intent: Intent) {
        intent.dataString?.also { events.success(it) } ?: let {
            events.error("UNAVAILABLE", "Link unavailable", null)
        }
    }
}
