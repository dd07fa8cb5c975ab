/*
 * Holder of three shared static objects, two SentryAndroidHelper instances and one
 * io.sentry.hints.i, created once when the class initialises.
 */
package app.net2;

import app.sentry.SentryAndroidHelper;

import io.sentry.hints.i;

public abstract class ThrottleConfig {
    public static final SentryAndroidHelper timeoutLimiter = new SentryAndroidHelper(29);
    public static final SentryAndroidHelper retryLimiter = new SentryAndroidHelper(15);
    public static final i errorHandler = new i();
}
