/*
 * An effect handled by attaching its callback to the screen's controller.
 */
package gallano

import app.navigation3.NavControllerCallback

data class NavigateTo(val navigator: NavControllerCallback) : RateEffect()
