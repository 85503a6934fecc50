package jp.evmelix.app

import android.content.Intent
import android.net.Uri
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner

/**
 * The start, not a test (the plain test run skips it): launches MainActivity as Android would, with
 * the link -Dlink and the routePath extra -DroutePath, both optional, then plays Dart's side and
 * prints what Dart receives. A later link, -Dlater, reaches the running activity as a VIEW intent.
 */
@RunWith(RobolectricTestRunner::class)
class LaunchApp {
    @Test
    fun launch() {
        val intent = Intent(Intent.ACTION_MAIN)
        System.getProperty("link")?.let { intent.setAction(Intent.ACTION_VIEW).setData(Uri.parse(it)) }
        System.getProperty("routePath")?.let { intent.putExtra("routePath", it) }
        val controller = Robolectric.buildActivity(MainActivity::class.java, intent).setup()

        val shortcut = Dart(controller.get()).listen(SHORTCUT_CHANNEL)
        println("Dart: routePath from the shortcut channel = ${shortcut.received}")
        val dart = Dart(controller.get()).listen(DEEP_LINK_CHANNEL)
        println("Dart: getUrl = ${dart.call("getUrl")}")
        System.getProperty("later")?.let { controller.newIntent(Intent(Intent.ACTION_VIEW, Uri.parse(it))) }
        println("Dart: later links from the deep-link channel = ${dart.received}")
    }
}
