/*
 * Holds a full user record as sixty-five String fields, each with one plain getter and one plain
 * setter and no other logic. Nothing validates, links or converts the values, so related fields
 * can disagree. Every field is null on a fresh instance until its setter runs. All getters come
 * first and then all setters, each group in roughly alphabetical order rather than field order, so
 * adding a field means placing its accessors by name.
 */
package com.cysanix.valranex.been.personinfo;

public class NewUserInfoBean {
    /**
     * getLoginpwd returns loginpwd exactly as it was set, so any code that copies or outputs every
     * property through the getters carries it along with id and longinname.
     */
    private String id;
    private String loginpwd;
    private String longinname;
    /**
     * status, createdatetime and lastlogindatetime are plain text in no fixed format. Comparing
     * them as Strings works only when both share one zero-padded layout; for example, "9" sorts
     * after "10" because '9' is greater than '1'.
     */
    private String status;
    private String createdatetime;
    private String lastlogindatetime;
    /**
     * studentno and mobilenum are never parsed as numbers, so leading zeros or a plus sign in them
     * survive intact.
     */
    private String studentno;
    private String mobilenum;
    private String nickname;
    private String realname;
    /**
     * sex is a String with no allowed codes enforced, so callers comparing it must agree on the
     * exact text and case.
     */
    private String sex;
    private String city;
    /**
     * Several values come in name/id pairs: university with universityinfoid, twolevelsinfo with
     * twolevelsinfoid, faculty with facultyinfoid, major with majorinfoid, campus with
     * campusinfoid, and country with countryinfoid. Each half has its own setter, so code that
     * changes one half must also set its partner or the pair goes out of step.
     */
    private String university;
    private String universityinfoid;
    private String twolevelsinfo;
    private String twolevelsinfoid;
    private String faculty;
    private String facultyinfoid;
    private String major;
    private String majorinfoid;
    /**
     * iscommon, politicalstatusid and degreeid are stored as given, with no check against any list
     * of values.
     */
    private String iscommon;
    private String politicalstatusid;
    private String degreeid;
    /**
     * inschooldatetime, leavedatetime and birthday are not parsed. An empty string and null are
     * both possible and are distinct, so checks must cover both.
     */
    private String inschooldatetime;
    private String leavedatetime;
    private String birthday;
    /**
     * classinfoid and dormitoryinfoid are ids held as text, not links. Nothing here loads or
     * verifies the record they point to.
     */
    private String classinfoid;
    /**
     * headimgsrc and backgroundsrc have separate hd counterparts, headimgsrchd and
     * backgroundsrchd, and each is set on its own. One of a pair may be null while the other holds
     * a value, so a fallback between them must check each.
     */
    private String headimgsrc;
    private String backgroundsrc;
    /**
     * sina_id and qqopenid are independent; either, both or neither may be set.
     */
    private String sina_id;
    private String qqopenid;
    /**
     * These three accessors use the same spelling as their fields, so bean property names come out
     * as identitycardimgscr1, identitycardimgscr2 and studentidcardimgscr.
     */
    private String identitycardimgscr1;
    private String identitycardimgscr2;
    private String studentidcardimgscr;
    private String campus;
    private String dormitoryinfoid;
    private String campusinfoid;
    private String email;
    private String identitycardno;
    /**
     * Three parallel groups cover mobilenum, identitycard and studentidcard, each with an
     * isapproved value, a datetime and an accountid. All nine are Strings, so the isapproved value
     * is text, not a boolean. A value like "0" is non-null and non-empty, so a null check alone
     * cannot tell one state from another.
     */
    private String isapprovedmobilenum;
    private String approvedmobilenumdatetime;
    private String approvedmobilenumaccountid;
    private String isapprovedidentitycard;
    private String approvedidentitycarddatetime;
    private String approvedidentitycardaccountid;
    private String isapprovedstudentidcard;
    private String approvedstudentidcarddatetime;
    private String approvedstudentidcardaccountid;
    private String headimgsrchd;
    private String backgroundsrchd;
    /**
     * token_expire_time is text, so comparing it with a clock needs parsing. A parse failure must
     * be handled, because no format is enforced here.
     */
    private String token_expire_time;
    private String love_state;
    private String country;
    private String countryinfoid;
    /**
     * province pairs with pca_provinceid, city with pca_cityid, and area with pca_areaid, each
     * name and id set separately. detailaddress is free text on its own.
     */
    private String province;
    private String pca_provinceid;
    private String pca_cityid;
    private String area;
    private String pca_areaid;
    private String detailaddress;
    /**
     * Nothing links id_reason or stu_reason to the approval fields, so changing one leaves the
     * others as they were.
     */
    private String id_reason;
    private String stu_reason;
    /**
     * is_friend cannot go straight into a boolean test, and percentage must be parsed:
     * Double.parseDouble("85") gives 85.0, while a null value throws NullPointerException.
     */
    private String is_friend;
    private String percentage;
    /**
     * PersonInfoBean, PersonListItemBean and SearchFriendInfoBean also have a personalprofile
     * field. They are distinct classes, so copying between them is done field by field.
     */
    private String personalprofile;

    /**
     * Each getter returns the stored reference with no default, so a field that was never set
     * comes back null.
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

    public String getIdentitycardno() {
        return identitycardno;
    }

    public String getInschooldatetime() {
        return inschooldatetime;
    }

    public String getIs_friend() {
        return is_friend;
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

    public String getLoginpwd() {
        return loginpwd;
    }

    public String getLonginname() {
        return longinname;
    }

    public String getLove_state() {
        return love_state;
    }

    public String getMajor() {
        return major;
    }

    public String getMajorinfoid() {
        return majorinfoid;
    }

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
     * Each setter assigns its argument directly, accepting null or empty text, and a later call
     * replaces the earlier value.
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

    public void setIs_friend(String is_friend) {
        this.is_friend = is_friend;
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

    /**
     * The argument is kept unchanged; this class applies no transformation to it.
     */
    public void setLoginpwd(String loginpwd) {
        this.loginpwd = loginpwd;
    }

    public void setLonginname(String longinname) {
        this.longinname = longinname;
    }

    public void setLove_state(String love_state) {
        this.love_state = love_state;
    }

    public void setMajor(String major) {
        this.major = major;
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
