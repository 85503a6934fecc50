package jp.evmelix.app

import android.appwidget.AppWidgetManager
import android.appwidget.AppWidgetProvider
import android.content.Context
import android.content.Intent
import android.view.View
import android.widget.ImageView
import android.widget.TextView
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import t7.c_2

@RunWith(RobolectricTestRunner::class)
class HomeWidgetTest {
    private val app = RuntimeEnvironment.getApplication()

    /** Saves the widget data as Dart does, then has the widget host create and update the widget. */
    private fun show(provider: Class<out AppWidgetProvider>, layout: Int, vararg data: Pair<String, Any>): View {
        // clear() drops keys from an earlier call, since the loops below show one provider several
        // times. commit() writes them before the widget reads the file.
        val saved = app.getSharedPreferences(c_2.PREFERENCES, Context.MODE_PRIVATE).edit().clear()
        // Booleans are stored as booleans, and any other value is cast to String; other types
        // throw here.
        data.forEach { (key, value) -> if (value is Boolean) saved.putBoolean(key, value) else saved.putString(key, value as String) }
        saved.commit()
        val host = shadowOf(AppWidgetManager.getInstance(app))
        // createWidget runs the provider's update for the layout, and getViewFor returns the view
        // it built.
        return host.getViewFor(host.createWidget(provider, layout))!!
    }

    /** Taps a view of the widget and answers the intent that the tap starts, which opens MainActivity. */
    private fun View.tap(id: Int): Intent {
        findViewById<View>(id)!!.performClick()
        // nextStartedActivity takes the intent off the started queue, so each tap is answered
        // exactly once.
        val started = shadowOf(app).nextStartedActivity
        assertEquals(MainActivity::class.java.name, started.component!!.className)
        return started
    }

    private fun View.text(id: Int) = findViewById<TextView>(id)!!.text.toString()

    private fun View.shown(id: Int) = findViewById<View>(id)!!.visibility == View.VISIBLE

    /**
     * Yields the drawable resource id the image was created from, comparable with R.drawable
     * values.
     */
    private fun View.icon() = shadowOf(findViewById<ImageView>(R.id.image)!!.drawable).createdFromResId

    @Test
    fun `the campaign widget shows the points and opens the campaign and the store`() {
        val widget = show(HomeWidgetCampaignPointProvider::class.java, R.layout.home_widget_with_point_layout,
            "authorized" to true, "totalPoints" to "1200")

        assertEquals("1200", widget.text(R.id.total_points))
        // Authorized and not in maintenance: neither overlay is visible.
        assertEquals(listOf(false, false), listOf(widget.shown(R.id.maintenance_view), widget.shown(R.id.unauthorized_view)))
        assertEquals(R.drawable.ic_campaign_with_text, widget.icon())
        assertEquals("homeWidget://store-and-use-store", widget.tap(R.id.total_points).dataString)
        val tap = widget.tap(R.id.image)
        // Launches MainActivity with the tapped intent and asks getUrl, so the link is traced end
        // to end to Dart.
        assertEquals("homeWidget://campaign", Dart(Robolectric.buildActivity(MainActivity::class.java, tap).setup().get()).call("getUrl"))
    }

    @Test
    fun `the QR widget shows the points and opens the QR reader and the store`() {
        val widget = show(HomeWidgetQRPointProvider::class.java, R.layout.home_widget_with_point_layout,
            "authorized" to true, "totalPoints" to "50")

        assertEquals("50", widget.text(R.id.total_points))
        assertEquals(R.drawable.ic_pack_code_with_text, widget.icon())
        assertEquals("homeWidget://qr", widget.tap(R.id.image).dataString)
        assertEquals("homeWidget://store-and-use-store", widget.tap(R.id.total_points).dataString)
    }

    @Test
    fun `the point quick-operation widget shows the points and opens the store, QR reader, map and campaign`() {
        val widget = show(HomeWidgetPointQuickOperationProvider::class.java, R.layout.home_widget_point_quick_operation_layout,
            "authorized" to true, "totalPoints" to "7")

        assertEquals("7", widget.text(R.id.total_points))
        // The ids and expected links are paired by position, so their order must match.
        assertEquals(
            listOf("store-and-use-store", "qr", "map", "campaign").map { "homeWidget://$it" },
            listOf(R.id.total_points, R.id.qr_image, R.id.map_image, R.id.campaign_image).map { widget.tap(it).dataString })
    }

    @Test
    fun `the quick-operation widget opens the QR reader, map and campaign`() {
        val widget = show(HomeWidgetQuickOperationProvider::class.java, R.layout.home_widget_quick_operation_layout,
            "authorized" to true)

        assertEquals(listOf(false, false), listOf(widget.shown(R.id.maintenance_view), widget.shown(R.id.unauthorized_view)))
        assertEquals(
            listOf("qr", "map", "campaign").map { "homeWidget://$it" },
            listOf(R.id.qr_image, R.id.map_image, R.id.campaign_image).map { widget.tap(it).dataString })
    }

    @Test
    fun `the rank widget shows the rank and points and opens the store`() {
        val widget = show(HomeWidgetRankPointProvider::class.java, R.layout.home_widget_rank_point_layout,
            "authorized" to true, "rank" to "gold", "totalPoints" to "300")

        assertEquals(R.drawable.ic_rank_gold, widget.icon())
        assertEquals("300", widget.text(R.id.total_points))
        // In the rank widget, a tap anywhere on the container opens the store.
        assertEquals("homeWidget://store-and-use-store", widget.tap(R.id.widget_container).dataString)
    }

    /**
     * Every provider paired with its layout. Two of them share home_widget_with_point_layout.
     */
    private val widgets = listOf(
        HomeWidgetCampaignPointProvider::class.java to R.layout.home_widget_with_point_layout,
        HomeWidgetQRPointProvider::class.java to R.layout.home_widget_with_point_layout,
        HomeWidgetPointQuickOperationProvider::class.java to R.layout.home_widget_point_quick_operation_layout,
        HomeWidgetQuickOperationProvider::class.java to R.layout.home_widget_quick_operation_layout,
        HomeWidgetRankPointProvider::class.java to R.layout.home_widget_rank_point_layout)

    /**
     * The safe calls give null for layouts without a total_points view, such as the
     * quick-operation layout.
     */
    private fun View.points() = findViewById<TextView>(R.id.total_points)?.text?.toString()

    @Test
    fun `maintenance wins over authorized, and without a login every widget leads to login`() {
        widgets.forEach { (provider, layout) ->
            val maintenance = show(provider, layout, "maintenance" to true, "authorized" to true, "totalPoints" to "9")
            assertEquals(listOf(true, false), listOf(maintenance.shown(R.id.maintenance_view), maintenance.shown(R.id.unauthorized_view)))
            // Maintenance hides the points as "-", even with points saved; the quick-operation
            // layout has no points view, so null.
            assertEquals(if (layout == R.layout.home_widget_quick_operation_layout) null else "-", maintenance.points())
            assertEquals("homeWidget://maintenance", maintenance.tap(R.id.widget_container).dataString)

            // With no "authorized" key the widget counts as logged out, so only the unauthorized
            // overlay shows.
            val loggedOut = show(provider, layout, "totalPoints" to "9")
            assertEquals(listOf(false, true), listOf(loggedOut.shown(R.id.maintenance_view), loggedOut.shown(R.id.unauthorized_view)))
            // Logged out shows the same points text as maintenance: "-", or null for quick
            // operation.
            assertEquals(maintenance.points(), loggedOut.points())
            assertEquals("homeWidget://login", loggedOut.tap(R.id.widget_container).dataString)
        }
    }

    @Test
    fun `authorized widgets show 0 points when none are saved`() {
        // The quick-operation layout is skipped because it shows no points.
        widgets.filter { it.second != R.layout.home_widget_quick_operation_layout }.forEach { (provider, layout) ->
            assertEquals("0", show(provider, layout, "authorized" to true).points())
        }
    }

    @Test
    fun `each rank has its icon, and an unknown or missing rank the empty one`() {
        mapOf(
            "platinum" to R.drawable.ic_rank_platinum, "gold" to R.drawable.ic_rank_gold,
            "silver" to R.drawable.ic_rank_silver, "regular" to R.drawable.ic_rank_regular,
            "Gold" to R.drawable.ic_rank_empty, null to R.drawable.ic_rank_empty
        ).forEach { (rank, icon) ->
            val data = listOfNotNull("authorized" to true, rank?.let { "rank" to it }).toTypedArray()
            assertEquals(icon, show(HomeWidgetRankPointProvider::class.java, R.layout.home_widget_rank_point_layout, *data).icon())
        }
    }
}
