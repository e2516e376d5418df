/*
 * Holds the app's server base addresses, a large set of string keys, and a few static values
 * shared across the process. Most keys are final constants, but URL_USER, KEY_BUILDINGLIST,
 * rawCookies, URL_SEARCH_IMAGE and USER_STATES are plain statics that any code can reassign, and
 * every reader then sees the change. The only instance member is getLoveStrings, reached through
 * getmCampusConfig.
 */
package com.cysanix.valranex.config;

public class CampusConfig {
    /**
     * Not final, so this base address can be swapped at runtime; code that copied it earlier keeps
     * the old value.
     */
    public static String URL_USER = "http://www.campus.example/Home/Index/";
    /**
     * Values are exact, case-sensitive strings; for example, KEY_LIKE is "Like" with a capital L
     * while KEY_UNLIKE is "unLike", so anything matching either must keep that casing.
     */
    public static final String KEY_CHECK_PHONE = "checkphone";
    public static final String KEY_CHECKVERIFYCODE = "checkVerifyCode";
    public static final String KEY_UPLOADIMG = "uploadImg";
    public static final String KEY_UNIVERSITYLIST = "universityList";
    public static final String KEY_GETGALLERIES = "getGalleries";
    public static final String KEY_GROUPLIST = "groupList";
    public static final String KEY_GETAGENCYLIST = "getAgencyList";
    public static final String KEY_GETSINGLEGROUPINFO = "getSingleGroupInfo";
    public static final String KEY_GALLERYIMAGES = "galleryImages";
    public static final String KEY_CHECKBUILDING = "checkBuilding";
    public static final String KEY_REGISTER = "register";
    public static final String KEY_SENDCODE = "sendCode";
    public static final String KEY_FACULTYMAJORLIST = "facultyMajorList";
    public static final String KEY_SAVEUSERINFO = "saveUserInfo";
    public static final String KEY_LOGIN = "login";
    public static final String KEY_GETHEADLINES = "getHeadlines";
    public static final String KEY_EDITGROUPINFO = "editGroupInfo";

    public static final String KEY_USERDETAILS = "userDetails";
    public static final String KEY_GETGROUPINFO = "getGroupInfo";
    public static final String KEY_ADDGROUPMEMBER = "addGroupMember";

    public static final String KEY_LIKE = "Like";
    public static final String KEY_UNLIKE = "unLike";
    /**
     * The constant's name and its value differ, because the value has a get prefix that the name
     * lacks, so search by value when tracing where it is used.
     */
    public static final String KEY_ROOMINFO = "getRoomInfo";
    public static final String KEY_ADDFIENDDEAL="addFriendDeal";
    public static final String KEY_USERINFO = "userInfo";
    public static final String KEY_CHANGEPWD = "changePwd";
    public static final String KEY_STARTIMAGLIST = "startImgList";
    public static final String KEY_NEWFRIENDLIST = "newFriendList";//新朋友
    public static final String KEY_FRIENDLIST = "friendList";//朋友
    public static final String KEY_DELFRIEND = "delFriend";//删除朋友
    public static final String KEY_FRIENDRECOMMEND = "friendRecommend";//好友推荐
    public static final String KEY_ADDFRIEND = "addFriend";//添加朋友
    public static final String KEY_NEWMESSAGELIST = "newMessageList";//新消息
    public static final String KEY_MESSAGEDETAILS="getMessageDetails";//消息详情
    public static final String KEY_NEWMESSAGEHISTORY="newMessageHistory";//新消息历史
    public static final String KEY_DELMESSAGE="delMessage";//删除历史消息

    public static final String KEY_GETAUTHENTICATION = "getAuthentication";
    public static final String KEY_SIGNREQUESTSTRING = "signRequestString";

    public static final String KEY_AGENCYHOMESTATUS="agencyHomeStatus";
    public static final String KEY_POSTSTATUS="postStatus";
    public static final String KEY_PERSONALSTATUS="personalStatus";
    public static final String KEY_GETAGENCYNEWS="getAgencyNews";//获取组织新闻列表
    public static final String KEY_ADLIST="adList";//广告列表
    public static final String KEY_AGENCYBULLETINLIST="agencyBulletinList";//组织公告列表
    public static final String KEY_ARTICLECOMMENTS="articleComments";//帖子评论
    public static final String KEY_ARTICLELIKE="articleLike";//点赞
    public static final String KEY_ADDCOMMENTS="addComments";//添加评论
    public static final String KEY_ADDREPLY="addReply";//添加回复
    public static final String KEY_SEARCHORGANIZATION="searchOrganization";//搜索
    public static final String KEY_GETUSERINFO="getUserInfo";//获取用户信息
    public static final String KEY_BULLETINLIST="bulletinList";//学校公告列表
    public static final String KEY_AGENCYSTATUS="agencyStatus";
    public static final String KEY_SETPASSWORD="setPassword";
    public static final String KEY_DORMITORYSUGGEST="dormitorySuggest";
    public static final String KEY_HOMESTATUS="homeStatus";
    public static final String KEY_REPORT="report";
    public static final String KEY_FEEDBACK="feedback";
    public static final String KEY_GETARTICLECOMMENTS="getArticleComments";
    public static final String KEY_GETDORMITORYMSG="getDormitoryMsg";
    public static final String KEY_GETSENATEINFO="getSenateInfo";
    public static final String KEY_CHECKVERSION="checkVersion";
    public static final String KEY_ERRORLOG="errorLog";
    public static final String KEY_HOTLOGIN="hotLogin";
    public static final String KEY_SENATELIST="senateList";
    public static final String KEY_DORMITORYLIST="dormitoryList";
    public static final String KEY_ROOMSIGNIN="roomSignIn";

    public static final String KEY_CAMPUSLIST="campusList";
    public static final String KEY_CLASSLIST="classList";

    public static final String KEY_CHECKFRIENDLIST="checkFriendList";
    public static final String KEY_CAMPUSHOTSPOT="campusHotSpot";
    public static final String KEY_LOGOUT="logout";

    public static final String KEY_GETQRCODE="getQrCode";
    public static final String KEY_GETSERVICEINFO="getServiceInfo";
    public static final String KEY_APPLYMAINTENANCE="applyMaintenance";
    public static final String KEY_GETPAYINFO="getPayInfo";
    public static final String KEY_SEARCH="search";
    public static final String KEY_CREATEGROUPCHAT="createGroupChat";
    public static final String KEY_GETGROUPLIST="getGroupList";
    public static final String KEY_DELGROUPMEMBER="delGroupMember";
    public static final String KEY_CHECKGROUPCHAT="checkGroupChat";

    public static final String KEY_DELGALLERY="delGallery";
    public static final String KEY_CREATEGALLERY="createGallery";



    public static final String KEY_UPLOADROOMBG="uploadRoomBG";
    public static final String KEY_GETROOMSTATEMENT="getRoomStatement";
    public static final String KEY_SETROOMANNOUNCEMENT="setRoomAnnouncement";
    public static final String KEY_UPLOADIDENTIFYCARD="uploadIdentifyCard";
    public static final String KEY_UPLOADSTUDENTCARD="uploadStudentCard";
    public static final String KEY_GETBUILDINGINFO="getBuildingInfo";
    public static final String KEY_GETSCHOOLMAP="getSchoolMap";
    /**
     * Static slot for the instance returned by getmCampusConfig; each call overwrites it, and
     * nothing else in this class reads it.
     */
    private static CampusConfig mCampusConfig;

    /**
     * Builds a new instance on every call instead of reusing the stored one; since the class has
     * no instance fields, any instance serves equally for getLoveStrings.
     */
    public static CampusConfig getmCampusConfig() {
        mCampusConfig = new CampusConfig();
        return mCampusConfig;
    }

    /**
     * Declared apart from the other keys and not final, so unlike most of them it can be
     * reassigned.
     */
    public static String KEY_BUILDINGLIST = "buildingList";

    /**
     * Six labels in a fixed order; any code that refers to a label by its position depends on it,
     * with index 0 the first entry and 5 the last.
     */
    private static String[] loveStrings = {"保密", "单身很久了", "热恋中", "刚交往没多久", "刚分手", "求交往"};

    /**
     * Returns the shared array itself, so writing into the result changes the labels for every
     * later caller.
     */
    public String[] getLoveStrings() {
        return loveStrings;
    }

    /**
     * Starts as null and is never set in this class; anything that reads it before it is assigned
     * gets null.
     */
    public static String rawCookies;

    /**
     * A second base address, also not final, kept separate from URL_USER.
     */
    public static String URL_SEARCH_IMAGE = "http://www.campus.example/";

    /**
     * Not final even though it looks like a constant; its value is a plain key string.
     */
    public static String USER_STATES = "user_status";
}
