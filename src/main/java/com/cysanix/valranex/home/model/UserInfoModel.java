/*
 * Mutable holder of the signed-in user. Its private fields have bean getters and setters, most of
 * them text, and the three private booleans have is-getters. One public flag, isGodCardVip, is
 * read and written directly. The photo field backs getPhoto, getCustomerHead and getImageUrl, so
 * one setPhoto call changes what all three return. Nothing here checks or converts values, and
 * every field starts null or false until set.
 */
package com.cysanix.valranex.home.model;

/**
 * The signed-in user as the app keeps it (UserPrefs), also used as the payload of account requests.
 */
public class UserInfoModel {
    /**
     * userId and the other text fields are opaque Strings, so number-like values such as schoolId
     * or studentNo are never parsed, and leading zeros are kept.
     */
    private String userId;
    private String account;
    /**
     * Held exactly as given; this class neither masks nor clears it.
     */
    private String password;
    private String username;
    /**
     * Set together with the rest of the user; this class keeps no expiry for the token and does
     * not check that it is present.
     */
    private String token;
    /**
     * gender and fd_gender are separate fields with separate accessors, so setting one leaves the
     * other unchanged.
     */
    private String gender;
    private String fd_gender;
    /**
     * Dates such as birthday, enterSchoolDate and createLoginDate are kept as Strings in whatever
     * format they were set; this class does not parse or validate them.
     */
    private String birthday;
    private String campusId;
    private String campusName;
    private String schoolId;
    private String schoolName;
    private String studentNo;
    private String enterSchoolDate;
    private String photo;
    private String userType;
    private String devPassSwitch;
    private String idBar;
    /**
     * Starts false, so a user object built without it reports no log upload.
     */
    private boolean uploadLog;
    private String rechargeStatus;
    private String hardwarePwd;
    private String sbaccount;
    private String createLoginDate;
    private String version;
    private String dynamicCode;
    private String phoneFlag;
    private String operateId;
    private String serviceId;
    /**
     * The field name starts with a lower-case w, but its accessors are isWXAuthLogin and
     * setWXAuthLogin, so field-based and accessor-based mapping derive different property names
     * for it.
     */
    private boolean wXAuthLogin;
    private boolean showOrder;
    /**
     * Unlike every other field, this one is public and has no accessors, so callers use it
     * directly and tools that work through getters do not see it.
     */
    public boolean isGodCardVip;

    public String getUserId() {
        return userId;
    }

    public void setUserId(String userId) {
        this.userId = userId;
    }

    public String getAccount() {
        return account;
    }

    public void setAccount(String account) {
        this.account = account;
    }

    public String getPassword() {
        return password;
    }

    public void setPassword(String password) {
        this.password = password;
    }

    public String getUsername() {
        return username;
    }

    public void setUsername(String username) {
        this.username = username;
    }

    public String getToken() {
        return token;
    }

    public void setToken(String token) {
        this.token = token;
    }

    public String getGender() {
        return gender;
    }

    public void setGender(String gender) {
        this.gender = gender;
    }

    public String getFd_gender() {
        return fd_gender;
    }

    public void setFd_gender(String fd_gender) {
        this.fd_gender = fd_gender;
    }

    public String getBirthday() {
        return birthday;
    }

    public void setBirthday(String birthday) {
        this.birthday = birthday;
    }

    public String getCampusId() {
        return campusId;
    }

    public void setCampusId(String campusId) {
        this.campusId = campusId;
    }

    public String getCampusName() {
        return campusName;
    }

    public void setCampusName(String campusName) {
        this.campusName = campusName;
    }

    public String getSchoolId() {
        return schoolId;
    }

    public void setSchoolId(String schoolId) {
        this.schoolId = schoolId;
    }

    public String getSchoolName() {
        return schoolName;
    }

    public void setSchoolName(String schoolName) {
        this.schoolName = schoolName;
    }

    public String getStudentNo() {
        return studentNo;
    }

    public void setStudentNo(String studentNo) {
        this.studentNo = studentNo;
    }

    public String getEnterSchoolDate() {
        return enterSchoolDate;
    }

    public void setEnterSchoolDate(String enterSchoolDate) {
        this.enterSchoolDate = enterSchoolDate;
    }

    public String getPhoto() {
        return photo;
    }

    public void setPhoto(String photo) {
        this.photo = photo;
    }

    public String getUserType() {
        return userType;
    }

    public void setUserType(String userType) {
        this.userType = userType;
    }

    public String getDevPassSwitch() {
        return devPassSwitch;
    }

    public void setDevPassSwitch(String devPassSwitch) {
        this.devPassSwitch = devPassSwitch;
    }

    public String getIdBar() {
        return idBar;
    }

    public void setIdBar(String idBar) {
        this.idBar = idBar;
    }

    public boolean isUploadLog() {
        return uploadLog;
    }

    public void setUploadLog(boolean uploadLog) {
        this.uploadLog = uploadLog;
    }

    public String getRechargeStatus() {
        return rechargeStatus;
    }

    public void setRechargeStatus(String rechargeStatus) {
        this.rechargeStatus = rechargeStatus;
    }

    public String getHardwarePwd() {
        return hardwarePwd;
    }

    public void setHardwarePwd(String hardwarePwd) {
        this.hardwarePwd = hardwarePwd;
    }

    public String getSbaccount() {
        return sbaccount;
    }

    public void setSbaccount(String sbaccount) {
        this.sbaccount = sbaccount;
    }

    public String getCreateLoginDate() {
        return createLoginDate;
    }

    public void setCreateLoginDate(String createLoginDate) {
        this.createLoginDate = createLoginDate;
    }

    public String getVersion() {
        return version;
    }

    public void setVersion(String version) {
        this.version = version;
    }

    public String getDynamicCode() {
        return dynamicCode;
    }

    public void setDynamicCode(String dynamicCode) {
        this.dynamicCode = dynamicCode;
    }

    public String getPhoneFlag() {
        return phoneFlag;
    }

    public void setPhoneFlag(String phoneFlag) {
        this.phoneFlag = phoneFlag;
    }

    public String getOperateId() {
        return operateId;
    }

    public void setOperateId(String operateId) {
        this.operateId = operateId;
    }

    public String getServiceId() {
        return serviceId;
    }

    public void setServiceId(String serviceId) {
        this.serviceId = serviceId;
    }

    public boolean isWXAuthLogin() {
        return wXAuthLogin;
    }

    public void setWXAuthLogin(boolean wXAuthLogin) {
        this.wXAuthLogin = wXAuthLogin;
    }

    public boolean isShowOrder() {
        return showOrder;
    }

    public void setShowOrder(boolean showOrder) {
        this.showOrder = showOrder;
    }

    /** The head picture: the photo under the names the screens read it by. */
    public String getCustomerHead() {
        return photo;
    }

    /**
     * A second alias of photo; like getCustomerHead it has no matching setter, so setPhoto is the
     * only way to change the value it returns.
     */
    public String getImageUrl() {
        return photo;
    }
}
