/*
 * Rebuilds a LongPollBroadcastModel with Gson from the "longpoll_message_models" extra of each
 * broadcast. It passes the model to whichever of two listeners are set. Screens set a listener
 * through getMessagesResult or getConversationResult before broadcasts arrive. Both listeners may
 * be set, and each gets the same two lists.
 */
package com.application.vfeed.section.messenger.longpoll;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

import com.application.vfeed.section.messenger.messenger.adapter.MessageModel;
import com.google.gson.Gson;

import java.util.ArrayList;

public class LongPollBroadcastReceiver extends BroadcastReceiver {

    private Gson gson = new Gson();
    private OnMessagesResult onMessagesResult;
    private OnConversationResult onConversationResult;

    @Override
    public void onReceive(Context context, Intent intent) {
        // A broadcast with no extras is dropped before any parsing.
        if (intent.getExtras() == null)
            return;
        String json = intent.getStringExtra("longpoll_message_models");
        LongPollBroadcastModel longPollBroadcastModel = gson.fromJson(json, LongPollBroadcastModel.class);
        // If the extra is absent, Gson gets a null string and returns null, so nothing is
        // delivered.
        if (longPollBroadcastModel != null) {
            // Only the broadcasts sent after addMessages carry "last_conversation_message_id", so
            // every other broadcast gives the listener -1.
            if (onMessagesResult != null)
                onMessagesResult.onResult(longPollBroadcastModel.messengerModels, longPollBroadcastModel.longPollActs, intent.getIntExtra("last_conversation_message_id", -1));
            if (onConversationResult != null)
                onConversationResult.onResult(longPollBroadcastModel.messengerModels, longPollBroadcastModel.longPollActs, longPollBroadcastModel.conversationPeerId, longPollBroadcastModel.newTs, longPollBroadcastModel.newPts);
        }
    }

    public void getMessagesResult(OnMessagesResult onMessagesResult) {
        this.onMessagesResult = onMessagesResult;
    }

    public void getConversationResult(OnConversationResult onConversationResult) {
        this.onConversationResult = onConversationResult;
    }

    public interface OnMessagesResult {
        void onResult(ArrayList<MessageModel> messengerModels, ArrayList<LongPollAct> longPollActs, int lastMessageId);
    }

    public interface OnConversationResult {
        void onResult(ArrayList<MessageModel> messengerModels, ArrayList<LongPollAct> longPollActs, String conversationPeerId, String newTs, String newPts);
    }
}
