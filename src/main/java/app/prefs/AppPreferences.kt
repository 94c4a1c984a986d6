package app.prefs

import android.content.Context
import android.content.SharedPreferences

/** The app's own small values (the time of the last silent update check). */
class AppPreferences(context: Context) {
    val sharedPreferences: SharedPreferences = context.getSharedPreferences("app_prefs", Context.MODE_PRIVATE)
}
