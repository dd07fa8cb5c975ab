package app.auth

import adapters.BlockAdapter
import android.content.Context
import config.ClientConfigBlock
import kotlinx.coroutines.sync.Mutex
import journal.entry.g
import journal.entry.j1_2
import oj.h
import pj.b0_2
import setup.ContextConfigBlock

object ApiModule {

    /**
     * Held by refreshToken from lock to its finally block, so two refreshes never overlap or
     * interleave their token writes.
     */
    val mutex = Mutex()

    fun registerHandlers(
        client: ej.e,
        context: Context,
    ) {
        client.apply {
            // Register each plugin with the client
            a(h.d, ClientConfigBlock(28))
            a(j1_2.b_2, ClientConfigBlock(29))
            a(b0_2.c_2, ContextConfigBlock(context, 3))
            val block = ContextConfigBlock(context, 4)
            a(g.b, BlockAdapter(block, 15))
        }
    }
}
