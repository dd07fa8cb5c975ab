/*
 * An effect whose label the screen shows as an info toast.
 */
package gallano

import app.shape.ButtonLabel

data class ShowInfoToast(val message: ButtonLabel) : RateEffect()
