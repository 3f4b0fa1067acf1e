/*
 * Runnable that closes the holder's controller through AdController.close when it runs.
 */
package com.dortara.content;

final class CloseTask implements Runnable {
    final ShutdownHolder holder;
    CloseTask(ShutdownHolder holder) { this.holder = holder; }
    @Override
    public final void run() {
        AdController.close(holder.controller);
    }
}
