/*
 * Shows QR, map and campaign shortcuts without any points text, choosing click handlers from the
 * stored maintenance and authorized flags. Each branch assigns one main target and PendingIntent,
 * which are set after the branches. Maintenance and signed-out states route the whole container to
 * the maintenance or login URI. Signed-in widgets make the QR image the main target and add map
 * and campaign handlers.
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

class HomeWidgetQuickOperationProvider : c_2() {
    override fun a(
        context: Context,
        appWidgetManager: AppWidgetManager,
        appWidgetIds: IntArray,
        widgetData: SharedPreferences
    ) {
        // Missing flags read as false, giving the login route.
        val maintenance = widgetData.getBoolean("maintenance", false)
        val authorized = widgetData.getBoolean("authorized", false)

        appWidgetIds.forEach { widgetId ->
            val widget = RemoteViews(context.packageName, R.layout.home_widget_quick_operation_layout).apply {
                setViewVisibility(R.id.maintenance_view, if(maintenance) View.VISIBLE else View.GONE)

                val pendingID: Int
                val pendingIntent: PendingIntent

                // Maintenance skips the authorization check, so the unauthorized overlay stays
                // hidden even for signed-out users.
                if(maintenance) {
                    pendingID = R.id.widget_container
                    setViewVisibility(R.id.unauthorized_view, View.GONE)

                    pendingIntent = a_2.a.a(context, MainActivity::class.java, Uri.parse("homeWidget://maintenance"))
                }
                else {
                    setViewVisibility(R.id.unauthorized_view, if(!authorized) View.VISIBLE else View.GONE)

                    if(authorized) {
                        // When signed in, the QR image is the main target rather than the
                        // container, so each shortcut image handles its own click.
                        pendingID = R.id.qr_image

                        pendingIntent = a_2.a.a(context, MainActivity::class.java, Uri.parse("homeWidget://qr"))

                        // The map and campaign images get handlers only in the signed-in branch
                        // and have none in the other states.
                        val pendingMapIntent = a_2.a.a(context, MainActivity::class.java, Uri.parse("homeWidget://map"))
                        setOnClickPendingIntent(R.id.map_image, pendingMapIntent)

                        val pendingCampaignIntent = a_2.a.a(context, MainActivity::class.java, Uri.parse("homeWidget://campaign"))
                        setOnClickPendingIntent(R.id.campaign_image, pendingCampaignIntent)
                    }
                    else {
                        pendingID = R.id.widget_container
                        pendingIntent = a_2.a.a(context, MainActivity::class.java, Uri.parse("homeWidget://login"))
                    }
                }
                // This applies whichever target and PendingIntent the branches above chose.
                setOnClickPendingIntent(pendingID, pendingIntent)
            }
            // Every widget ID receives the same views from the single read of widgetData.
            appWidgetManager.updateAppWidget(widgetId, widget)
        }
    }
}
