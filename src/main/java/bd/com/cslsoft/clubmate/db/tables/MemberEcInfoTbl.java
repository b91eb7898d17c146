package bd.com.cslsoft.clubmate.db.tables;

import androidx.annotation.NonNull;
import androidx.room.Entity;
import androidx.room.PrimaryKey;

/** A cached executive committee post of a member. */
@Entity(tableName = "member_ec_info")
public class MemberEcInfoTbl {
    @PrimaryKey
    @NonNull
    public String ecMemberId = "";
    public int memberId;
    public String year;
    public String position;
}
