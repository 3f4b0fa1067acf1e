package com.dortara.content;

/**
 * Prepares the controller's layout, sets its state to 3 and optionally closes its view.
 */
final class PostShowTask implements Runnable {
    final AdController owner;
    final boolean closeAfterShow;

    PostShowTask(AdController controller, boolean close) {
        owner = controller;
        closeAfterShow = close;
    }

    @Override
    public final void run() {
        owner.prepareLayout();
        owner.setState(3);
        if (this.closeAfterShow) {
            AdHelper.closeView(owner, owner.adView);
        }
    }
}
