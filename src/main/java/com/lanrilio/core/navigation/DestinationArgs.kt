package com.lanrilio.core.navigation

import androidx.lifecycle.SavedStateHandle
import kotlinx.serialization.KSerializer
import navargs.NAV_ARGS_KEY
import navargs.decodeArguments

/** The typed arguments of the destination whose ViewModel holds this handle (see app.navigation3.TypedRoute). */
fun <T> SavedStateHandle.destinationArgs(serializer: KSerializer<T>): T = decodeArguments(
    get<String>(NAV_ARGS_KEY) ?: throw IllegalStateException("arguments not found for key: $NAV_ARGS_KEY"),
    KotlinSerializer(serializer),
)
