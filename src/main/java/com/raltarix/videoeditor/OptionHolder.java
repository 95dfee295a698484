/*
 * Mutable holder for a path and an offset that starts at -1.
 */
package com.raltarix.videoeditor;

public final class OptionHolder implements Cloneable {
    public double offset = -1;
    public String path;
}
