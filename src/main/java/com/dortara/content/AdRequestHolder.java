package com.dortara.content;

final class AdRequestHolder {
    final AdController controller;
    AdRequestHolder(AdController controller) { this.controller = controller; }
}
