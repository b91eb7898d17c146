/*
 * Has the same shape as the anniversary answer: one MemberInfo list, null until set, stored and
 * returned by reference without a copy.
 */
package bd.com.cslsoft.clubmate.webapi.responses;

import bd.com.cslsoft.clubmate.model.MemberInfo;

import java.util.List;

/** Members whose birthday falls on the asked date. */
public class BirthdayAPIResponseData extends APIResponseData {
    private List<MemberInfo> memberInfoList;

    public List<MemberInfo> getMemberInfoList() {
        return memberInfoList;
    }

    public void setMemberInfoList(List<MemberInfo> memberInfoList) {
        this.memberInfoList = memberInfoList;
    }
}
