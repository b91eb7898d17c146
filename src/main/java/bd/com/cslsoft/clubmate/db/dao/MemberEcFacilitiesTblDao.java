/*
 * Stores the facilities cached for a committee post; only inserts are offered.
 */
package bd.com.cslsoft.clubmate.db.dao;

import androidx.room.Dao;
import androidx.room.Insert;
import androidx.room.OnConflictStrategy;

import bd.com.cslsoft.clubmate.db.tables.MemberEcFacilitiesTbl;

@Dao
public interface MemberEcFacilitiesTblDao {
    /**
     * REPLACE on the (ecMemberId, facilityName) key keeps one row per facility per post.
     */
    @Insert(onConflict = OnConflictStrategy.REPLACE)
    void insert(MemberEcFacilitiesTbl memberEcFacilitiesTbl);
}
