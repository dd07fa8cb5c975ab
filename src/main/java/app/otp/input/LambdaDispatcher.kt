/*
 * Packs unrelated one-argument callbacks into a single Function1. Each instance stores an integer,
 * two untyped payloads and a kind, and invoke casts the payloads and its argument to the types
 * that kind expects. Some branches forward to library helpers; others cap text input and release
 * focus, track completion slots, build a Rive view with a fallback, or fill a lazy list. A kind
 * paired with payloads of the wrong types makes invoke throw ClassCastException.
 */
package app.otp.input

import android.content.ContentValues
import android.content.Context
import android.os.Handler
import android.os.Looper
import android.view.View
import androidx.collection.MutableObjectIntMap
import androidx.compose.foundation.ScrollNode
import androidx.compose.foundation.lazy.LazyListMeasureResult
import androidx.compose.foundation.lazy.LazyListScope
import androidx.compose.foundation.lazy.`LazyListState$prefetchScope$1`
import androidx.compose.foundation.lazy.layout.LazyLayoutPrefetchState
import androidx.compose.foundation.text.input.TextFieldBuffer
import androidx.compose.foundation.text.input.internal.ImeEditCommand_androidKt
import androidx.compose.material.d6_2
import androidx.compose.runtime.Composition
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.RecomposeScopeImpl
import androidx.compose.runtime.internal.ComposableLambdaKt
import androidx.compose.ui.focus.FocusManager
import androidx.compose.ui.layout.Placeable
import androidx.room.support.AutoClosingRoomOpenHelper
import androidx.sqlite.db.SupportSQLiteDatabase
import app.prayer.DispatchingThunk
import app.rive.runtime.kotlin.RiveAnimationView
import app.rive.runtime.kotlin.core.Fit
import app.ui.compose.ListItemGetter
import app.ui.lazy.LazyItemContent
import changeplan.ComposableLambdaStore
import timber.log.Timber

// Several single-argument lambda bodies share this class; kind selects which one runs.
class LambdaDispatcher : Function1<Any?, Any?> {
    val kind: Int
    val argument: Int
    val first: Any?
    val second: Any?

    constructor(argument: Int, first: Any?, second: Any?, kind: Int) {
        this.kind = kind
        this.argument = argument
        this.first = first
        this.second = second
    }

    /**
     * Sets the same fields as the first constructor, with first and argument swapped in the
     * parameter order.
     */
    constructor(first: Any?, argument: Int, second: Any?, kind: Int) {
        this.kind = kind
        this.first = first
        this.argument = argument
        this.second = second
    }

    /**
     * Fixes kind to 3, whose branch reads first as a String and second as a list of Ints.
     */
    constructor(first: String, second: List<*>, argument: Int) {
        this.kind = 3
        this.first = first
        this.second = second
        this.argument = argument
    }

    override fun invoke(p0: Any?): Any? {
        when (this.kind) {
            // Input is passed on only while it fits within argument characters, and focus is
            // cleared once it reaches or passes that length. With argument 6, a 5-character value
            // is passed on, a 6-character value is passed on and clears focus, and a 7-character
            // value is dropped but still clears focus.
            0 -> {
                val onTextChanged = this.first as (String) -> Unit
                val focusManager = this.second as FocusManager
                val newValue = p0 as String
                if (newValue.length <= this.argument) {
                    onTextChanged(newValue)
                }
                if (newValue.length >= this.argument) {
                    focusManager.clearFocus()
                }

                return Unit
            }

            // Kinds 1 to 5 only unpack the stored values and forward them, together with argument,
            // to helper functions whose return value becomes the result.
            1 -> {
                val placementScope = this.first as ScrollNode
                 var argument = this.argument
                val placeable = this.second as Placeable
                val density = p0 as Placeable.PlacementScope
                return ScrollNode.a(placementScope, argument, placeable, density)
            }

            2 -> {
                val function = this.first as Function1<*, *>
                 var argument = this.argument
                val lazyListMeasureResult = this.second as LazyListMeasureResult
                val prefetchResultScope = p0 as LazyLayoutPrefetchState.PrefetchResultScope
                return `LazyListState$prefetchScope$1`.a(
                    function,
                    argument,
                    lazyListMeasureResult,
                    prefetchResultScope
                )
            }

            3 -> {
                val str = this.first as String
                val list = this.second as List<Int>
                 var argument = this.argument
                val textFieldBuffer = p0 as TextFieldBuffer
                return ImeEditCommand_androidKt.b(str, list, argument, textFieldBuffer)
            }

            4 -> {
                 val recomposeScopeImpl = this.first as RecomposeScopeImpl
                 var argument = this.argument
                 val mutableObjectIntMap = this.second as MutableObjectIntMap<Any>
                 val composition = p0 as Composition
                return RecomposeScopeImpl.a(recomposeScopeImpl, argument, mutableObjectIntMap, composition)
            }
            5 -> {
                val str = this.first as String
                var argument = this.argument
                 val contentValues = this.second as ContentValues
                 val supportSQLiteDatabase = p0 as SupportSQLiteDatabase
                return AutoClosingRoomOpenHelper.AutoClosingSupportSQLiteDatabase.i(
                    str,
                    argument,
                    contentValues,
                    supportSQLiteDatabase
                )
            }
            // first is a list of per-slot flags and argument is this callback's slot index; the
            // Throwable is not read, and an index outside the list throws
            // IndexOutOfBoundsException.
            6 -> {
                val completionHandles = this.first as MutableList<Boolean>
                 var argument = this.argument
                val completeNowCallback = this.second as DispatchingThunk
                val finalException = p0 as Throwable

                // Mark this slot done; the callback runs once every slot is done.
                completionHandles[argument] = true
                // The whole list is scanned on every call, so the callback runs on every call made
                // while all flags are true, including repeated calls for a slot already marked.
                val allComplete = completionHandles.all { it }
                if (allComplete) {
                    completeNowCallback()
                }
                return Unit
            }
            // argument is the Rive resource id and the result is the view to show; any failure
            // while building it returns a plain empty View instead.
            7 -> {
                val resourceId = this.argument
                val fit = this.first as Fit
                val failed = this.second as MutableState<Boolean>
                 val ctx = p0 as Context

                return runCatching {
                    RiveAnimationView(ctx).apply {
                        setRiveResource(resourceId)
                        this.fit = fit
                    }
                }.getOrElse { exception ->
                    Timber.d(exception, "Failed to initialize Rive animation for resource: $resourceId")
                    // Update state on main thread
                    Handler(Looper.getMainLooper()).post {
                        // The flag is written through a post to the main looper, so it changes
                        // after invoke returns; the check skips the write when it is already true.
                        if (!failed.value) {
                            failed.value = true
                        }
                    }
                    View(ctx)
                }
            }
            else -> {
               // Any other kind fills a LazyListScope: a fixed leading item, an item built from
               // argument, then one item per element of items.
               val items  = this.first as List<Any?>
               val api = this.second as MutableState<Boolean>
                val lazyListScope = p0 as LazyListScope

                lazyListScope.item(content = ComposableLambdaStore.leadingItemContent)
                lazyListScope.item(
                    content = ComposableLambdaKt.composableLambdaInstance(-888260972, true, d6_2(this.argument, 2))
                )

                // count follows items.size, so an empty list still yields the two leading items;
                // no keys are given, and content type and content are both built from items.
                lazyListScope.items(
                    count = items.size,
                    key = null,
                    contentType = ListItemGetter(items, 19),
                    itemContent = ComposableLambdaKt.composableLambdaInstance(
                        802480018,
                        true,
                        LazyItemContent(items, api, 9)
                    )
                )

                return Unit
            }
        }
    }
}
