/*
 * Sends the launching intent from onCreate, and each later one from the final onNewIntent, to
 * handleIntent, which every subclass implements.
 */
package app.flow

import android.content.Intent
import android.os.Bundle
import androidx.activity.ComponentActivity

internal abstract class BaseIntentActivity:ComponentActivity() {
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        handleIntent(intent)
    }

    final override fun onNewIntent(intent: Intent) {
        super.onNewIntent(intent)
        handleIntent(intent)
    }

    abstract fun handleIntent(intent: Intent)
}
