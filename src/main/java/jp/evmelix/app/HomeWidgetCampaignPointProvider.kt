/*
 * Home-screen widget provider that redraws every given widget from three stored values: the
 * maintenance and authorized flags and a totalPoints string. Maintenance overrides authorization,
 * so there are three states. Each state sets the points text, the unauthorized overlay and the
 * views that open MainActivity with a homeWidget URI. a_2.a.a builds each click PendingIntent from
 * the context, the activity class and that URI. The shared point layout gets the campaign image,
 * which HomeWidgetQRPointProvider swaps for its own.
 */
package jp.evmelix.app

import android.appwidget.AppWidgetManager
import android.content.Context
import android.content.SharedPreferences
import android.net.Uri
import android.view.View
import android.widget.RemoteViews
import t7.a_2
import t7.c_2

class HomeWidgetCampaignPointProvider : c_2() {
    override fun a(
        context: Context,
        appWidgetManager: AppWidgetManager,
        appWidgetIds: IntArray,
        widgetData: SharedPreferences
    ) {
        // Missing keys read as false, so a widget with no stored data falls into the login state.
        val maintenance = widgetData.getBoolean("maintenance", false)
        val authorized = widgetData.getBoolean("authorized", false)

        appWidgetIds.forEach { widgetId ->
            // Open App on Widget Click
            val widget = RemoteViews(context.packageName, R.layout.home_widget_with_point_layout).apply {
                setImageViewResource(R.id.image, R.drawable.ic_campaign_with_text)
                setViewVisibility(R.id.maintenance_view, if(maintenance) View.VISIBLE else View.GONE)

                // During maintenance the overlay is hidden and the points show "-", and the whole
                // container opens the maintenance URI whatever the authorized flag says.
                if(maintenance) {
                    setViewVisibility(R.id.unauthorized_view, View.GONE)
                    setTextViewText(R.id.total_points, "-")
                    setOnClickPendingIntent(
                        R.id.widget_container,
                        a_2.a.a(context, MainActivity::class.java, Uri.parse("homeWidget://maintenance"))
                    )
                }
                else {
                    setViewVisibility(R.id.unauthorized_view, if(!authorized) View.VISIBLE else View.GONE)

                    if(authorized) {
                        // Points are kept as a string and shown unformatted; a missing or null
                        // value shows "0".
                        val totalPoints = widgetData.getString("totalPoints", null) ?: "0"
                        setTextViewText(R.id.total_points, totalPoints)

                        // Signed-in widgets get two click targets instead of the container: the
                        // image opens the campaign URI and the points open the store URI.
                        setOnClickPendingIntent(
                            R.id.image,
                            a_2.a.a(context, MainActivity::class.java, Uri.parse("homeWidget://campaign"))
                        )

                        setOnClickPendingIntent(
                            R.id.total_points,
                            a_2.a.a(context, MainActivity::class.java, Uri.parse("homeWidget://store-and-use-store"))
                        )
                    }
                    else {
                        setTextViewText(R.id.total_points, "-")
                        setOnClickPendingIntent(
                            R.id.widget_container,
                            a_2.a.a(context, MainActivity::class.java, Uri.parse("homeWidget://login"))
                        )
                    }
                }
            }
            // widgetData is read once above, so every ID in appWidgetIds receives identical
            // content.
            appWidgetManager.updateAppWidget(widgetId, widget)
        }
    }
}
