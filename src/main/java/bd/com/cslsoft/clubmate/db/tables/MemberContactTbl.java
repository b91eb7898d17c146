/*
 * Room entity for one contact value of a member, with a flag saying whether it is public.
 */
package bd.com.cslsoft.clubmate.db.tables;

import androidx.annotation.NonNull;
import androidx.room.Entity;

/** A cached contact value of a member. */
@Entity(tableName = "member_contact", primaryKeys = {"memberId", "contactType", "contactValue"})
public class MemberContactTbl {
    public int memberId;
    // Both strings are key columns, so they are non-null and default to empty.
    @NonNull
    public String contactType = "";
    @NonNull
    public String contactValue = "";
    public boolean madePublic;
}
