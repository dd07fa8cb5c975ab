/*
 * Maps an algorithm identifier's parameters to and from g: encoding picks a serializer by g's
 * subtype, and decoding picks the subtype from the given algorithm identifier.
 */
package dev.fentefen.cryptography.serialization.asn1.modules

import aj.c
import bj.b
import bj.e
import bj.g
import bj.h
import bj.i
import kotlinx.serialization.builtins.NothingSerializer
import kotlinx.serialization.encoding.CompositeDecoder
import kotlinx.serialization.encoding.CompositeEncoder

internal object KeyAlgorithmIdentifierSerializer : AlgorithmIdentifierSerializer<g>() {
    override fun CompositeEncoder.encodeParameters(value: g) {
        // For b, a null a encodes null parameters; otherwise a is wrapped in e first.
        when (value) {
            is h -> encodeParameters(NothingSerializer(), null)
            is b -> encodeParameters(e.serializer(), value.a?.let(::e))
            is i -> encodeParameters(NothingSerializer(), null) // maybe throw?
            else -> encodeParameters(NothingSerializer(), null) // maybe throw?
        }
    }

    /**
     * The first identifier reads null parameters, the second unwraps e's a, and any other
     * identifier is kept inside i.
     */
    override fun CompositeDecoder.decodeParameters(algorithm: c): g = when (algorithm) {
        c("1.2.840.113549.1.1.1") -> {
            decodeParameters(NothingSerializer())
            h
        }
        c("1.2.840.10045.2.1")    -> b(decodeParameters(e.serializer())?.a)
        else                      -> i(algorithm)
    }
}
