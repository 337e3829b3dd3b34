/*
 * Payload with final fields for the long-poll broadcasts. LongPollHelper turns it into JSON with
 * Gson and LongPollBroadcastReceiver turns it back into an object. The ts and pts values travel as
 * strings, and the peer id may be null.
 */
package com.application.vfeed.section.messenger.longpoll;

import com.application.vfeed.section.messenger.messenger.adapter.MessageModel;

import java.util.ArrayList;

public class LongPollBroadcastModel {

    public final ArrayList<MessageModel> messengerModels;
    public final ArrayList<LongPollAct> longPollActs;
    /**
     * Holds data[3] for a new message, the message id for a code 2 update, or null.
     */
    public final String conversationPeerId;
    public final String newTs;
    public final String newPts;

    public LongPollBroadcastModel(ArrayList<MessageModel> messengerModels, ArrayList<LongPollAct> longPollActs, String conversationPeerId, String newTs, String newPts) {
        this.messengerModels = messengerModels;
        this.longPollActs = longPollActs;
        this.conversationPeerId = conversationPeerId;
        this.newTs = newTs;
        this.newPts = newPts;
    }
}
