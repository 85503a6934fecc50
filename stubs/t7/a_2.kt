// Stand-in for the home-screen widget plugin's launch intent, which the files name by its short name
// (the plugin's Android code is not served here).
package t7

import android.app.PendingIntent
import android.content.Context
import android.content.Intent
import android.net.Uri

class a_2 {
    companion object a {
        /** Opens [activityClass] with [uri] as a VIEW intent's data, so that the link reaches Dart. */
        fun a(context: Context, activityClass: Class<*>, uri: Uri?): PendingIntent {
            val intent = Intent(context, activityClass).setAction(Intent.ACTION_VIEW).setData(uri)
            return PendingIntent.getActivity(
                context, 0, intent, PendingIntent.FLAG_UPDATE_CURRENT or PendingIntent.FLAG_IMMUTABLE
            )
        }
    }
}
