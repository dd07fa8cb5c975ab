/*
 * Declares a Hilt entry point on the singleton component that exposes no bindings.
 */
package app.entrypoints

import dagger.hilt.EntryPoint
import dagger.hilt.InstallIn
import dagger.hilt.components.SingletonComponent

@EntryPoint
@InstallIn(SingletonComponent::class)
interface AppSettingsEntryPoint
