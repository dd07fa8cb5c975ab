/*
 * Serializable argument holder with one flag, where equality, hashing and toString all depend only
 * on that flag.
 */
package app.payment;

import androidx.compose.runtime.internal.StabilityInferred;

import kotlinx.serialization.Serializable;
import kotlinx.serialization.internal.PluginExceptionsKt;

import org.jetbrains.annotations.NotNull;

@Serializable
@StabilityInferred(parameters = 1)
public final class Args {
    @NotNull
    public static final ArgsCompanion Companion = new ArgsCompanion();
    public final boolean isSubExpired;

    /**
     * Serializer constructor: i is a bitmask of the fields found in the input, and bit 0 marks
     * isSubExpired. If that bit is clear (for example, i = 0), it throws a missing-field exception
     * instead of building the object.
     */
    public Args(int i, boolean isSubExpired) {
        if (1 != (i & 1)) {
            PluginExceptionsKt.throwMissingFieldException(i, 1, PaymentV2ArgsSerializer.INSTANCE.getDescriptor());
        }
        this.isSubExpired = isSubExpired;
    }

    @Override
    public final boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        if (!(obj instanceof Args)) {
            return false;
        }
        // Two Args are equal exactly when their flags match, which keeps equals consistent with
        // hashCode.
        if (this.isSubExpired == ((Args) obj).isSubExpired) {
            return true;
        }
        return false;
    }

    @Override
    public final int hashCode() {
        return Boolean.hashCode(this.isSubExpired);
    }

    @Override
    public final String toString() {
        StringBuilder sb = new StringBuilder();
        sb.append("Args(isSubExpired=");
        sb.append(this.isSubExpired);
        sb.append(")");
        String sb2 = sb.toString();
        return sb2;
    }

    /**
     * Direct constructor for code that builds Args itself, with no field-presence check.
     */
    public Args(boolean isSubExpired) {
        this.isSubExpired = isSubExpired;
    }
}
