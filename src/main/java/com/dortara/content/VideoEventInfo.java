package com.dortara.content;

/**
 * Details of a video ad event.
 */
final class VideoEventInfo extends RequestParams {
}
