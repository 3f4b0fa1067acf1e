package com.dortara.content;

/**
 *  Implemented by activities that ActivityTracker dismisses through a callback
 *  instead of finishing them directly.
 */
public interface Dismissible { public void onDismiss(); }
