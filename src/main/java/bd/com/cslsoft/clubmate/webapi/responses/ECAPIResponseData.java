/*
 * Bean for one committee page: the committee's CommonObj, its members, and two sequence numbers
 * that place it among all committees. Only the member list has a setter. The other three fields
 * have getters only, so they stay null or 0 unless something outside these methods fills them.
 */
package bd.com.cslsoft.clubmate.webapi.responses;

import bd.com.cslsoft.clubmate.model.CommonObj;
import bd.com.cslsoft.clubmate.model.MemberInfo;

import java.util.List;

/** One executive committee and where it stands among all of them. */
public class ECAPIResponseData extends APIResponseData {
    private CommonObj ecInfo;
    private List<MemberInfo> memberInfoList;
    private int curreentSequenceNo;
    private int totalSequenceNo;

    public CommonObj getEcInfo() {
        return ecInfo;
    }

    public List<MemberInfo> getMemberInfoList() {
        return memberInfoList;
    }

    public void setMemberInfoList(List<MemberInfo> memberInfoList) {
        this.memberInfoList = memberInfoList;
    }

    public int getCurreentSequenceNo() {
        return curreentSequenceNo;
    }

    public int getTotalSequenceNo() {
        return totalSequenceNo;
    }
}
