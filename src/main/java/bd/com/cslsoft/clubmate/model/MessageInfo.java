/*
 * Mutable holder for a notice, read and written through accessor pairs with no checks; messageID
 * has only a getter, so through these methods it stays 0.
 */
package bd.com.cslsoft.clubmate.model;

/** A notice; also a row of the local message cache. */
public class MessageInfo {
    private int messageID;
    /**
     * Category id is a String, the same type MemberInfo uses for its categoryId.
     */
    private String categoryId;
    private String messageTitle;
    private String messageBody;
    /**
     * Date is stored as the text given, with no parsing.
     */
    private String messageDate;
    /**
     * Defaults to false, so a new object counts as unread until setReadMessageFlag(true) is
     * called.
     */
    private boolean readMessageFlag;

    public int getMessageID() {
        return messageID;
    }

    public String getCategoryId() {
        return categoryId;
    }

    public void setCategoryId(String categoryId) {
        this.categoryId = categoryId;
    }

    public String getMessageTitle() {
        return messageTitle;
    }

    public void setMessageTitle(String messageTitle) {
        this.messageTitle = messageTitle;
    }

    public String getMessageBody() {
        return messageBody;
    }

    public void setMessageBody(String messageBody) {
        this.messageBody = messageBody;
    }

    public String getMessageDate() {
        return messageDate;
    }

    public void setMessageDate(String messageDate) {
        this.messageDate = messageDate;
    }

    public boolean isReadMessageFlag() {
        return readMessageFlag;
    }

    public void setReadMessageFlag(boolean readMessageFlag) {
        this.readMessageFlag = readMessageFlag;
    }
}
