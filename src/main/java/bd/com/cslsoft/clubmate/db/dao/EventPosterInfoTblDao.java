/*
 * Reads and stores the poster URLs of cached events.
 */
package bd.com.cslsoft.clubmate.db.dao;

import androidx.room.Dao;
import androidx.room.Insert;
import androidx.room.OnConflictStrategy;
import androidx.room.Query;

import bd.com.cslsoft.clubmate.db.tables.EventPosterInfoTbl;

import java.util.List;

@Dao
public interface EventPosterInfoTblDao {
    @Query("SELECT * FROM event_poster WHERE eventId = :eventId")
    List<EventPosterInfoTbl> getAll(int eventId);

    /**
     * REPLACE on the (eventId, posterUrl) key means storing the same poster again leaves a single
     * row.
     */
    @Insert(onConflict = OnConflictStrategy.REPLACE)
    void insert(EventPosterInfoTbl eventPosterInfoTbl);
}
