/*
 * Reads and stores a member's cached contact values.
 */
package bd.com.cslsoft.clubmate.db.dao;

import androidx.room.Dao;
import androidx.room.Insert;
import androidx.room.OnConflictStrategy;
import androidx.room.Query;

import bd.com.cslsoft.clubmate.db.tables.MemberContactTbl;

import java.util.List;

@Dao
public interface MemberContactTblDao {
    @Query("SELECT * FROM member_contact WHERE memberId = :memberId")
    List<MemberContactTbl> getAll(int memberId);

    /**
     * The key is memberId, contactType and contactValue together, so a changed madePublic flag
     * replaces the old row instead of adding one.
     */
    @Insert(onConflict = OnConflictStrategy.REPLACE)
    void insert(MemberContactTbl memberContactTbl);
}
