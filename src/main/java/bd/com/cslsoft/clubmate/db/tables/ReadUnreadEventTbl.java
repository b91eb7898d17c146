package bd.com.cslsoft.clubmate.db.tables;

import androidx.room.Entity;
import androidx.room.PrimaryKey;

/** Whether the member has read an event; kept apart from the event cache, which is rewritten. */
@Entity(tableName = "read_unread_event")
public class ReadUnreadEventTbl {
    @PrimaryKey
    public int eventId;
    public long eventDate;
    public boolean readEvent;

    public int getEventId() {
        return eventId;
    }

    public boolean isReadEvent() {
        return readEvent;
    }
}
