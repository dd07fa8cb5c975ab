/*
 * Contract for a data source. load, decode and fetch take a continuation last, which is the shape
 * of Kotlin suspending calls. encode, save and listItems return directly. observe links the UI and
 * view observers to a scope and dispatcher and returns an EventBuffer.
 */
package app.coroutines2;

import analytics2.UiObserver;

import app.cache.lock.EventBuffer;

import kotlin.coroutines.Continuation;

import events.Event;

import java.util.List;

import kotlin.Unit;

import kotlinx.coroutines.CoroutineDispatcher;
import kotlinx.coroutines.CoroutineScope;

import org.json.JSONException;

import ui.ViewObserver;

public interface DataSource2 {

    Object load(Continuation continuation);

    EventBuffer observe(UiObserver uiObserver, ViewObserver uiObserver2, CoroutineScope scope, CoroutineDispatcher coroutineDispatcher);

    String encode(AppInfoKey key);

    /**
     * Declared to throw JSONException when an event cannot be parsed.
     */
    Object decode(Event event, Continuation continuation) throws JSONException;

    Unit save(AppInfoKey key, String str);

    /**
     * Takes a continuation from the suspension package, not kotlin.coroutines.
     */
    Object fetch(Object endpoint, suspension.Continuation continuation);

    List listItems();
}
