package app.navigation3

import androidx.compose.foundation.layout.ColumnScope
import androidx.compose.material3.SheetState
import androidx.compose.runtime.Composable
import androidx.compose.runtime.collectAsState
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.saveable.rememberSaveableStateHolder
import androidx.navigation.NavBackStackEntry
import androidx.navigation.NavOptions
import androidx.navigation.Navigator
import androidx.navigation.NavigatorState
import androidx.navigation.compose.LocalOwnersProvider

/**
 * Destinations declared under the "bottomSheet" navigator name are resolved to this navigator.
 */
@Navigator.Name("bottomSheet")
internal class BottomSheetNavigator(
    @JvmField val sheetState: SheetState
) : Navigator<BottomSheetDestination>() {

    /**
     * Both flags are Compose state, so readers recompose on change. attached turns true only after
     * onAttach.
     */
    @JvmField val expanded = mutableStateOf(false)
    val attached = mutableStateOf(false)

    var dismissAction: @Composable ColumnScope.() -> Unit = {}
    var onShow: () -> Unit = {}
    @JvmField var onHide: () -> Unit = {}

    /** The navigator's state, for the sheet host's actions (Navigator.state is protected). */
    val navigatorState: NavigatorState get() = state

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
     * Every destination created here starts with empty content.
     */
    override fun createDestination(): BottomSheetDestination =
        BottomSheetDestination(this, {})

    /**
     * The sheet's body: the top entry's content, with that entry as the owner of its view models
     * and saved state; dismissAction while no entry is shown.
     */
    val sheetContent: @Composable ColumnScope.() -> Unit = {
        val backStack by navigatorState.backStack.collectAsState()
        val entry = backStack.lastOrNull()
        if (entry == null) {
            dismissAction()
        } else {
            val saveableStateHolder = rememberSaveableStateHolder()
            entry.LocalOwnersProvider(saveableStateHolder) {
                (entry.destination as BottomSheetDestination).content(this, entry)
            }
        }
    }

}
