/*
 * Abstract base implementing b whose subclasses turn a d input into Vertices and may throw
 * IOException.
 */
package com.microsoft.clarity.n;

import com.microsoft.clarity.models.display.common.Vertices;

import java.io.IOException;

public abstract class y_2 implements b {
    @Override
    public abstract Vertices a(d input) throws IOException;
}
