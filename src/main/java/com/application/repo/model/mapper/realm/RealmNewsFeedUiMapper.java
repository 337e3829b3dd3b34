/*
 * Maps a news feed entry between the UI NewsFeedUI and the stored RealmNewsFeedUI. The UI side
 * keys profiles and groups by id in hash maps, while the stored side keeps them as plain lists.
 * The news item goes through realmNewsMapper, and each profile or group goes through
 * realmProfileMapper or realmGroupMapper. Null input gives null both ways.
 */
package com.application.repo.model.mapper.realm;

import com.application.repo.model.dbmodel.RealmGroup;
import com.application.repo.model.dbmodel.RealmProfile;
import com.application.repo.model.dbmodel.feed.RealmNewsFeedUI;
import com.application.repo.model.mapper.MapperManager;
import com.application.repo.model.mapper.RealmMapper;
import com.application.repo.model.uimodel.Group;
import com.application.repo.model.uimodel.Profile;
import com.application.repo.model.uimodel.newsfeed.NewsFeedUI;

import io.realm.RealmList;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

public class RealmNewsFeedUiMapper implements RealmMapper<NewsFeedUI, RealmNewsFeedUI> {
    @Override
    public NewsFeedUI fromRealm(RealmNewsFeedUI news) {

        if ( news != null ) {
            // Keyed by id for lookup. If two stored entries share an id, the later one replaces
            // the earlier, so the map can hold fewer entries than the list.
            HashMap<Integer, Profile> profiles = new HashMap<>();
            HashMap<Integer, Group> groups = new HashMap<>();
            // PROFILES
            for ( RealmProfile realmProfile : news.getProfileList() ){
                Profile profile = MapperManager.realmProfileMapper.fromRealm( realmProfile );
                profiles.put( profile.getId(), profile );
            }
            // GROUPS
            for ( RealmGroup realmGroup : news.getGroupList() ){
                Group group = MapperManager.realmGroupMapper.fromRealm( realmGroup );
                groups.put( group.getId(), group );
            }
            return new NewsFeedUI(
                    MapperManager.realmNewsMapper.fromRealm( news.getRealmNews() ),
                    profiles,
                    groups
            );
        } else {
            return null;
        }
    }

    @Override
    public RealmNewsFeedUI toRealm(NewsFeedUI news) {
        List<Profile> profiles;
        List<Group> groups;

        if ( news != null ) {
            // Copies the map values into lists. HashMap iteration order is unspecified, so the
            // stored order need not match the order in which entries were added.
            profiles = new ArrayList<>( news.profilesHashMap.values() );
            groups = new ArrayList<>( news.groupsHashMap.values() );

            // PROFILES
            RealmList<RealmProfile> realmProfileList = new RealmList<>();
            for ( Profile profile : profiles ){
                realmProfileList.add( MapperManager.realmProfileMapper.toRealm( profile ) );
            }

            // GROUPS
            RealmList<RealmGroup> realmGroupList = new RealmList<>();
            for ( Group group : groups ){
                realmGroupList.add( MapperManager.realmGroupMapper.toRealm( group ) );
            }

            // The converted news item and the two rebuilt lists together form the stored entry.
            return new RealmNewsFeedUI(
                    MapperManager.realmNewsMapper.toRealm( news.news ),
                    realmProfileList,
                    realmGroupList
            );
        } else {
            return null;
        }
    }
}
