/*
 * Callback that receives a single String.
 */
package app.model;

public interface StringSink {
    void accept(String value);
}
