/*
 * Stand-in for the VAST player library's listener (the library is not served):
 * told when a VAST document cannot be played.
 */
package org.nexage.sourcekit.vast;

public interface VASTPlayerListener {
    void vastError(int error);
}
