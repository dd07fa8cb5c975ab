/*
 * Small top-level helpers for composable and layout code. They cover Composer group and node
 * bookkeeping that returns isTraceInProgress() so the caller can decide whether to close a trace
 * section, and arithmetic for placing a placeable in leftover space. They also cover running hash
 * steps of the form (hash + x.hashCode()) * prime and StringBuilder concatenations. None of them
 * keep state of their own: anything shared lives in the passed Composer, StringBuilder, list or
 * selection object, so call order against those objects matters.
 */
@file:JvmName("e0_2")

package androidx.compose.foundation

import androidx.compose.foundation.text.selection.BaseTextPreparedSelection
import androidx.compose.runtime.Composer
import androidx.compose.runtime.CompositionLocalMap
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.Updater
import androidx.compose.runtime.isTraceInProgress
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.neverEqualPolicy
import androidx.compose.ui.layout.Measurable
import androidx.compose.ui.layout.MeasurePolicy
import androidx.compose.ui.layout.Placeable
import androidx.compose.ui.node.ComposeUiNode
import androidx.compose.ui.platform.InspectorInfo
import androidx.compose.ui.platform.ValueElementSequence
import androidx.compose.ui.text.TextStyle
import androidx.compose.ui.unit.Constraints
import androidx.compose.ui.unit.Dp
import androidx.compose.ui.util.throwNoSuchElementException
import kotlin.jvm.internal.Ref
import support.ExhaustiveWhenException
import support.NoSuchElementMarker
import app.net.SharedUtils

/**
 * Closes two open nodes, innermost first, before reading the trace flag, so the flag is sampled
 * only after the nodes are balanced.
 */
fun endDoubleNodeGroup(composer: Composer): Boolean {
    composer.endNode()
    composer.endNode()
    return isTraceInProgress()
}

fun invokeAndCheckTrace(composer: Composer, key: Int, function: (Composer, Int) -> Unit): Boolean {
    function(composer, key)
    return isTraceInProgress()
}

/**
 * Integer division truncates toward zero. Height 100, a placeable 40 high and divisor 2 give 30. A
 * taller placeable gives a negative result, and divisor 0 throws ArithmeticException.
 */
fun heightRemainderDivided(height: Int, placeable: Placeable, divisor: Int): Int =
    (height - placeable.height) / divisor

fun joinStrings(first: String, second: String, third: String): String =
    "$first$second$third"

/**
 * Solves a*b + d*x = c for x: a=2, b=3, c=10, d=2 gives 2. A zero d gives infinity or NaN instead
 * of throwing.
 */
fun solveLinear(a: Float, b: Float, c: Float, d: Float): Float =
    (c - a * b) / d

/**
 * Wraps value as Dp before hashing, so the step matches the hash of the same Dp value.
 */
fun hashDp(value: Float, hashCode: Int, prime: Int): Int =
    ((hashCode + Dp(value).hashCode()) * prime)

/**
 * One step of a running hash, so chained calls fold fields in order. hashInt(5, 10, 31) is (10 +
 * 5) * 31 = 465, and overflow wraps silently.
 */
fun hashInt(value: Int, hashCode: Int, prime: Int): Int =
    ((hashCode + value.hashCode()) * prime)

fun hashTextStyle(hashCode: Int, prime: Int, style: TextStyle): Int =
    (hashCode + style.hashCode()) * prime

fun hashString(hashCode: Int, prime: Int, text: String): Int =
    (hashCode + text.hashCode()) * prime

fun hashList(hashCode: Int, prime: Int, list: List<*>): Int =
    (hashCode + list.hashCode()) * prime

fun widthRemainderDivided(containerWidth: Int, placeable: Placeable, divisor: Int): Int =
    (containerWidth - placeable.width) / divisor

/**
 * A Long hash folds its upper and lower 32 bits together by xor, so 1L and 1L shl 32 both
 * contribute 1.
 */
fun hashLong(value: Long, hashCode: Int, prime: Int): Int =
    ((hashCode + value.hashCode()) * prime)

/**
 * Resets the state's cached x before returning the length. The length comes from the selection's
 * text, not from the state.
 */
fun resetAndGetLength(selection: BaseTextPreparedSelection): Int {
    selection.state.resetCachedX()
    return selection.text.length
}

fun measureAndAccumulate(
    measurable: Measurable,
    constraints: Long,
    placeables: ArrayList<Placeable>,
    yPosition: Int,
    itemHeight: Int
): Int {
    // Constraints arrive packed in a Long and are rebuilt here. The returned position advances by
    // the caller's itemHeight, not by the measured placeable's height.
    placeables.add(measurable.measure(Constraints(constraints)))
    return yPosition + itemHeight
}

fun rememberMutableState(unit: Unit, composer: Composer): MutableState<Unit> {
    // neverEqualPolicy makes every write count as a change even though the value is always Unit,
    // so writing Unit again still notifies readers. The state is stored in the composer's
    // remembered slot before it is returned.
    val state = mutableStateOf(unit, neverEqualPolicy())
    composer.updateRememberedValue(state)
    return state
}

/**
 * Writes the Dp-wrapped entry into the given sequence but returns inspectorInfo.properties, so
 * further chained entries go to the inspector's own sequence.
 */
fun addDpProperty(value: Float, properties: ValueElementSequence, name: String, inspectorInfo: InspectorInfo): ValueElementSequence {
    properties.set(name, Dp(value))
    return inspectorInfo.properties
}

/**
 * Mutates padding in place and returns the builder's whole content, including anything already in
 * it. Builder "ab", pad "-" and char '!' give "ab-!".
 */
fun appendStringAndChar(char: Char, pad: String, padding: StringBuilder): String =
    padding.append(pad).append(char).toString()

/**
 * Output order is left, firstInt, separator, secondInt, so (3, 4, "(", ",") gives "(3,4".
 */
fun concatIntsAndStrings(
    firstInt: Int,
    secondInt: Int,
    left: String,
    separator: String
): String = StringBuilder(left).append(firstInt).append(separator).append(secondInt).toString()

fun concatIntAndStrings(
    middleInt: Int,
    left: String,
    right: String
): String = StringBuilder(left).append(middleInt).append(right).toString()

fun concatLong(long: Long, left: String): String =
    StringBuilder(left).append(long).toString()

/**
 * The middle parameter named right is placed between the other two: ("a", "b", "c") gives "abc".
 */
fun concatStrings(firstString: String, right: String, secondString: String): String =
    StringBuilder(firstString).append(right).append(secondString).toString()

/**
 * A null value appends the text "null" before the char.
 */
fun appendObjectAndChar(stringBuilder: StringBuilder, value: Any?, char: Char): String {
    stringBuilder.append(value)
    return stringBuilder.append(char).toString()
}

/**
 * copyOf(size) truncates the array or pads it with nulls, so only the first size slots reach the
 * format. String.format uses the default locale.
 */
fun formatArray(
    array: Array<Any?>,
    size: Int,
    format: String,
    expression: String
): String =
    String.format(format, *array.copyOf(size))

fun newBuilderWith(message: String): StringBuilder =
    StringBuilder().append(message)

/**
 * The measure policy is written through composer and the resolved locals through composer1. The
 * SetCompositeKeyHash setter is returned for the caller to apply next.
 */
fun setNodeLayoutState(
    companion: ComposeUiNode.Companion,
    composer: Composer,
    measurePolicy: MeasurePolicy,
    composer1: Composer,
    currentCompositionLocals: CompositionLocalMap
): Function2<ComposeUiNode, Int, Unit> {
    Updater<ComposeUiNode>(composer).set(measurePolicy, companion.SetMeasurePolicy)
    Updater<ComposeUiNode>(composer1).set(
        currentCompositionLocals,
        companion.SetResolvedCompositionLocals
    )
    return companion.SetCompositeKeyHash
}

/**
 * Passes result to SharedUtils.throwIfFailure before creating a fresh ObjectRef whose element
 * starts as null.
 */
fun newObjectRef(result: Any?): Ref.ObjectRef<Any?> {
    SharedUtils.throwIfFailure(result)
    return Ref.ObjectRef()
}

/**
 * The marker is returned only if throwNoSuchElementException returns normally.
 */
fun throwNoSuchElement(message: String): NoSuchElementMarker {
    throwNoSuchElementException(message)
    return NoSuchElementMarker(0)
}

/**
 * Starts and immediately ends a replace group with key, which leaves an empty group at this
 * position.
 */
fun replaceGroupAndCreate(composer: Composer, key: Int): ExhaustiveWhenException {
    composer.startReplaceGroup(key)
    composer.endReplaceGroup()
    return ExhaustiveWhenException(0)
}

/**
 * Closing order mirrors opening: the node started inside the replace group is ended before the
 * group itself.
 */
fun invokeAndEndGroups(composer: Composer, key: Int, function: (Composer, Int) -> Unit) {
    function(composer, key)
    composer.endNode()
    composer.endReplaceGroup()
}

/**
 * Stores rememberedValue in the current slot, then records block to run with value against the
 * current applier node.
 */
fun rememberAndApply(block: Any?.(Int) -> Unit, rememberedValue: Int, composer: Composer, value: Int) {
    composer.updateRememberedValue(rememberedValue)
    composer.apply(value, block)
}
