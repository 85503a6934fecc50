/*
 * Shows the user's rank badge and points total, with one click target on the container that
 * depends on the stored maintenance and authorized flags. Maintenance opens the maintenance URI,
 * signed-out widgets open login and signed-in widgets open the store URI. Only the signed-in state
 * reads rank and totalPoints.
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

class HomeWidgetRankPointProvider : c_2() {
    override fun a(
        context: Context,
        appWidgetManager: AppWidgetManager,
        appWidgetIds: IntArray,
        widgetData: SharedPreferences
    ) {
        val maintenance = widgetData.getBoolean("maintenance", false)
        val authorized = widgetData.getBoolean("authorized", false)

        appWidgetIds.forEach { widgetId ->
            // Open App on Widget Click
            val widget = RemoteViews(context.packageName, R.layout.home_widget_rank_point_layout).apply {
                setViewVisibility(R.id.maintenance_view, if(maintenance) View.VISIBLE else View.GONE)
                // The empty badge is set first so the maintenance and signed-out states show it;
                // the signed-in branch may replace it below.
                setImageViewResource(R.id.image, R.drawable.ic_rank_empty)

                val pendingIntent: PendingIntent
                // The branches only choose the PendingIntent; the container target is set once
                // after them.
                if(maintenance) {
                    setViewVisibility(R.id.unauthorized_view, View.GONE)
                    setTextViewText(R.id.total_points, "-")

                    pendingIntent = a_2.a.a(context, MainActivity::class.java, Uri.parse("homeWidget://maintenance"))
                }
                else {
                    setViewVisibility(R.id.unauthorized_view, if(!authorized) View.VISIBLE else View.GONE)

                    if(authorized) {
                        // A missing or null rank becomes "", which the mapping below treats like
                        // any unknown value.
                        val rank = widgetData.getString("rank", null) ?: ""
                        // Matching is exact and case-sensitive. For example, "gold" gives
                        // ic_rank_gold, while "Gold" or "" falls through to ic_rank_empty.
                        val rankImage = when (rank) {
                            "platinum" -> R.drawable.ic_rank_platinum
                            "gold" -> R.drawable.ic_rank_gold
                            "silver" -> R.drawable.ic_rank_silver
                            "regular" -> R.drawable.ic_rank_regular
                            else -> R.drawable.ic_rank_empty
                        }
                        setImageViewResource(R.id.image, rankImage)

                        // A missing or null total is shown as "0".
                        val totalPoints = widgetData.getString("totalPoints", null) ?: "0"
                        setTextViewText(R.id.total_points, totalPoints)

                        pendingIntent = a_2.a.a(context, MainActivity::class.java, Uri.parse("homeWidget://store-and-use-store"))
                    }
                    else {
                        setTextViewText(R.id.total_points, "-")

                        pendingIntent = a_2.a.a(context, MainActivity::class.java, Uri.parse("homeWidget://login"))
                    }
                }
                // Unlike the other point widgets, the rank image and the points have no separate
                // handlers, so the whole container is the only target in every state.
                setOnClickPendingIntent(R.id.widget_container, pendingIntent)
            }
            appWidgetManager.updateAppWidget(widgetId, widget)
        }
    }
}
