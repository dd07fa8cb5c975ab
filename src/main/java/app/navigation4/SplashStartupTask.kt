/*
 * Runs one splash startup step picked by an integer code, and some codes reuse others: 1 runs 0,
 * and 4 runs 3, which retries 2. Codes 0 to 4 return Unit, code 5 returns the first user flow
 * value, and every other code returns the URL handler's result.
 */
package app.navigation4

import com.lanrilio.ui.main.SplashViewModel
import app.core.retry
import kotlinx.coroutines.NonCancellable
import kotlinx.coroutines.withContext
import kotlinx.coroutines.withTimeoutOrNull
import kotlinx.coroutines.flow.firstOrNull

// Startup steps run by SplashViewModel; [kind] selects the step.
internal class SplashStartupTask(private val vm: SplashViewModel, private val kind: Int) {
    suspend fun run(): Any? {
        return when (kind) {
            0 -> {
                vm.setupSentryUserUseCase.sendEvent(null)
                Unit
            }

            1 -> {
                // NonCancellable lets the wrapped step finish even if the caller is cancelled.
                withContext(NonCancellable) {
                    SplashStartupTask(vm, 0).run()
                }
                Unit
            }

            2 -> {
                vm.remoteConfig.fetch()
                Unit
            }

            3 -> {
                // Remote config fetch, attempted up to twice with a 500 ms delay.
                retry(2, 500L) { SplashStartupTask(vm, 2).run() }
                Unit
            }

            4 -> {
                withContext(NonCancellable) {
                    SplashStartupTask(vm, 3).run()
                }
                Unit
            }

            5 -> {
                // Null when the flow completes without emitting.
                vm.getUserFlowUseCase().firstOrNull()
            }

            else -> {
                val handler = vm.appsflyerUrlHandler
                // Gives null rather than throwing if loading exceeds 5000 ms.
                withTimeoutOrNull(5000L) {
                    handler.loadOnce()
                }
            }
        }
    }

}
