package bd.com.cslsoft.clubmate.db.tables;

import androidx.room.Entity;
import androidx.room.PrimaryKey;

/** A cached event; eventDate is its day in epoch milliseconds, eventJson the whole event. */
@Entity(tableName = "event_info")
public class EventInfoTbl {
    @PrimaryKey
    public int eventId;
    public long eventDate;
    public boolean readEvent;
    public String eventJson;

    public int getEventId() {
        return eventId;
    }

    public boolean isReadEvent() {
        return readEvent;
    }
}
