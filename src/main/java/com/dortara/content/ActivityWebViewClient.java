package com.dortara.content;

import android.webkit.WebView;
import android.webkit.WebViewClient;

/**
 * WebViewClient for the fallback WebView of VideoAdActivity.
 * Keeps the default URL loading behavior.
 */
final class ActivityWebViewClient extends WebViewClient {
    final VideoAdActivity activity;

    ActivityWebViewClient(VideoAdActivity activity) {
        this.activity = activity;
    }

    @Override
    public final boolean shouldOverrideUrlLoading(WebView view, String url) {
        return super.shouldOverrideUrlLoading(view, url);
    }
}
