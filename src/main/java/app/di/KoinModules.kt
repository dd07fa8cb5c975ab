/*
 * Builds the top-level Koin Module once by running ConfigBlock(1) on a fresh, empty Module.
 */
package app.di

import app.clientconfig.ConfigBlock
import org.koin.core.module.Module

val koinModules: Module = run {
    val moduleDeclaration = ConfigBlock(1)
    val module = Module()
    moduleDeclaration.invoke(module)
    module
}
