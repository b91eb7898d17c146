/*
 * Holds one CommonObj list of users, which is null until set. The list is stored and handed back
 * by reference.
 */
package bd.com.cslsoft.clubmate.webapi.responses;

import bd.com.cslsoft.clubmate.model.CommonObj;

import java.util.List;

/** The child users a member created. */
public class CreatedChildUserAPIResponseData extends APIResponseData {
    private List<CommonObj> userInfoList;

    public List<CommonObj> getUserInfoList() {
        return userInfoList;
    }

    public void setUserInfoList(List<CommonObj> userInfoList) {
        this.userInfoList = userInfoList;
    }
}
