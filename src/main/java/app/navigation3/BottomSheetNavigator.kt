package app.navigation3

import androidx.compose.material3.SheetState
import androidx.compose.runtime.internal.ComposableLambda
import androidx.compose.runtime.internal.composableLambdaInstance
import androidx.compose.runtime.mutableStateOf
import androidx.navigation.NavBackStackEntry
import androidx.navigation.NavOptions
import androidx.navigation.Navigator
import androidx.navigation.NavigatorState
import app.functions.ThreeArgFunction

/**
 * Destinations declared under the "bottomSheet" navigator name are resolved to this navigator.
 */
@Navigator.Name("bottomSheet")
internal class BottomSheetNavigator(
    val sheetState: SheetState
) : Navigator<BottomSheetDestination>() {

    /**
     * Both flags are Compose state, so readers recompose on change. attached turns true only after
     * onAttach.
     */
    val expanded = mutableStateOf(false)
    val attached = mutableStateOf(false)

    var dismissAction: ThreeArgFunction = ClickHandler.defaultDismissAction
    var onShow: () -> Unit = {}
    var onHide: () -> Unit = {}

    override fun onAttach(state: NavigatorState) {
        super.onAttach(state)
        attached.value = true
    }

    /**
     * onShow fires once per call, before any entry is pushed, even when entries is empty.
     */
    override fun navigate(
        entries: List<NavBackStackEntry>,
        navOptions: NavOptions?,
        navigatorExtras: Extras?
    ) {
        onShow()
        for (entry in entries) {
            state.push(entry)
        }
    }

    override fun popBackStack(popUpTo: NavBackStackEntry, saveState: Boolean) {
        state.pop(popUpTo, saveState)
    }

    /**
     * Every destination created here starts with ClickHandler.defaultContent.
     */
    override fun createDestination(): BottomSheetDestination =
        BottomSheetDestination(this, ClickHandler.defaultContent)

    val sheetContent: ComposableLambda = composableLambdaInstance(
        -1108901323, true,
        androidx.compose.runtime.snapshots.e(this, 14)
    )

}
