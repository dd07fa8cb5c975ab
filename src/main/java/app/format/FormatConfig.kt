/*
 * Holds a formatter built once on first access and a helper that turns text into a non-negative
 * Int.
 */
package app.format

import app.model.EmptyContentUpdater
import app.model.CardContentLambda
import app.model.FormatBuilder
import blocks.BuilderBlock
import animation.shape.ShapeGroup

internal object FormatConfig {
    val formatter: EmptyContentUpdater = run {
        val builder: FormatBuilder = CardContentLambda(ShapeGroup(6))
        BuilderBlock(29).invoke(builder)
        EmptyContentUpdater(builder.build(), 0)
    }

    /**
     * Clamps rather than fails: "5000000000" gives Int.MAX_VALUE and "-3" gives 0, while null,
     * non-numeric or out-of-Long text gives fallback.
     */
    fun parseIntOrDefault(value: String?, fallback: Int): Int = when {
        value == null -> fallback
        else -> {
            val parsed = value.toLongOrNull()
            when {
                parsed == null -> fallback
                parsed > Int.MAX_VALUE.toLong() -> Int.MAX_VALUE
                parsed < 0L -> 0
                else -> parsed.toInt()
            }
        }
    }
}
