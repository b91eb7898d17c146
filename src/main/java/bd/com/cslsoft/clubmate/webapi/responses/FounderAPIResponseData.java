/*
 * Holds one MemberInfo list, which is null until set. The list is stored and returned by
 * reference.
 */
package bd.com.cslsoft.clubmate.webapi.responses;

import bd.com.cslsoft.clubmate.model.MemberInfo;

import java.util.List;

/** The club's founders. */
public class FounderAPIResponseData extends APIResponseData {
    private List<MemberInfo> memberInfoList;

    public List<MemberInfo> getMemberInfoList() {
        return memberInfoList;
    }

    public void setMemberInfoList(List<MemberInfo> memberInfoList) {
        this.memberInfoList = memberInfoList;
    }
}
