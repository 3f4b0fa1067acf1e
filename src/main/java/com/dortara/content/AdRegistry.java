package com.dortara.content;

import java.util.List;

/**
 * The ads the loader received.
 */
final class AdRegistry {
    private static AdRegistry instance;
    List<RegisteredAd> ads;

    static AdRegistry getInstance() {
        if (instance == null) {
            instance = new AdRegistry();
        }
        return instance;
    }
}
