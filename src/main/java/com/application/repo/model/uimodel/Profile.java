/*
 * Represents a user profile as Gson reads it: scalar fields keyed by their JSON names, nested
 * City, Country, LastSeen, CropPhoto, Occupation, Personal and RelationPartner objects, and lists
 * of careers, universities, schools and relatives. Gson builds it through the no-arg constructor
 * and assigns fields reflectively, leaving 0, false or null for absent keys, while other code uses
 * the full constructor. After construction only the id, both names, photo100, online and
 * observationsChangesTime can change, through their setters. The @Expose marks take effect only if
 * the Gson instance excludes unmarked fields; otherwise every non-transient field is mapped
 * anyway.
 */
package com.application.repo.model.uimodel;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.io.Serializable;
import java.util.List;

/**
 * observationsChangesTime is not read from JSON: Storage.getHistoryList sets it (ms) for the
 * observed-user history.
 */
public class Profile implements Serializable {

    /**
     * An absent id leaves 0, and setId can overwrite it later, so the id is not fixed for the
     * object's lifetime. With no serialVersionUID declared, any field change here alters the
     * derived serialization version and makes earlier serialized profiles unreadable.
     */
    @SerializedName("id")
    @Expose
    private int id;
    @SerializedName("first_name")
    @Expose
    private String firstName;
    @SerializedName("last_name")
    @Expose
    private String lastName;
    /**
     * isClosed and canAccessClosed are booleans: Gson accepts a JSON true or false, or the strings
     * "true" and "false" through Boolean.parseBoolean, but a numeric 0 or 1 at these keys fails
     * the whole parse with JsonSyntaxException.
     */
    @SerializedName("is_closed")
    @Expose
    private boolean isClosed;
    @SerializedName("can_access_closed")
    @Expose
    private boolean canAccessClosed;
    /**
     * sex is a plain int with no mapping in this class; an absent key gives 0, so a missing value
     * and an explicit 0 look the same.
     */
    @SerializedName("sex")
    @Expose
    private int sex;
    @SerializedName("nickname")
    @Expose
    private String nickname;
    @SerializedName("domain")
    @Expose
    private String domain;
    @SerializedName("screen_name")
    @Expose
    private String screenName;
    /**
     * bdate is kept as the raw text from JSON; no date parsing or validation happens in this
     * class.
     */
    @SerializedName("bdate")
    @Expose
    private String bdate;
    /**
     * city and country are nested objects and stay null when absent. Java serialization of a
     * Profile also writes these and every other nested object and list element, so each of those
     * types must be Serializable or writeObject throws NotSerializableException.
     */
    @SerializedName("city")
    @Expose
    private City city;
    @SerializedName("country")
    @Expose
    private Country country;
    /**
     * Each photo_* key lands in its own String with no fallback between them; a reader wanting any
     * picture must choose among them and handle nulls itself.
     */
    @SerializedName("photo_50")
    @Expose
    private String photo50;
    @SerializedName("photo_100")
    @Expose
    private String photo100;
    @SerializedName("photo_200")
    @Expose
    private String photo200;
    @SerializedName("photo_max")
    @Expose
    private String photoMax;
    @SerializedName("photo_200_orig")
    @Expose
    private String photo200Orig;
    @SerializedName("photo_400_orig")
    @Expose
    private String photo400Orig;
    @SerializedName("photo_max_orig")
    @Expose
    private String photoMaxOrig;
    @SerializedName("photo_id")
    @Expose
    private String photoId;
    /**
     * The has_*, is_friend, can_* and similar fields are ints, unlike isClosed above, so a JSON
     * true or false at these keys makes Gson fail, whereas a quoted number such as "1" is parsed
     * to 1.
     */
    @SerializedName("has_photo")
    @Expose
    private int hasPhoto;
    @SerializedName("has_mobile")
    @Expose
    private int hasMobile;
    @SerializedName("is_friend")
    @Expose
    private int isFriend;
    @SerializedName("friend_status")
    @Expose
    private int friendStatus;
    /**
     * online is one of the few mutable fields; setOnline updates it in place, so every holder of
     * the same Profile instance sees the new value.
     */
    @SerializedName("online")
    @Expose
    private int online;
    /**
     * Its getter is getOnline_mobile, not getOnlineMobile; search for that name when tracing uses.
     */
    @SerializedName("online_mobile")
    @Expose
    private int onlineMobile;
    @SerializedName("can_post")
    @Expose
    private int canPost;
    @SerializedName("can_see_all_posts")
    @Expose
    private int canSeeAllPosts;
    @SerializedName("can_see_audio")
    @Expose
    private int canSeeAudio;
    @SerializedName("can_write_private_message")
    @Expose
    private int canWritePrivateMessage;
    @SerializedName("can_send_friend_request")
    @Expose
    private int canSendFriendRequest;
    /**
     * Contact strings such as the phones, skype and site are stored as received; a numeric JSON
     * value at these keys is kept as its text by Gson's String adapter, with no normalization.
     */
    @SerializedName("mobile_phone")
    @Expose
    private String mobilePhone;
    @SerializedName("home_phone")
    @Expose
    private String homePhone;
    @SerializedName("skype")
    @Expose
    private String skype;
    @SerializedName("facebook")
    @Expose
    private String facebook;
    @SerializedName("facebook_name")
    @Expose
    private String facebookName;
    @SerializedName("instagram")
    @Expose
    private String instagram;
    @SerializedName("site")
    @Expose
    private String site;
    @SerializedName("status")
    @Expose
    private String status;
    /**
     * lastSeen and cropPhoto are nested objects that remain null when their keys are missing, so
     * readers need a null check before walking into them.
     */
    @SerializedName("last_seen")
    @Expose
    private LastSeen lastSeen;
    @SerializedName("crop_photo")
    @Expose
    private CropPhoto cropPhoto;
    @SerializedName("trending")
    @Expose
    private int trending;
    /**
     * followersCount and commonCount are ints; a JSON count above Integer.MAX_VALUE makes Gson's
     * nextInt throw rather than wrap, and the whole profile fails to parse.
     */
    @SerializedName("followers_count")
    @Expose
    private int followersCount;
    @SerializedName("blacklisted")
    @Expose
    private int blacklisted;
    @SerializedName("blacklisted_by_me")
    @Expose
    private int blacklistedByMe;
    @SerializedName("is_favorite")
    @Expose
    private int isFavorite;
    @SerializedName("is_hidden_from_feed")
    @Expose
    private int isHiddenFromFeed;
    @SerializedName("common_count")
    @Expose
    private int commonCount;
    @SerializedName("occupation")
    @Expose
    private Occupation occupation;
    /**
     * The JSON key career fills the careers list, exposed through getCareer; a missing key leaves
     * null, not an empty list.
     */
    @SerializedName("career")
    @Expose
    private List<Career> careers;
    /**
     * university and faculty hold ints, with their names in separate String fields read from
     * separate keys; nothing here checks that a number and its name agree.
     */
    @SerializedName("university")
    @Expose
    private int university;
    @SerializedName("university_name")
    @Expose
    private String universityName;
    @SerializedName("faculty")
    @Expose
    private int faculty;
    @SerializedName("faculty_name")
    @Expose
    private String facultyName;
    @SerializedName("graduation")
    @Expose
    private int graduation;
    @SerializedName("home_town")
    @Expose
    private String homeTown;
    @SerializedName("relation")
    @Expose
    private int relation;
    /**
     * personal is a nested object, null when its key is absent.
     */
    @SerializedName("personal")
    @Expose
    private Personal personal;
    /**
     * The free-text fields from interests to games, plus about and quotes, are kept verbatim with
     * no trimming or length limit.
     */
    @SerializedName("interests")
    @Expose
    private String interests;
    @SerializedName("music")
    @Expose
    private String music;
    @SerializedName("activities")
    @Expose
    private String activities;
    @SerializedName("movies")
    @Expose
    private String movies;
    @SerializedName("tv")
    @Expose
    private String tv;
    @SerializedName("books")
    @Expose
    private String books;
    @SerializedName("games")
    @Expose
    private String games;
    /**
     * universities and schools are lists of nested objects; each is null when its key is missing,
     * and Gson builds an ArrayList when the key is present.
     */
    @SerializedName("universities")
    @Expose
    private List<University> universities;
    @SerializedName("schools")
    @Expose
    private List<School> schools;
    @SerializedName("about")
    @Expose
    private String about;
    @SerializedName("quotes")
    @Expose
    private String quotes;
    /**
     * timezone is an int, so a fractional JSON value such as 5.5 makes Gson's int parsing throw
     * and the whole profile fails to load.
     */
    @SerializedName("timezone")
    @Expose
    private int timezone;
    @SerializedName("education_form")
    @Expose
    private String educationForm;
    @SerializedName("education_status")
    @Expose
    private String educationStatus;
    /**
     * The JSON key relatives fills this field named relative, which is read through getRelatives.
     */
    @SerializedName("relatives")
    @Expose
    private List<Relative> relative;
    @SerializedName("relation_partner")
    @Expose
    private RelationPartner relationPartner;
    /**
     * Having neither SerializedName nor Expose, this field is skipped in both directions by a Gson
     * that requires Expose, while a default Gson would still match it under the key
     * observationsChangesTime. As a long, its unset value is 0.
     */
    private long observationsChangesTime;

    /**
     * Gson calls this constructor, so every field starts at its Java default and only keys present
     * in the JSON overwrite them.
     */
    public Profile() {
    }

    /**
     * Relatives come after educationStatus here, as the mapper passes them.
     */
    public Profile(int id,
                   String firstName,
                   String lastName,
                   boolean isClosed,
                   boolean canAccessClosed,
                   int sex,
                   String nickname,
                   String domain,
                   String screenName,
                   String bdate,
                   City city,
                   Country country,
                   String photo50,
                   String photo100,
                   String photo200,
                   String photoMax,
                   String photo200Orig,
                   String photo400Orig,
                   String photoMaxOrig,
                   String photoId,
                   int hasPhoto,
                   int hasMobile,
                   int isFriend,
                   int friendStatus,
                   int online,
                   int onlineMobile,
                   int canPost,
                   int canSeeAllPosts,
                   int canSeeAudio,
                   int canWritePrivateMessage,
                   int canSendFriendRequest,
                   String mobilePhone,
                   String homePhone,
                   String skype,
                   String facebook,
                   String facebookName,
                   String instagram,
                   String site,
                   String status,
                   LastSeen lastSeen,
                   CropPhoto cropPhoto,
                   int trending,
                   int followersCount,
                   int blacklisted,
                   int blacklistedByMe,
                   int isFavorite,
                   int isHiddenFromFeed,
                   int commonCount,
                   Occupation occupation,
                   List<Career> careers,
                   int university,
                   String universityName,
                   int faculty,
                   String facultyName,
                   int graduation,
                   String homeTown,
                   int relation,
                   Personal personal,
                   String interests,
                   String music,
                   String activities,
                   String movies,
                   String tv,
                   String books,
                   String games,
                   List<University> universities,
                   List<School> schools,
                   String about,
                   String quotes,
                   int timezone,
                   String educationForm,
                   String educationStatus,
                   List<Relative> relative,
                   RelationPartner relationPartner,
                   long observationsChangesTime) {
        // Parameters follow field declaration order, and long runs of same-typed neighbours, such
        // as the photo Strings or the int counters, mean two swapped arguments still compile and
        // silently land in the wrong fields. Lists and nested objects are stored as passed, so the
        // caller and this profile share them.
        this.id = id;
        this.firstName = firstName;
        this.lastName = lastName;
        this.isClosed = isClosed;
        this.canAccessClosed = canAccessClosed;
        this.sex = sex;
        this.nickname = nickname;
        this.domain = domain;
        this.screenName = screenName;
        this.bdate = bdate;
        this.city = city;
        this.country = country;
        this.photo50 = photo50;
        this.photo100 = photo100;
        this.photo200 = photo200;
        this.photoMax = photoMax;
        this.photo200Orig = photo200Orig;
        this.photo400Orig = photo400Orig;
        this.photoMaxOrig = photoMaxOrig;
        this.photoId = photoId;
        this.hasPhoto = hasPhoto;
        this.hasMobile = hasMobile;
        this.isFriend = isFriend;
        this.friendStatus = friendStatus;
        this.online = online;
        this.onlineMobile = onlineMobile;
        this.canPost = canPost;
        this.canSeeAllPosts = canSeeAllPosts;
        this.canSeeAudio = canSeeAudio;
        this.canWritePrivateMessage = canWritePrivateMessage;
        this.canSendFriendRequest = canSendFriendRequest;
        this.mobilePhone = mobilePhone;
        this.homePhone = homePhone;
        this.skype = skype;
        this.facebook = facebook;
        this.facebookName = facebookName;
        this.instagram = instagram;
        this.site = site;
        this.status = status;
        this.lastSeen = lastSeen;
        this.cropPhoto = cropPhoto;
        this.trending = trending;
        this.followersCount = followersCount;
        this.blacklisted = blacklisted;
        this.blacklistedByMe = blacklistedByMe;
        this.isFavorite = isFavorite;
        this.isHiddenFromFeed = isHiddenFromFeed;
        this.commonCount = commonCount;
        this.occupation = occupation;
        this.careers = careers;
        this.university = university;
        this.universityName = universityName;
        this.faculty = faculty;
        this.facultyName = facultyName;
        this.graduation = graduation;
        this.homeTown = homeTown;
        this.relation = relation;
        this.personal = personal;
        this.interests = interests;
        this.music = music;
        this.activities = activities;
        this.movies = movies;
        this.tv = tv;
        this.books = books;
        this.games = games;
        this.universities = universities;
        this.schools = schools;
        this.about = about;
        this.quotes = quotes;
        this.timezone = timezone;
        this.educationForm = educationForm;
        this.educationStatus = educationStatus;
        this.relative = relative;
        this.relationPartner = relationPartner;
        this.observationsChangesTime = observationsChangesTime;
    }

    public int getId() {
        return id;
    }

    /**
     * setId replaces only the id; every other field still holds whatever the profile was built
     * with.
     */
    public void setId(int id) {
        this.id = id;
    }

    public String getFirstName() {
        return firstName;
    }

    /**
     * setFirstName and setLastName overwrite the names directly, with no trimming or checking of
     * the value.
     */
    public void setFirstName(String firstName) {
        this.firstName = firstName;
    }

    public String getLastName() {
        return lastName;
    }

    public void setLastName(String lastName) {
        this.lastName = lastName;
    }

    /**
     * The boolean getters here use the get prefix, getIsClosed and getCanAccessClosed, rather than
     * is.
     */
    public boolean getIsClosed() {
        return isClosed;
    }

    public boolean getCanAccessClosed() {
        return canAccessClosed;
    }

    public int getSex() {
        return sex;
    }

    public String getNickname() {
        return nickname;
    }

    public String getDomain() {
        return domain;
    }

    public String getScreenName() {
        return screenName;
    }

    public String getBdate() {
        return bdate;
    }

    public City getCity() {
        return city;
    }

    public Country getCountry() {
        return country;
    }

    public String getPhoto50() {
        return photo50;
    }

    public String getPhoto100() {
        return photo100;
    }

    /**
     * The only photo setter; the other photo_* values keep what was parsed or passed in.
     */
    public void setPhoto100(String photo100) {
        this.photo100 = photo100;
    }

    public String getPhoto200() {
        return photo200;
    }

    public String getPhotoMax() {
        return photoMax;
    }

    public String getPhoto200Orig() {
        return photo200Orig;
    }

    public String getPhoto400Orig() {
        return photo400Orig;
    }

    public String getPhotoMaxOrig() {
        return photoMaxOrig;
    }

    public String getPhotoId() {
        return photoId;
    }

    public int getHasPhoto() {
        return hasPhoto;
    }

    public int getHasMobile() {
        return hasMobile;
    }

    public int getIsFriend() {
        return isFriend;
    }

    public int getFriendStatus() {
        return friendStatus;
    }

    public int getOnline() {
        return online;
    }

    public void setOnline(int online) {
        this.online = online;
    }

    public int getOnline_mobile() {
        return onlineMobile;
    }

    public int getCanPost() {
        return canPost;
    }

    public int getCanSeeAllPosts() {
        return canSeeAllPosts;
    }

    public int getCanSeeAudio() {
        return canSeeAudio;
    }

    public int getCanWritePrivateMessage() {
        return canWritePrivateMessage;
    }

    public int getCanSendFriendRequest() {
        return canSendFriendRequest;
    }

    public String getMobilePhone() {
        return mobilePhone;
    }

    public String getHomePhone() {
        return homePhone;
    }

    public String getSkype() {
        return skype;
    }

    public String getFacebook() {
        return facebook;
    }

    public String getFacebookName() {
        return facebookName;
    }

    public String getInstagram() {
        return instagram;
    }

    public String getSite() {
        return site;
    }

    public String getStatus() {
        return status;
    }

    public LastSeen getLastSeen() {
        return lastSeen;
    }

    public CropPhoto getCropPhoto() {
        return cropPhoto;
    }

    public int getTrending() {
        return trending;
    }

    public int getFollowersCount() {
        return followersCount;
    }

    public int getBlacklisted() {
        return blacklisted;
    }

    public int getBlacklistedByMe() {
        return blacklistedByMe;
    }

    public int getIsFavorite() {
        return isFavorite;
    }

    public int getIsHiddenFromFeed() {
        return isHiddenFromFeed;
    }

    public int getCommonCount() {
        return commonCount;
    }

    public Occupation getOccupation() {
        return occupation;
    }

    /**
     * Returns the stored careers list itself, not a copy, as do the other list getters below, so
     * changes made through a returned list alter this profile.
     */
    public List<Career> getCareer() {
        return careers;
    }

    public int getUniversity() {
        return university;
    }

    public String getUniversityName() {
        return universityName;
    }

    public int getFaculty() {
        return faculty;
    }

    public String getFacultyName() {
        return facultyName;
    }

    public int getGraduation() {
        return graduation;
    }

    public String getHomeTown() {
        return homeTown;
    }

    public int getRelation() {
        return relation;
    }

    public Personal getPersonal() {
        return personal;
    }

    public String getInterests() {
        return interests;
    }

    public String getMusic() {
        return music;
    }

    public String getActivities() {
        return activities;
    }

    public String getMovies() {
        return movies;
    }

    public String getTv() {
        return tv;
    }

    public String getBooks() {
        return books;
    }

    public String getGames() {
        return games;
    }

    public List<University> getUniversities() {
        return universities;
    }

    public List<School> getSchools() {
        return schools;
    }

    public String getAbout() {
        return about;
    }

    public String getQuotes() {
        return quotes;
    }

    public int getTimezone() {
        return timezone;
    }

    public String getEducationForm() {
        return educationForm;
    }

    public String getEducationStatus() {
        return educationStatus;
    }

    /**
     * Returns the relative field, the list read from the relatives key.
     */
    public List<Relative> getRelatives() {
        return relative;
    }

    public RelationPartner getRelationPartner() {
        return relationPartner;
    }

    public long getObservationsChangesTime() {
        return observationsChangesTime;
    }

    /**
     * The value is stored unchecked, so zero or negative times are kept as given, and 0 cannot be
     * told apart from never set.
     */
    public void setObservationsChangesTime(long observationsChangesTime) {
        this.observationsChangesTime = observationsChangesTime;
    }
}
