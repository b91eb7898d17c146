/*
 * Bean of two CommonObj lists, each null rather than empty until its setter runs. Setters keep the
 * list they are given and getters return that same list, with no copy made.
 */
package bd.com.cslsoft.clubmate.webapi.responses;

import bd.com.cslsoft.clubmate.model.CommonObj;

import java.util.List;

/** Affiliated clubs and the countries they lie in. */
public class AffiliatedAPIResponseData extends APIResponseData {
    private List<CommonObj> affiliatedClubList;
    private List<CommonObj> countries;

    public List<CommonObj> getAffiliatedClubList() {
        return affiliatedClubList;
    }

    public void setAffiliatedClubList(List<CommonObj> affiliatedClubList) {
        this.affiliatedClubList = affiliatedClubList;
    }

    public List<CommonObj> getCountries() {
        return countries;
    }

    public void setCountries(List<CommonObj> countries) {
        this.countries = countries;
    }
}
