package app.di

import app.clientconfig.ConfigBlock
import app.network2.FaqRepository
import app.repository.DataRepositoryHolder
import data.network.NetworkContainer
import io.ktor.client.HttpClient
import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope

/**
 * The kind fixed at construction picks one branch on every invoke.
 */
class DefinitionFactory(val kind: Int) : (Any?, Any?) -> Any? {
    override fun invoke(p1: Any?, p2: Any?): Any? {
        return when (kind) {
            // Both arguments are cast even when unused, so a wrong argument type throws
            // ClassCastException here.
            0 -> {
                p1 as Scope
                p2 as ParametersHolder
                HttpClient { ConfigBlock(3).invoke(this) }
            }
            1 -> {
                // Kinds 1 to 3 form a chain, each resolving the previous kind's product from
                // scope: FaqRepository needs HttpClient, NetworkContainer needs FaqRepository,
                // DataRepositoryHolder needs NetworkContainer.
                val scope = p1 as Scope
                p2 as ParametersHolder
                FaqRepository(scope.get<HttpClient>())
            }
            2 -> {
                val scope = p1 as Scope
                p2 as ParametersHolder
                NetworkContainer(scope.get<FaqRepository>())
            }
            3 -> {
                val scope = p1 as Scope
                p2 as ParametersHolder
                DataRepositoryHolder(scope.get<NetworkContainer>())
            }
            4 -> {
                // The index is only type-checked; the key returned is the item string itself.
                p1 as Int
                val item = p2 as String
                item
            }
            // An index outside 0 until length throws IndexOutOfBoundsException.
            7 -> (p1 as CharSequence)[p2 as Int]
            // Kinds 5 and 6 are not the app's Koin definitions: their bodies are in MergedLambdas.kt.
            5, 6 -> mergedLambda(kind, p1, p2)
            else -> throw IllegalArgumentException("DefinitionFactory kind $kind is not built")
        }
    }
}
