/*
 * A LongClickNoOp that also accepts a field Descriptor.
 */
package app.model;

import format.Descriptor;

public interface DescriptorSink extends LongClickNoOp {

    void setFieldDescriptor(Descriptor fieldDescriptor);
}
