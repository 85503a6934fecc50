/*
 * Checks the four shortcut activities. Each answers CREATE_SHORTCUT with a result carrying its
 * label, its icon resource and an opening intent aimed at itself. Run, that intent starts
 * MainActivity, which sends the shortcut's route to Dart on the shortcut channel. Where pinning is
 * unsupported, each activity shows a toast and cancels.
 */
package jp.evmelix.app.shortcut_activity

import android.app.Activity
import android.content.Intent
import android.content.pm.ShortcutManager
import jp.evmelix.app.Dart
import jp.evmelix.app.MainActivity
import jp.evmelix.app.R
import jp.evmelix.app.SHORTCUT_CHANNEL
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowToast

@RunWith(RobolectricTestRunner::class)
class ShortcutActivityTest {
    private val app = RuntimeEnvironment.getApplication()

    // Each activity, its label, its icon and the route that it opens.
    private val shortcuts = listOf(
        listOf(CampaignShortcutActivity::class.java, "キャンペーン", "ic_campaign", "/store-and-use/campaign"),
        listOf(ContentsShortcutActivity::class.java, "コンテンツ", "ic_contents", "/contents"),
        listOf(MapShortcutActivity::class.java, "喫煙所MAP", "ic_map", "/map"),
        listOf(QRReaderShortcutActivity::class.java, "読み取る", "ic_pack_code", "/store-and-use/registration"))

    /**
     * Only create() runs, so the result code and intent must already be set by onCreate. The
     * unchecked cast is what buildActivity's type needs.
     */
    private fun create(activity: Class<*>) = shadowOf(
        Robolectric.buildActivity(activity as Class<Activity>, Intent("android.intent.action.CREATE_SHORTCUT")).create().get())

    @Test
    fun `each shortcut is created with its label and icon, and opened starts MainActivity with its route`() {
        // A List destructures into its first four elements. They are typed Any, so the activity is
        // cast back to a class.
        shortcuts.forEach { (activity, label, icon, route) ->
            val created = create(activity as Class<*>)
            assertEquals(Activity.RESULT_OK, created.resultCode)
            val shortcut = created.resultIntent
            assertEquals(label, shortcut.getStringExtra(Intent.EXTRA_SHORTCUT_NAME))
            val iconResource = shortcut.getParcelableExtra(Intent.EXTRA_SHORTCUT_ICON_RESOURCE, Intent.ShortcutIconResource::class.java)!!
            // resourceName takes the form package:type/name, here with the drawable folder.
            assertEquals("jp.evmelix.app:drawable/$icon", iconResource.resourceName)

            val opening = shortcut.getParcelableExtra(Intent.EXTRA_SHORTCUT_INTENT, Intent::class.java)!!
            // The opening intent targets the shortcut activity itself with ACTION_MAIN, not
            // MainActivity directly.
            assertEquals(listOf(Intent.ACTION_MAIN, activity.name), listOf(opening.action, opening.component!!.className))
            Robolectric.buildActivity(activity as Class<Activity>, opening).setup()
            // Running the shortcut activity forwards to MainActivity; the forwarded intent is
            // taken from the started queue.
            val started = shadowOf(app).nextStartedActivity
            assertEquals(MainActivity::class.java.name, started.component!!.className)
            val main = Robolectric.buildActivity(MainActivity::class.java, started).setup().get()
            // The route arrives as soon as Dart listens, as the only event.
            assertEquals(listOf(route), Dart(main).listen(SHORTCUT_CHANNEL).received)
        }
    }

    @Test
    fun `where pinning is not supported each shortcut shows the message and is cancelled`() {
        // Turns off pin-shortcut support on the shadow ShortcutManager for this test only.
        shadowOf(app.getSystemService(ShortcutManager::class.java)).setIsRequestPinShortcutSupported(false)
        shortcuts.forEach { (activity) ->
            ShadowToast.reset()
            assertEquals(Activity.RESULT_CANCELED, create(activity as Class<*>).resultCode)
            // The toast text must equal the shortcut_not_supported string resource.
            assertEquals(app.getString(R.string.shortcut_not_supported), ShadowToast.getTextOfLatestToast())
        }
    }
}
