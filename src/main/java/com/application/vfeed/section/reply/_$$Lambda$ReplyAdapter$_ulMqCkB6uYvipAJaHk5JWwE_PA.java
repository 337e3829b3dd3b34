package com.application.vfeed.section.reply;

import android.content.Context;
import android.content.Intent;

import com.application.vfeed.utils.UserLink;

import java.util.ArrayList;

/**
 * UserLink.Result holding the context and intent ahead of the view holder and int. onResult keeps
 * that order when it calls bindWallText.
 */
public final class _$$Lambda$ReplyAdapter$_ulMqCkB6uYvipAJaHk5JWwE_PA implements UserLink.Result {
    private final ReplyAdapter f$0;
    private final Context f$1;
    private final Intent f$2;
    private final ReplyAdapter.ViewHolder f$3;
    private final int f$4;

    public _$$Lambda$ReplyAdapter$_ulMqCkB6uYvipAJaHk5JWwE_PA(ReplyAdapter replyAdapter, Context context, Intent intent, ReplyAdapter.ViewHolder viewHolder, int i) {
        this.f$0 = replyAdapter;
        this.f$1 = context;
        this.f$2 = intent;
        this.f$3 = viewHolder;
        this.f$4 = i;
    }

    @Override
    public final void onResult(String str, ArrayList arrayList, ArrayList arrayList2, ArrayList arrayList3, ArrayList arrayList4) {
        this.f$0.bindWallText(this.f$1, this.f$2, this.f$3, this.f$4, str, arrayList, arrayList2, arrayList3, arrayList4);
    }
}
