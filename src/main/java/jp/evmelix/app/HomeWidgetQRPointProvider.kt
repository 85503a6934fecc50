/*
 * Draws the points widget with the QR image, using the same layout and state logic as the campaign
 * variant but with a different image and link. The stored maintenance flag takes precedence over
 * authorized. Maintenance and signed-out states show "-" and make the whole container open the
 * maintenance or login URI. Signed-in widgets show totalPoints. The image opens the QR URI and the
 * points open the store URI.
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

class HomeWidgetQRPointProvider : c_2() {
    override fun a(
        context: Context,
        appWidgetManager: AppWidgetManager,
        appWidgetIds: IntArray,
        widgetData: SharedPreferences
    ) {
        // Both flags fall back to false, so missing data yields the login state.
        val maintenance = widgetData.getBoolean("maintenance", false)
        val authorized = widgetData.getBoolean("authorized", false)

        appWidgetIds.forEach { widgetId ->
            // Open App on Widget Click
            val widget = RemoteViews(context.packageName, R.layout.home_widget_with_point_layout).apply {
                // The image is set before the state check, so it appears in all three states.
                setImageViewResource(R.id.image, R.drawable.ic_pack_code_with_text)
                setViewVisibility(R.id.maintenance_view, if(maintenance) View.VISIBLE else View.GONE)

                if(maintenance) {
                    setViewVisibility(R.id.unauthorized_view, View.GONE)
                    setTextViewText(R.id.total_points, "-")
                    setOnClickPendingIntent(
                        R.id.widget_container,
                        a_2.a.a(context, MainActivity::class.java, Uri.parse("homeWidget://maintenance"))
                    )
                }
                else {
                    // The overlay is shown exactly when not signed in, and it is hidden otherwise
                    // so stale layout defaults cannot leak through.
                    setViewVisibility(R.id.unauthorized_view, if(!authorized) View.VISIBLE else View.GONE)

                    if(authorized) {
                        // A null or absent total is shown as "0".
                        val totalPoints = widgetData.getString("totalPoints", null) ?: "0"
                        setTextViewText(R.id.total_points, totalPoints)

                        // The image and the points text are separate targets here; the container
                        // keeps no handler in this state.
                        setOnClickPendingIntent(
                            R.id.image,
                            a_2.a.a(context, MainActivity::class.java, Uri.parse("homeWidget://qr"))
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
            // Each widget ID is updated with the same freshly built views.
            appWidgetManager.updateAppWidget(widgetId, widget)
        }
    }
}
