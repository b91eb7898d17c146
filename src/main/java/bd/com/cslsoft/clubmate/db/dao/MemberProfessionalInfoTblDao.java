package bd.com.cslsoft.clubmate.db.dao;

import androidx.room.Dao;

/** Obtained by MemberDetailsRepository; no query of it is used yet. */
@Dao
public interface MemberProfessionalInfoTblDao {
}
