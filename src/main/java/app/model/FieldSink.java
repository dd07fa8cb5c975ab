/*
 * A ChapterNodeItem that also accepts a Descriptor.
 */
package app.model;

import format.Descriptor;

public interface FieldSink extends ChapterNodeItem {

    void setDescriptor(Descriptor descriptor);
}
