/*
 * Handles the answer to the unpin confirmation. On confirm it asks the presenter to unpin and
 * hides the pinned-message bar, ignoring the boolean passed in. Cancel leaves everything as it is.
 */
package com.application.vfeed.section.messenger.messenger;

import android.view.View;

class MessengerActivityPinDialogListener implements MessengerActivity.DialogResult {
    final MessengerActivity messengerActivity;

     MessengerActivityPinDialogListener(MessengerActivity messengerActivity) {
        this.messengerActivity = messengerActivity;
    }

    public void onSuccess(boolean z) {
        this.messengerActivity.presenter.unpinMessage();
        this.messengerActivity.pinMessageLayout.setVisibility(View.GONE);
    }

    public void onCancel() {
    }
}
