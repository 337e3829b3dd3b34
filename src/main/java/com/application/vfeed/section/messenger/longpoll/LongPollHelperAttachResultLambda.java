package com.application.vfeed.section.messenger.longpoll;

import com.application.vfeed.section.messenger.messenger.adapter.MessageModel;

import java.util.ArrayList;

/**
 * Holds the arguments for a deferred LongPollHelper call so that, once the attachment result
 * arrives, handleAttachResult gets the same values in the same order, followed by the model.
 */
public final class LongPollHelperAttachResultLambda implements LongPollHelper.AttachResult {
    private final LongPollHelper f$0;
    private final ArrayList f$1;
    private final ArrayList f$2;
    private final String[] f$3;
    private final int f$4;
    private final int f$5;

    public LongPollHelperAttachResultLambda(LongPollHelper longPollHelper, ArrayList arrayList, ArrayList arrayList2, String[] strArr, int i, int i2) {
        this.f$0 = longPollHelper;
        this.f$1 = arrayList;
        this.f$2 = arrayList2;
        this.f$3 = strArr;
        this.f$4 = i;
        this.f$5 = i2;
    }

    public final void onSuccess(MessageModel messageModel) {
        this.f$0.handleAttachResult(this.f$1, this.f$2, this.f$3, this.f$4, this.f$5, messageModel);
    }
}
