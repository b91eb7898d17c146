/*
 * Room entity for an event's sponsors; the key lets each sponsor name appear once per event.
 */
package bd.com.cslsoft.clubmate.db.tables;

import androidx.annotation.NonNull;
import androidx.room.Entity;

/** A sponsor of a cached event. */
@Entity(tableName = "event_sponsor", primaryKeys = {"eventId", "sponsorName"})
public class EventSponsorInfoTbl {
    public int eventId;
    // Non-null with an empty default because this column is part of the key.
    @NonNull
    public String sponsorName = "";
}
