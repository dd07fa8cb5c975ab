package app.di

import app.clientconfig.ConfigBlock

/**
 * Built once, when this top-level value is first initialized; ConfigBlock(1) fills the new module.
 */
val koinModules: jo.a_2 = run {
    val moduleDeclaration = ConfigBlock(1)
    val module = jo.a_2()
    moduleDeclaration.invoke(module)
    module
}
