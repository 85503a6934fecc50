/*
 * Bridges the Flutter engine to Android launch data over three channels. When the engine is
 * configured, it reads the routePath extra and the data URI of the launching intent. The route
 * goes out on the shortcut event channel, and the URI is kept for the getUrl method call. While
 * Dart listens on the deep-link event channel, the activity holds a receiver wrapping that stream,
 * and passes later ACTION_VIEW intents that arrive through onNewIntent straight to it.
 */
package jp.evmelix.app

import android.content.BroadcastReceiver
import android.content.Intent
import io.flutter.embedding.android.FlutterActivity
import io.flutter.embedding.engine.FlutterEngine
import io.flutter.plugins.GeneratedPluginRegistrant
import io.flutter.plugin.common.EventChannel
import io.flutter.plugin.common.MethodChannel
import v7.b_2

/** Communicate with Flutter and Platform layer. */
class MainActivity : FlutterActivity() {
    /**
     * Set only from the launching intent; onNewIntent never changes it, so getUrl keeps returning
     * the first link.
     */
    private var url: String? = null
    private var receiver: BroadcastReceiver? = null
    private lateinit var shortcutEventChannel : EventChannel

    override fun configureFlutterEngine(flutterEngine: FlutterEngine) {
        GeneratedPluginRegistrant.registerWith(flutterEngine)

        val routePath: String? = intent.getStringExtra("routePath")
        b_2.a("Android", "RoutePath from shortcuts = $routePath")
        url = intent.dataString

        shortcutEventChannel = EventChannel(flutterEngine.dartExecutor.binaryMessenger, "jp.evmelix.app/open_from_shortcut_event_channel")
        shortcutEventChannel.setStreamHandler(RouteStreamHandler(routePath))

        EventChannel(flutterEngine.dartExecutor, "jp.evmelix.app/open_from_deep_link_event_channel").setStreamHandler(object : EventChannel.StreamHandler {
            override fun onListen(arguments: Any?, events: EventChannel.EventSink) {
                receiver = createDeepLinkReceiver(events)
            }

            override fun onCancel(arguments: Any?) {
                // With the receiver dropped, ACTION_VIEW intents that arrive after the stream is
                // cancelled are ignored.
                receiver = null
            }
        })

        MethodChannel(flutterEngine.dartExecutor.binaryMessenger, "jp.evmelix.app/deep_link")
            .setMethodCallHandler { call, result ->
                if (call.method == "getUrl") {
                    result.success(url)
                } else {
                    result.notImplemented()
                }
            }
    }

    override fun onNewIntent(intent: Intent) {
        super.onNewIntent(intent)
        if (Intent.ACTION_VIEW == intent.action) {
            receiver?.onReceive(this.applicationContext, intent)
        }
    }

    fun createDeepLinkReceiver(events: EventChannel.EventSink): BroadcastReceiver {
        return DeepLinkReceiver(events)
    }
}
