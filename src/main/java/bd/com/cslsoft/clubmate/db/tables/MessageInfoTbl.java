package bd.com.cslsoft.clubmate.db.tables;

import androidx.room.Entity;
import androidx.room.PrimaryKey;

/** A cached notice with its read flag; messageJson holds the whole notice. */
@Entity(tableName = "message_info")
public class MessageInfoTbl {
    @PrimaryKey
    public int messageId;
    public boolean readMessage;
    public String messageJson;

    public int getMessageId() {
        return messageId;
    }

    public boolean isReadMessage() {
        return readMessage;
    }
}
