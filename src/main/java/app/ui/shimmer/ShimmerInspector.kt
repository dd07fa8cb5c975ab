/*
 * Supplies inspector information for the shimmer modifier. Kind 0 names it shimmer and records a
 * null customShimmer property, while every other kind throws on its argument.
 */
package app.ui.shimmer

import androidx.compose.ui.platform.InspectorInfo
import kotlin.jvm.internal.Lambda

internal class ShimmerInspector(arity: Int, private val kind: Int) : Lambda<Unit>(arity), (Any?) -> Unit {
    override fun invoke(p1: Any?) {
        when (kind) {
            0 -> {
                val receiver = p1 as InspectorInfo
                receiver.name = "shimmer"
                receiver.properties["customShimmer"] = null
            }
            else -> {
                // The argument can never be destructured here
                if (p1 == null) throw NullPointerException()
                throw ClassCastException()
            }
        }
    }
}
