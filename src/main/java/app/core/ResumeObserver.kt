/*
 * Turns a nullable no-argument callback into a lifecycle observer that runs it on every resume,
 * while every other lifecycle event does nothing.
 */
package app.core

import androidx.lifecycle.DefaultLifecycleObserver
import androidx.lifecycle.LifecycleOwner

class ResumeObserver(private val onResume: (() -> Unit)?) :
    DefaultLifecycleObserver {
    override fun onCreate(owner: LifecycleOwner) {}
    override fun onStart(owner: LifecycleOwner) {}
    override fun onResume(owner: LifecycleOwner) {
        // A null callback makes resume do nothing.
        onResume?.invoke()
    }

    override fun onPause(owner: LifecycleOwner) {}
    override fun onStop(owner: LifecycleOwner) {}
    override fun onDestroy(owner: LifecycleOwner) {}
}
