/*
 * Stand-in for the VAST player library's model (the library is not served):
 * the media file URL parsed from a VAST document.
 */
package org.nexage.sourcekit.vast;

import java.io.Serializable;

public final class VASTModel implements Serializable {
    private final String mediaFileUrl;

    public VASTModel(String mediaFileUrl) {
        this.mediaFileUrl = mediaFileUrl;
    }

    public String getMediaFileUrl() {
        return mediaFileUrl;
    }
}
