/*
 * Holds one CommonObj list that is null until set and is kept by reference. Its field has the same
 * name as the club list in AffiliatedAPIResponseData, but here it holds a single club's rows.
 */
package bd.com.cslsoft.clubmate.webapi.responses;

import bd.com.cslsoft.clubmate.model.CommonObj;

import java.util.List;

/** The facilities of one affiliated club. */
public class AffiliatedDetailsAPIResponseData extends APIResponseData {
    private List<CommonObj> affiliatedClubList;

    public List<CommonObj> getAffiliatedClubList() {
        return affiliatedClubList;
    }

    public void setAffiliatedClubList(List<CommonObj> affiliatedClubList) {
        this.affiliatedClubList = affiliatedClubList;
    }
}
