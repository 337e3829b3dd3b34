package com.application.vfeed.section.reply;

import android.content.Context;
import android.content.Intent;

import com.application.vfeed.utils.UserLink;

import java.util.ArrayList;

/**
 * UserLink.Result holding the adapter, view holder, context, position and intent, in that order. It
 * passes them with the five result values to bindTopicReplyText.
 */
public final class ReplyAdapterTopicReplyTextLambda implements UserLink.Result {
    private final ReplyAdapter adapter;
    private final ReplyAdapter.ViewHolder holder;
    private final Context context;
    private final int position;
    private final Intent postIntent;

    public ReplyAdapterTopicReplyTextLambda(ReplyAdapter adapter, ReplyAdapter.ViewHolder holder, Context context, int position, Intent postIntent) {
        this.adapter = adapter;
        this.holder = holder;
        this.context = context;
        this.position = position;
        this.postIntent = postIntent;
    }

    @Override
    public final void onResult(String text, ArrayList startUsers, ArrayList endUsers, ArrayList fromId, ArrayList fromType) {
        this.adapter.bindTopicReplyText(this.holder, this.context, this.position, this.postIntent, text, startUsers, endUsers, fromId, fromType);
    }
}
