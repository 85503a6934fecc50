// Stand-in for the class that the Flutter tool generates from the app's plugins. Their Android code
// is not part of this build, so there is nothing to register.
package io.flutter.plugins

import io.flutter.embedding.engine.FlutterEngine

object GeneratedPluginRegistrant {
    @JvmStatic
    fun registerWith(flutterEngine: FlutterEngine) {
    }
}
