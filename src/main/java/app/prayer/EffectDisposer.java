/*
 * Runs cleanup when a Compose DisposableEffect leaves composition, and kind decides what target is
 * and what happens to it. Kinds 0 and 1 cast target to AudioViewModel and send it PausePlayer, so
 * playback pauses when the effect is disposed. Every other kind casts target to PermissionState
 * and clears its launcher. If a launch was pending, it also sets status to null and leaves
 * pendingLaunch false.
 */
package app.prayer;

import androidx.activity.result.ActivityResultLauncher;
import androidx.compose.runtime.DisposableEffectResult;

import com.lanrilio.audio.AudioViewModel;

import permissions.PermissionState;

import app.audio.playback.PausePlayer;

public final class EffectDisposer implements DisposableEffectResult {
    public final int kind;
    public final Object target;

    public EffectDisposer(Object target, int kind) {
        this.kind = kind;
        this.target = target;
    }

    @Override // androidx.compose.runtime.DisposableEffectResult
    public final void dispose() {
        switch (this.kind) {
            case 0:
                ((AudioViewModel) this.target).handleEvent(PausePlayer.instance);
                break;
            case 1:
                ((AudioViewModel) this.target).handleEvent(PausePlayer.instance);
                break;
            default:
                // If target is not the class its kind expects, this cast or the casts above throw
                // ClassCastException.
                PermissionState permissionState = (PermissionState) this.target;
                permissionState.launcher = null;
                if (permissionState.pendingLaunch) {
                    permissionState.status.setValue(null);
                    ActivityResultLauncher activityResultLauncher = permissionState.launcher;
                    if (activityResultLauncher != null) {
                        activityResultLauncher.launch(permissionState.permission);
                    } else {
                        permissionState.pendingLaunch = true;
                    }
                    permissionState.pendingLaunch = false;
                    break;
                }
                break;
        }
    }
}
