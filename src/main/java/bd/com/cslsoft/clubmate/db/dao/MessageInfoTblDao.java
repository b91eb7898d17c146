package bd.com.cslsoft.clubmate.db.dao;

import androidx.room.Dao;
import androidx.room.Insert;
import androidx.room.OnConflictStrategy;
import androidx.room.Query;
import androidx.room.Transaction;

import bd.com.cslsoft.clubmate.db.tables.MessageInfoTbl;

import io.reactivex.Single;

import java.util.List;

@Dao
public interface MessageInfoTblDao {
    @Query("SELECT * FROM message_info ORDER BY messageId DESC")
    Single<List<MessageInfoTbl>> getAll();

    @Query("SELECT * FROM message_info")
    List<MessageInfoTbl> getAllOldData();

    @Query("DELETE FROM message_info")
    void deleteAll();

    @Insert(onConflict = OnConflictStrategy.REPLACE)
    void insert(MessageInfoTbl messageInfoTbl);

    /** Adds a notice only if it is not cached yet, so its read flag stays. */
    @Insert(onConflict = OnConflictStrategy.IGNORE)
    void insertIfAbsent(MessageInfoTbl messageInfoTbl);

    @Query("UPDATE message_info SET readMessage = 1 WHERE messageId = :messageId")
    void markRead(int messageId);

    /** Runs the work as one transaction: no other write falls between its reads and writes. */
    @Transaction
    default void inTransaction(Runnable work) {
        work.run();
    }
}
