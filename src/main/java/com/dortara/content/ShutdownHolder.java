package com.dortara.content;

final class ShutdownHolder {
    final AdController controller;
    ShutdownHolder(AdController controller) { this.controller = controller; }
}
