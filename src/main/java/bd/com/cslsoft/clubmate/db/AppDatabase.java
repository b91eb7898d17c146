/*
 * Declares the Room database that holds the app's cached member, notice and event rows in the file
 * clubmate.db, and hands out one DAO per table group. getDatabase builds a single shared instance
 * on its first call and returns that same instance afterwards. Callers obtain their DAOs from this
 * instance, and Room generates the implementations of the abstract methods.
 */
package bd.com.cslsoft.clubmate.db;

import android.content.Context;

import androidx.room.Database;
import androidx.room.Room;
import androidx.room.RoomDatabase;

import bd.com.cslsoft.clubmate.db.dao.EventInfoTblDao;
import bd.com.cslsoft.clubmate.db.dao.EventPosterInfoTblDao;
import bd.com.cslsoft.clubmate.db.dao.EventSponsorInfoTblDao;
import bd.com.cslsoft.clubmate.db.dao.MemberContactTblDao;
import bd.com.cslsoft.clubmate.db.dao.MemberEcFacilitiesTblDao;
import bd.com.cslsoft.clubmate.db.dao.MemberEcInfoTblDao;
import bd.com.cslsoft.clubmate.db.dao.MemberInfoTblDao;
import bd.com.cslsoft.clubmate.db.dao.MemberProfessionalInfoTblDao;
import bd.com.cslsoft.clubmate.db.dao.MessageInfoTblDao;
import bd.com.cslsoft.clubmate.db.dao.ReadUnreadEventTblDao;
import bd.com.cslsoft.clubmate.db.tables.EventInfoTbl;
import bd.com.cslsoft.clubmate.db.tables.EventPosterInfoTbl;
import bd.com.cslsoft.clubmate.db.tables.EventSponsorInfoTbl;
import bd.com.cslsoft.clubmate.db.tables.MemberContactTbl;
import bd.com.cslsoft.clubmate.db.tables.MemberEcFacilitiesTbl;
import bd.com.cslsoft.clubmate.db.tables.MemberEcInfoTbl;
import bd.com.cslsoft.clubmate.db.tables.MemberInfoTbl;
import bd.com.cslsoft.clubmate.db.tables.MessageInfoTbl;
import bd.com.cslsoft.clubmate.db.tables.ReadUnreadEventTbl;

/** The app's local cache of members, notices and events. */
@Database(entities = {MemberInfoTbl.class, MessageInfoTbl.class, EventInfoTbl.class, ReadUnreadEventTbl.class,
        EventPosterInfoTbl.class, EventSponsorInfoTbl.class, MemberContactTbl.class, MemberEcInfoTbl.class,
        MemberEcFacilitiesTbl.class}, version = 1, exportSchema = false)
public abstract class AppDatabase extends RoomDatabase {
    // Set once by getDatabase and never cleared, so the process keeps one database object for its
    // lifetime.
    private static AppDatabase INSTANCE;

    // synchronized stops two concurrent first calls from building two instances. The application
    // context is used so the shared instance does not hold on to whichever activity or service
    // called first.
    public static synchronized AppDatabase getDatabase(Context context) {
        if (INSTANCE == null) {
            INSTANCE = Room.databaseBuilder(context.getApplicationContext(), AppDatabase.class, "clubmate.db").build();
        }
        return INSTANCE;
    }

    // Room supplies this DAO's implementation; the abstract methods below work the same way for
    // their own tables.
    public abstract MemberInfoTblDao memberInfoTblDao();

    public abstract MemberContactTblDao memberContactTblDao();

    public abstract MemberEcInfoTblDao memberEcInfoTblDao();

    public abstract MemberEcFacilitiesTblDao memberEcFacilitiesTblDao();

    public abstract MemberProfessionalInfoTblDao memberProfessionalInfoTblDao();

    public abstract MessageInfoTblDao messageInfoTblDao();

    public abstract EventInfoTblDao eventInfoTblDao();

    public abstract EventPosterInfoTblDao eventPosterInfoTblDao();

    public abstract EventSponsorInfoTblDao eventSponsorInfoTblDao();

    public abstract ReadUnreadEventTblDao readUnreadEventTblDao();
}
