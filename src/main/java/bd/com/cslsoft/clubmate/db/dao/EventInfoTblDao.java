/*
 * Room queries over cached events, selected by eventDate in epoch milliseconds.
 */
package bd.com.cslsoft.clubmate.db.dao;

import androidx.room.Dao;
import androidx.room.Insert;
import androidx.room.OnConflictStrategy;
import androidx.room.Query;

import bd.com.cslsoft.clubmate.db.tables.EventInfoTbl;

import io.reactivex.Single;

import java.util.List;

@Dao
public interface EventInfoTblDao {
    /**
     * BETWEEN includes both bounds. The Single emits the matching rows sorted by date, or an empty
     * list.
     */
    @Query("SELECT * FROM event_info WHERE eventDate BETWEEN :fromDate AND :toDate ORDER BY eventDate")
    Single<List<EventInfoTbl>> getAll(long fromDate, long toDate);

    @Query("DELETE FROM event_info WHERE eventDate BETWEEN :fromDate AND :toDate")
    void delete(long fromDate, long toDate);

    /**
     * REPLACE overwrites the row with the same eventId, including its read flag.
     */
    @Insert(onConflict = OnConflictStrategy.REPLACE)
    void insert(EventInfoTbl eventInfoTbl);

    @Query("SELECT * FROM event_info")
    List<EventInfoTbl> getAllOldData();
}
