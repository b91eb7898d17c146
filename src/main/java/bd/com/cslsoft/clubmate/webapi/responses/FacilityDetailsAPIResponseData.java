/*
 * Holds a single FacilityInfo, which is null until set. The same object goes in and comes back
 * out.
 */
package bd.com.cslsoft.clubmate.webapi.responses;

import bd.com.cslsoft.clubmate.model.FacilityInfo;

/** One facility. */
public class FacilityDetailsAPIResponseData extends APIResponseData {
    private FacilityInfo facilityInfo;

    public FacilityInfo getFacilityInfo() {
        return facilityInfo;
    }

    public void setFacilityInfo(FacilityInfo facilityInfo) {
        this.facilityInfo = facilityInfo;
    }
}
