/*
 * Holds one record of many named string values, each with its own getter and setter and nothing
 * else. No method reads or changes any field but its own, so fields can be set in any order and
 * there are no defaults or cross-field checks. Every value is kept as a String, including those
 * whose names end in datetime, time or id or begin with is, so any parsing, comparison or
 * conversion is left to the caller.
 */
package com.cysanix.valranex.bean;

/**
 * Property names come from the accessor names under JavaBeans rules, so underscores and spellings
 * are kept as they stand: getBd_token gives property bd_token, and getLonginname gives longinname.
 */
public class BaseInfoOfUserBean {
    /**
     * The approved fields come in accountid and datetime pairs for each prefix, but each pair is
     * set and read independently, so one may hold a value while its partner is still null.
     */
    private String approvedidentitycardaccountid;
    private String approvedidentitycarddatetime;
    private String approvedmobilenumaccountid;
    private String approvedmobilenumdatetime;
    private String approvedstudentidcardaccountid;
    private String approvedstudentidcarddatetime;
    private String area;
    /**
     * backgroundsrc and backgroundsrchd are separate fields with separate setters; setting one
     * never fills in the other, and the same holds for headimgsrc and headimgsrchd.
     */
    private String backgroundsrc;
    private String backgroundsrchd;
    private String bd_token;
    /**
     * Kept as a String with no date parsing, so any text, including an empty string, is stored
     * exactly as given.
     */
    private String birthday;
    private String campus;
    private String campusinfoid;
    private String city;
    private String classinfoid;
    /**
     * A plain value with accessors getCls and setCls, giving property cls.
     */
    private String cls;
    private String constellation;
    private String country;
    private String countryinfoid;
    private String createdatetime;
    private String degreeid;
    private String detailaddress;
    private String dormitoryinfoid;
    private String email;
    private String faculty;
    /**
     * faculty, facultyinfo and facultyinfoid are three distinct fields with nothing keeping them
     * in step; a caller changing one must change the others itself if they are meant to agree. The
     * same holds for majorinfo and majorinfoid, twolevelsinfo and twolevelsinfoid, and university
     * and universityinfoid.
     */
    private String facultyinfo;
    private String facultyinfoid;
    private String headimgsrc;
    private String headimgsrchd;
    /**
     * id and id_reason are unrelated in code: setId never touches id_reason, and stu_reason is
     * likewise set only through its own setter.
     */
    private String id;
    private String id_reason;
    /**
     * identitycardimgscr1 and identitycardimgscr2 are two independent fields; either may be null
     * while the other is set.
     */
    private String identitycardimgscr1;
    private String identitycardimgscr2;
    private String identitycardno;
    private String inschooldatetime;
    /**
     * The three isapproved fields are strings, not booleans, so a check on them must compare with
     * equals and allow for null, which means the setter was never called or was given null.
     */
    private String isapprovedidentitycard;
    private String isapprovedmobilenum;
    private String isapprovedstudentidcard;
    private String iscommon;
    private String lastlogindatetime;
    private String leavedatetime;
    private String longinname;
    private String love_state;
    private String majorinfo;
    private String majorinfoid;
    private String mobilenum;
    private String nickname;
    /**
     * pca_areaid, pca_cityid and pca_provinceid are stored apart from area, city and province; no
     * method here links an id to its text or checks that they agree.
     */
    private String pca_areaid;
    private String pca_cityid;
    private String pca_provinceid;
    /**
     * A String with no numeric range check; any text, an empty string or null is stored as given.
     */
    private String percentage;
    private String personalprofile;
    private String phone_type;
    private String politicalstatusid;
    private String province;
    private String qqopenid;
    private String realname;
    private String sex;
    private String sina_id;
    private String status;
    private String stu_reason;
    private String studentidcardimgscr;
    private String studentno;
    /**
     * A String, so comparing it with a clock time needs parsing by the caller; this class does no
     * expiry check of its own.
     */
    private String token_expire_time;
    private String twolevelsinfo;
    private String twolevelsinfoid;
    private String university;
    private String universityinfoid;

    /**
     * Getters have no side effects and return the stored reference, which is null until the
     * matching setter runs.
     */
    public String getApprovedidentitycardaccountid() {
        return approvedidentitycardaccountid;
    }

    public String getApprovedidentitycarddatetime() {
        return approvedidentitycarddatetime;
    }

    public String getApprovedmobilenumaccountid() {
        return approvedmobilenumaccountid;
    }

    public String getApprovedmobilenumdatetime() {
        return approvedmobilenumdatetime;
    }

    public String getApprovedstudentidcardaccountid() {
        return approvedstudentidcardaccountid;
    }

    public String getApprovedstudentidcarddatetime() {
        return approvedstudentidcarddatetime;
    }

    public String getArea() {
        return area;
    }

    public String getBackgroundsrc() {
        return backgroundsrc;
    }

    public String getBackgroundsrchd() {
        return backgroundsrchd;
    }

    public String getBd_token() {
        return bd_token;
    }

    public String getBirthday() {
        return birthday;
    }

    public String getCampus() {
        return campus;
    }

    public String getCampusinfoid() {
        return campusinfoid;
    }

    public String getCity() {
        return city;
    }

    public String getClassinfoid() {
        return classinfoid;
    }

    public String getCls() {
        return cls;
    }

    public String getConstellation() {
        return constellation;
    }

    public String getCountry() {
        return country;
    }

    public String getCountryinfoid() {
        return countryinfoid;
    }

    public String getCreatedatetime() {
        return createdatetime;
    }

    public String getDegreeid() {
        return degreeid;
    }

    public String getDetailaddress() {
        return detailaddress;
    }

    public String getDormitoryinfoid() {
        return dormitoryinfoid;
    }

    public String getEmail() {
        return email;
    }

    public String getFaculty() {
        return faculty;
    }

    public String getFacultyinfo() {
        return facultyinfo;
    }

    public String getFacultyinfoid() {
        return facultyinfoid;
    }

    public String getHeadimgsrc() {
        return headimgsrc;
    }

    public String getHeadimgsrchd() {
        return headimgsrchd;
    }

    public String getId() {
        return id;
    }

    public String getId_reason() {
        return id_reason;
    }

    public String getIdentitycardimgscr1() {
        return identitycardimgscr1;
    }

    public String getIdentitycardimgscr2() {
        return identitycardimgscr2;
    }

    /**
     * Returned as a String, so leading zeros and letters are kept exactly as set.
     */
    public String getIdentitycardno() {
        return identitycardno;
    }

    public String getInschooldatetime() {
        return inschooldatetime;
    }

    public String getIsapprovedidentitycard() {
        return isapprovedidentitycard;
    }

    public String getIsapprovedmobilenum() {
        return isapprovedmobilenum;
    }

    public String getIsapprovedstudentidcard() {
        return isapprovedstudentidcard;
    }

    public String getIscommon() {
        return iscommon;
    }

    public String getLastlogindatetime() {
        return lastlogindatetime;
    }

    public String getLeavedatetime() {
        return leavedatetime;
    }

    public String getLonginname() {
        return longinname;
    }

    public String getLove_state() {
        return love_state;
    }

    public String getMajorinfo() {
        return majorinfo;
    }

    public String getMajorinfoid() {
        return majorinfoid;
    }

    /**
     * Also a String, so leading zeros and symbols such as a plus sign survive unchanged.
     */
    public String getMobilenum() {
        return mobilenum;
    }

    public String getNickname() {
        return nickname;
    }

    public String getPca_areaid() {
        return pca_areaid;
    }

    public String getPca_cityid() {
        return pca_cityid;
    }

    public String getPca_provinceid() {
        return pca_provinceid;
    }

    public String getPercentage() {
        return percentage;
    }

    public String getPersonalprofile() {
        return personalprofile;
    }

    public String getPhone_type() {
        return phone_type;
    }

    public String getPoliticalstatusid() {
        return politicalstatusid;
    }

    public String getProvince() {
        return province;
    }

    public String getQqopenid() {
        return qqopenid;
    }

    public String getRealname() {
        return realname;
    }

    public String getSex() {
        return sex;
    }

    public String getSina_id() {
        return sina_id;
    }

    public String getStatus() {
        return status;
    }

    public String getStu_reason() {
        return stu_reason;
    }

    public String getStudentidcardimgscr() {
        return studentidcardimgscr;
    }

    public String getStudentno() {
        return studentno;
    }

    public String getToken_expire_time() {
        return token_expire_time;
    }

    public String getTwolevelsinfo() {
        return twolevelsinfo;
    }

    public String getTwolevelsinfoid() {
        return twolevelsinfoid;
    }

    public String getUniversity() {
        return university;
    }

    public String getUniversityinfoid() {
        return universityinfoid;
    }

    /**
     * Setters accept any value, null included, and overwrite without validation; calling one twice
     * keeps only the last value.
     */
    public void setApprovedidentitycardaccountid(String approvedidentitycardaccountid) {
        this.approvedidentitycardaccountid = approvedidentitycardaccountid;
    }

    public void setApprovedidentitycarddatetime(String approvedidentitycarddatetime) {
        this.approvedidentitycarddatetime = approvedidentitycarddatetime;
    }

    public void setApprovedmobilenumaccountid(String approvedmobilenumaccountid) {
        this.approvedmobilenumaccountid = approvedmobilenumaccountid;
    }

    public void setApprovedmobilenumdatetime(String approvedmobilenumdatetime) {
        this.approvedmobilenumdatetime = approvedmobilenumdatetime;
    }

    public void setApprovedstudentidcardaccountid(String approvedstudentidcardaccountid) {
        this.approvedstudentidcardaccountid = approvedstudentidcardaccountid;
    }

    public void setApprovedstudentidcarddatetime(String approvedstudentidcarddatetime) {
        this.approvedstudentidcarddatetime = approvedstudentidcarddatetime;
    }

    public void setArea(String area) {
        this.area = area;
    }

    public void setBackgroundsrc(String backgroundsrc) {
        this.backgroundsrc = backgroundsrc;
    }

    public void setBackgroundsrchd(String backgroundsrchd) {
        this.backgroundsrchd = backgroundsrchd;
    }

    public void setBd_token(String bd_token) {
        this.bd_token = bd_token;
    }

    public void setBirthday(String birthday) {
        this.birthday = birthday;
    }

    public void setCampus(String campus) {
        this.campus = campus;
    }

    public void setCampusinfoid(String campusinfoid) {
        this.campusinfoid = campusinfoid;
    }

    public void setCity(String city) {
        this.city = city;
    }

    public void setClassinfoid(String classinfoid) {
        this.classinfoid = classinfoid;
    }

    public void setCls(String cls) {
        this.cls = cls;
    }

    public void setConstellation(String constellation) {
        this.constellation = constellation;
    }

    public void setCountry(String country) {
        this.country = country;
    }

    public void setCountryinfoid(String countryinfoid) {
        this.countryinfoid = countryinfoid;
    }

    public void setCreatedatetime(String createdatetime) {
        this.createdatetime = createdatetime;
    }

    public void setDegreeid(String degreeid) {
        this.degreeid = degreeid;
    }

    public void setDetailaddress(String detailaddress) {
        this.detailaddress = detailaddress;
    }

    public void setDormitoryinfoid(String dormitoryinfoid) {
        this.dormitoryinfoid = dormitoryinfoid;
    }

    public void setEmail(String email) {
        this.email = email;
    }

    public void setFaculty(String faculty) {
        this.faculty = faculty;
    }

    public void setFacultyinfo(String facultyinfo) {
        this.facultyinfo = facultyinfo;
    }

    public void setFacultyinfoid(String facultyinfoid) {
        this.facultyinfoid = facultyinfoid;
    }

    public void setHeadimgsrc(String headimgsrc) {
        this.headimgsrc = headimgsrc;
    }

    public void setHeadimgsrchd(String headimgsrchd) {
        this.headimgsrchd = headimgsrchd;
    }

    public void setId(String id) {
        this.id = id;
    }

    public void setId_reason(String id_reason) {
        this.id_reason = id_reason;
    }

    public void setIdentitycardimgscr1(String identitycardimgscr1) {
        this.identitycardimgscr1 = identitycardimgscr1;
    }

    public void setIdentitycardimgscr2(String identitycardimgscr2) {
        this.identitycardimgscr2 = identitycardimgscr2;
    }

    public void setIdentitycardno(String identitycardno) {
        this.identitycardno = identitycardno;
    }

    public void setInschooldatetime(String inschooldatetime) {
        this.inschooldatetime = inschooldatetime;
    }

    public void setIsapprovedidentitycard(String isapprovedidentitycard) {
        this.isapprovedidentitycard = isapprovedidentitycard;
    }

    public void setIsapprovedmobilenum(String isapprovedmobilenum) {
        this.isapprovedmobilenum = isapprovedmobilenum;
    }

    public void setIsapprovedstudentidcard(String isapprovedstudentidcard) {
        this.isapprovedstudentidcard = isapprovedstudentidcard;
    }

    public void setIscommon(String iscommon) {
        this.iscommon = iscommon;
    }

    public void setLastlogindatetime(String lastlogindatetime) {
        this.lastlogindatetime = lastlogindatetime;
    }

    public void setLeavedatetime(String leavedatetime) {
        this.leavedatetime = leavedatetime;
    }

    public void setLonginname(String longinname) {
        this.longinname = longinname;
    }

    public void setLove_state(String love_state) {
        this.love_state = love_state;
    }

    public void setMajorinfo(String majorinfo) {
        this.majorinfo = majorinfo;
    }

    public void setMajorinfoid(String majorinfoid) {
        this.majorinfoid = majorinfoid;
    }

    public void setMobilenum(String mobilenum) {
        this.mobilenum = mobilenum;
    }

    public void setNickname(String nickname) {
        this.nickname = nickname;
    }

    public void setPca_areaid(String pca_areaid) {
        this.pca_areaid = pca_areaid;
    }

    public void setPca_cityid(String pca_cityid) {
        this.pca_cityid = pca_cityid;
    }

    public void setPca_provinceid(String pca_provinceid) {
        this.pca_provinceid = pca_provinceid;
    }

    public void setPercentage(String percentage) {
        this.percentage = percentage;
    }

    public void setPersonalprofile(String personalprofile) {
        this.personalprofile = personalprofile;
    }

    public void setPhone_type(String phone_type) {
        this.phone_type = phone_type;
    }

    public void setPoliticalstatusid(String politicalstatusid) {
        this.politicalstatusid = politicalstatusid;
    }

    public void setProvince(String province) {
        this.province = province;
    }

    public void setQqopenid(String qqopenid) {
        this.qqopenid = qqopenid;
    }

    public void setRealname(String realname) {
        this.realname = realname;
    }

    public void setSex(String sex) {
        this.sex = sex;
    }

    public void setSina_id(String sina_id) {
        this.sina_id = sina_id;
    }

    public void setStatus(String status) {
        this.status = status;
    }

    public void setStu_reason(String stu_reason) {
        this.stu_reason = stu_reason;
    }

    public void setStudentidcardimgscr(String studentidcardimgscr) {
        this.studentidcardimgscr = studentidcardimgscr;
    }

    public void setStudentno(String studentno) {
        this.studentno = studentno;
    }

    public void setToken_expire_time(String token_expire_time) {
        this.token_expire_time = token_expire_time;
    }

    public void setTwolevelsinfo(String twolevelsinfo) {
        this.twolevelsinfo = twolevelsinfo;
    }

    public void setTwolevelsinfoid(String twolevelsinfoid) {
        this.twolevelsinfoid = twolevelsinfoid;
    }

    public void setUniversity(String university) {
        this.university = university;
    }

    public void setUniversityinfoid(String universityinfoid) {
        this.universityinfoid = universityinfoid;
    }
}
