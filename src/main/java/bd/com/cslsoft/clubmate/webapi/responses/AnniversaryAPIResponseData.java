/*
 * Holds one MemberInfo list, which is null rather than empty until setMemberInfoList runs. The
 * getter returns the same list object that was set.
 */
package bd.com.cslsoft.clubmate.webapi.responses;

import bd.com.cslsoft.clubmate.model.MemberInfo;

import java.util.List;

/** Members whose wedding anniversary falls on the asked date. */
public class AnniversaryAPIResponseData extends APIResponseData {
    private List<MemberInfo> memberInfoList;

    public List<MemberInfo> getMemberInfoList() {
        return memberInfoList;
    }

    public void setMemberInfoList(List<MemberInfo> memberInfoList) {
        this.memberInfoList = memberInfoList;
    }
}
