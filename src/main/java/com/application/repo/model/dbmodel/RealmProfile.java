/*
 * Defines a Realm-persisted record of one user profile, keyed by an integer id. It holds a flat
 * set of string, int and boolean columns, single links to nested Realm objects, and lists of
 * related records. Callers fill it either through the all-arguments constructor or through
 * setters, most of which store their argument unchanged and return the same instance so calls can
 * be chained. Getters hand back the stored value. No method validates, converts or copies its
 * input, so whatever the caller passes, including null, is what Realm stores. The string constant
 * ID names the primary-key field for queries.
 */
package com.application.repo.model.dbmodel;

import io.realm.RealmList;
import io.realm.RealmObject;
import io.realm.annotations.PrimaryKey;

/**
 * Extending RealmObject makes every non-static field a persisted column, so renaming a field,
 * changing its type, or adding or removing one changes the stored schema and needs a Realm
 * migration. The static ID constant is not persisted.
 */
public class RealmProfile extends RealmObject {

    /**
     * Realm enforces uniqueness on this key. A plain insert of a second object with the same id
     * fails, while insert-or-update style calls replace the stored row instead. Because the no-arg
     * constructor leaves id at 0, two profiles that never had setId called would collide on key 0.
     */
    @PrimaryKey
    private int id;

    /**
     * Name fields accept null and empty strings alike. Nothing here trims, checks or formats them.
     */
    private String first_name;

    private String last_name;

    /**
     * These two flags are real booleans, unlike the int-typed flags further down. Defaults are
     * false when the no-arg constructor is used.
     */
    private boolean is_closed;

    private boolean can_access_closed;

    /**
     * Stored as a raw int with no range check. Callers interpret the values themselves.
     */
    private int sex;

    private String nickname;

    private String domain;

    private String screen_name;

    /**
     * Kept as the string it was given. No date parsing happens in this class, so any format, or
     * null, is persisted as is.
     */
    private String bdate;

    /**
     * A single link to another Realm object. Null means no linked row. When the profile is copied
     * into Realm, a non-null linked object is saved along with it.
     */
    private RealmCity realmCity;

    private RealmCountry realmCountry;

    /**
     * The photo fields are plain strings stored exactly as passed. This class performs no URL or
     * size checking.
     */
    private String photo_50;

    private String photo_100;

    private String photo_200;

    private String photo_max;

    private String photo_200_orig;

    private String photo_400_orig;

    private String photo_max_orig;

    private String photo_id;

    /**
     * These int-typed flags and counters default to 0 and are never mapped to booleans here. Code
     * reading them must compare the numeric value itself.
     */
    private int has_photo;

    private int has_mobile;

    private int is_friend;

    private int friend_status;

    private int online;

    private int online_mobile;

    private int can_post;

    private int can_see_all_posts;

    private int can_see_audio;

    private int can_write_private_message;

    private int can_send_friend_request;

    /**
     * Contact strings are nullable and unchecked. The phone fields are strings, so leading zeros
     * or symbols survive unchanged.
     */
    private String mobile_phone;

    private String home_phone;

    private String skype;

    private String facebook;

    private String facebook_name;

    private String instagram;

    private String site;

    private String status;

    /**
     * Link to a nested last-seen record. Null when not supplied.
     */
    private RealmLastSeen realmLast_seen;

    private RealmCropPhoto realmCrop_photo;

    private int trending;

    /**
     * A plain int counter. Values are stored as given, with no clamping.
     */
    private int followers_count;

    private int blacklisted;

    private int blacklisted_by_me;

    private int is_favorite;

    private int is_hidden_from_feed;

    private int common_count;

    private RealmOccupation realmOccupation;

    /**
     * A list of linked career rows. On an unmanaged instance the field holds whatever list
     * reference was passed in, including null.
     */
    private RealmList<RealmCareer> realmCareers;

    /**
     * Numeric university and faculty ids sit beside their name strings. Nothing keeps each id and
     * its name consistent, so they must be set together.
     */
    private int university;

    private String university_name;

    private int faculty;

    private String faculty_name;

    private int graduation;

    private String home_town;

    private int relation;

    private RealmPersonal realmPersonal;

    private String interests;

    private String music;

    private String activities;

    private String movies;

    private String tv;

    private String books;

    private String games;

    /**
     * The universities, schools and relative lists behave like the careers list. Each element is a
     * linked Realm object, and null is accepted before saving.
     */
    private RealmList<RealmUniversity> universities;

    private RealmList<RealmSchool> schools;

    private RealmList<RealmRelatives> relative;

    private String about;

    private String quotes;

    private int timezone;

    private String education_form;

    private String education_status;

    private RealmRelationPartner realmRelation_partner;

    /**
     * This field has no setter. Only the all-arguments constructor assigns it, so instances built
     * with the no-arg constructor keep 0 until Realm loads a stored value.
     */
    private long observationsChangesTime;

    /**
     * Matches the primary-key field name, so queries such as equalTo(ID, value) resolve against
     * the key column. Renaming the id field without updating this string breaks those lookups at
     * runtime, not at compile time.
     */
    public final static String ID = "id";

    /**
     * Realm needs a public no-argument constructor to create and proxy instances. It leaves ints
     * and the long at 0, booleans false and references null.
     */
    public RealmProfile() {
    }

    /**
     * Arguments are positional, and many neighbouring parameters share a type. Swapping two ints,
     * such as online and online_mobile, or two strings, such as photo_200 and photo_max, still
     * compiles and silently stores each value in the other column. Parameter names city, country,
     * lastSeen, cropPhoto, occupation, careers, personal and relationPartner feed the fields
     * prefixed with realm.
     */
    public RealmProfile(int id, String first_name, String last_name, boolean is_closed, boolean can_access_closed,
                        int sex, String nickname, String domain, String screen_name, String bdate, RealmCity city, RealmCountry country,
                        String photo_50, String photo_100, String photo_200, String photo_max, String photo_200_orig, String photo_400_orig,
                        String photo_max_orig, String photo_id, int has_photo, int has_mobile, int is_friend, int friend_status,
                        int online, int online_mobile, int can_post, int can_see_all_posts, int can_see_audio,
                        int can_write_private_message, int can_send_friend_request, String mobile_phone, String home_phone, String skype,
                        String facebook, String facebook_name, String instagram, String site, String status,
                        RealmLastSeen lastSeen, RealmCropPhoto cropPhoto, int trending, int followers_count, int blacklisted,
                        int blacklisted_by_me, int is_favorite, int is_hidden_from_feed, int common_count, RealmOccupation occupation,
                        RealmList<RealmCareer> careers, int university, String university_name, int faculty, String faculty_name,
                        int graduation, String home_town, int relation, RealmPersonal personal, String interests,
                        String music, String activities, String movies, String tv, String books, String games, RealmList<RealmUniversity> universities,
                        RealmList<RealmSchool> schools, RealmList<RealmRelatives> relative, String about, String quotes, int timezone, String education_form,
                        String education_status, RealmRelationPartner relationPartner, long observationsChangesTime) {
        // Each assignment routes through its setter. The setters touch only their own field, so
        // the order of these calls has no effect on the result.
        setId(id);
        setFirst_name(first_name);
        setLast_name(last_name);
        setIs_closed(is_closed);
        setCan_access_closed(can_access_closed);
        setSex(sex);
        setNickname(nickname);
        setDomain(domain);
        setScreen_name(screen_name);
        setBdate(bdate);
        setRealmCity(city);
        setRealmCountry(country);
        setPhoto_50(photo_50);
        setPhoto_100(photo_100);
        setPhoto_200(photo_200);
        setPhoto_max(photo_max);
        setPhoto_200_orig(photo_200_orig);
        setPhoto_400_orig(photo_400_orig);
        setPhoto_max_orig(photo_max_orig);
        setPhoto_id(photo_id);
        setHas_photo(has_photo);
        setHas_mobile(has_mobile);
        setIs_friend(is_friend);
        setFriend_status(friend_status);
        setOnline(online);
        setOnline_mobile(online_mobile);
        setCan_post(can_post);
        setCan_see_all_posts(can_see_all_posts);
        setCan_see_audio(can_see_audio);
        setCan_write_private_message(can_write_private_message);
        setCan_send_friend_request(can_send_friend_request);
        setMobile_phone(mobile_phone);
        setHome_phone(home_phone);
        setSkype(skype);
        setFacebook(facebook);
        setFacebook_name(facebook_name);
        setInstagram(instagram);
        setSite(site);
        setStatus(status);
        setRealmLast_seen(lastSeen);
        setRealmCrop_photo(cropPhoto);
        setTrending(trending);
        setFollowers_count(followers_count);
        setBlacklisted(blacklisted);
        setBlacklisted_by_me(blacklisted_by_me);
        setIs_favorite(is_favorite);
        setIs_hidden_from_feed(is_hidden_from_feed);
        setCommon_count(common_count);
        setRealmOccupation(occupation);
        // The careers, universities, schools and relative lists are stored by reference. Later
        // changes to the caller's list object are visible through this profile while it is
        // unmanaged.
        setRealmCareers(careers);
        setUniversity(university);
        setUniversity_name(university_name);
        setFaculty(faculty);
        setFaculty_name(faculty_name);
        setGraduation(graduation);
        setHome_town(home_town);
        setRelation(relation);
        setRealmPersonal(personal);
        setInterests(interests);
        setMusic(music);
        setActivities(activities);
        setMovies(movies);
        setTv(tv);
        setBooks(books);
        setGames(games);
        setUniversities(universities);
        setSchools(schools);
        setRelative(relative);
        setAbout(about);
        setQuotes(quotes);
        setTimezone(timezone);
        setEducation_form(education_form);
        setEducation_status(education_status);
        setRealmRelation_partner(relationPartner);
        // Assigned directly because no setter exists for this field.
        this.observationsChangesTime = observationsChangesTime;
    }

    /**
     * Setters return this, so new RealmProfile().setId(5).setFirst_name("Ann") yields one object
     * with id 5 and that first name. On an instance already managed by Realm, setters must run
     * inside a write transaction. Realm also refuses to change the primary key of a managed
     * object, so set the id before the object is saved.
     */
    public RealmProfile setId(int id) {
        this.id = id;
        return this;
    }
    public int getId() {
        return this.id;
    }
    public RealmProfile setFirst_name(String first_name) {
        this.first_name = first_name;
        return this;
    }
    public String getFirst_name() {
        return this.first_name;
    }
    public RealmProfile setLast_name(String last_name) {
        this.last_name = last_name;
        return this;
    }
    public String getLast_name() {
        return this.last_name;
    }
    public RealmProfile setIs_closed(boolean is_closed) {
        this.is_closed = is_closed;
        return this;
    }
    /**
     * Boolean getters keep the get prefix rather than is, so the accessor names mirror the field
     * names exactly.
     */
    public boolean getIs_closed() {
        return this.is_closed;
    }
    public RealmProfile setCan_access_closed(boolean can_access_closed) {
        this.can_access_closed = can_access_closed;
        return this;
    }
    public boolean getCan_access_closed() {
        return this.can_access_closed;
    }
    public RealmProfile setSex(int sex) {
        this.sex = sex;
        return this;
    }
    public int getSex() {
        return this.sex;
    }
    public RealmProfile setNickname(String nickname) {
        this.nickname = nickname;
        return this;
    }
    public String getNickname() {
        return this.nickname;
    }
    public RealmProfile setDomain(String domain) {
        this.domain = domain;
        return this;
    }
    public String getDomain() {
        return this.domain;
    }
    public RealmProfile setScreen_name(String screen_name) {
        this.screen_name = screen_name;
        return this;
    }
    public String getScreen_name() {
        return this.screen_name;
    }
    public RealmProfile setBdate(String bdate) {
        this.bdate = bdate;
        return this;
    }
    public String getBdate() {
        return this.bdate;
    }
    /**
     * Passing null clears the link. The linked object itself is not deleted by this call.
     */
    public RealmProfile setRealmCity(RealmCity city) {
        this.realmCity = city;
        return this;
    }
    public RealmCity getRealmCity() {
        return this.realmCity;
    }
    public RealmProfile setRealmCountry(RealmCountry country) {
        this.realmCountry = country;
        return this;
    }
    public RealmCountry getRealmCountry() {
        return this.realmCountry;
    }
    public RealmProfile setPhoto_50(String photo_50) {
        this.photo_50 = photo_50;
        return this;
    }
    public String getPhoto_50() {
        return this.photo_50;
    }
    public RealmProfile setPhoto_100(String photo_100) {
        this.photo_100 = photo_100;
        return this;
    }
    public String getPhoto_100() {
        return this.photo_100;
    }
    public RealmProfile setPhoto_200(String photo_200) {
        this.photo_200 = photo_200;
        return this;
    }
    public String getPhoto_200() {
        return this.photo_200;
    }
    public RealmProfile setPhoto_max(String photo_max) {
        this.photo_max = photo_max;
        return this;
    }
    public String getPhoto_max() {
        return this.photo_max;
    }
    public RealmProfile setPhoto_200_orig(String photo_200_orig) {
        this.photo_200_orig = photo_200_orig;
        return this;
    }
    public String getPhoto_200_orig() {
        return this.photo_200_orig;
    }
    public RealmProfile setPhoto_400_orig(String photo_400_orig) {
        this.photo_400_orig = photo_400_orig;
        return this;
    }
    public String getPhoto_400_orig() {
        return this.photo_400_orig;
    }
    public RealmProfile setPhoto_max_orig(String photo_max_orig) {
        this.photo_max_orig = photo_max_orig;
        return this;
    }
    public String getPhoto_max_orig() {
        return this.photo_max_orig;
    }
    public RealmProfile setPhoto_id(String photo_id) {
        this.photo_id = photo_id;
        return this;
    }
    public String getPhoto_id() {
        return this.photo_id;
    }
    /**
     * This int-flag setter accepts any int. Nothing restricts the value to 0 or 1.
     */
    public RealmProfile setHas_photo(int has_photo) {
        this.has_photo = has_photo;
        return this;
    }
    public int getHas_photo() {
        return this.has_photo;
    }
    public RealmProfile setHas_mobile(int has_mobile) {
        this.has_mobile = has_mobile;
        return this;
    }
    public int getHas_mobile() {
        return this.has_mobile;
    }
    public RealmProfile setIs_friend(int is_friend) {
        this.is_friend = is_friend;
        return this;
    }
    public int getIs_friend() {
        return this.is_friend;
    }
    public RealmProfile setFriend_status(int friend_status) {
        this.friend_status = friend_status;
        return this;
    }
    public int getFriend_status() {
        return this.friend_status;
    }
    public RealmProfile setOnline(int online) {
        this.online = online;
        return this;
    }
    public int getOnline() {
        return this.online;
    }
    public RealmProfile setCan_post(int can_post) {
        this.can_post = can_post;
        return this;
    }
    /**
     * Getter and setter for the mobile-online flag sit between the can_post pair. Both work like
     * the other int accessors.
     */
    public int getOnline_mobile() {
        return online_mobile;
    }

    public RealmProfile setOnline_mobile(int online_mobile) {
        this.online_mobile = online_mobile;
        return this;
    }

    public int getCan_post() {
        return this.can_post;
    }
    public RealmProfile setCan_see_all_posts(int can_see_all_posts) {
        this.can_see_all_posts = can_see_all_posts;
        return this;
    }
    public int getCan_see_all_posts() {
        return this.can_see_all_posts;
    }
    public RealmProfile setCan_see_audio(int can_see_audio) {
        this.can_see_audio = can_see_audio;
        return this;
    }
    public int getCan_see_audio() {
        return this.can_see_audio;
    }
    public RealmProfile setCan_write_private_message(int can_write_private_message) {
        this.can_write_private_message = can_write_private_message;
        return this;
    }
    public int getCan_write_private_message() {
        return this.can_write_private_message;
    }
    public RealmProfile setCan_send_friend_request(int can_send_friend_request) {
        this.can_send_friend_request = can_send_friend_request;
        return this;
    }
    public int getCan_send_friend_request() {
        return this.can_send_friend_request;
    }
    public RealmProfile setMobile_phone(String mobile_phone) {
        this.mobile_phone = mobile_phone;
        return this;
    }
    public String getMobile_phone() {
        return this.mobile_phone;
    }
    public RealmProfile setHome_phone(String home_phone) {
        this.home_phone = home_phone;
        return this;
    }
    public String getHome_phone() {
        return this.home_phone;
    }
    public RealmProfile setSkype(String skype) {
        this.skype = skype;
        return this;
    }
    public String getSkype() {
        return this.skype;
    }
    public RealmProfile setFacebook(String facebook) {
        this.facebook = facebook;
        return this;
    }
    public String getFacebook() {
        return this.facebook;
    }
    public RealmProfile setFacebook_name(String facebook_name) {
        this.facebook_name = facebook_name;
        return this;
    }
    public String getFacebook_name() {
        return this.facebook_name;
    }
    public RealmProfile setInstagram(String instagram) {
        this.instagram = instagram;
        return this;
    }
    public String getInstagram() {
        return this.instagram;
    }
    public RealmProfile setSite(String site) {
        this.site = site;
        return this;
    }
    public String getSite() {
        return this.site;
    }
    public RealmProfile setStatus(String status) {
        this.status = status;
        return this;
    }
    public String getStatus() {
        return this.status;
    }
    public RealmProfile setRealmLast_seen(RealmLastSeen lastSeen) {
        this.realmLast_seen = lastSeen;
        return this;
    }
    public RealmLastSeen getRealmLast_seen() {
        return this.realmLast_seen;
    }
    public RealmProfile setRealmCrop_photo(RealmCropPhoto cropPhoto) {
        this.realmCrop_photo = cropPhoto;
        return this;
    }
    public RealmCropPhoto getRealmCrop_photo() {
        return this.realmCrop_photo;
    }
    public RealmProfile setTrending(int trending) {
        this.trending = trending;
        return this;
    }
    public int getTrending() {
        return this.trending;
    }
    /**
     * Stores the count unchanged. Negative values are accepted.
     */
    public RealmProfile setFollowers_count(int followers_count) {
        this.followers_count = followers_count;
        return this;
    }
    public int getFollowers_count() {
        return this.followers_count;
    }
    public RealmProfile setBlacklisted(int blacklisted) {
        this.blacklisted = blacklisted;
        return this;
    }
    public int getBlacklisted() {
        return this.blacklisted;
    }
    public RealmProfile setBlacklisted_by_me(int blacklisted_by_me) {
        this.blacklisted_by_me = blacklisted_by_me;
        return this;
    }
    public int getBlacklisted_by_me() {
        return this.blacklisted_by_me;
    }
    public RealmProfile setIs_favorite(int is_favorite) {
        this.is_favorite = is_favorite;
        return this;
    }
    public int getIs_favorite() {
        return this.is_favorite;
    }
    public RealmProfile setIs_hidden_from_feed(int is_hidden_from_feed) {
        this.is_hidden_from_feed = is_hidden_from_feed;
        return this;
    }
    public int getIs_hidden_from_feed() {
        return this.is_hidden_from_feed;
    }
    public RealmProfile setCommon_count(int common_count) {
        this.common_count = common_count;
        return this;
    }
    public int getCommon_count() {
        return this.common_count;
    }
    public RealmProfile setRealmOccupation(RealmOccupation occupation) {
        this.realmOccupation = occupation;
        return this;
    }
    public RealmOccupation getRealmOccupation() {
        return this.realmOccupation;
    }
    /**
     * Replaces the whole list reference rather than merging into the existing list.
     */
    public RealmProfile setRealmCareers(RealmList<RealmCareer> careers) {
        this.realmCareers = careers;
        return this;
    }
    public RealmList<RealmCareer> getRealmCareers() {
        return this.realmCareers;
    }
    /**
     * Setting the university id does not update university_name. Callers keep the pair in step.
     */
    public RealmProfile setUniversity(int university) {
        this.university = university;
        return this;
    }
    public int getUniversity() {
        return this.university;
    }
    public RealmProfile setUniversity_name(String university_name) {
        this.university_name = university_name;
        return this;
    }
    public String getUniversity_name() {
        return this.university_name;
    }
    public RealmProfile setFaculty(int faculty) {
        this.faculty = faculty;
        return this;
    }
    public int getFaculty() {
        return this.faculty;
    }
    public RealmProfile setFaculty_name(String faculty_name) {
        this.faculty_name = faculty_name;
        return this;
    }
    public String getFaculty_name() {
        return this.faculty_name;
    }
    public RealmProfile setGraduation(int graduation) {
        this.graduation = graduation;
        return this;
    }
    public int getGraduation() {
        return this.graduation;
    }
    public RealmProfile setHome_town(String home_town) {
        this.home_town = home_town;
        return this;
    }
    public String getHome_town() {
        return this.home_town;
    }
    public RealmProfile setRelation(int relation) {
        this.relation = relation;
        return this;
    }
    public int getRelation() {
        return this.relation;
    }
    /**
     * Link to a nested personal-details record. Null when absent.
     */
    public RealmProfile setRealmPersonal(RealmPersonal personal) {
        this.realmPersonal = personal;
        return this;
    }
    public RealmPersonal getRealmPersonal() {
        return this.realmPersonal;
    }
    public RealmProfile setInterests(String interests) {
        this.interests = interests;
        return this;
    }
    public String getInterests() {
        return this.interests;
    }
    public RealmProfile setMusic(String music) {
        this.music = music;
        return this;
    }
    public String getMusic() {
        return this.music;
    }
    public RealmProfile setActivities(String activities) {
        this.activities = activities;
        return this;
    }
    public String getActivities() {
        return this.activities;
    }
    public RealmProfile setMovies(String movies) {
        this.movies = movies;
        return this;
    }
    public String getMovies() {
        return this.movies;
    }
    public RealmProfile setTv(String tv) {
        this.tv = tv;
        return this;
    }
    public String getTv() {
        return this.tv;
    }
    public RealmProfile setBooks(String books) {
        this.books = books;
        return this;
    }
    public String getBooks() {
        return this.books;
    }
    public RealmProfile setGames(String games) {
        this.games = games;
        return this;
    }
    public String getGames() {
        return this.games;
    }
    /**
     * Like setRealmCareers, this replaces the list reference wholesale.
     */
    public RealmProfile setUniversities(RealmList<RealmUniversity> universities) {
        this.universities = universities;
        return this;
    }
    public RealmList<RealmUniversity> getUniversities() {
        return this.universities;
    }
    public RealmProfile setSchools(RealmList<RealmSchool> schools) {
        this.schools = schools;
        return this;
    }
    public RealmList<RealmSchool> getSchools() {
        return this.schools;
    }

    /**
     * Returns the stored list reference itself, so changes a caller makes through it change this
     * profile's list.
     */
    public RealmList<RealmRelatives> getRelative() {
        return relative;
    }

    /**
     * Unlike the other setters, this one returns nothing, so it cannot sit inside a setter chain.
     * The constructor ignores setter results, which is why it works there.
     */
    public void setRelative(RealmList<RealmRelatives> relative) {
        this.relative = relative;
    }

    public RealmProfile setAbout(String about) {
        this.about = about;
        return this;
    }
    public String getAbout() {
        return this.about;
    }
    public RealmProfile setQuotes(String quotes) {
        this.quotes = quotes;
        return this;
    }
    public String getQuotes() {
        return this.quotes;
    }
    /**
     * Stored as an int with no unit conversion or range check.
     */
    public RealmProfile setTimezone(int timezone) {
        this.timezone = timezone;
        return this;
    }
    public int getTimezone() {
        return this.timezone;
    }
    public RealmProfile setEducation_form(String education_form) {
        this.education_form = education_form;
        return this;
    }
    public String getEducation_form() {
        return this.education_form;
    }
    public RealmProfile setEducation_status(String education_status) {
        this.education_status = education_status;
        return this;
    }
    public String getEducation_status() {
        return this.education_status;
    }
    /**
     * Null clears the partner link. A non-null partner object is persisted with the profile when
     * the profile is copied into Realm.
     */
    public RealmProfile setRealmRelation_partner(RealmRelationPartner relationPartner) {
        this.realmRelation_partner = relationPartner;
        return this;
    }
    public RealmRelationPartner getRealmRelation_partner() {
        return this.realmRelation_partner;
    }

    /**
     * Read-only accessor. The value can only come from the all-arguments constructor or from data
     * Realm loads.
     */
    public long getObservationsChangesTime() {
        return observationsChangesTime;
    }
}
