/*
 * Button content showing determinate progress as a progress and max pair. Equality and hashing use
 * both values, and it is always non-clickable.
 */
package widget.buttons;

import content.ButtonContent;

public final class Progress extends ButtonContent {
    public final int progress;
    public final int max;

    public Progress(int progress, int max) {
        this.progress = progress;
        this.max = max;
    }

    @Override
    public final boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        if (!(obj instanceof Progress)) {
            return false;
        }
        Progress other = (Progress) obj;
        if (this.progress == other.progress && this.max == other.max) {
            return true;
        }
        return false;
    }

    @Override
    public final boolean isNonClickable() {
        return true;
    }

    @Override
    public final int hashCode() {
        // The hash is 1231 plus (progress*31 + max)*31; for progress 3 and max 10 that is 1231 +
        // 103*31 = 4424.
        return Boolean.hashCode(true) + (Integer.hashCode(this.progress) * 31 + Integer.hashCode(this.max)) * 31;
    }

    @Override
    public final String toString() {
        return "Progress(progress=" + this.progress + ", max=" + this.max + ", nonClickable=true)";
    }
}
