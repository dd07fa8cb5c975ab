/*
 * Turns parsed http and https URIs into HttpUriFetcher instances. Every fetcher receives the same
 * client and fallback lazies, its own request-builder lazy built from the use case, and one
 * connectivity monitor. That monitor is created and cached in cacheHolder on the first matching
 * request.
 */
package app.net

import android.content.Context
import app.bitmap.BitmapFetcherFactory
import app.bitmap.Fetcher
import app.holder.Sentinel
import app.lang.Lazies
import app.prayer.DispatchingThunk
import app.request.RequestOptions
import app.uri.ModuleChangeUseCase
import app.uri.ParsedUri
import io.sentry.l3_2
import kotlin.jvm.functions.Function0
import kotlin.jvm.functions.Function1

// Creates fetchers for http and https data. The connectivity monitor is built once,
// on first use, from the context of the request options.
public class HttpRequestFactory public constructor(
    callFactory: Function0<*>,
    validatorFactory: Function1<Context, *>,
    engine: Function0<*>,
) : BitmapFetcherFactory {
    /**
     * The same lazy instance is handed to every fetcher this factory creates, and so is
     * fallbackLazy.
     */
    public val clientLazy = Lazies.of(callFactory)
    public val fallbackLazy = Lazies.of(engine)
    /**
     * Field a holds the validator factory until it runs, and b_2 holds the built monitor;
     * Sentinel.UNSET in b_2 means the monitor has not been built yet.
     */
    public val cacheHolder: l3_2

    init {
        val holder = l3_2()
        holder.a = validatorFactory
        holder.b_2 = Sentinel.UNSET
        cacheHolder = holder
    }

    /**
     * data must be a ParsedUri or the cast throws; any scheme other than http or https yields
     * null.
     */
    override fun createRequest(data: Any, options: RequestOptions, useCase: ModuleChangeUseCase): Fetcher? {
        val uri = data as ParsedUri
        return when (uri.scheme) {
            "http", "https" -> {
                val url = uri.text
                val requestBuilderLazy = Lazies.of(DispatchingThunk(useCase, 14))
                val holder = cacheHolder
                val context = options.context
                // Double-checked lock: the unlocked read skips synchronization once the monitor
                // exists, and the recheck inside the lock keeps concurrent first calls from
                // invoking the factory twice.
                var monitor = holder.b_2
                if (monitor === Sentinel.UNSET) {
                    synchronized(holder) {
                        monitor = holder.b_2
                        if (monitor === Sentinel.UNSET) {
                            @Suppress("UNCHECKED_CAST")
                            val factory = holder.a as Function1<Context, Any?>
                            // Only the first request's context is used; later requests reuse this
                            // monitor whatever their own context is.
                            monitor = factory.invoke(context)
                            holder.b_2 = monitor
                            // The factory is dropped once used, since b_2 is no longer UNSET and a
                            // is never read again.
                            holder.a = null
                        }
                    }
                }
                HttpUriFetcher(
                    url,
                    options,
                    clientLazy,
                    requestBuilderLazy,
                    fallbackLazy,
                    monitor as ConnectivityMonitor,
                )
            }
            else -> null
        }
    }
}
