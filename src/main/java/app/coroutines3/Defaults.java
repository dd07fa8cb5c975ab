/*
 * Holds shared DialogContentTwentySix values: emptyResult, built once from three nulls and 10, and
 * sharedContext, which stays null until other code sets it.
 */
package app.coroutines3;

import org.jetbrains.annotations.NotNull;

import app.cache.store.DialogContentTwentySix;

public final class Defaults {
    @NotNull
    public static final Defaults INSTANCE = new Defaults();
    public static final DialogContentTwentySix emptyResult = new DialogContentTwentySix((Object)null, (Object)null, (Object)null, 10);
    public static DialogContentTwentySix sharedContext;
}
