/*
 * Holds one customer's account data, with the session token, profile, area and hardware fields, in
 * private fields reached only through accessors. Every field except showOrder has both a getter
 * and a setter. Several flags are Strings rather than booleans, so they are read by comparing
 * text. The three boolean fields stay false whenever they are not set.
 */
package com.cysanix.valranex.home.model;

/**
 * A customer as the login and account endpoints return it.
 */
public class NewUserInfo {
    private String token;
    private String customerId;
    private String customerName;
    private String loginAccount;
    /**
     * A String here, while OperatorModel holds areaId as an int, so matching a user's area against
     * an operator needs a conversion between the two.
     */
    private String areaId;
    private String areaName;
    private String customerSex;
    private String birthDay;
    private String entranceDate;
    private String studentNo;
    private String customerHead;
    /**
     * A String, so a type check compares text rather than numbers.
     */
    private String customerType;
    private String hardwareState;
    private String hardwarePwd;
    private String hardwareAccount;
    /**
     * A String and not a boolean, so a first-recharge check must compare the text the server sends
     * rather than test a truth value.
     */
    private String isFirstRecharge;
    private String idBar;
    /**
     * Stays false when the reply leaves it out, so a customer without the flag reads as no log
     * upload.
     */
    private boolean uploadLog;
    private String createLoginDate;
    private String version;
    /**
     * Like uploadLog, this is false unless it is set.
     */
    private boolean updateOnline;
    /**
     * The only field without a setter, and the class has no constructor that fills it.
     */
    private boolean showOrder;

    public String getToken() {
        return token;
    }

    public void setToken(String token) {
        this.token = token;
    }

    public String getCustomerId() {
        return customerId;
    }

    public void setCustomerId(String customerId) {
        this.customerId = customerId;
    }

    public String getCustomerName() {
        return customerName;
    }

    public void setCustomerName(String customerName) {
        this.customerName = customerName;
    }

    public String getLoginAccount() {
        return loginAccount;
    }

    public void setLoginAccount(String loginAccount) {
        this.loginAccount = loginAccount;
    }

    public String getAreaId() {
        return areaId;
    }

    public void setAreaId(String areaId) {
        this.areaId = areaId;
    }

    public String getAreaName() {
        return areaName;
    }

    public void setAreaName(String areaName) {
        this.areaName = areaName;
    }

    public String getCustomerSex() {
        return customerSex;
    }

    public void setCustomerSex(String customerSex) {
        this.customerSex = customerSex;
    }

    public String getBirthDay() {
        return birthDay;
    }

    public void setBirthDay(String birthDay) {
        this.birthDay = birthDay;
    }

    public String getEntranceDate() {
        return entranceDate;
    }

    public void setEntranceDate(String entranceDate) {
        this.entranceDate = entranceDate;
    }

    public String getStudentNo() {
        return studentNo;
    }

    public void setStudentNo(String studentNo) {
        this.studentNo = studentNo;
    }

    public String getCustomerHead() {
        return customerHead;
    }

    public void setCustomerHead(String customerHead) {
        this.customerHead = customerHead;
    }

    public String getCustomerType() {
        return customerType;
    }

    public void setCustomerType(String customerType) {
        this.customerType = customerType;
    }

    public String getHardwareState() {
        return hardwareState;
    }

    public void setHardwareState(String hardwareState) {
        this.hardwareState = hardwareState;
    }

    public String getHardwarePwd() {
        return hardwarePwd;
    }

    public void setHardwarePwd(String hardwarePwd) {
        this.hardwarePwd = hardwarePwd;
    }

    public String getHardwareAccount() {
        return hardwareAccount;
    }

    public void setHardwareAccount(String hardwareAccount) {
        this.hardwareAccount = hardwareAccount;
    }

    public String getIsFirstRecharge() {
        return isFirstRecharge;
    }

    public void setIsFirstRecharge(String isFirstRecharge) {
        this.isFirstRecharge = isFirstRecharge;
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

    public boolean isUpdateOnline() {
        return updateOnline;
    }

    public void setUpdateOnline(boolean updateOnline) {
        this.updateOnline = updateOnline;
    }

    /**
     * The only accessor of showOrder. With no setter and no constructor that fills it, the field
     * can change only through reflection, and otherwise it reads false.
     */
    public boolean isShowOrder() {
        return showOrder;
    }
}
