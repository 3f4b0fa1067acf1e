package com.dortara.content;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * Details sent with an event.
 */
class RequestParams {
    private int     adCount;
    private long    elapsedTime;

    final void setAdCount(int count) {
        adCount = count;
    }

    final void setElapsedTime(long time) {
        elapsedTime = time;
    }

    final JSONObject toJson() throws JSONException {
        return new JSONObject().put("adCount", adCount).put("elapsed", elapsedTime);
    }
}
