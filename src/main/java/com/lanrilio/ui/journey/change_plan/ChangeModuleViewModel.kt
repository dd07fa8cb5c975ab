/*
 * Lets the user switch the active journey module. The module list is decoded from navigation
 * arguments under "args", and the constructor throws if they are absent. The initial selection and
 * the list of choices are derived from those arguments once, at construction. Selecting a module
 * updates journey data through the status use case with progress shown, then publishes the new
 * selection and signals onModuleChanged.
 */
package com.lanrilio.ui.journey.change_plan

import app.analytics3.AnalyticsTracker
import androidx.lifecycle.SavedStateHandle
import com.lanrilio.core.arch.BaseViewModel
import com.lanrilio.core.navigation.KotlinSerializer
import dagger.hilt.android.lifecycle.HiltViewModel
import javax.inject.Inject
import app.coroutine.continuation.JourneyModulesUseCase
import app.coroutine.continuation.JourneyStatusUseCase
import journey.model.JourneyModule
import kotlinx.collections.immutable.PersistentList
import kotlinx.collections.immutable.toPersistentList
import kotlinx.coroutines.Job
import kotlinx.coroutines.flow.MutableSharedFlow
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.asSharedFlow
import kotlinx.coroutines.flow.asStateFlow
import kotlinx.serialization.builtins.ListSerializer
import navargs.decodeArguments

@HiltViewModel
class ChangeModuleViewModel @Inject constructor(
    savedStateHandle: SavedStateHandle,
    private val changeJourneyModuleUseCase: JourneyStatusUseCase,
    private val getJourneyModulesUseCase: JourneyModulesUseCase,
    private val analyticsTracker: AnalyticsTracker,
) : BaseViewModel() {
    val args: List<JourneyModule> =
        decodeArguments(
            savedStateHandle.get<String>("args")
                ?: throw IllegalStateException("arguments not found for key: args"),
            KotlinSerializer(ListSerializer(JourneyModule.serializer())),
        )

    private val _onModuleChanged = MutableSharedFlow<Unit>()
    val onModuleChanged = _onModuleChanged.asSharedFlow()

    /**
     * The first module flagged isSelected, or null if none is; any later modules with the flag set
     * are ignored.
     */
    private val _selectedModule = MutableStateFlow(args.firstOrNull { it.isSelected })
    val selectedModule = _selectedModule.asStateFlow()

    /**
     * Locked modules are dropped unless selected. For example, [A selected, B unlocked, C locked]
     * gives [A, B]. This list is not rebuilt after a selection.
     */
    private val _modules: MutableStateFlow<PersistentList<JourneyModule>> =
        MutableStateFlow(args.filter { it.isSelected || it.isUnlocked }.toPersistentList())
    val modules = _modules.asStateFlow()

    fun onModuleSelected(module: JourneyModule): Job = runCoroutine(
        withProgress = true,
    ) {
        changeJourneyModuleUseCase.updateJourneyData(module.id)
        // Set only after the update call returns, so if that call throws, selectedModule keeps its
        // old value and onModuleChanged does not fire.
        _selectedModule.value = module
        _onModuleChanged.emit(Unit)
    }
}
