// Stand-in for Flutter's engine (a host, not rebuilt here): a method call from Dart, without arguments.
package io.flutter.plugin.common

class MethodCall(val method: String)
