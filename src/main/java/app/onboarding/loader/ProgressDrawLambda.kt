/*
 * Provides six shared DrawScope callbacks, built with indexes 0 through 5, that can be handed to
 * any API taking a DrawScope lambda.
 */
package app.onboarding.loader

import androidx.compose.ui.graphics.drawscope.DrawScope

class ProgressDrawLambda(private val index: Int) : Function1<DrawScope, Unit> {

    companion object {
        val first = ProgressDrawLambda(0)
        val second = ProgressDrawLambda(1)
        val third = ProgressDrawLambda(2)
        val fourth = ProgressDrawLambda(3)
        val fifth = ProgressDrawLambda(4)
        val sixth = ProgressDrawLambda(5)
    }

    override fun invoke(drawScope: DrawScope) {
        // Every variant leaves the progress indicator's draw scope untouched.
    }

}
