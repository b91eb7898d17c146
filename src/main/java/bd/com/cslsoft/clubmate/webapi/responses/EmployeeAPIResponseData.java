/*
 * Holds two separate lists, staff categories as CommonObj and staff as MemberInfo, each null until
 * set. Nothing here links a person to a category, so grouping is left to the code that reads both
 * lists.
 */
package bd.com.cslsoft.clubmate.webapi.responses;

import bd.com.cslsoft.clubmate.model.CommonObj;
import bd.com.cslsoft.clubmate.model.MemberInfo;

import java.util.List;

/** The club's staff and their categories. */
public class EmployeeAPIResponseData extends APIResponseData {
    private List<CommonObj> staffCattegoryList;
    private List<MemberInfo> staffInfos;

    public List<CommonObj> getStaffCattegoryList() {
        return staffCattegoryList;
    }

    public void setStaffCattegoryList(List<CommonObj> staffCattegoryList) {
        this.staffCattegoryList = staffCattegoryList;
    }

    public List<MemberInfo> getStaffInfos() {
        return staffInfos;
    }

    public void setStaffInfos(List<MemberInfo> staffInfos) {
        this.staffInfos = staffInfos;
    }
}
