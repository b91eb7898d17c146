/*
 * Holds a single MemberInfo behind getmMemberInfo and setmMemberInfo. It is null until set.
 */
package bd.com.cslsoft.clubmate.webapi.responses;

import bd.com.cslsoft.clubmate.model.MemberInfo;

/** One member's details. */
public class ProfileAPIResponseData extends APIResponseData {
    private MemberInfo mMemberInfo;

    public MemberInfo getmMemberInfo() {
        return mMemberInfo;
    }

    public void setmMemberInfo(MemberInfo mMemberInfo) {
        this.mMemberInfo = mMemberInfo;
    }
}
