/*
 * Holds two separate lists, categories as CommonObj and members as MemberInfo, each null until
 * set. Nothing here ties a member to a category, so any grouping is done by the code that reads
 * both lists.
 */
package bd.com.cslsoft.clubmate.webapi.responses;

import bd.com.cslsoft.clubmate.model.CommonObj;
import bd.com.cslsoft.clubmate.model.MemberInfo;

import java.util.List;

/** Members and the categories they are listed under. */
public class DirectoryAPIResponseData extends APIResponseData {
    private List<CommonObj> memberCategoryList;
    private List<MemberInfo> memberInfos;

    public List<CommonObj> getMemberCategoryList() {
        return memberCategoryList;
    }

    public void setMemberCategoryList(List<CommonObj> memberCategoryList) {
        this.memberCategoryList = memberCategoryList;
    }

    public List<MemberInfo> getMemberInfos() {
        return memberInfos;
    }

    public void setMemberInfos(List<MemberInfo> memberInfos) {
        this.memberInfos = memberInfos;
    }
}
