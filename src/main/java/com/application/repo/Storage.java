/*
 * Keeps the app's local data in the default Realm: accounts, stored images, conversations,
 * messages, profiles, groups, favourites, sticker packs, push settings, feed items, delayed
 * messages and observation lists. Each method that touches the database opens its own Realm
 * instance in try-with-resources and copies or maps rows into plain models before the instance
 * closes, so no Realm state is shared between calls. Conversations and messages carry the owning
 * account's id as recipient id, while profiles and groups are stored unscoped. Incoming results
 * are split into their parts and saved one table per transaction, and reads join conversations
 * with last messages, profiles and groups again.
 */
package com.application.repo;

import android.content.Context;
import android.graphics.Bitmap;
import android.util.SparseArray;

import com.application.repo.model.dbmodel.RealmConversation;
import com.application.repo.model.dbmodel.RealmGroup;
import com.application.repo.model.dbmodel.RealmProfile;
import com.application.repo.model.dbmodel.conversations.FavouriteConversation;
import com.application.repo.model.dbmodel.feed.RealmNewsFeedUI;
import com.application.repo.model.dbmodel.mainUserInfo.Account;
import com.application.repo.model.dbmodel.mainUserInfo.UserImageModel;
import com.application.repo.model.dbmodel.messages.DelayedSendingMessageUI;
import com.application.repo.model.dbmodel.messages.RealmDelayedSendingMessage;
import com.application.repo.model.dbmodel.messages.RealmMessage;
import com.application.repo.model.dbmodel.observations.RealmFriendList;
import com.application.repo.model.dbmodel.observations.RealmObservationsList;
import com.application.repo.model.dbmodel.push_settings.RealmPushSettingsConversation;
import com.application.repo.model.dbmodel.settings.LastVisibleInputMessagePair;
import com.application.repo.model.dbmodel.stickerpacks.RealmStickerPack;
import com.application.repo.model.mapper.MapperManager;
import com.application.repo.model.uimodel.Conversation;
import com.application.repo.model.uimodel.Group;
import com.application.repo.model.uimodel.Message;
import com.application.repo.model.uimodel.Profile;
import com.application.repo.model.uimodel.conversations.ConversationUI;
import com.application.repo.model.uimodel.conversations.all.ConversationsResult;
import com.application.repo.model.uimodel.friends.FriendsResponse;
import com.application.repo.model.uimodel.longpoll.LongPollHistoryResult;
import com.application.repo.model.uimodel.messages.MessageUI;
import com.application.repo.model.uimodel.messages.MessagesResult;
import com.application.repo.model.uimodel.newsfeed.NewsFeedUI;
import com.application.repo.model.uimodel.observations.FriendsList;
import com.application.repo.model.uimodel.push_settings.PushSettingsConversation;
import com.application.repo.model.uimodel.stickerpacks.Response;
import com.application.repo.model.uimodel.stickerpacks.StickerPack;
import com.application.repo.model.uimodel.stickerpacks.StickersResponse;
import com.application.repo.util.BitmapHelper;
import com.innahema.collections.query.queriables.Queryable;

import io.realm.Realm;
import io.realm.RealmList;
import io.realm.RealmResults;
import io.realm.Sort;

import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.List;

/**
 * Besides the constant, its only state is accountsSharedStorage, so an instance can be used from
 * any caller that can open the default Realm.
 */
class Storage {

    /**
     * A recipient id equal to this skips favourite reordering; getLastMessageId queries with
     * recipient id 0 and so never reorders.
     */
    private static final int WITHOUT_FAV_SORT = 0;

    /**
     * Second copy of the account list: getAccounts falls back to it when the Realm table is empty,
     * addNewAccount rewrites it from Realm and removeAccount removes from it.
     */
    private AccountsSharedStorage accountsSharedStorage;

    Storage(Context context) {
        accountsSharedStorage = new AccountsSharedStorage(context);
    }

    /**
     * The last stored image row saved for this url is used. When no row was saved for the url, a
     * 1x1 RGB_565 bitmap is returned. url must not be null.
     */
    Bitmap getSavedUserImage(String url) {
        try (Realm realm = Realm.getDefaultInstance()) {
            // Placeholder that is returned unchanged when no stored row has a matching url.
            Bitmap bitmap = Bitmap.createBitmap(1, 1, Bitmap.Config.RGB_565);
            UserImageModel userImageModel = null;
            // Scans every stored image instead of querying by url, keeping the last match seen in
            // iteration order.
            for (UserImageModel model : realm.where(UserImageModel.class).findAll()) {
                if (url.equals(model.getUrl()))
                    userImageModel = model;
            }
            if (userImageModel != null && userImageModel.getUrl() != null && url.equals(userImageModel.getUrl()))
                bitmap = BitmapHelper.byteArrayToBitmap(userImageModel.getBitmap());
            return bitmap;
        }
    }

    /**
     * Each call creates a new row rather than updating one for the same url, which is why the
     * reader scans all rows; the given bitmap is returned unchanged.
     */
    Bitmap setSavedUserImage(String url, Bitmap bitmap) {
        try (Realm realm = Realm.getDefaultInstance()) {
            realm.beginTransaction();
            UserImageModel userImageModel = realm.createObject(UserImageModel.class);
            userImageModel.setBitmap(BitmapHelper.bitmapToByteArray(bitmap));
            userImageModel.setUrl(url);
            realm.commitTransaction();
        }
        return bitmap;
    }

    List<Account> getAccounts() {
        List<Account> accounts = new ArrayList<>();
        try (Realm realm = Realm.getDefaultInstance()) {
            for (Account account : realm.where(Account.class).findAll()) {
                // Copies each managed row into a new Account so the list stays usable after the
                // Realm instance is closed.
                accounts.add(new Account(account.getAccessToken(), account.getUserId()));
            }
        }
        // An empty Realm table yields the mirrored accounts instead, for example after deleteAll,
        // which does not touch the mirror.
        return accounts.isEmpty() ? accountsSharedStorage.getAccounts() : accounts;
    }

    /**
     * Looks only in Realm, with no fallback to the mirror; returns a detached copy, or null when
     * no row has that userId.
     */
    Account getAccount(final String userId) {
        try (Realm realm = Realm.getDefaultInstance()) {
            Account account = realm.where(Account.class).equalTo("userId", userId).findFirst();
            return (account != null) ? new Account(account.getAccessToken(), account.getUserId()) : null;
        }
    }

    boolean addNewAccount(final String access_token, final String userId) {
        try (Realm realm = Realm.getDefaultInstance()) {
            realm.beginTransaction();
            realm.insertOrUpdate(new Account(access_token, userId));
            realm.commitTransaction();
        }
        // Runs after the commit so the re-read Realm list already contains the new account when it
        // is copied to the mirror.
        accountsSharedStorage.setAccounts(getAccounts());
        return true;
    }

    /**
     * Deletes every Realm row with this userId and then removes the account from the mirror; a
     * userId with no rows is a no-op that still returns true.
     */
    boolean removeAccount(final String userId) {
        try (Realm realm = Realm.getDefaultInstance()) {
            realm.beginTransaction();
            realm.where(Account.class).equalTo("userId", userId).findAll().deleteAllFromRealm();
            realm.commitTransaction();
            accountsSharedStorage.removeAccount(userId);
        }
        return true;
    }

    /**
     * A message id with no stored row leaves the database unchanged; the result is true either
     * way.
     */
    boolean deleteMessage(int message_id) {
        try (Realm realm = Realm.getDefaultInstance()) {
            realm.beginTransaction();
            RealmMessage realmMessage = realm.where(RealmMessage.class).equalTo("id", message_id).findFirst();
            if (realmMessage != null) {
                realmMessage.deleteFromRealm();
            }
            realm.commitTransaction();
        }
        return true;
    }

    /**
     * Deletes every conversation row of every recipient, then writes the accounts back in a second
     * transaction.
     */
    boolean deleteAllMessages() {
        // Read before anything is deleted; because getAccounts falls back to the mirror, an empty
        // Realm account table is filled from the mirror by the later insert.
        List<Account> accounts = getAccounts();
        try (Realm realm = Realm.getDefaultInstance()) {
            realm.beginTransaction();
            realm.where(RealmConversation.class).findAll().deleteAllFromRealm();
            realm.commitTransaction();
            //restore accounts
            realm.beginTransaction();
            realm.insertOrUpdate(accounts);
            realm.commitTransaction();
        }
        return true;
    }

    /**
     * Wipes every table, accounts included, while the mirror keeps its accounts, so getAccounts
     * then returns the mirrored list.
     */
    boolean deleteAll() {
        try (Realm realm = Realm.getDefaultInstance()) {
            realm.beginTransaction();
            realm.deleteAll();
            realm.commitTransaction();
        }
        return true;
    }

    /**
     * Builds the conversation list for one account by joining each conversation with its last
     * message, its profile and its group, all taken from local tables.
     */
    ConversationsResult getConversationResult(int recipient_id, int startIndex, int len) {
        List<Conversation> conversations = getConversations(recipient_id, startIndex, len);
        List<ConversationUI> conversationUIS = new ArrayList<>();
        HashMap<Integer, Profile> profilesMap = getProfileHashMap();
        HashMap<Integer, Group> groupsMap = getGroupHashMap();
        // Every stored message of this account, keyed by id, so each conversation's lastMessageId
        // can be resolved without another query.
        HashMap<Integer, Message> messagesMap = getMessages(recipient_id);
        for (Conversation conversation :
                conversations) {
            conversationUIS.add(getConversationUI(conversation, messagesMap.get(conversation.getLastMessageId()), profilesMap, groupsMap));
        }
        // Newest last message first; a missing last message counts as date 0 and sinks to the end.
        // Dates 50, none and 70 give the order 70, 50, none.
        conversationUIS = Queryable.from(conversationUIS).sort((o1, o2) -> Integer.compare((o2.lastMessage != null) ? o2.lastMessage.getDate() : 0, (o1.lastMessage != null) ? o1.lastMessage.getDate() : 0)).toList();
        // Error and newTs are null and newPts is "0"; a null error is the same success test that
        // addConversationsList checks.
        return new ConversationsResult(conversationUIS, profilesMap, groupsMap, null, null, "0");
    }

    /**
     * Returns the largest lastMessageId among conversations stored with recipient id 0, or 0 when
     * there are none. Ids 5, 12 and 9 give 12.
     */
    Integer getLastMessageId() {
        List<Conversation> cons = getConversations(0, 0, 100000);
        if (!cons.isEmpty())
            return Queryable.from(cons).sort((o1, o2) -> Integer.compare(o2.getLastMessageId(), o1.getLastMessageId())).first().getLastMessageId();
        else
            return 0;
    }

    /**
     * For each conversation of the account, asks getLastMessage for the newest stored message by
     * date and copies that id into the mapped conversation's lastMessageId.
     */
    private List<Conversation> getConversations(int recipient_id, int startIndex, int len) {
        List<Conversation> conversations = new ArrayList<>();
        SparseArray<Message> messages = new SparseArray<>();
        try (Realm realm = Realm.getDefaultInstance()) {
            RealmResults<RealmConversation> realmConversations = realm.where(RealmConversation.class).equalTo("recipientID", recipient_id).findAll();
            if (realmConversations != null) {
                for (RealmConversation realmConversation :
                        realmConversations) {
                    Message message = getLastMessage(realmConversation.getRealmPeer().getId(), recipient_id);
                    messages.put(realmConversation.getLast_message_id(), message);
                    conversations.add(MapperManager.realmConversationMapper.fromRealm(realmConversation));
                    // Replaces the stored lastMessageId with the id of the newest local message,
                    // so the join in getConversationResult finds a message that is really in the
                    // database.
                    conversations.get(conversations.size() - 1).setLastMessageId(message.getId());
                }
            }
        }
        // The list is an ArrayList built here, so the in-place moves done for favourites are
        // allowed.
        return sortFavouriteConversations(conversations, recipient_id);
    }

    /**
     * Returns a view of items start to start + len - 1 backed by cons; start 10 and len 20 give
     * items 10 to 29, and a range past the end throws IndexOutOfBoundsException.
     */
    private List<Conversation> getConversationsSublist(List<Conversation> cons, int start, int len) {
        return cons.subList(start, len + start);
    }

    /**
     * Moves this account's favourite conversations to the front of cons in place and marks them
     * favourite; non-favourites keep their relative order.
     */
    private List<Conversation> sortFavouriteConversations(List<Conversation> cons, int recipientId) {
        if (cons != null && recipientId != WITHOUT_FAV_SORT) {
            List<Integer> favIds = new ArrayList<>();
            try (Realm realm = Realm.getDefaultInstance()) {
                // The id field of a favourite row is compared with a conversation's peer id below,
                // matching how addFavouriteConversation builds the row.
                RealmResults<FavouriteConversation> favouriteConversations = realm.where(FavouriteConversation.class).equalTo("ownerId", recipientId).findAll();
                if (favouriteConversations != null) {
                    for (FavouriteConversation favouriteConversation :
                            favouriteConversations) {
                        favIds.add(favouriteConversation.id);
                    }
                }
            }
            // Walks favourites from last to first, putting each match at index 0, so the front
            // ends up in stored favourite order. Favourites [3, 7] and peers [1, 7, 3] become [3,
            // 7, 1].
            for (int i = favIds.size() - 1; i >= 0; i--) {
                int peerId = favIds.get(i);
                Conversation favouriteConversation = Queryable.from(cons).filter(conversation -> conversation.getPeer().getId() == peerId).firstOrDefault();
                if (favouriteConversation != null) {
                    cons.remove(favouriteConversation);
                    favouriteConversation.setFavourite(true);
                    cons.add(0, favouriteConversation);
                }
            }
        }
        return cons;
    }

    /**
     * Same reordering as sortFavouriteConversations but for ConversationUI items; the passed list
     * is changed in place and must be mutable.
     */
    private List<ConversationUI> sortFavouriteConversationsUI(List<ConversationUI> cons, int recipientId) {
        if (cons != null && !cons.isEmpty() && recipientId != WITHOUT_FAV_SORT) {
            List<Integer> favIds = new ArrayList<>();
            try (Realm realm = Realm.getDefaultInstance()) {
                RealmResults<FavouriteConversation> favouriteConversations = realm.where(FavouriteConversation.class).equalTo("ownerId", recipientId).findAll();
                if (favouriteConversations != null) {
                    for (FavouriteConversation favouriteConversation :
                            favouriteConversations) {
                        favIds.add(favouriteConversation.id);
                    }
                }
            }
            for (int i = favIds.size() - 1; i >= 0; i--) {
                int peerId = favIds.get(i);
                ConversationUI favouriteConversation = Queryable.from(cons).filter(conversation -> conversation.conversation.getPeer().getId() == peerId).firstOrDefault();
                if (favouriteConversation != null && favouriteConversation.conversation != null) {
                    favouriteConversation.conversation.setFavourite(true);
                    cons.remove(favouriteConversation);
                    cons.add(0, favouriteConversation);
                }
            }
        }
        return cons;
    }

    /**
     * One row per peer and owner pair; insertOrUpdate is used so saving the same pair again can
     * rewrite a row instead of failing.
     */
    boolean addFavouriteConversation(Conversation conversation, int recipientId) {
        try (Realm realm = Realm.getDefaultInstance()) {
            FavouriteConversation favouriteConversation = new FavouriteConversation(conversation.getPeer().getId(), recipientId);
            realm.executeTransaction(realm1 -> realm1.insertOrUpdate(favouriteConversation));
        }
        return true;
    }

    boolean deleteFavouriteConversation(Conversation conversation, int recipientId) {
        try (Realm realm = Realm.getDefaultInstance()) {
            realm.beginTransaction();
            // The key is the peer id and recipient id written as decimal text and joined, so peer
            // 15 with recipient 42 matches primaryId "1542".
            realm.where(FavouriteConversation.class).equalTo("primaryId", String.valueOf(conversation.getPeer().getId()) + recipientId).findAll().deleteAllFromRealm();
            realm.commitTransaction();
        }
        return true;
    }

    /**
     * Picks the stored message with the latest date for this peer within this account.
     */
    private Message getLastMessage(int peerId, int recipientId) {
        try (Realm realm = Realm.getDefaultInstance()) {
            RealmMessage realmMessage = realm.where(RealmMessage.class)
                    .equalTo("peer_id", peerId)
                    .equalTo("recipientId", recipientId)
                    .sort("date", Sort.DESCENDING)
                    .findFirst();
            return MapperManager.realmMessageMapper.fromRealm(realmMessage);
        }
    }

    /**
     * Looks up the profile by peer id and the group by negated peer id, so peer -77 reads group
     * 77; a miss in either map gives null for that part.
     */
    private ConversationUI getConversationUI(Conversation conversation, Message message, HashMap<Integer, Profile> profilesMap, HashMap<Integer, Group> groupsMap) {
        return new ConversationUI(conversation, message, profilesMap.get(conversation.getPeer().getId()), groupsMap.get(conversation.getPeer().getId() * -1));
    }

    /**
     * Later rows with the same message id overwrite earlier ones in the map.
     */
    private HashMap<Integer, Message> getMessages(int recipient_id) {
        HashMap<Integer, Message> messages = new HashMap<>();
        try (Realm realm = Realm.getDefaultInstance()) {
            for (RealmMessage realmMessage :
                    realm.where(RealmMessage.class).equalTo("recipientId", recipient_id).findAll()) {
                Message message = MapperManager.realmMessageMapper.fromRealm(realmMessage);
                messages.put(message.getId(), message);
            }
        }
        return messages;
    }

    /**
     * Returns the messages in query order, unsorted; setReadMessages sorts them itself.
     */
    List<Message> getMessagesByPeerId(int id, int recipientId) {
        List<Message> messages = new ArrayList<>();
        try (Realm realm = Realm.getDefaultInstance()) {
            RealmResults<RealmMessage> realmMessages = realm.where(RealmMessage.class)
                    .equalTo("peer_id", id)
                    .equalTo("recipientId", recipientId)
                    .findAll();
            return Queryable.from(realmMessages).map(MapperManager.realmMessageMapper::fromRealm).toList();
        }
    }

    /**
     * Reads every stored profile, whatever the account, keyed by profile id.
     */
    private HashMap<Integer, Profile> getProfileHashMap() {
        HashMap<Integer, Profile> profileHashMap = new HashMap<>();
        try (Realm realm = Realm.getDefaultInstance()) {
            RealmResults<RealmProfile> realmProfiles = realm.where(RealmProfile.class).findAll();
            if (realmProfiles != null) {
                for (RealmProfile realmProfile :
                        realmProfiles) {
                    profileHashMap.put(realmProfile.getId(), MapperManager.realmProfileMapper.fromRealm(realmProfile));
                }
            }
        }
        return profileHashMap;
    }

    /**
     * Reads every stored group, whatever the account, keyed by group id.
     */
    private HashMap<Integer, Group> getGroupHashMap() {
        HashMap<Integer, Group> groupHashMap = new HashMap<>();
        try (Realm realm = Realm.getDefaultInstance()) {
            RealmResults<RealmGroup> realmGroups = realm.where(RealmGroup.class).findAll();
            if (realmGroups != null) {
                for (RealmGroup realmGroup :
                        realmGroups) {
                    groupHashMap.put(realmGroup.getId(), MapperManager.realmGroupMapper.fromRealm(realmGroup));
                }
            }
        }
        return groupHashMap;
    }

    /**
     * Saves a successful, non-empty result: the list is put in favourite order, then its messages,
     * conversations, profiles and groups are written, each in its own transaction.
     */
    ConversationsResult addConversationsList(ConversationsResult conversationsResult, boolean refreshed, int recipientId) {
        if (conversationsResult.error == null && conversationsResult.conversationUIList != null && !conversationsResult.conversationUIList.isEmpty()) {
            // Reorders conversationUIList in place, so the returned result and the caller's
            // original list share the favourite-first order.
            List<ConversationUI> sortedList = sortFavouriteConversationsUI(conversationsResult.conversationUIList, recipientId);
            conversationsResult = new ConversationsResult(sortedList, conversationsResult.profileHashMap, conversationsResult.groupHashMap, conversationsResult.error, conversationsResult.newTs, conversationsResult.newPts);
            List<Message> messages = new ArrayList<>();
            List<Conversation> conversations = new ArrayList<>();
            // Starts from the result's maps and adds only profiles or groups found on items but
            // missing from those maps, so none is listed twice.
            List<Group> groups = new ArrayList<>(conversationsResult.groupHashMap.values());
            List<Profile> profiles = new ArrayList<>(conversationsResult.profileHashMap.values());
            for (ConversationUI conversationUI :
                    sortedList) {
                messages.add(conversationUI.lastMessage);
                conversations.add(conversationUI.conversation);
                if (conversationUI.group != null && conversationsResult.groupHashMap.get(conversationUI.group.getId()) == null) {
                    groups.add(conversationUI.group);
                }
                if (conversationUI.profile != null && conversationsResult.profileHashMap.get(conversationUI.profile.getId()) == null) {
                    profiles.add(conversationUI.profile);
                }
            }
            // Runs as four separate transactions; saveMessages swallows its errors, so a failed
            // message save does not stop the conversation, profile and group saves.
            saveMessages(messages, recipientId);
            saveConversations(conversations, recipientId);
            saveProfiles(profiles);
            saveGroups(groups);
        }
        return conversationsResult;
    }

    /**
     * Stamps the owning account on each mapped message so queries by recipientId find it; any
     * exception is printed and not rethrown.
     */
    private void saveMessages(List<Message> messages, int recipientId) {
        try {
            try (Realm realm = Realm.getDefaultInstance()) {
                List<RealmMessage> realmMessages = Queryable.from(messages).map(MapperManager.realmMessageMapper::toRealm).map(realmMessage -> {
                    realmMessage.setRecipientId(recipientId);
                    return realmMessage;
                }).toList();
                realm.beginTransaction();
                realm.insertOrUpdate(realmMessages);
                realm.commitTransaction();
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Stamps the owning account on each mapped conversation; unlike saveMessages, exceptions
     * propagate to the caller.
     */
    private void saveConversations(List<Conversation> conversations, int recipientId) {
        try (Realm realm = Realm.getDefaultInstance()) {
            List<RealmConversation> realmConversations = Queryable.from(conversations).map(MapperManager.realmConversationMapper::toRealm).map(realmConversation -> {
                realmConversation.setRecipientID(recipientId);
                return realmConversation;
            }).toList();
            if (realmConversations != null) {
                realm.beginTransaction();
                realm.insertOrUpdate(realmConversations);
                realm.commitTransaction();
            }
        }
    }

    /**
     * Profiles are written without an owner stamp, so one row per profile is shared by all
     * accounts.
     */
    private void saveProfiles(List<Profile> profiles) {
        try (Realm realm = Realm.getDefaultInstance()) {
            List<RealmProfile> realmProfiles = Queryable.from(profiles).map(MapperManager.realmProfileMapper::toRealm).toList();
            realm.beginTransaction();
            realm.insertOrUpdate(realmProfiles);
            realm.commitTransaction();
        }
    }

    /**
     * Groups are written without an owner stamp, like profiles.
     */
    private void saveGroups(List<Group> groups) {
        try (Realm realm = Realm.getDefaultInstance()) {
            List<RealmGroup> realmGroups = Queryable.from(groups).map(MapperManager.realmGroupMapper::toRealm).toList();
            realm.beginTransaction();
            realm.insertOrUpdate(realmGroups);
            realm.commitTransaction();
        }
    }

    //in this model can clear table and add all to table
    MessagesResult setMessages(int peer_id, int recipient_id, MessagesResult messagesResult, boolean refreshed) {
        // On refresh only this peer's messages for this account are deleted before the new ones
        // are added; the given result is returned unchanged.
        if (refreshed)
            try (Realm realm = Realm.getDefaultInstance()) {
                realm.executeTransaction(realm1 -> {
                    realm1.where(RealmMessage.class).equalTo("recipientId", recipient_id).equalTo("peer_id", peer_id).findAll().deleteAllFromRealm(); //clear if refreshed
                });
            }
        addMessages(messagesResult.messageUIList, peer_id, recipient_id);
        return messagesResult;
    }

    /**
     * Passes peer id 0, so the threshold branch in addMessages saves the conversations attached to
     * each message.
     */
    LongPollHistoryResult addMessages(int recipient_id, LongPollHistoryResult longPollHistoryResult) {
        addMessages(longPollHistoryResult.messageUIList, 0, recipient_id);
        return longPollHistoryResult;
    }

    /**
     * Returns the lastMessageId the stored conversation for this peer and account had before
     * saving, or -1 for an empty list.
     */
    int addMessages(List<MessageUI> messageUIList, int peer_id, int recipient_id) {
        if (!messageUIList.isEmpty()) {
            // Read first, so the caller gets the value from before the new messages change it.
            int oldLastMessageId = getConversation(peer_id, recipient_id).getLastMessageId();
            List<Message> messages = new ArrayList<>();
            List<Conversation> conversations = new ArrayList<>();
            HashMap<Integer, Profile> profilesMap = getProfileHashMap();
            for (MessageUI messageUI :
                    messageUIList) {
                messages.add(messageUI.message);
                // A conversation whose lastMessageId is 0 is not saved, so it cannot overwrite a
                // stored one with an empty value.
                if (messageUI.conversation.getLastMessageId() != 0) //if has this param
                    conversations.add(messageUI.conversation);
                // Starts from every stored profile and overlays each message's profiles; later
                // maps win for the same id, and the whole set is written back below.
                profilesMap.putAll(messageUI.profilesHashMap);
            }
            saveMessages(messages, recipient_id);
            // Peer ids below 2000000000 save the conversations attached to the messages; higher
            // ids update the stored conversation instead.
            if (peer_id < 2000000000)
                saveConversations(conversations, recipient_id);
            else if (!messageUIList.isEmpty()) {
                Conversation conversation = getConversation(peer_id, recipient_id);
                // Takes the id of the first message in the list; with peer 2000000005 and a first
                // message id of 900, the conversation's lastMessageId becomes 900.
                conversation.setLastMessageId(messageUIList.get(0).message.getId());
                List<Conversation> conversationList = new ArrayList<>();
                conversationList.add(conversation);
                saveConversations(conversationList, recipient_id);
            }
            saveProfiles(new ArrayList<>(profilesMap.values()));
            return oldLastMessageId;
        }
        return -1;
    }

    /**
     * Loads this peer's messages for the account, pairs each with the stored conversation and all
     * profiles, and returns them newest date first with a null error.
     */
    MessagesResult getMessagesHistory(int peer_id, int recipient_id) {
        List<MessageUI> messageUIS = new ArrayList<>();
        try (Realm realm = Realm.getDefaultInstance()) {
            RealmResults<RealmMessage> realmMessages = realm.where(RealmMessage.class)
                    .equalTo("peer_id", peer_id)
                    .equalTo("recipientId", recipient_id)
                    .findAll();
            HashMap<Integer, Profile> profilesMap = getProfileHashMap();
            for (RealmMessage realmMessage : realmMessages) {
                Message message = MapperManager.realmMessageMapper.fromRealm(realmMessage);
                messageUIS.add(new MessageUI(getConversation(peer_id, recipient_id), message, profilesMap));
            }
        }
        // Items whose message is null compare as equal, so they are not moved relative to their
        // neighbours by the date ordering.
        Collections.sort(messageUIS, (o1, o2) -> {
            if (o2.message != null && o1.message != null) {
                return Integer.compare(o2.message.getDate(), o1.message.getDate());
            }
            return 0;
        });
        return new MessagesResult(messageUIS, null);
    }

    /**
     * Conversation rows use the field peerId while message rows use peer_id; a missing row gives
     * whatever the mapper returns for null.
     */
    private Conversation getConversation(int peer_id, int recipient_id) {
        try (Realm realm = Realm.getDefaultInstance()) {
            RealmConversation realmConversation = realm.where(RealmConversation.class)
                    .equalTo("peerId", peer_id)
                    .equalTo("recipientID", recipient_id)
                    .findFirst();
            return MapperManager.realmConversationMapper.fromRealm(realmConversation);
        }
    }

    /**
     * True as soon as the response holds a pack id not stored locally; false for a null response,
     * null items or all ids known. Stored [1, 2] and response [2, 5] give true.
     */
    boolean isNeedLoadStickers(StickersResponse stickersResponse) {
        List<Integer> packs = getRealmStickerPacks();
        if (stickersResponse != null && stickersResponse.getResponse() != null && stickersResponse.getResponse().getItems() != null) {
            for (StickerPack stickerPack :
                    stickersResponse.getResponse().getItems()) {
                if (packs.indexOf(stickerPack.getId()) < 0) {
                    return true;
                }
            }
        }
        return false;
    }

    /**
     * Copies ids out so the list stays usable after the Realm instance closes.
     */
    private List<Integer> getRealmStickerPacks() {
        List<Integer> ids = new ArrayList<>();
        try (Realm realm = Realm.getDefaultInstance()) {
            for (RealmStickerPack realmStickerPack :
                    realm.where(RealmStickerPack.class).findAll()) {
                int id = realmStickerPack.getId();
                ids.add(id);
            }
        }
        return ids;
    }

    /**
     * Replaces all stored packs; stickersResponse, its response and its items must be non-null
     * here, unlike in isNeedLoadStickers.
     */
    boolean addStickers(StickersResponse stickersResponse) {
        // Deletes in its own transaction, so the table stays empty if mapping or insert fails
        // afterwards.
        deleteObjects(RealmStickerPack.class);
        try (Realm realm = Realm.getDefaultInstance()) {
            List<RealmStickerPack> packs = Queryable.from(stickersResponse.getResponse().getItems())
                    .map(MapperManager.realmStickerPackMapper::toRealm)
                    .toList();
            realm.executeTransaction(realm1 -> realm1.insertOrUpdate(packs));
        }
        return true;
    }

    /**
     * Deletes every row of the given model class in a separate transaction; used by the
     * replace-all savers below.
     */
    private void deleteObjects(Class clazz) {
        try (Realm realm = Realm.getDefaultInstance()) {
            realm.beginTransaction();
            realm.where(clazz).findAll().deleteAllFromRealm();
            realm.commitTransaction();
        }
    }

    StickersResponse getStickerPacks() {
        List<StickerPack> packs = new ArrayList<>();
        try (Realm realm = Realm.getDefaultInstance()) {
            List<RealmStickerPack> realmPacks = realm.where(RealmStickerPack.class).findAll();
            if (!realmPacks.isEmpty())
                packs = Queryable.from(realmPacks).map(MapperManager.realmStickerPackMapper::fromRealm).toList();
        }
        // The count is the number of stored packs, 0 when none, and the error is null.
        Response response = new Response(packs.size(), packs);
        return new StickersResponse(response, null);
    }

    /**
     * Replaces all stored push settings with the list: delete first, then insert in a second
     * transaction.
     */
    boolean addPushSettingsConversations(List<PushSettingsConversation> list) {
        deleteObjects(RealmPushSettingsConversation.class);
        try (Realm realm = Realm.getDefaultInstance()) {
            List<RealmPushSettingsConversation> pushSettingsConversations = Queryable.from(list).map(MapperManager.realmPushSettingsConversationMapper::toRealm).toList();
            realm.executeTransaction(realm1 -> realm1.insertOrUpdate(pushSettingsConversations));
        }
        return true;
    }

    List<PushSettingsConversation> getPushSettingsConversations() {
        List<PushSettingsConversation> result = new ArrayList<>();
        try (Realm realm = Realm.getDefaultInstance()) {
            List<RealmPushSettingsConversation> pushSettingsConversations = realm.where(RealmPushSettingsConversation.class).findAll();
            if (!pushSettingsConversations.isEmpty())
                result = Queryable.from(pushSettingsConversations).map(MapperManager.realmPushSettingsConversationMapper::fromRealm).toList();
        }
        return result;
    }

    /**
     * Replaces the stored feed; an empty list leaves the table empty after the delete.
     */
    boolean saveFeed(List<NewsFeedUI> feeds) {
        deleteObjects(RealmNewsFeedUI.class);
        try (Realm realm = Realm.getDefaultInstance()) {
            List<RealmNewsFeedUI> realmNewsFeedUIS = new RealmList<>();
            // The RealmList is used only as an unmanaged holder for the mapped items before
            // insertOrUpdate.
            if (!feeds.isEmpty()) {
                for (NewsFeedUI feedUI : feeds) {
                    realmNewsFeedUIS.add(MapperManager.realmNewsFeedUiMapper.toRealm(feedUI));
                }
                realm.executeTransaction(realm1 -> realm1.insertOrUpdate(realmNewsFeedUIS));
            }
        }
        return true;
    }

    List<NewsFeedUI> getFeed() {
        List<NewsFeedUI> result = new ArrayList<>();
        try (Realm realm = Realm.getDefaultInstance()) {
            List<RealmNewsFeedUI> newsFeedUIS = realm.where(RealmNewsFeedUI.class).findAll();
            if (!newsFeedUIS.isEmpty()) {
                result = Queryable.from(newsFeedUIS).map(MapperManager.realmNewsFeedUiMapper::fromRealm).toList();
            }
        }
        return result;
    }

    /**
     * Returns 0 when nothing is stored for the peer; the lookup is by peer only, not by account.
     */
    int getLastVisibleInputMessageId(int peerId) {
        try (Realm realm = Realm.getDefaultInstance()) {
            LastVisibleInputMessagePair result = realm.where(LastVisibleInputMessagePair.class).equalTo("peerId", peerId).findFirst();
            if (result != null)
                return result.getId();
        }
        return 0;
    }

    boolean addLastVisibleInputMessageId(int peerId, int messageId) {
        // Only moves forward: with 40 stored, 35 is ignored and 45 is saved. The method returns
        // true either way.
        if (messageId > getLastVisibleInputMessageId(peerId)) {
            LastVisibleInputMessagePair pair = new LastVisibleInputMessagePair(peerId, messageId);
            try (Realm realm = Realm.getDefaultInstance()) {
                realm.executeTransaction(realm1 -> realm1.insertOrUpdate(pair));
            }
        }
        return true;
    }

    boolean setDelaySending(String accessToken, int ownerId, int peerId, String text, long time) {
        // Input with no token, peer 0, no text or a time of 0 or less is dropped without saving,
        // yet still returns true; ownerId is not checked.
        if (accessToken == null || accessToken.isEmpty()
                || peerId == 0
                || text == null || text.isEmpty()
                || time <= 0) {
            return true;
        }

        // Built outside the transaction so the lambda only needs to insert it.
        final RealmDelayedSendingMessage delayedSendingMessage = new RealmDelayedSendingMessage(time, accessToken, ownerId, peerId, text);
        try (Realm realm = Realm.getDefaultInstance()) {
            realm.executeTransaction(realm1 -> realm1.insertOrUpdate(delayedSendingMessage));
        }
        return true;
    }

    /**
     * Copies each row's fields into a DelayedSendingMessageUI so results outlive the Realm
     * instance.
     */
    List<DelayedSendingMessageUI> getDelaySending() {
        List<DelayedSendingMessageUI> result = new ArrayList<>();
        try (Realm realm = Realm.getDefaultInstance()) {
            RealmResults<RealmDelayedSendingMessage> delayedSendingMessages = realm.where(RealmDelayedSendingMessage.class).findAll();
            if (delayedSendingMessages != null) {
                for (RealmDelayedSendingMessage delayedSendingMessage :
                        delayedSendingMessages) {
                    result.add(new DelayedSendingMessageUI(delayedSendingMessage.id, delayedSendingMessage.time, delayedSendingMessage.text, delayedSendingMessage.peerId, delayedSendingMessage.ownerId, delayedSendingMessage.accessToken));
                }
            }
        }
        return result;
    }

    /**
     * Deletes every row with the given id; an unknown id is a no-op that still returns true.
     */
    boolean deleteDelayedSendingMessage(DelayedSendingMessageUI delayedSendingMessageUI) {
        try (Realm realm = Realm.getDefaultInstance()) {
            realm.beginTransaction();
            realm.where(RealmDelayedSendingMessage.class).equalTo("id", delayedSendingMessageUI.id).findAll().deleteAllFromRealm();
            realm.commitTransaction();
        }
        return true;
    }

    /**
     * With localId 0 the unread count is cleared. Otherwise it drops by one for each of the newest
     * unread-count stored messages of this peer whose id is below localId. Unread 5 with stored ids 10, 11, 12, 20 and
     * localId 12 gives 5 - 2 = 3. Only messages already in the database are counted.
     */
    Boolean setReadMessages(int peerId, int localId, int recipientId) {
        Conversation conversation = getConversation(peerId, recipientId);
        if (localId == 0) {
            conversation.setUnread_count(0);
        } else {
            List<Message> messages = Queryable.from(getMessagesByPeerId(peerId, recipientId)).sort((o1, o2) -> Integer.compare(o2.getId(), o1.getId())).toList();
            // Only the newest unread-count messages are checked, clamped to what is stored. Unread
            // 2 with stored ids 20, 12, 11 and 10 checks 20 and 12, so localId 12 leaves the count
            // at 2.
            messages = messages.subList(0, Math.max(0, Math.min(conversation.getUnread_count(), messages.size())));
            int minus = 0;
            for (Message message : messages) {
                if (message.getId() < localId)
                    minus--;
            }
            conversation.setUnread_count(conversation.getUnread_count() + minus);
        }
        List<Conversation> conversations = new ArrayList<>();
        conversations.add(conversation);
        // Saved through saveConversations, which stamps the recipient id again before the write.
        saveConversations(conversations, recipientId);
        return true;
    }

    Boolean removeUserFromObservations(int recipientId, Profile user) {
        List<Integer> userIds = getObservationsIdList(recipientId);
        // Cast to Integer so List.remove(Object) removes the user id value rather than the element
        // at that index.
        userIds.remove((Integer) user.getId());
        try (Realm realm = Realm.getDefaultInstance()) {
            realm.beginTransaction();
            RealmList<Integer> list = new RealmList<>();
            list.addAll(userIds);
            realm.insertOrUpdate(new RealmObservationsList(recipientId, list));
            realm.commitTransaction();
        }
        return true;
    }

    /**
     * Adds the user id to this account's observation list and rewrites the whole list; an id
     * already present causes no write.
     */
    Boolean addUserToObservations(int recipientId, Profile user) {
        List<Integer> userIds = getObservationsIdList(recipientId);
        int id = user.getId();
        if (userIds.indexOf(id) < 0) {
            try (Realm realm = Realm.getDefaultInstance()) {
                realm.beginTransaction();
                userIds.add(id);
                RealmList<Integer> list = new RealmList<>();
                list.addAll(userIds);
                realm.insertOrUpdate(new RealmObservationsList(recipientId, list));
                realm.commitTransaction();
            }
        }
        return true;
    }

    /**
     * Copies stored ids into an ArrayList so callers can modify it after the Realm instance
     * closes; empty when no list is stored.
     */
    List<Integer> getObservationsIdList(int recipientId) {
        List<Integer> result = new ArrayList<>();
        try (Realm realm = Realm.getDefaultInstance()) {
            RealmObservationsList realmObservationsList = realm.where(RealmObservationsList.class).equalTo("ownerId", recipientId).findFirst();
            if (realmObservationsList != null && realmObservationsList.getUserIds() != null)
                result.addAll(realmObservationsList.getUserIds());
        }
        return result;
    }

    /**
     * Compares fetched profiles with the stored friend list by id, records newcomers as added and
     * missing ones as deleted, saves everything and returns the stored list read back.
     */
    FriendsList getHistoryList(FriendsResponse response, int recipientId) {
        try {
            if (response.getResponse() != null) {
                FriendsList friendsList = getObservationsList(recipientId);
                List<Profile> newObservationsList = new ArrayList<>(response.getResponse().getProfiles());
                List<Profile> oldObservationsList = friendsList.friendsList;
                // Old [1, 2, 3] and new [2, 3, 4] end as added [4] and deleted [1] after the loops
                // below.
                List<Profile> addHistoryList = new ArrayList<>(newObservationsList);
                List<Profile> deleteHistoryList = new ArrayList<>(oldObservationsList);
                for (Profile profile : newObservationsList) {
                    for (Profile profile1 : oldObservationsList) {
                        if (profile.getId() == profile1.getId()) {
                            addHistoryList.remove(profile);
                            deleteHistoryList.remove(profile1);
                        }
                    }
                }
                // When nothing was stored yet the first list is only saved, so a first load
                // records no changes.
                if (oldObservationsList.isEmpty()) { //no history if no list
                    addHistoryList = new ArrayList<>();
                    deleteHistoryList = new ArrayList<>();
                }

                //remember when the user was added
                for (Profile profile : addHistoryList) {
                    profile.setObservationsChangesTime(System.currentTimeMillis());
                }

                //remember when the user was deleted
                for (Profile profile : deleteHistoryList) {
                    profile.setObservationsChangesTime(System.currentTimeMillis());
                }

                // Any Throwable from here or above skips the save and returns the list as already
                // stored.
                setNewObservationsFriendList(recipientId, response.getResponse().getProfiles(), addHistoryList, deleteHistoryList);
            }
        } catch (Throwable e) {
            return getObservationsList(recipientId);
        }
        return getObservationsList(recipientId);
    }

    /**
     * Replaces the friend list with newList and appends new changes to the stored history lists,
     * keeping one entry per profile id; errors are swallowed and true is returned.
     */
    private boolean setNewObservationsFriendList(int recipientId, List<Profile> newList, List<Profile> addedHistory, List<Profile> deletedHistory) {
        try (Realm realm = Realm.getDefaultInstance()) {
            RealmFriendList realmFriendList = realm.where(RealmFriendList.class).equalTo("ownerId", recipientId).findFirst();
            List<Profile> history = new RealmList<>();
            List<Profile> historyDeleted = new RealmList<>();
            if (realmFriendList != null) {
                // Stored history comes first, so on a duplicate id the older entry and its change
                // time are kept.
                history = Queryable.from(realmFriendList.getAddedHistoryList()).map(MapperManager.realmProfileMapper::fromRealm).toList();
                historyDeleted = Queryable.from(realmFriendList.getDeletedHistoryList()).map(MapperManager.realmProfileMapper::fromRealm).toList();
            }

            if (addedHistory != null) {
                history.addAll(addedHistory);
            }

            if (deletedHistory != null) {
                historyDeleted.addAll(deletedHistory);
            }

            realm.beginTransaction();
            RealmList<RealmProfile> friendList = new RealmList<>();
            RealmList<RealmProfile> addHistoryList = new RealmList<>();
            RealmList<RealmProfile> deletedHistoryList = new RealmList<>();
            for (Profile profile :
                    newList) {
                friendList.add(MapperManager.realmProfileMapper.toRealm(profile));
            }
            for (Profile profile :
                    history) {
                // Keeps the first entry per id; profile 4 stored at time t1 and added again at t2
                // stays with t1.
                if (Queryable.from(addHistoryList).filter(profile1 -> profile1.getId() == profile.getId()).count() == 0)
                    addHistoryList.add(MapperManager.realmProfileMapper.toRealm(profile));
            }
            for (Profile profile :
                    historyDeleted) {
                if (Queryable.from(deletedHistoryList).filter(profile1 -> profile1.getId() == profile.getId()).count() == 0)
                    deletedHistoryList.add(MapperManager.realmProfileMapper.toRealm(profile));
            }
            // Writes one row holding the current list and both histories for this owner.
            realm.insertOrUpdate(new RealmFriendList(recipientId, friendList, addHistoryList, deletedHistoryList));
            realm.commitTransaction();
        } catch (Throwable e) {
            return true;
        }
        return true;
    }

    /**
     * Returns an empty FriendsList when nothing is stored, the stored friend list is null or
     * reading fails.
     */
    private FriendsList getObservationsList(int recipientId) {
        FriendsList friendList = new FriendsList(recipientId, new ArrayList<>(), new ArrayList<>(), new ArrayList<>());
        try (Realm realm = Realm.getDefaultInstance()) {
            RealmFriendList realmFriendList = realm.where(RealmFriendList.class).equalTo("ownerId", recipientId).findFirst();
            // Only the friend list is null-checked; the two history lists are mapped as they are.
            if (realmFriendList != null && realmFriendList.getFriendsList() != null) {
                friendList = new FriendsList(recipientId,
                        new ArrayList<>(Queryable.from(realmFriendList.getFriendsList()).map(MapperManager.realmProfileMapper::fromRealm).toList()),
                        new ArrayList<>(Queryable.from(realmFriendList.getAddedHistoryList()).map(MapperManager.realmProfileMapper::fromRealm).toList()),
                        new ArrayList<>(Queryable.from(realmFriendList.getDeletedHistoryList()).map(MapperManager.realmProfileMapper::fromRealm).toList()));
            }
        } catch (Throwable e) {
            return friendList;
        }
        return friendList;
    }

    /**
     * Trims stored messages to 100 per conversation peer and deletes the rest in one transaction.
     */
    Boolean cleanMessagesDB() {
        List<Message> removedMessages = new ArrayList<>();
        try (Realm realm = Realm.getDefaultInstance()) {
            List<Conversation> conversations = Queryable.from(realm.where(RealmConversation.class).findAll()).map(MapperManager.realmConversationMapper::fromRealm).toList();
            for (Conversation conversation : conversations) {
                if (conversation.getPeer() != null) {
                    // Selects by peer only, across all accounts, ordered by update_time newest
                    // first; with 130 messages the 30 oldest by update_time are marked.
                    List<Message> messages = Queryable.from(realm.where(RealmMessage.class).equalTo("peer_id", conversation.getPeer().getId()).sort("update_time", Sort.DESCENDING).findAll()).map(MapperManager.realmMessageMapper::fromRealm).toList();
                    //keep only the 100 newest messages of each conversation
                    if (messages.size() > 100)
                        removedMessages.addAll(messages.subList(100, messages.size()));
                }
            }
            // Returns without opening a write transaction when nothing exceeds the limit.
            if (removedMessages.isEmpty())
                return true;
            // Collects the ids of all marked messages so a single in() query can delete them.
            Integer[] ids = Queryable.from(removedMessages).map(Message::getId).toArray();
            realm.executeTransaction(realm1 -> realm1.where(RealmMessage.class).in("id", ids).findAll().deleteAllFromRealm());
        }
        return true;
    }
}
