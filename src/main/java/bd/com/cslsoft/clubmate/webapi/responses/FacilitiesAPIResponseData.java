/*
 * Holds one FacilityInfo list, which is null until set and is kept by reference rather than
 * copied.
 */
package bd.com.cslsoft.clubmate.webapi.responses;

import bd.com.cslsoft.clubmate.model.FacilityInfo;

import java.util.List;

/** The club's facilities. */
public class FacilitiesAPIResponseData extends APIResponseData {
    private List<FacilityInfo> facilityInfoList;

    public List<FacilityInfo> getFacilityInfoList() {
        return facilityInfoList;
    }

    public void setFacilityInfoList(List<FacilityInfo> facilityInfoList) {
        this.facilityInfoList = facilityInfoList;
    }
}
