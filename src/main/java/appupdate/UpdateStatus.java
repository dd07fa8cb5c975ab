/*
 * Immutable, serializable snapshot of an app update: whether one exists, progress against a
 * maximum, and whether it is downloading or downloaded. The bitmask constructor fills fields that
 * are absent with defaults (no update, 0 of 100, idle). The copy helper builds a new status from
 * an old one. Equality and hashing cover all five fields, so holders of this state can tell when
 * something really changed.
 */
package appupdate;

import androidx.compose.runtime.Immutable;

import kotlinx.serialization.Serializable;

import org.jetbrains.annotations.NotNull;

@Serializable
@Immutable
public final class UpdateStatus {
    @NotNull
    public static final UpdateStatusCompanion Companion = new UpdateStatusCompanion();
    public final boolean hasUpdate;
    public final boolean isDownloaded;
    public final boolean isDownloading;
    public final int maxProgress;
    public final int progressInPercent;

    /**
     * seen holds one bit per field that was supplied: 1 hasUpdate, 2 progress, 4 max, 8
     * downloading, 16 downloaded. Each field whose bit is missing takes its default. Example: seen
     * 3 with progress 40 keeps the given hasUpdate, sets progress to 40, sets max to 100, and
     * leaves both flags false.
     */
    public UpdateStatus(int seen, int progressInPercent, int maxProgress, boolean hasUpdate, boolean isDownloading, boolean isDownloaded) {
        if ((seen & 1) == 0) {
            this.hasUpdate = false;
        } else {
            this.hasUpdate = hasUpdate;
        }
        if ((seen & 2) == 0) {
            this.progressInPercent = 0;
        } else {
            this.progressInPercent = progressInPercent;
        }
        if ((seen & 4) == 0) {
            this.maxProgress = 100;
        } else {
            this.maxProgress = maxProgress;
        }
        if ((seen & 8) == 0) {
            this.isDownloading = false;
        } else {
            this.isDownloading = isDownloading;
        }
        if ((seen & 0x10) == 0) {
            this.isDownloaded = false;
        } else {
            this.isDownloaded = isDownloaded;
        }
    }

    // Mask bit 2 keeps the current progress; without bit 4 the maximum becomes 100.
    public static UpdateStatus copy(UpdateStatus status, int progressInPercent, boolean isDownloading, boolean isDownloaded, int mask) {
        // hasUpdate always comes from the old status, and the downloading and downloaded flags
        // always come from the arguments, whatever the mask says.
        boolean hasUpdate = status.hasUpdate;
        int progress = (mask & 2) != 0 ? status.progressInPercent : progressInPercent;
        // Example: mask 6 keeps both the progress and the maximum of status, while mask 0 takes
        // the new progress and resets the maximum to 100.
        int max = (mask & 4) != 0 ? status.maxProgress : 100;
        return new UpdateStatus(progress, max, hasUpdate, isDownloading, isDownloaded);
    }

    @Override
    public final boolean equals(Object p0) {
        if (this == p0) {
            return true;
        }
        if (!(p0 instanceof UpdateStatus)) {
            return false;
        }
        UpdateStatus updateStatus = (UpdateStatus) p0;
        return this.hasUpdate == updateStatus.hasUpdate && this.progressInPercent == updateStatus.progressInPercent && this.maxProgress == updateStatus.maxProgress && this.isDownloading == updateStatus.isDownloading && this.isDownloaded == updateStatus.isDownloaded;
    }

    @Override
    public final int hashCode() {
        // Combines the fields with multiplier 31 in the same order and over the same five fields
        // that equals compares, so equal statuses hash alike.
        return (((((((Boolean.hashCode(this.hasUpdate) * 31) + Integer.hashCode(this.progressInPercent)) * 31) + Integer.hashCode(this.maxProgress)) * 31) + Boolean.hashCode(this.isDownloading)) * 31) + Boolean.hashCode(this.isDownloaded);
    }

    @Override
    public final String toString() {
        boolean z = this.hasUpdate;
        int i = this.progressInPercent;
        int i2 = this.maxProgress;
        boolean z2 = this.isDownloading;
        boolean z3 = this.isDownloaded;
        return "UpdateStatus(hasUpdate=" + z + ", progressInPercent=" + i + ", maxProgress=" + i2 + ", isDownloading=" + z2 + ", isDownloaded=" + z3 + ")";
    }

    public UpdateStatus(int progressInPercent, int maxProgress, boolean hasUpdate, boolean isDownloading, boolean isDownloaded) {
        this.hasUpdate = hasUpdate;
        this.progressInPercent = progressInPercent;
        this.maxProgress = maxProgress;
        this.isDownloading = isDownloading;
        this.isDownloaded = isDownloaded;
    }

    // hasUpdate is true unless bit 1 of mask is set
    public UpdateStatus(int mask) {
        // Example: mask 0 gives an available update at 0 of 100 that is neither downloading nor
        // downloaded, while mask 1 gives the same with no update.
        this(0, 100, (mask & 1) == 0, false, false);
    }
}
