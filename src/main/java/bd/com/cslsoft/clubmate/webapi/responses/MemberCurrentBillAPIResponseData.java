package bd.com.cslsoft.clubmate.webapi.responses;

/** The member's bill of this month. */
public class MemberCurrentBillAPIResponseData extends APIResponseData {
    private String mMemberCurrentBill;

    public String getmMemberCurrentBill() {
        return mMemberCurrentBill;
    }
}
