package bd.com.cslsoft.clubmate.db.tables;

import androidx.annotation.NonNull;
import androidx.room.Entity;

/** A facility cached beside an executive committee post. */
@Entity(tableName = "member_ec_facilities", primaryKeys = {"ecMemberId", "facilityName"})
public class MemberEcFacilitiesTbl {
    @NonNull
    public String ecMemberId = "";
    @NonNull
    public String facilityName = "";
}
