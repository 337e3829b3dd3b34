package com.application.vfeed.section.reply;

import android.content.Context;
import android.content.Intent;

import com.application.vfeed.utils.UserLink;

import java.util.ArrayList;

/**
 * UserLink.Result holding the adapter, view holder, context, int and intent. It passes them with
 * the five result values to bindCommentWithParentText.
 */
public final class _$$Lambda$ReplyAdapter$lzkphEwGlwzPFfc89KkOHDCLZcA implements UserLink.Result {
    private final ReplyAdapter f$0;
    private final ReplyAdapter.ViewHolder f$1;
    private final Context f$2;
    private final int f$3;
    private final Intent f$4;

    public _$$Lambda$ReplyAdapter$lzkphEwGlwzPFfc89KkOHDCLZcA(ReplyAdapter replyAdapter, ReplyAdapter.ViewHolder viewHolder, Context context, int i, Intent intent) {
        this.f$0 = replyAdapter;
        this.f$1 = viewHolder;
        this.f$2 = context;
        this.f$3 = i;
        this.f$4 = intent;
    }

    @Override
    public final void onResult(String str, ArrayList arrayList, ArrayList arrayList2, ArrayList arrayList3, ArrayList arrayList4) {
        this.f$0.bindCommentWithParentText(this.f$1, this.f$2, this.f$3, this.f$4, str, arrayList, arrayList2, arrayList3, arrayList4);
    }
}
