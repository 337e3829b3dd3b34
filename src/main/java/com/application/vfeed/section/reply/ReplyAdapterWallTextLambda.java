package com.application.vfeed.section.reply;

import android.content.Context;
import android.content.Intent;

import com.application.vfeed.utils.UserLink;

import java.util.ArrayList;

/**
 * UserLink.Result holding the context and intent ahead of the view holder and position. onResult
 * keeps that order when it calls bindWallText.
 */
public final class ReplyAdapterWallTextLambda implements UserLink.Result {
    private final ReplyAdapter adapter;
    private final Context context;
    private final Intent intent;
    private final ReplyAdapter.ViewHolder holder;
    private final int position;

    public ReplyAdapterWallTextLambda(ReplyAdapter adapter, Context context, Intent intent, ReplyAdapter.ViewHolder holder, int position) {
        this.adapter = adapter;
        this.context = context;
        this.intent = intent;
        this.holder = holder;
        this.position = position;
    }

    @Override
    public final void onResult(String text, ArrayList startUsers, ArrayList endUsers, ArrayList fromId, ArrayList fromType) {
        this.adapter.bindWallText(this.context, this.intent, this.holder, this.position, text, startUsers, endUsers, fromId, fromType);
    }
}
