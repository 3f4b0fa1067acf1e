package com.dortara.content;

/**
 * Receives notifications about ad state changes and errors.
 */
public interface AdEventListener {
    void onStateChanged(boolean isLoading, boolean isFetchingInterstitial, boolean isAvailable);

    void onError(int errorType, String errorMessage, Exception exception);
}
