/*
 * Plain mutable holder tying one contact value to a member id through getter and setter pairs with
 * no checks, so unset strings stay null.
 */
package bd.com.cslsoft.clubmate.model;

/** One contact value of a member (residence, office, cell, fax or e-mail). */
public class ContactInfo {
    private String memberID;
    private String contactType;
    private String contactValue;
    /**
     * Defaults to false, so a contact counts as not public unless setMadePublic(true) is called.
     */
    private boolean madePublic;

    public String getMemberID() {
        return memberID;
    }

    public void setMemberID(String memberID) {
        this.memberID = memberID;
    }

    public String getContactType() {
        return contactType;
    }

    public void setContactType(String contactType) {
        this.contactType = contactType;
    }

    public String getContactValue() {
        return contactValue;
    }

    public void setContactValue(String contactValue) {
        this.contactValue = contactValue;
    }

    public boolean isMadePublic() {
        return madePublic;
    }

    public void setMadePublic(boolean madePublic) {
        this.madePublic = madePublic;
    }
}
