/*
 * Holds one MemberInfo list under the name memberInfos. It is null until set and is passed by
 * reference in both directions.
 */
package bd.com.cslsoft.clubmate.webapi.responses;

import bd.com.cslsoft.clubmate.model.MemberInfo;

import java.util.List;

/** Members checked in at the club now. */
public class CheckInMemberAPIResponseData extends APIResponseData {
    private List<MemberInfo> memberInfos;

    public List<MemberInfo> getMemberInfos() {
        return memberInfos;
    }

    public void setMemberInfos(List<MemberInfo> memberInfos) {
        this.memberInfos = memberInfos;
    }
}
