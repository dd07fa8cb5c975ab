package widget.buttons;

import androidx.compose.foundation.e0_2;
import androidx.compose.material3.w8_2;

import content.ButtonContent;

/**
 * Determinate progress content that is always non-clickable.
 */
public final class Progress extends ButtonContent {
    public final int progress;
    public final int max;

    /**
     * Both values are stored as given; nothing here bounds progress by max or rejects a zero max.
     */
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
        // Equality compares only progress and max, the same fields hashCode uses.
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
        return Boolean.hashCode(true) + e0_2.c(this.max, Integer.hashCode(this.progress) * 31, 31);
    }

    @Override
    public final String toString() {
        return w8_2.j(this.progress, this.max, "Progress(progress=", ", max=", ", nonClickable=true)");
    }
}
