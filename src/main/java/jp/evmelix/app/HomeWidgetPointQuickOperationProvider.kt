/*
 * Renders a widget with a points total and QR, map and campaign shortcuts, driven by the stored
 * maintenance, authorized and totalPoints values. Each state picks one main click target and its
 * PendingIntent, and both are applied together after the branches. The three shortcut images get
 * handlers only when the user is signed in. With maintenance, or when not signed in, only the
 * container reacts, and it opens the maintenance or login URI.
 */
package jp.evmelix.app

import android.app.PendingIntent
import android.appwidget.AppWidgetManager
import android.content.Context
import android.content.SharedPreferences
import android.net.Uri
import android.view.View
import android.widget.RemoteViews
import t7.a_2
import t7.c_2

class HomeWidgetPointQuickOperationProvider : c_2() {
    override fun a(
        context: Context,
        appWidgetManager: AppWidgetManager,
        appWidgetIds: IntArray,
        widgetData: SharedPreferences
    ) {
        // Absent flags default to false, which leads to the login state.
        val maintenance = widgetData.getBoolean("maintenance", false)
        val authorized = widgetData.getBoolean("authorized", false)

        appWidgetIds.forEach { widgetId ->
            val widget = RemoteViews(context.packageName, R.layout.home_widget_point_quick_operation_layout).apply {
                setViewVisibility(R.id.maintenance_view, if(maintenance) View.VISIBLE else View.GONE)

                // Both are vals that every branch must assign, so the compiler confirms each state
                // sets exactly one main target.
                val pendingID: Int
                val pendingIntent: PendingIntent

                if(maintenance) {
                    pendingID = R.id.widget_container
                    setViewVisibility(R.id.unauthorized_view, View.GONE)
                    setTextViewText(R.id.total_points, "-")
                    pendingIntent = a_2.a.a(context, MainActivity::class.java, Uri.parse("homeWidget://maintenance"))
                }
                else {
                    setViewVisibility(R.id.unauthorized_view, if(!authorized) View.VISIBLE else View.GONE)

                    if(authorized) {
                        // A missing or null total is displayed as "0"; the stored string is
                        // otherwise shown as is.
                        val totalPoints = widgetData.getString("totalPoints", null) ?: "0"
                        setTextViewText(R.id.total_points, totalPoints)

                        // When signed in, the main target is the points text rather than the
                        // container, so the shortcut images below can take their own clicks.
                        pendingID = R.id.total_points

                        pendingIntent = a_2.a.a(context, MainActivity::class.java, Uri.parse("homeWidget://store-and-use-store"))

                        // Each shortcut gets its own PendingIntent from a_2.a.a, differing only in
                        // the URI: qr, map or campaign.
                        val pendingQRIntent = a_2.a.a(context, MainActivity::class.java, Uri.parse("homeWidget://qr"))
                        setOnClickPendingIntent(R.id.qr_image, pendingQRIntent)

                        val pendingMapIntent = a_2.a.a(context, MainActivity::class.java, Uri.parse("homeWidget://map"))
                        setOnClickPendingIntent(R.id.map_image, pendingMapIntent)

                        val pendingCampaignIntent = a_2.a.a(context, MainActivity::class.java, Uri.parse("homeWidget://campaign"))
                        setOnClickPendingIntent(R.id.campaign_image, pendingCampaignIntent)
                    }
                    else {
                        pendingID = R.id.widget_container
                        setTextViewText(R.id.total_points, "-")
                        pendingIntent = a_2.a.a(context, MainActivity::class.java, Uri.parse("homeWidget://login"))
                    }
                }
                // This single call applies the target chosen in whichever branch ran.
                setOnClickPendingIntent(pendingID, pendingIntent)
            }
            // All listed widgets get the same views, built from the one read of widgetData.
            appWidgetManager.updateAppWidget(widgetId, widget)
        }
    }
}
