/*
 * Builds the conversation list shown to the user from a conversations API response.
 * getConversationsResult indexes profiles and groups by id and carries over the new ts and pts
 * values. getconversationUIList then pairs each conversation with its last message and its peer's
 * profile or group, optionally drops read ones, and fills chat photo lists wherever chat settings
 * exist. The id maps built here serve the lookups and are also returned in the result.
 */
package com.application.repo.model.mapper.ui;

import com.application.repo.model.uimodel.ChatSettings;
import com.application.repo.model.uimodel.Conversation;
import com.application.repo.model.uimodel.Group;
import com.application.repo.model.uimodel.Profile;
import com.application.repo.model.uimodel.conversations.ConversationItem;
import com.application.repo.model.uimodel.conversations.ConversationUI;
import com.application.repo.model.uimodel.conversations.all.ConversationsResponse;
import com.application.repo.model.uimodel.conversations.all.ConversationsResult;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

public class ConversationAllMapper {

    public static ConversationsResult getConversationsResult(ConversationsResponse response, boolean onlyShowUnreadMessages) {
        HashMap<Integer, Profile> profiles = new HashMap<>();
        HashMap<Integer, Group> groups = new HashMap<>();
        // Without a response body, ts stays null and pts falls back to the string "0".
        String newTsChat = null;
        String newPtsResponse = "0";
        if (response.getResponse() != null) {
            newTsChat = response.getResponse().getNewTs();
            newPtsResponse = response.getResponse().getNewPts();
            if (response.getResponse().getProfiles() != null) {
                for (Profile profile : response.getResponse().getProfiles()) {
                    profiles.put(profile.getId(), profile);
                }
            }
            if (response.getResponse().getGroups() != null) {
                for (Group group : response.getResponse().getGroups()) {
                    groups.put(group.getId(), group);
                }
            }
        }
        List<ConversationUI> mapped = getconversationUIList(response, profiles, groups, onlyShowUnreadMessages);
        return new ConversationsResult(mapped, profiles, groups, response.getError(), newTsChat, newPtsResponse);
    }

    private static List<ConversationUI> getconversationUIList(ConversationsResponse response,
                                                              HashMap<Integer, Profile> profiles,
                                                              HashMap<Integer, Group> groups,
                                                              boolean onlyShowUnreadMessages) {
        List<ConversationUI> mapped = new ArrayList<>();
        // An error suppresses every item even when a body is present. Once the body exists, its
        // item list is dereferenced without a null check.
        if (response.getError() == null && response.getResponse() != null) {
            for (ConversationItem conversationItem : response.getResponse().getItems()) {
                if (onlyShowUnreadMessages) {
                    // With the unread filter on, a conversation is skipped when its in-read id
                    // equals the id of its last message.
                    if (conversationItem.getConversation().getInRead() == conversationItem.getLastMessage().getId()) {
                        continue;
                    }
                }
                Profile profile = null;
                Group group = null;
                Conversation conversation = conversationItem.getConversation();
                // A negative peer id is looked up as a group under the negated id, so peer -15
                // reads group 15. Zero and positive ids are looked up as profiles.
                if (conversationItem.getConversation().getPeer().getId() < 0) {
                    group = groups.get(conversationItem.getConversation().getPeer().getId() * -1);
                } else {
                    profile = profiles.get(conversationItem.getConversation().getPeer().getId());
                }

                // The conversation's own chat settings take priority. The peer's settings are the
                // fallback and, when used, are then stored on the conversation.
                ChatSettings chatSettings = conversationItem.getConversation().getChatSettings();
                if (chatSettings == null) {
                    chatSettings = conversationItem.getConversation().getPeer().getChatSettings();
                }
                // Photo lists are built only when the response includes profiles. Otherwise the
                // settings keep whatever photo list they already had.
                if (chatSettings != null && response.getResponse().getProfiles() != null) {
                    List<String> photoList = new ArrayList<>();
                    // Collects getPhoto100 values for active members that have a known profile and
                    // stops after four. The size check runs after each add, so with ids 1 to 5 all
                    // known, the fourth add brings the size to 4 and ends the loop. Unknown ids
                    // are skipped and do not count.
                    for (Integer activeId : chatSettings.getActiveIds()) {
                        Profile groupProfile = profiles.get(activeId);
                        if (groupProfile == null) {
                            continue;
                        }
                        photoList.add(groupProfile.getPhoto100());
                        if (photoList.size() > 3) {
                            break;
                        }
                    }

                    chatSettings.setChatPhotoList(photoList);
                    conversation.setChatSettings(chatSettings);
                }

                mapped.add(new ConversationUI(conversationItem.getConversation(), conversationItem.getLastMessage(), profile, group));
            }
        }
        return mapped;
    }
}
