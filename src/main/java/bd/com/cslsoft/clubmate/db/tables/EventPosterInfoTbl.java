package bd.com.cslsoft.clubmate.db.tables;

import androidx.annotation.NonNull;
import androidx.room.Entity;

/** A poster of a cached event. */
@Entity(tableName = "event_poster", primaryKeys = {"eventId", "posterUrl"})
public class EventPosterInfoTbl {
    public int eventId;
    @NonNull
    public String posterUrl = "";
}
