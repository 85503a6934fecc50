/*
 * Provides a launcher shortcut to the /map route. When launched with the create-shortcut action,
 * onCreate returns a shortcut whose intent reopens this activity with ACTION_MAIN. It cancels with
 * a toast where pinning is unsupported, then finishes. Other launches reach onStart, which starts
 * MainActivity with the route in the routePath extra.
 */
package jp.evmelix.app.shortcut_activity

import android.content.Intent
import android.os.Bundle
import android.text.TextUtils
import android.widget.Toast
import androidx.core.content.pm.ShortcutInfoCompat
import androidx.core.content.pm.ShortcutManagerCompat
import androidx.core.graphics.drawable.IconCompat
import io.flutter.embedding.android.FlutterActivity
import jp.evmelix.app.MainActivity
import jp.evmelix.app.R
import v7.b_2

class MapShortcutActivity : FlutterActivity() {
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Finishing inside onCreate makes Android skip onStart, so no MainActivity launch happens
        // while the shortcut is created.
        if (TextUtils.equals(intent.action, "android.intent.action.CREATE_SHORTCUT")) {
            if (ShortcutManagerCompat.isRequestPinShortcutSupported(this)) {
                val intentShortcut = Intent(this, MapShortcutActivity::class.java)
                    .setAction(Intent.ACTION_MAIN)

                val shortcutInfo = ShortcutInfoCompat.Builder(this, "Map")
                    .setIntent(intentShortcut)
                    .setShortLabel("喫煙所MAP")
                    .setIcon(IconCompat.createWithResource(this, R.drawable.ic_map))
                    .build()

                val resultIntent = ShortcutManagerCompat.createShortcutResultIntent(this, shortcutInfo)
                setResult(RESULT_OK, resultIntent)
            } else {
                Toast.makeText(this, R.string.shortcut_not_supported, Toast.LENGTH_SHORT).show()
                setResult(RESULT_CANCELED)
            }

            finish()
        }
    }

    /**
     * Runs on each start, so every return to this activity reopens MainActivity with the map
     * route.
     */
    override fun onStart() {
        super.onStart()
        b_2.a("Android", "[MapShortcutActivity] onRestart is called")
        val intent = Intent(this, MainActivity::class.java)
            .putExtra("routePath", "/map")
        startActivity(intent)
    }
}
