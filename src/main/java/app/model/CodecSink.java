/*
 * A HeaderItem that also accepts a Codec.
 */
package app.model;

import format.Codec;

public interface CodecSink extends HeaderItem {

    void setCodec(Codec codec);
}
