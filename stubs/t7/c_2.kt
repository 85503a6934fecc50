// Stand-in for the home-screen widget plugin's provider, which the files name by its short name
// (the plugin's Android code is not served here): hands the widget data that Dart saved to [a].
package t7

import android.appwidget.AppWidgetManager
import android.appwidget.AppWidgetProvider
import android.content.Context
import android.content.SharedPreferences

abstract class c_2 : AppWidgetProvider() {
    override fun onUpdate(context: Context, appWidgetManager: AppWidgetManager, appWidgetIds: IntArray) {
        a(context, appWidgetManager, appWidgetIds, context.getSharedPreferences(PREFERENCES, Context.MODE_PRIVATE))
    }

    abstract fun a(
        context: Context,
        appWidgetManager: AppWidgetManager,
        appWidgetIds: IntArray,
        widgetData: SharedPreferences
    )

    companion object {
        /** The one SharedPreferences file that holds the widget data Dart saves. */
        const val PREFERENCES = "HomeWidgetPreferences"
    }
}
