package bd.com.cslsoft.clubmate.webapi.responses;

import bd.com.cslsoft.clubmate.model.CommonObj;

/** Whether an election runs, and what to show about it. */
public class ElectionStatusAPIResponseData extends APIResponseData {
    private boolean electionIconShow;
    private CommonObj electionStatusInfo;

    public boolean isElectionIconShow() {
        return electionIconShow;
    }

    public CommonObj getElectionStatusInfo() {
        return electionStatusInfo;
    }
}
