/*
 * Holds two lists that are set independently. Nothing here checks that messageIdList matches
 * messageList in content, size or order.
 */
package bd.com.cslsoft.clubmate.webapi.responses;

import bd.com.cslsoft.clubmate.model.MessageInfo;

import java.util.List;

/** New notices and their ids. */
public class MessageIdListAPIResponseData extends APIResponseData {
    private List<MessageInfo> messageList;
    private List<Integer> messageIdList;

    public List<MessageInfo> getMessageList() {
        return messageList;
    }

    public void setMessageList(List<MessageInfo> messageList) {
        this.messageList = messageList;
    }

    public List<Integer> getMessageIdList() {
        return messageIdList;
    }

    public void setMessageIdList(List<Integer> messageIdList) {
        this.messageIdList = messageIdList;
    }
}
