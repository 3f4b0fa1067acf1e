package com.dortara.content;

final class RegisteredAd {
    String id;
    String url;
    RegisteredAd(String id, String url) { this.id = id; this.url = url; }
}
