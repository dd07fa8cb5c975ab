/*
 * Maps an algorithm identifier to one shared implementation object, building it on the first
 * request and keeping it in the provider's cache. resolve reads the cache first. On a miss it
 * picks an implementation by identifier, giving each digest a DigestAlgorithm with its standard
 * name, and stores the result with putIfAbsent. An identifier with no match raises an
 * IllegalStateException through error.
 */
package crypto.provider

import app.auth.signup.ProviderFactory
import app.crypto.CryptoProvider
import crypto.algorithms.CatalogItemKt
import crypto.algorithms.CatalogState
import crypto.algorithms.ChapterNodeItem
import crypto.algorithms.ChapterNodeType
import crypto.algorithms.ClickHandler
import crypto.algorithms.EmptyContentUpdater
import crypto.algorithms.JournalUiState
import crypto.algorithms.Md5
import crypto.algorithms.ModuleItem
import crypto.algorithms.NavItem
import crypto.algorithms.QuizConstraintLambda
import crypto.algorithms.AlarmTask
import crypto.algorithms.ArticlePreviewApiModelCompanion
import crypto.algorithms.Sha1
import crypto.algorithms.Sha224
import crypto.algorithms.Sha256
import crypto.algorithms.Sha384
import crypto.algorithms.Sha512
import crypto.algorithms.Sha3_224
import crypto.algorithms.Sha3_256
import crypto.algorithms.Sha3_384
import crypto.algorithms.Sha3_512
import crypto.algorithms.TagApiModelSerializer
import crypto.impl.CipherAlgorithm
import crypto.impl.DhAlgorithm
import crypto.impl.DigestAlgorithm
import crypto.impl.DsaAlgorithm
import crypto.impl.EcAlgorithm
import crypto.impl.EcdsaAlgorithm
import crypto.impl.EdAlgorithm
import crypto.impl.HmacAlgorithm
import crypto.impl.KdfAlgorithm
import crypto.impl.MacAlgorithm
import crypto.impl.PbkdfAlgorithm
import crypto.impl.ProviderBackedAlgorithm
import crypto.impl.RsaAlgorithm
import crypto.impl.XdhAlgorithm
import factory.PlatformHolder
import io.sentry.hints.i

/**
 * Resolves algorithm implementations by identifier and caches them.
 */
abstract class AlgorithmProvider {

    /**
     * The cast throws ClassCastException unless the concrete subclass is a CryptoProvider, since
     * cache and state are reached only through it.
     */
    fun resolve(identifier: PlatformHolder): Algorithm {
        val provider = this as CryptoProvider
        val cache = provider.cache
        
        // A cached entry is returned at once; only a miss runs the block. If another thread stores
        // an entry first, putIfAbsent returns that entry, so every caller gets the same object and
        // the new one is dropped.
        return cache[identifier] ?: run {
            val state = provider.state
            val mac = EmptyContentUpdater
            
            // Each branch compares the identifier for equality against a known identifier object.
            // For example, Sha256 yields DigestAlgorithm(state, "SHA-256", Sha256), while
            // RsaAlgorithm through XdhAlgorithm are built without state.
            val newAlgo = when (identifier) {
                Md5 -> DigestAlgorithm(state, "MD5", Md5)
                Sha1 -> DigestAlgorithm(state, "SHA-1", Sha1)
                Sha224 -> DigestAlgorithm(state, "SHA-224", Sha224)
                Sha256 -> DigestAlgorithm(state, "SHA-256", Sha256)
                Sha384 -> DigestAlgorithm(state, "SHA-384", Sha384)
                Sha512 -> DigestAlgorithm(state, "SHA-512", Sha512)
                Sha3_224 -> DigestAlgorithm(state, "SHA3-224", Sha3_224)
                Sha3_256 -> DigestAlgorithm(state, "SHA3-256", Sha3_256)
                Sha3_384 -> DigestAlgorithm(state, "SHA3-384", Sha3_384)
                Sha3_512 -> DigestAlgorithm(state, "SHA3-512", Sha3_512)
                mac -> HmacAlgorithm()
                NavItem -> CipherAlgorithm(state)
                TagApiModelSerializer -> MacAlgorithm(state)
                ArticlePreviewApiModelCompanion -> KdfAlgorithm(state)
                ClickHandler -> PbkdfAlgorithm(state)
                JournalUiState -> RsaAlgorithm()
                ChapterNodeType -> EcAlgorithm()
                ChapterNodeItem -> EcdsaAlgorithm()
                CatalogState -> EdAlgorithm()
                AlarmTask -> DsaAlgorithm()
                QuizConstraintLambda -> DhAlgorithm()
                ModuleItem -> XdhAlgorithm()
                // Before the provider-backed algorithm is returned, the EmptyContentUpdater
                // identifier is resolved through resolve, which puts that entry in the cache if it
                // is absent.
                CatalogItemKt -> ProviderBackedAlgorithm().also { 
                    provider.resolve(mac) as EmptyContentUpdater 
                }
                else -> null
            }
            
            // A concurrent map holds no null values, so unknown identifiers are not cached
            if (newAlgo == null) null else cache.putIfAbsent(identifier, newAlgo) ?: newAlgo
        } ?: error("Algorithm not found: $identifier")
    }

    companion object {
        @JvmField
        val lock = i()

        /**
         * ProviderFactory builds the value on the first read of value, and later reads reuse it;
         * Kotlin's default lazy synchronizes that first build.
         */
        @JvmField
        val bufferPool = lazy(ProviderFactory(24))
    }
}
