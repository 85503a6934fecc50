/*
 * Serves a launcher shortcut for the route /store-and-use/campaign. Started with the
 * create-shortcut action, onCreate builds a shortcut whose intent reopens this activity with
 * ACTION_MAIN and returns it as the result. Where pinning is unsupported it shows a toast and
 * cancels instead, and in both cases it finishes. Started any other way, onStart launches
 * MainActivity with the route in the routePath extra, which MainActivity passes on to Dart.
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

class CampaignShortcutActivity : FlutterActivity() {
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Because finish is called inside onCreate on this path, Android skips onStart, so no
        // MainActivity launch happens while the shortcut is being created.
        if (TextUtils.equals(intent.action, "android.intent.action.CREATE_SHORTCUT")) {
            if (ShortcutManagerCompat.isRequestPinShortcutSupported(this)) {
                val intentShortcut = Intent(this, CampaignShortcutActivity::class.java)
                    .setAction(Intent.ACTION_MAIN)

                val shortcutInfo = ShortcutInfoCompat.Builder(this, "Campaign")
                    .setIntent(intentShortcut)
                    .setShortLabel("キャンペーン")
                    .setIcon(IconCompat.createWithResource(this, R.drawable.ic_campaign))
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
        b_2.a("Android", "[CampaignShortcutActivity] onRestart is called")
        val intent = Intent(this, MainActivity::class.java)
            .putExtra("routePath", "/store-and-use/campaign")
        startActivity(intent)
    }
}
