/*
 * Reads and stores the sponsor names of cached events.
 */
package bd.com.cslsoft.clubmate.db.dao;

import androidx.room.Dao;
import androidx.room.Insert;
import androidx.room.OnConflictStrategy;
import androidx.room.Query;

import bd.com.cslsoft.clubmate.db.tables.EventSponsorInfoTbl;

import java.util.List;

@Dao
public interface EventSponsorInfoTblDao {
    @Query("SELECT * FROM event_sponsor WHERE eventId = :eventId")
    List<EventSponsorInfoTbl> getAll(int eventId);

    /**
     * REPLACE on the (eventId, sponsorName) key means storing the same sponsor again leaves a
     * single row.
     */
    @Insert(onConflict = OnConflictStrategy.REPLACE)
    void insert(EventSponsorInfoTbl eventSponsorInfoTbl);
}
