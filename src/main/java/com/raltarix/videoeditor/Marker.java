/*
 * Declares no members, so implementing it adds no behaviour.
 */
package com.raltarix.videoeditor;

public interface Marker {
}
