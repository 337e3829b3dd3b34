/*
 * Declares the accessor contract that Realm's proxy for the profile model implements, with one
 * realmGet$/realmSet$ pair per persisted field. Scalar fields come back as int, long, boolean or
 * String. Single links return one related Realm model, and one-to-many relations return RealmList.
 * Callers reach fields only through these pairs, so on a managed object each read or write goes to
 * the stored row rather than to a plain Java field, and Realm's own rules for managed objects
 * (threads, write transactions) apply.
 */
package io.realm;

import com.application.repo.model.dbmodel.RealmCareer;
import com.application.repo.model.dbmodel.RealmCity;
import com.application.repo.model.dbmodel.RealmCountry;
import com.application.repo.model.dbmodel.RealmCropPhoto;
import com.application.repo.model.dbmodel.RealmLastSeen;
import com.application.repo.model.dbmodel.RealmOccupation;
import com.application.repo.model.dbmodel.RealmPersonal;
import com.application.repo.model.dbmodel.RealmRelationPartner;
import com.application.repo.model.dbmodel.RealmRelatives;
import com.application.repo.model.dbmodel.RealmSchool;
import com.application.repo.model.dbmodel.RealmUniversity;

/**
 * The model and its proxy both implement this interface, which lets field access be routed through
 * it whether or not the object is managed. Every method is abstract, and no state is kept here.
 * Renaming a method without renaming the matching model field breaks that link, because each name
 * pairs a realmGet$ or realmSet$ prefix with the field name exactly.
 */
public interface com_application_repo_model_dbmodel_RealmProfileRealmProxyInterface {
    /**
     * The id column is a primitive int, so the getter can never return null, and an unset value
     * reads as zero. On a managed object every setter in this interface must run inside a Realm
     * write transaction, or Realm throws.
     */
    public int realmGet$id();
    public void realmSet$id(int value);
    public String realmGet$first_name();
    public void realmSet$first_name(String value);
    public String realmGet$last_name();
    public void realmSet$last_name(String value);
    /**
     * Only can_access_closed and is_closed are declared boolean. Flag-like fields further down,
     * such as has_mobile, is_friend and online, are int, so they can hold any integer, and callers
     * must compare them against specific numbers rather than treat them as true or false.
     */
    public boolean realmGet$can_access_closed();
    public void realmSet$can_access_closed(boolean value);
    public boolean realmGet$is_closed();
    public void realmSet$is_closed(boolean value);
    public int realmGet$sex();
    public void realmSet$sex(int value);
    public String realmGet$nickname();
    public void realmSet$nickname(String value);
    public String realmGet$screen_name();
    public void realmSet$screen_name(String value);
    public String realmGet$bdate();
    public void realmSet$bdate(String value);
    public String realmGet$domain();
    public void realmSet$domain(String value);
    public String realmGet$home_phone();
    public void realmSet$home_phone(String value);
    public String realmGet$mobile_phone();
    public void realmSet$mobile_phone(String value);
    public String realmGet$site();
    public void realmSet$site(String value);
    /**
     * Of all the fields this is the only long, so it can hold 64-bit values that the int fields
     * would overflow, for example millisecond timestamps above 2147483647.
     */
    public long realmGet$observationsChangesTime();
    public void realmSet$observationsChangesTime(long value);
    /**
     * A link to a single RealmCity object rather than a copied value. Passing null to the setter
     * leaves the profile with no linked city, and the other single-object links below behave the
     * same way.
     */
    public RealmCity realmGet$realmCity();
    public void realmSet$realmCity(RealmCity value);
    public String realmGet$home_town();
    public void realmSet$home_town(String value);
    public RealmCountry realmGet$realmCountry();
    public void realmSet$realmCountry(RealmCountry value);
    public String realmGet$photo_max_orig();
    public void realmSet$photo_max_orig(String value);
    public int realmGet$timezone();
    public void realmSet$timezone(int value);
    public String realmGet$photo_id();
    public void realmSet$photo_id(String value);
    public int realmGet$has_mobile();
    public void realmSet$has_mobile(int value);
    public int realmGet$common_count();
    public void realmSet$common_count(int value);
    public int realmGet$is_friend();
    public void realmSet$is_friend(int value);
    public int realmGet$followers_count();
    public void realmSet$followers_count(int value);
    public int realmGet$online();
    public void realmSet$online(int value);
    public int realmGet$can_see_all_posts();
    public void realmSet$can_see_all_posts(int value);
    public int realmGet$is_favorite();
    public void realmSet$is_favorite(int value);
    public int realmGet$is_hidden_from_feed();
    public void realmSet$is_hidden_from_feed(int value);
    public RealmCropPhoto realmGet$realmCrop_photo();
    public void realmSet$realmCrop_photo(RealmCropPhoto value);
    public String realmGet$photo_50();
    public void realmSet$photo_50(String value);
    public String realmGet$photo_100();
    public void realmSet$photo_100(String value);
    public String realmGet$photo_200();
    public void realmSet$photo_200(String value);
    public String realmGet$photo_200_orig();
    public void realmSet$photo_200_orig(String value);
    public String realmGet$photo_400_orig();
    public void realmSet$photo_400_orig(String value);
    public RealmLastSeen realmGet$realmLast_seen();
    public void realmSet$realmLast_seen(RealmLastSeen value);
    public String realmGet$photo_max();
    public void realmSet$photo_max(String value);
    public int realmGet$has_photo();
    public void realmSet$has_photo(int value);
    /**
     * One-to-many relations use RealmList. On a managed profile the returned list is live and
     * backed by the database, so adding or removing elements changes the stored relation and also
     * needs a write transaction. Passing a new list to the setter replaces the whole relation
     * rather than merging into it.
     */
    public RealmList<RealmCareer> realmGet$realmCareers();
    public void realmSet$realmCareers(RealmList<RealmCareer> value);
    public int realmGet$blacklisted();
    public void realmSet$blacklisted(int value);
    public int realmGet$blacklisted_by_me();
    public void realmSet$blacklisted_by_me(int value);
    public String realmGet$university_name();
    public void realmSet$university_name(String value);
    public int realmGet$faculty();
    public void realmSet$faculty(int value);
    public String realmGet$faculty_name();
    public void realmSet$faculty_name(String value);
    public int realmGet$graduation();
    public void realmSet$graduation(int value);
    /**
     * Two education shapes sit side by side: these lists of RealmUniversity and RealmSchool, and
     * the flat university, university_name, faculty, faculty_name and graduation scalars. Updating
     * one of them does not touch the other.
     */
    public RealmList<RealmUniversity> realmGet$universities();
    public void realmSet$universities(RealmList<RealmUniversity> value);
    public RealmList<RealmSchool> realmGet$schools();
    public void realmSet$schools(RealmList<RealmSchool> value);
    public int realmGet$can_post();
    public void realmSet$can_post(int value);
    public int realmGet$can_see_audio();
    public void realmSet$can_see_audio(int value);
    public int realmGet$can_send_friend_request();
    public void realmSet$can_send_friend_request(int value);
    public int realmGet$can_write_private_message();
    public void realmSet$can_write_private_message(int value);
    public String realmGet$status();
    public void realmSet$status(String value);
    public RealmOccupation realmGet$realmOccupation();
    public void realmSet$realmOccupation(RealmOccupation value);
    public String realmGet$activities();
    public void realmSet$activities(String value);
    public String realmGet$interests();
    public void realmSet$interests(String value);
    public String realmGet$music();
    public void realmSet$music(String value);
    public String realmGet$movies();
    public void realmSet$movies(String value);
    public String realmGet$tv();
    public void realmSet$tv(String value);
    public String realmGet$books();
    public void realmSet$books(String value);
    public String realmGet$games();
    public void realmSet$games(String value);
    public String realmGet$about();
    public void realmSet$about(String value);
    public String realmGet$quotes();
    public void realmSet$quotes(String value);
    public String realmGet$skype();
    public void realmSet$skype(String value);
    public String realmGet$facebook();
    public void realmSet$facebook(String value);
    public String realmGet$facebook_name();
    public void realmSet$facebook_name(String value);
    public String realmGet$instagram();
    public void realmSet$instagram(String value);
    public RealmPersonal realmGet$realmPersonal();
    public void realmSet$realmPersonal(RealmPersonal value);
    /**
     * The getter is named relative, in the singular, but returns a list of RealmRelatives. Keep
     * this exact name, because it must match the model field.
     */
    public RealmList<RealmRelatives> realmGet$relative();
    public void realmSet$relative(RealmList<RealmRelatives> value);
    /**
     * The relation int and this partner link are separate columns. Changing one through its setter
     * leaves the other unchanged, so callers must keep the two consistent themselves.
     */
    public RealmRelationPartner realmGet$realmRelation_partner();
    public void realmSet$realmRelation_partner(RealmRelationPartner value);
    public int realmGet$relation();
    public void realmSet$relation(int value);
    public int realmGet$trending();
    public void realmSet$trending(int value);
    public int realmGet$online_mobile();
    public void realmSet$online_mobile(int value);
    public int realmGet$friend_status();
    public void realmSet$friend_status(int value);
    public int realmGet$university();
    public void realmSet$university(int value);
    public String realmGet$education_form();
    public void realmSet$education_form(String value);
    public String realmGet$education_status();
    public void realmSet$education_status(String value);
}
