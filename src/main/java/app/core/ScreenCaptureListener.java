/*
 * Relays every Android screen-capture notification to the observer's onScreenshotCaptured
 * callback, which is looked up again on each capture.
 */
package app.core;

import android.app.Activity;

public final class ScreenCaptureListener implements Activity.ScreenCaptureCallback {

    public final ScreenshotObserver owner;

    public ScreenCaptureListener(ScreenshotObserver screenshotObserver) {
        owner = screenshotObserver;
    }

    @Override
    public final void onScreenCaptured() {
        owner.getOnScreenshotCaptured().invoke();
    }
}
