/*
 * Holder for member data: mostly strings, two int counts and five lists that nest other model
 * objects (CommonObj, ContactInfo, ECInfo, FacilityInfo), with ECInfo in turn nesting its own
 * FacilityInfo list. Only four setters exist (memberID, categoryId, contactList, ecDetailList);
 * every other field has just a getter, so through these methods it stays at its default of null or
 * 0.
 */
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
    /**
     * Dates of birth, anniversary, death and joining are plain strings kept as given; nothing here
     * parses or checks their format.
     */
    private String memberDOB;
    private String maritalStatus;
    private String bloodGroup;
    private String homeAddress;
    private String memberAnniversary;
    private String spouseName;
    private String spouseProfession;
    private String spouseSpecialist;
    private String memberDOD;
    /**
     * Child counts are ints that default to 0 when never set, so a 0 does not by itself tell
     * "none" apart from "not filled".
     */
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
    /**
     * Both lists hold CommonObj rows, so which field carries which value is settled by the code
     * that fills and reads them, not by this class.
     */
    private List<CommonObj> educationalList;
    private List<CommonObj> proffesionalList;
    /**
     * contactList and ecDetailList have setters that store the caller's list by reference, so
     * later changes to that list show here; both are null until set.
     */
    private List<ContactInfo> contactList;
    /**
     * Each ECInfo keeps its own facility list, separate from the member-level facilities list
     * below.
     */
    private List<ECInfo> ecDetailList;
    /**
     * Has a getter only, so through these methods it stays null.
     */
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

    public String getMemberShipNo() {
        return memberShipNo;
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

    public String getMemberPhotoLocation() {
        return memberPhotoLocation;
    }

    public String getSpousePhotoLocation() {
        return spousePhotoLocation;
    }

    public String getGender() {
        return gender;
    }

    public String getMemberDOB() {
        return memberDOB;
    }

    public String getMaritalStatus() {
        return maritalStatus;
    }

    public String getBloodGroup() {
        return bloodGroup;
    }

    public String getHomeAddress() {
        return homeAddress;
    }

    public String getMemberAnniversary() {
        return memberAnniversary;
    }

    public String getSpouseName() {
        return spouseName;
    }

    public String getSpouseProfession() {
        return spouseProfession;
    }

    public String getSpouseSpecialist() {
        return spouseSpecialist;
    }

    public String getMemberDOD() {
        return memberDOD;
    }

    public int getSon() {
        return son;
    }

    public int getDaughter() {
        return daughter;
    }

    public String getClubBranchName() {
        return clubBranchName;
    }

    public String getMemberType() {
        return memberType;
    }

    public String getJoiningDate() {
        return joiningDate;
    }

    public String getProposer() {
        return proposer;
    }

    public String getSecondProposer() {
        return secondProposer;
    }

    public String getProfession() {
        return profession;
    }

    public String getSpecialist() {
        return specialist;
    }

    public String getWorkCompany() {
        return workCompany;
    }

    public String getWorkAddress() {
        return workAddress;
    }

    public String getPresidentYear() {
        return presidentYear;
    }

    public List<CommonObj> getEducationalList() {
        return educationalList;
    }

    public List<CommonObj> getProffesionalList() {
        return proffesionalList;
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
}
