package com.lanrilio.core.navigation

import androidx.lifecycle.SavedStateHandle
import kotlinx.serialization.serializer
import navargs.NAV_ARGS_KEY
import navargs.decodeArguments

/** The destination's typed argument, decoded from "args" as TypedRoute encodes it. */
inline fun <reified T> SavedStateHandle.decodeArgs(): T = decodeArguments(
    get<String>(NAV_ARGS_KEY) ?: throw IllegalStateException("arguments not found for key: $NAV_ARGS_KEY"),
    KotlinPolymorphSerializer(serializer<T>()),
)
