/*
 * Launches MainActivity under Robolectric and plays Dart on its three channels. The shortcut
 * channel sends a routePath on listen, getUrl answers the launch link, and the deep-link channel
 * forwards later VIEW links while listened to.
 */
package jp.evmelix.app

import android.content.Intent
import android.net.Uri
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment

@RunWith(RobolectricTestRunner::class)
class MainActivityTest {
    private fun launch(intent: Intent) = Robolectric.buildActivity(MainActivity::class.java, intent).setup()

    @Test
    fun `the launcher starts MainActivity, whose engine answers on the three channels`() {
        val context = RuntimeEnvironment.getApplication()
        // The manifest's launcher entry resolves to MainActivity.
        val start = context.packageManager.getLaunchIntentForPackage(context.packageName)!!
        assertEquals(MainActivity::class.java.name, start.component!!.className)

        val dart = Dart(launch(start).get()).listen(SHORTCUT_CHANNEL).listen(DEEP_LINK_CHANNEL)
        // A plain launch has no link, so getUrl answers null.
        assertEquals(null, dart.call("getUrl"))
        // A plain launch sends nothing on either event channel.
        assertEquals(listOf<Any?>(), dart.received)
    }

    @Test
    fun `a routePath extra reaches Dart on the shortcut channel, a plain launch sends nothing`() {
        val shortcut = launch(Intent().putExtra("routePath", "/map")).get()
        assertEquals(listOf("/map"), Dart(shortcut).listen(SHORTCUT_CHANNEL).received)

        assertEquals(listOf<Any?>(), Dart(launch(Intent()).get()).listen(SHORTCUT_CHANNEL).received)
    }

    @Test
    fun `getUrl answers the launch link, and another method is not implemented`() {
        val dart = Dart(launch(Intent(Intent.ACTION_VIEW, Uri.parse("homeWidget://qr"))).get())

        assertEquals("homeWidget://qr", dart.call("getUrl"))
        assertEquals("not implemented", dart.call("getLink"))
    }

    @Test
    fun `later VIEW links reach Dart while it listens, one without data only as an error`() {
        val controller = launch(Intent())
        val dart = Dart(controller.get())
        // Sent before anyone listens, this link is dropped rather than delivered later.
        controller.newIntent(Intent(Intent.ACTION_VIEW, Uri.parse("homeWidget://early")))

        dart.listen(DEEP_LINK_CHANNEL)
        controller.newIntent(Intent(Intent.ACTION_VIEW, Uri.parse("homeWidget://map")))
        // A MAIN intent is ignored even though it carries data.
        controller.newIntent(Intent(Intent.ACTION_MAIN, Uri.parse("homeWidget://main")))
        // A VIEW intent without data reaches Dart as the error code UNAVAILABLE.
        controller.newIntent(Intent(Intent.ACTION_VIEW))
        dart.cancel(DEEP_LINK_CHANNEL)
        // After cancel, links no longer reach Dart.
        controller.newIntent(Intent(Intent.ACTION_VIEW, Uri.parse("homeWidget://late")))

        assertEquals(listOf("homeWidget://map", "error UNAVAILABLE"), dart.received)
    }
}
