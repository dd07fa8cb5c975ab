package app.crypto;

/**
 * Pool size one larger than twice... no: processor count plus two, so 4 cores give 6.
 */
public abstract class ExecutorDefaults {
    public static final int POOL_SIZE = Runtime.getRuntime().availableProcessors() + 2;
}
