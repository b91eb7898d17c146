/*
 * Reads and stores a member's cached committee posts.
 */
package bd.com.cslsoft.clubmate.db.dao;

import androidx.room.Dao;
import androidx.room.Insert;
import androidx.room.OnConflictStrategy;
import androidx.room.Query;

import bd.com.cslsoft.clubmate.db.tables.MemberEcInfoTbl;

import java.util.List;

@Dao
public interface MemberEcInfoTblDao {
    /**
     * Filters on memberId, which is a plain column; the table's key is ecMemberId.
     */
    @Query("SELECT * FROM member_ec_info WHERE memberId = :memberId")
    List<MemberEcInfoTbl> getAll(int memberId);

    /**
     * REPLACE overwrites a post that has the same ecMemberId.
     */
    @Insert(onConflict = OnConflictStrategy.REPLACE)
    void insert(MemberEcInfoTbl memberEcInfoTbl);
}
