/*
 * Update type with level -1 that prints as None. Every NoneUpdate equals every other and shares
 * one constant hash, so extra instances match INSTANCE.
 */
package appupdate;

public final class NoneUpdate extends UpdateType {
    public static final NoneUpdate INSTANCE = new NoneUpdate(-1);

    @Override
    public final boolean equals(Object p0) {
        if (this == p0) {
            return true;
        }
        return !(p0 instanceof NoneUpdate) ? false : true;
    }

    @Override
    public final int hashCode() {
        return 1262828248;
    }

    @Override
    public final String toString() {
        return "None";
    }

    public NoneUpdate(int level) {
        super(level);
    }
}
