package bd.com.cslsoft.clubmate.db.tables;

import androidx.room.Entity;
import androidx.room.PrimaryKey;

/** A cached member; memberJson holds the whole member, updateDetails marks a row with its profile details. */
@Entity(tableName = "member_info")
public class MemberInfoTbl {
    @PrimaryKey
    public int memberId;
    public String memberJson;
    public boolean updateDetails;

    public void setUpdateDetails(boolean updateDetails) {
        this.updateDetails = updateDetails;
    }
}
