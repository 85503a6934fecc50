// Stand-in for Flutter's engine (a host, not rebuilt here): the messenger between Android and Dart.
package io.flutter.embedding.engine.dart

import io.flutter.plugin.common.BinaryMessenger

class DartExecutor : BinaryMessenger() {
    val binaryMessenger: BinaryMessenger
        get() = this
}
