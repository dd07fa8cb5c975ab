/*
 * Wraps one of several repository calls in a no-argument suspend function object, chosen by kind.
 * Receiver and argument are untyped and cast only on invocation. If they do not match the kind, a
 * ClassCastException is thrown when the call runs, not when it is built.
 */
package app.articles3

import androidx.room.util.performBlocking
import androidx.room.util.performSuspending
import app.data.remote.CyveVexRepository
import billing.Product
import container.AppContainer
import app.room.SwitchFunction
import app.room.UpsertDao
import data.prefs.PreferenceOps
import app.cache.store.JourneyRepository
import app.prefs.AppPreferences
import app.billing.ProductRepository
import records.RecordLayerBlock
import session.TokenHolder
import user.UserEntity

// One suspend call per kind; receiver and argument are cast to what that kind expects.
internal class RepositoryCallLambda(
    private val receiver: Any?,
    private val argument: Any?,
    private val kind: Int,
) : suspend () -> Any? {

    /**
     * Kind 5 reads stored tokens from AppPreferences and needs no argument.
     */
    constructor(receiver: Any?) : this(receiver, null, 5)

    override suspend fun invoke(): Any? =
        when (kind) {
            // This is the same remote call that getArticle uses to fill its cache on a miss.
            0 -> (receiver as ArticleRepository).service
                .getArticle(argument as String)

            1 -> (receiver as JourneyRepository).journeyService
                .getModulePreview(argument as String)

            2 -> (receiver as AppContainer).jsonBridge
                .fetch(argument as String)

            3 -> (receiver as CyveVexRepository).service
                .getBibleStories(argument as String)

            4 -> {
                (receiver as ProductRepository).billingClient
                    .handlePurchase(argument as Product)
                // The purchase call's result is discarded and Unit is returned.
                Unit
            }

            5 -> {
                val prefs = receiver as AppPreferences
                // Both tokens must be non-null and non-empty, yet only the access token is kept in
                // the holder. Null signals that no session is stored.
                val access = PreferenceOps.read(prefs.accessToken) as String?
                val refresh = PreferenceOps.read(prefs.refreshToken) as String?
                if (
                    !access.isNullOrEmpty() &&
                    !refresh.isNullOrEmpty()
                ) {
                    TokenHolder(access)
                } else {
                    null
                }
            }

            else -> {
                // Any kind other than 0 to 5 lands here, including negative values, and writes the
                // entity through the DAO's database.
                val dao = receiver as UpsertDao
                val entity = argument as UserEntity
                performBlocking(
                    dao.database,
                    false,
                    true,
                    SwitchFunction(1)
                )
                // This step starts only after the blocking step returns, and both run against the
                // same database.
                performSuspending(
                    dao.database,
                    false,
                    true,
                    RecordLayerBlock(dao, entity, 1)
                )
                Unit
            }
        }
}
