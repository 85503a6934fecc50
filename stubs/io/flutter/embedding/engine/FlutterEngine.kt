// Stand-in for Flutter's engine (a host, not rebuilt here): runs no Dart, only carries the messenger.
package io.flutter.embedding.engine

import io.flutter.embedding.engine.dart.DartExecutor

class FlutterEngine {
    val dartExecutor = DartExecutor()
}
