/*
 * Holds the arguments of one long-poll processing step and, once the attachment lookup reports a
 * MessageModel, passes them with that model to LongPollHelper.handleAttachResult, so the step
 * continues with the loaded attachment.
 */
package com.application.vfeed.section.messenger.longpoll;

import com.application.vfeed.section.messenger.messenger.adapter.MessageModel;

import java.util.ArrayList;

public final class LongPollHelperAttachResultLambda implements LongPollHelper.AttachResult {
    private final LongPollHelper longPollHelper;
    private final ArrayList messengerModels;
    private final ArrayList longPollActs;
    private final String[] data;
    private final int ts;
    private final int pts;

    /**
     * Stores the references exactly as given, so the two lists and the array are shared with the
     * caller, and any change made to them before onSuccess runs is seen by handleAttachResult.
     */
    public LongPollHelperAttachResultLambda(LongPollHelper longPollHelper, ArrayList messengerModels, ArrayList longPollActs, String[] data, int ts, int pts) {
        this.longPollHelper = longPollHelper;
        this.messengerModels = messengerModels;
        this.longPollActs = longPollActs;
        this.data = data;
        this.ts = ts;
        this.pts = pts;
    }

    public final void onSuccess(MessageModel messageModel) {
        this.longPollHelper.handleAttachResult(this.messengerModels, this.longPollActs, this.data, this.ts, this.pts, messageModel);
    }
}
