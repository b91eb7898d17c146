/*
 * Holds a facility's id, name and description behind getters only; no method here sets them, so
 * unset fields read as 0 or null.
 */
package bd.com.cslsoft.clubmate.model;

/** A club facility. */
public class FacilityInfo {
    private int facilityId;
    private String facilityName;
    private String description;

    public int getFacilityId() {
        return facilityId;
    }

    public String getFacilityName() {
        return facilityName;
    }

    public String getDescription() {
        return description;
    }
}
