/*
 * Applies one of several graphics-layer transforms, chosen by an integer kind, and each one reads
 * a shared State that must hold a number. Kinds 0 to 3 shift a layer sideways by a fixed distance
 * plus a fraction of the value. Kind 5 rotates the layer, and kinds 9 and 24 set its opacity. The
 * remaining listed kinds set vertical scale through applyScaleX. Any unlisted kind fades and
 * shrinks the layer by the absolute drag value.
 */
package app.effects

import androidx.compose.runtime.State
import androidx.compose.ui.graphics.GraphicsLayerScope
import androidx.compose.ui.unit.dp
import app.ui.ComposeHelpers.applyScaleX

/**
 * Kind picks the transform for the life of the instance. For every kind, state.value must be a
 * Number, or the cast throws ClassCastException.
 */
class GraphicsLayerBlock(
    private val kind: Int,
    private val state: State<Any?>,
) : (GraphicsLayerScope) -> Unit {
    /**
     * p1 is the layer scope, and its density converts the dp offsets to pixels, so the same
     * offsets stay the same visual distance on any screen.
     */
    override fun invoke(p1: GraphicsLayerScope) {
        when (kind) {
            0 -> {
                // Left layer: it starts 10dp left and moves further left by 0.3 px per unit of
                // value; for example, value 100 at density 2 gives -20 - 30 = -50 px.
                p1.run { translationX = (-10).dp.toPx() - (state.value as Number).toFloat() * 0.3f
                    translationY = 60.dp.toPx()
                }

            }

            1 -> {
                // Mirrors kind 0: it starts 20dp right and moves right at the same 0.3 rate, so
                // the two layers spread apart as the value grows.
                p1.run { translationX = 20.dp.toPx() + (state.value as Number).toFloat() * 0.3f
                    translationY = 60.dp.toPx()
                }

            }

            2 -> {
                // Same pattern with a 0.5 rate, so this pair moves faster than kinds 0 and 1 for
                // the same value.
                p1.run { translationX = (-40).dp.toPx() - (state.value as Number).toFloat() * 0.5f
                    translationY = 0.dp.toPx()
                }

            }

            3 -> {
                p1.run { translationX = 40.dp.toPx() + (state.value as Number).toFloat() * 0.5f
                    translationY = 10.dp.toPx()
                }

            }

            4 -> {
                // The result of applyScaleX must itself be a Number. Only scaleY is set, so the
                // layer's width is untouched.
                p1.scaleY = (applyScaleX(state.value as Number, p1, state) as Number).toFloat()
            }

            5 -> {
                // rotationZ is in degrees, so the value is used directly as an angle.
                p1.rotationZ = (state.value as Number).toFloat()
            }

            6 -> {
                p1.scaleY = (applyScaleX(state.value as Number, p1, state) as Number).toFloat()
            }

            7 -> {
                p1.scaleY = (applyScaleX(state.value as Number, p1, state) as Number).toFloat()
            }

            8 -> {
                p1.scaleY = (applyScaleX(state.value as Number, p1, state) as Number).toFloat()
            }

            9 -> {
                // The value is used as opacity as it is; nothing here clamps it to 0 to 1.
                p1.alpha = (state.value as Number).toFloat()
            }

            10 -> {
                p1.scaleY = (applyScaleX(state.value as Number, p1, state) as Number).toFloat()
            }

            11 -> {
                p1.scaleY = (applyScaleX(state.value as Number, p1, state) as Number).toFloat()
            }

            12 -> {
                p1.scaleY = (applyScaleX(state.value as Number, p1, state) as Number).toFloat()
            }

            13 -> {
                p1.scaleY = (applyScaleX(state.value as Number, p1, state) as Number).toFloat()
            }

            14 -> {
                p1.scaleY = (applyScaleX(state.value as Number, p1, state) as Number).toFloat()
            }

            15 -> {
                p1.scaleY = (applyScaleX(state.value as Number, p1, state) as Number).toFloat()
            }

            16 -> {
                p1.scaleY = (applyScaleX(state.value as Number, p1, state) as Number).toFloat()
            }

            17 -> {
                p1.scaleY = (applyScaleX(state.value as Number, p1, state) as Number).toFloat()
            }

            18 -> {
                p1.scaleY = (applyScaleX(state.value as Number, p1, state) as Number).toFloat()
            }

            19 -> {
                p1.scaleY = (applyScaleX(state.value as Number, p1, state) as Number).toFloat()
            }

            20 -> {
                p1.scaleY = (applyScaleX(state.value as Number, p1, state) as Number).toFloat()
            }

            21 -> {
                p1.scaleY = (applyScaleX(state.value as Number, p1, state) as Number).toFloat()
            }

            22 -> {
                p1.scaleY = (applyScaleX(state.value as Number, p1, state) as Number).toFloat()
            }

            23 -> {
                p1.scaleY = (applyScaleX(state.value as Number, p1, state) as Number).toFloat()
            }

            24 -> {
                p1.alpha = (state.value as Number).toFloat()
            }

            else -> {
                // Fallback for every unlisted kind. abs makes a drag in either direction act the
                // same; for example, -0.5 gives alpha 0.8 and scale 0.95 on both axes.
                val dragProgress = kotlin.math.abs((state.value as Number).toFloat())
                p1.alpha = 1f - (dragProgress * 0.4f)
                val scale = 1f - (dragProgress * 0.1f)
                p1.scaleX = scale
                p1.scaleY = scale
            }
        }
    }
}
