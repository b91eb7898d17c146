/*
 * Notices are typed MessageInfo and are reached through getMemberInfoList and setMemberInfoList.
 * Categories and notices are set separately and each is null until then. Nothing here records
 * which category a notice belongs to.
 */
package bd.com.cslsoft.clubmate.webapi.responses;

import bd.com.cslsoft.clubmate.model.CommonObj;
import bd.com.cslsoft.clubmate.model.MessageInfo;

import java.util.List;

/** Notices and their categories; memberInfoList holds the notices. */
public class MessageAPIResponseData extends APIResponseData {
    private List<CommonObj> messageCategoryList;
    private List<MessageInfo> memberInfoList;

    public List<CommonObj> getMessageCategoryList() {
        return messageCategoryList;
    }

    public void setMessageCategoryList(List<CommonObj> messageCategoryList) {
        this.messageCategoryList = messageCategoryList;
    }

    public List<MessageInfo> getMemberInfoList() {
        return memberInfoList;
    }

    public void setMemberInfoList(List<MessageInfo> memberInfoList) {
        this.memberInfoList = memberInfoList;
    }
}
