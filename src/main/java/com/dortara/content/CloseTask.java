package com.dortara.content;

final class CloseTask implements Runnable {
    final ShutdownHolder holder;
    CloseTask(ShutdownHolder l) { holder = l; }
    @Override
    public final void run() {
        AdController.close(holder.controller);
    }
}
