/*
 * Plain mutable holder for one committee post: id, year and position as strings plus a list of
 * FacilityInfo, each read and written through accessor pairs without checks.
 */
package bd.com.cslsoft.clubmate.model;

import java.util.List;

/** An executive committee post a member held, with the facilities it looked after. */
public class ECInfo {
    private String ecMemberID;
    private String year;
    private String position;
    /**
     * The setter keeps the caller's list, not a copy, and the getter returns it, so both sides see
     * later changes; null until set.
     */
    private List<FacilityInfo> ecFacilitiesList;

    public String getECMemberID() {
        return ecMemberID;
    }

    public void setECMemberID(String ecMemberID) {
        this.ecMemberID = ecMemberID;
    }

    public String getYear() {
        return year;
    }

    public void setYear(String year) {
        this.year = year;
    }

    public String getPosition() {
        return position;
    }

    public void setPosition(String position) {
        this.position = position;
    }

    public List<FacilityInfo> getECFacilitiesList() {
        return ecFacilitiesList;
    }

    public void setECFacilitiesList(List<FacilityInfo> ecFacilitiesList) {
        this.ecFacilitiesList = ecFacilitiesList;
    }
}
