/*
 * Room access to cached members, with reads returned as RxJava Single values.
 */
package bd.com.cslsoft.clubmate.db.dao;

import androidx.room.Dao;
import androidx.room.Insert;
import androidx.room.OnConflictStrategy;
import androidx.room.Query;
import androidx.room.Update;

import bd.com.cslsoft.clubmate.db.tables.MemberInfoTbl;

import io.reactivex.Single;

import java.util.List;

@Dao
public interface MemberInfoTblDao {
    @Query("SELECT * FROM member_info")
    Single<List<MemberInfoTbl>> getAll();

    /**
     * When no row has this id, Room's Single signals an error instead of emitting null.
     */
    @Query("SELECT * FROM member_info WHERE memberId = :memberId")
    Single<MemberInfoTbl> findMemberByMemberId(int memberId);

    /**
     * REPLACE overwrites a member with the same memberId. update, below, changes only a row that
     * already exists.
     */
    @Insert(onConflict = OnConflictStrategy.REPLACE)
    void insert(MemberInfoTbl memberInfoTbl);

    @Update
    void update(MemberInfoTbl memberInfoTbl);
}
