package bd.com.cslsoft.clubmate.model;

import java.util.List;

/** A member: directory row, profile details or a person in one of the club lists. */
public class MemberInfo {
    private String memberID;
    private String memberName;
    private String memberShipNo;
    private String categoryId;
    private String categoryName;
    private String memberPhotoLocation;
    private String spousePhotoLocation;
    private String gender;
    private String memberDOB;
    private String maritalStatus;
    private String bloodGroup;
    private String homeAddress;
    private String memberAnniversary;
    private String spouseName;
    private String spouseProfession;
    private String spouseSpecialist;
    private String memberDOD;
    private int son;
    private int daughter;
    private String clubBranchName;
    private String memberType;
    private String joiningDate;
    private String proposer;
    private String secondProposer;
    private String profession;
    private String specialist;
    private String workCompany;
    private String workAddress;
    private String presidentYear;
    private List<CommonObj> educationalList;
    private List<CommonObj> proffesionalList;
    private List<ContactInfo> contactList;
    private List<ECInfo> ecDetailList;
    private List<FacilityInfo> facilities;

    public String getMemberID() {
        return memberID;
    }

    public void setMemberID(String memberID) {
        this.memberID = memberID;
    }

    public String getMemberName() {
        return memberName;
    }

    public void setMemberName(String memberName) {
        this.memberName = memberName;
    }

    public String getMemberShipNo() {
        return memberShipNo;
    }

    public void setMemberShipNo(String memberShipNo) {
        this.memberShipNo = memberShipNo;
    }

    public String getCategoryId() {
        return categoryId;
    }

    public void setCategoryId(String categoryId) {
        this.categoryId = categoryId;
    }

    public String getCategoryName() {
        return categoryName;
    }

    public void setCategoryName(String categoryName) {
        this.categoryName = categoryName;
    }

    public String getMemberPhotoLocation() {
        return memberPhotoLocation;
    }

    public void setMemberPhotoLocation(String memberPhotoLocation) {
        this.memberPhotoLocation = memberPhotoLocation;
    }

    public String getSpousePhotoLocation() {
        return spousePhotoLocation;
    }

    public void setSpousePhotoLocation(String spousePhotoLocation) {
        this.spousePhotoLocation = spousePhotoLocation;
    }

    public String getGender() {
        return gender;
    }

    public void setGender(String gender) {
        this.gender = gender;
    }

    public String getMemberDOB() {
        return memberDOB;
    }

    public void setMemberDOB(String memberDOB) {
        this.memberDOB = memberDOB;
    }

    public String getMaritalStatus() {
        return maritalStatus;
    }

    public void setMaritalStatus(String maritalStatus) {
        this.maritalStatus = maritalStatus;
    }

    public String getBloodGroup() {
        return bloodGroup;
    }

    public void setBloodGroup(String bloodGroup) {
        this.bloodGroup = bloodGroup;
    }

    public String getHomeAddress() {
        return homeAddress;
    }

    public void setHomeAddress(String homeAddress) {
        this.homeAddress = homeAddress;
    }

    public String getMemberAnniversary() {
        return memberAnniversary;
    }

    public void setMemberAnniversary(String memberAnniversary) {
        this.memberAnniversary = memberAnniversary;
    }

    public String getSpouseName() {
        return spouseName;
    }

    public void setSpouseName(String spouseName) {
        this.spouseName = spouseName;
    }

    public String getSpouseProfession() {
        return spouseProfession;
    }

    public void setSpouseProfession(String spouseProfession) {
        this.spouseProfession = spouseProfession;
    }

    public String getSpouseSpecialist() {
        return spouseSpecialist;
    }

    public void setSpouseSpecialist(String spouseSpecialist) {
        this.spouseSpecialist = spouseSpecialist;
    }

    public String getMemberDOD() {
        return memberDOD;
    }

    public void setMemberDOD(String memberDOD) {
        this.memberDOD = memberDOD;
    }

    public int getSon() {
        return son;
    }

    public void setSon(int son) {
        this.son = son;
    }

    public int getDaughter() {
        return daughter;
    }

    public void setDaughter(int daughter) {
        this.daughter = daughter;
    }

    public String getClubBranchName() {
        return clubBranchName;
    }

    public void setClubBranchName(String clubBranchName) {
        this.clubBranchName = clubBranchName;
    }

    public String getMemberType() {
        return memberType;
    }

    public void setMemberType(String memberType) {
        this.memberType = memberType;
    }

    public String getJoiningDate() {
        return joiningDate;
    }

    public void setJoiningDate(String joiningDate) {
        this.joiningDate = joiningDate;
    }

    public String getProposer() {
        return proposer;
    }

    public void setProposer(String proposer) {
        this.proposer = proposer;
    }

    public String getSecondProposer() {
        return secondProposer;
    }

    public void setSecondProposer(String secondProposer) {
        this.secondProposer = secondProposer;
    }

    public String getProfession() {
        return profession;
    }

    public void setProfession(String profession) {
        this.profession = profession;
    }

    public String getSpecialist() {
        return specialist;
    }

    public void setSpecialist(String specialist) {
        this.specialist = specialist;
    }

    public String getWorkCompany() {
        return workCompany;
    }

    public void setWorkCompany(String workCompany) {
        this.workCompany = workCompany;
    }

    public String getWorkAddress() {
        return workAddress;
    }

    public void setWorkAddress(String workAddress) {
        this.workAddress = workAddress;
    }

    public String getPresidentYear() {
        return presidentYear;
    }

    public void setPresidentYear(String presidentYear) {
        this.presidentYear = presidentYear;
    }

    public List<CommonObj> getEducationalList() {
        return educationalList;
    }

    public void setEducationalList(List<CommonObj> educationalList) {
        this.educationalList = educationalList;
    }

    public List<CommonObj> getProffesionalList() {
        return proffesionalList;
    }

    public void setProffesionalList(List<CommonObj> proffesionalList) {
        this.proffesionalList = proffesionalList;
    }

    public List<ContactInfo> getContactList() {
        return contactList;
    }

    public void setContactList(List<ContactInfo> contactList) {
        this.contactList = contactList;
    }

    public List<ECInfo> getECDetailList() {
        return ecDetailList;
    }

    public void setECDetailList(List<ECInfo> ecDetailList) {
        this.ecDetailList = ecDetailList;
    }

    public List<FacilityInfo> getFacilities() {
        return facilities;
    }

    public void setFacilities(List<FacilityInfo> facilities) {
        this.facilities = facilities;
    }
}
