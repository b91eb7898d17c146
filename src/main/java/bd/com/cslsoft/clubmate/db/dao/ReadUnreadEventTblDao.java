/*
 * Keeps per-event read flags apart from the event cache; rows are read by date range and marked
 * read by event id.
 */
package bd.com.cslsoft.clubmate.db.dao;

import androidx.room.Dao;
import androidx.room.Insert;
import androidx.room.OnConflictStrategy;
import androidx.room.Query;

import bd.com.cslsoft.clubmate.db.tables.ReadUnreadEventTbl;

import java.util.List;

@Dao
public interface ReadUnreadEventTblDao {
    /**
     * Both dates are inclusive bounds in epoch milliseconds.
     */
    @Query("SELECT * FROM read_unread_event WHERE eventDate BETWEEN :fromDate AND :toDate")
    List<ReadUnreadEventTbl> getAllData(long fromDate, long toDate);

    /** Adds an event's row only once, so a read mark is never overwritten. */
    @Insert(onConflict = OnConflictStrategy.IGNORE)
    void insert(ReadUnreadEventTbl readUnreadEventTbl);

    /**
     * Sets the flag only on an existing row; an event with no row stays unmarked.
     */
    @Query("UPDATE read_unread_event SET readEvent = 1 WHERE eventId = :eventId")
    void markRead(int eventId);
}
