package com.dortara.content;

/**
 * Details of a VAST ad event.
 */
public final class VastEventInfo extends RequestParams {
}
