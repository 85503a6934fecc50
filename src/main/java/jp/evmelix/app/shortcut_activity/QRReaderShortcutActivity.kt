/*
 * Provides a launcher shortcut to the /store-and-use/registration route. A create-shortcut launch
 * makes onCreate build a shortcut that reopens this activity with ACTION_MAIN and hand it back as
 * the result. If pinning is unsupported, it shows a toast and cancels instead, then finishes
 * either way. Any other launch reaches onStart, which opens MainActivity with the route as the
 * routePath extra for Dart.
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

class QRReaderShortcutActivity : FlutterActivity() {
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Because finish is called inside onCreate on this path, Android skips onStart, so no
        // MainActivity launch follows shortcut creation.
        if (TextUtils.equals(intent.action, "android.intent.action.CREATE_SHORTCUT")) {
            if (ShortcutManagerCompat.isRequestPinShortcutSupported(this)) {
                val intentShortcut = Intent(this, QRReaderShortcutActivity::class.java)
                    .setAction(Intent.ACTION_MAIN)

                val shortcutInfo = ShortcutInfoCompat.Builder(this, "QRReader")
                    .setIntent(intentShortcut)
                    .setShortLabel("読み取る")
                    .setIcon(IconCompat.createWithResource(this, R.drawable.ic_pack_code))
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
        b_2.a("Android", "[QRReaderShortcutActivity] onRestart is called")
        val intent = Intent(this, MainActivity::class.java)
            .putExtra("routePath", "/store-and-use/registration")
        startActivity(intent)
    }
}
