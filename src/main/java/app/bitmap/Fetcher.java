/*
 * Declares one fetch step that takes a Continuation and returns its result as an Object.
 */
package app.bitmap;

import coroutine.Continuation;

public interface Fetcher {
    Object fetch(Continuation continuation);
}
