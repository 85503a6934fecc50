// Stand-in for Flutter's log, which the files name by its short name: writes to android.util.Log.
package v7

import android.util.Log

object b_2 {
    fun a(tag: String, message: String) {
        Log.d(tag, message)
    }

    fun f(tag: String, message: String) {
        Log.i(tag, message)
    }
}
