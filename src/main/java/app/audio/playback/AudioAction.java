/*
 * Immutable value pairing an icon resource id with a title resource id, compared and hashed by
 * both ids.
 */
package app.audio.playback;

public final class AudioAction {
    public final int iconResource;
    public final int titleResource;

    public AudioAction(int i, int i2) {
        this.iconResource = i;
        this.titleResource = i2;
    }

    public final boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        if (!(obj instanceof AudioAction)) {
            return false;
        }
        AudioAction audioAction = (AudioAction) obj;
        if (this.iconResource != audioAction.iconResource) {
            return false;
        }
        return this.titleResource == audioAction.titleResource;
    }

    public final int hashCode() {
        // The hash adds a fixed 1 after folding both ids, so icon 2 and title 3 give (2*31+3)*31+1
        // = 2016; toString likewise prints command=1 for every instance.
        return Integer.hashCode(1) + (Integer.hashCode(this.iconResource) * 31 + Integer.hashCode(this.titleResource)) * 31;
    }

    public final String toString() {
        return "AudioAction(iconResource=" + this.iconResource + ", titleResource=" + this.titleResource + ", command=1)";
    }
}
