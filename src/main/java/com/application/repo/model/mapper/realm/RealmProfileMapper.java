/*
 * Converts a user profile between its Realm-stored form and the UI model, in both directions.
 * Scalar fields are copied one to one. Each nested object, such as city, country, last seen, crop
 * photo, occupation, personal data and relation partner, is handed to the matching static mapper
 * on MapperManager. Career, university, school and relative lists go through paired private
 * helpers that convert them element by element with those same mappers. A null profile maps to
 * null either way, and a null list stays null instead of becoming empty.
 */
package com.application.repo.model.mapper.realm;

import com.application.repo.model.dbmodel.RealmCareer;
import com.application.repo.model.dbmodel.RealmProfile;
import com.application.repo.model.dbmodel.RealmRelatives;
import com.application.repo.model.dbmodel.RealmSchool;
import com.application.repo.model.dbmodel.RealmUniversity;
import com.application.repo.model.mapper.MapperManager;
import com.application.repo.model.mapper.RealmMapper;
import com.application.repo.model.uimodel.Career;
import com.application.repo.model.uimodel.Profile;
import com.application.repo.model.uimodel.Relative;
import com.application.repo.model.uimodel.School;
import com.application.repo.model.uimodel.University;

import io.realm.RealmList;

import java.util.ArrayList;
import java.util.List;

public class RealmProfileMapper implements RealmMapper<Profile, RealmProfile>{

    /**
     * Arguments are positional, so their order must match the Profile constructor exactly. Many
     * neighbouring values share a type, such as strings and flags, so a swapped pair would still
     * compile but would fill the wrong fields. What a null nested Realm object turns into is
     * decided by the matching mapper, not here.
     */
    @Override
    public Profile fromRealm(RealmProfile object) {
        return object != null ? new Profile(
                object.getId(), object.getFirst_name(), object.getLast_name(), object.getIs_closed(), object.getCan_access_closed(),
                object.getSex(), object.getNickname(), object.getDomain(), object.getScreen_name(), object.getBdate(),
                MapperManager.realmCityMapper.fromRealm(object.getRealmCity()), MapperManager.realmCountryMapper.fromRealm(object.getRealmCountry()),
                object.getPhoto_50(), object.getPhoto_100(), object.getPhoto_200(), object.getPhoto_max(), object.getPhoto_200_orig(),
                object.getPhoto_400_orig(), object.getPhoto_max_orig(), object.getPhoto_id(), object.getHas_photo(), object.getHas_mobile(),
                object.getIs_friend(), object.getFriend_status(), object.getOnline(), object.getOnline_mobile(),object.getCan_post(),
                object.getCan_see_all_posts(), object.getCan_see_audio(), object.getCan_write_private_message(), object.getCan_send_friend_request(),
                object.getMobile_phone(), object.getHome_phone(), object.getSkype(), object.getFacebook(), object.getFacebook_name(),
                object.getInstagram(), object.getSite(), object.getStatus(), MapperManager.realmLastSeenMapper.fromRealm(object.getRealmLast_seen()), MapperManager.realmCropPhotoMapper.fromRealm(object.getRealmCrop_photo()),
                object.getTrending(), object.getFollowers_count(),
                object.getBlacklisted(), object.getBlacklisted_by_me(),
                object.getIs_favorite(), object.getIs_hidden_from_feed(),
                object.getCommon_count(), MapperManager.realmOccupationMapper.fromRealm(object.getRealmOccupation()),
                getCareers(object.getRealmCareers()), object.getUniversity(), object.getUniversity_name(),
                object.getFaculty(), object.getFaculty_name(), object.getGraduation(), object.getHome_town(),
                object.getRelation(), MapperManager.realmPersonalMapper.fromRealm(object.getRealmPersonal()),
                object.getInterests(), object.getMusic(), object.getActivities(), object.getMovies(), object.getTv(),
                object.getBooks(), object.getGames(), getUniversities(object.getUniversities()), getSchools(object.getSchools()),
                object.getAbout(), object.getQuotes(), object.getTimezone(),
                object.getEducation_form(), object.getEducation_status(), getRelatives(object.getRelative()),
                MapperManager.realmRelationPartnerMapper.fromRealm(object.getRealmRelation_partner()), object.getObservationsChangesTime()
        ) : null;
    }

    /**
     * Follows the RealmProfile constructor's own order, which differs from the one used in
     * fromRealm. Here the relatives list comes right after schools, ahead of about, quotes and
     * timezone, while fromRealm passes it after education status. Any change to either constructor
     * has to be checked against that constructor's own parameter list, not copied from the other
     * method.
     */
    @Override
    public RealmProfile toRealm(Profile object) {
        return object != null ? new RealmProfile(
                object.getId(), object.getFirstName(), object.getLastName(), object.getIsClosed(), object.getCanAccessClosed(),
                object.getSex(), object.getNickname(), object.getDomain(), object.getScreenName(), object.getBdate(),
                MapperManager.realmCityMapper.toRealm(object.getCity()), MapperManager.realmCountryMapper.toRealm(object.getCountry()),
                object.getPhoto50(), object.getPhoto100(), object.getPhoto200(), object.getPhotoMax(), object.getPhoto200Orig(),
                object.getPhoto400Orig(), object.getPhotoMaxOrig(), object.getPhotoId(), object.getHasPhoto(), object.getHasMobile(),
                object.getIsFriend(), object.getFriendStatus(), object.getOnline(), object.getOnline_mobile(), object.getCanPost(),
                object.getCanSeeAllPosts(), object.getCanSeeAudio(), object.getCanWritePrivateMessage(), object.getCanSendFriendRequest(),
                object.getMobilePhone(), object.getHomePhone(), object.getSkype(),
                object.getFacebook(), object.getFacebookName(), object.getInstagram(), object.getSite(),
                object.getStatus(), MapperManager.realmLastSeenMapper.toRealm(object.getLastSeen()), MapperManager.realmCropPhotoMapper.toRealm(object.getCropPhoto()),
                object.getTrending(), object.getFollowersCount(),
                object.getBlacklisted(), object.getBlacklistedByMe(),
                object.getIsFavorite(), object.getIsHiddenFromFeed(),
                object.getCommonCount(), MapperManager.realmOccupationMapper.toRealm(object.getOccupation()),
                getRealmCareers(object.getCareer()), object.getUniversity(), object.getUniversityName(),
                object.getFaculty(), object.getFacultyName(), object.getGraduation(), object.getHomeTown(),
                object.getRelation(), MapperManager.realmPersonalMapper.toRealm(object.getPersonal()),
                object.getInterests(), object.getMusic(), object.getActivities(),
                object.getMovies(), object.getTv(), object.getBooks(), object.getGames(),
                getRealmUniversities(object.getUniversities()), getRealmSchools(object.getSchools()), getRealmRelatives(object.getRelatives()),
                object.getAbout(), object.getQuotes(), object.getTimezone(),
                object.getEducationForm(), object.getEducationStatus(), MapperManager.realmRelationPartnerMapper.toRealm(object.getRelationPartner()), object.getObservationsChangesTime()
        ) : null;
    }

    /**
     * Keeps null and empty apart: a null list returns null, and an empty list returns a new empty
     * RealmList. Each career is converted by the career mapper in the original order. A null
     * element is passed to that mapper unchanged.
     */
    private RealmList<RealmCareer> getRealmCareers(List<Career> appCareers) {
        RealmList<RealmCareer> realmCareers = null;
        if (appCareers != null) {
            realmCareers = new RealmList<>();
            for (Career career : appCareers) {
                realmCareers.add(MapperManager.realmCareerMapper.toRealm(career));
            }
        }
        return realmCareers;
    }

    /**
     * Inverse of getRealmCareers. It builds a new ArrayList, so changes made to the result do not
     * touch the RealmList it was read from. Null in gives null out.
     */
    private List<Career> getCareers(RealmList<RealmCareer> realmCareers) {
        List<Career> appCareers = null;
        if (realmCareers != null) {
            appCareers = new ArrayList<>();
            for (RealmCareer realmCareer : realmCareers) {
                appCareers.add(MapperManager.realmCareerMapper.fromRealm(realmCareer));
            }
        }
        return appCareers;
    }

    /**
     * Same null-preserving pattern as getRealmCareers, using the university mapper for each
     * element and keeping list order.
     */
    private RealmList<RealmUniversity> getRealmUniversities(List<University> universities) {
        RealmList<RealmUniversity> realmUniversities = null;
        if (universities != null) {
            realmUniversities = new RealmList<>();
            for (University university : universities) {
                realmUniversities.add(MapperManager.realmUniversityMapper.toRealm(university));
            }
        }
        return realmUniversities;
    }

    /**
     * Reads stored universities into a new ArrayList through the university mapper. A null
     * RealmList stays null.
     */
    private List<University> getUniversities(RealmList<RealmUniversity> realmUniversities) {
        List<University> universities = null;
        if (realmUniversities != null) {
            universities = new ArrayList<>();
            for (RealmUniversity realmUniversity : realmUniversities) {
                universities.add(MapperManager.realmUniversityMapper.fromRealm(realmUniversity));
            }
        }
        return universities;
    }

    /**
     * Converts schools one at a time with the school mapper. A null list returns null rather than
     * an empty RealmList.
     */
    private RealmList<RealmSchool> getRealmSchools(List<School> schools) {
        RealmList<RealmSchool> realmSchools = null;
        if (schools != null) {
            realmSchools = new RealmList<>();
            for (School school : schools) {
                realmSchools.add(MapperManager.realmSchoolMapper.toRealm(school));
            }
        }
        return realmSchools;
    }

    /**
     * Copies stored schools into a new ArrayList in order. Null input returns null.
     */
    private List<School> getSchools(RealmList<RealmSchool> realmSchools) {
        List<School> schools = null;
        if (realmSchools != null) {
            schools = new ArrayList<>();
            for (RealmSchool realmSchool : realmSchools) {
                schools.add(MapperManager.realmSchoolMapper.fromRealm(realmSchool));
            }
        }
        return schools;
    }

    /**
     * Builds the stored relatives list with the relatives mapper. A null input list is returned as
     * null, not as an empty RealmList.
     */
    private RealmList<RealmRelatives> getRealmRelatives(List<Relative> relatives) {
        RealmList<RealmRelatives> realmRelatives = null;
        if (relatives != null) {
            realmRelatives = new RealmList<>();
            for (Relative relative : relatives) {
                realmRelatives.add(MapperManager.realmRelativesMapper.toRealm(relative));
            }
        }
        return realmRelatives;
    }

    /**
     * Turns stored relatives back into UI objects in a new ArrayList. A null RealmList stays null.
     */
    private List<Relative> getRelatives(RealmList<RealmRelatives> realmRelatives) {
        List<Relative> relatives = null;
        if (realmRelatives != null) {
            relatives = new ArrayList<>();
            for (RealmRelatives realmRelative : realmRelatives) {
                relatives.add(MapperManager.realmRelativesMapper.fromRealm(realmRelative));
            }
        }
        return relatives;
    }
}
