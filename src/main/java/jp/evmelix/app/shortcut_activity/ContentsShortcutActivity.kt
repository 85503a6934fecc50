/*
 * Provides a launcher shortcut to the /contents route. A create-shortcut launch makes onCreate
 * return a shortcut that reopens this activity with ACTION_MAIN. If pinning is unsupported, it
 * cancels with a toast instead, and then it finishes. Any other launch reaches onStart, which
 * starts MainActivity with the route as the routePath extra, later delivered to Dart on the
 * shortcut event channel.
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

class ContentsShortcutActivity : FlutterActivity() {
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Calling finish within onCreate here makes Android skip onStart, so creating the shortcut
        // never opens MainActivity.
        if (TextUtils.equals(intent.action, "android.intent.action.CREATE_SHORTCUT")) {
            if (ShortcutManagerCompat.isRequestPinShortcutSupported(this)) {
                val intentShortcut = Intent(this, ContentsShortcutActivity::class.java)
                    .setAction(Intent.ACTION_MAIN)

                val shortcutInfo = ShortcutInfoCompat.Builder(this, "Contents")
                    .setIntent(intentShortcut)
                    .setShortLabel("コンテンツ")
                    .setIcon(IconCompat.createWithResource(this, R.drawable.ic_contents))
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
     * Runs on every start, so each return to this activity opens MainActivity again.
     */
    override fun onStart() {
        super.onStart()
        b_2.a("Android", "[ContentsShortcutActivity] onRestart is called")
        val intent = Intent(this, MainActivity::class.java)
            .putExtra("routePath", "/contents")
        startActivity(intent)
    }
}
