/*
 * Opens the SQLite file banner.db at version 1 and creates the banner master table and image table
 * when the file is first made.
 */
package bd.com.cslsoft.clubmate.db;

import android.content.Context;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;

/** The ad-banner tables: one master row per banner and one child row per banner image. */
public class BannerDatabaseHelper extends SQLiteOpenHelper {
    public static final String MASTER = "banner_master";
    public static final String CHILD = "banner_child";

    public BannerDatabaseHelper(Context context) {
        super(context, "banner.db", null, 1);
    }

    @Override
    public void onCreate(SQLiteDatabase db) {
        // brid is the master key. Child rows refer to it by value only and have no key of their
        // own, so storing the same image twice keeps two rows.
        db.execSQL("CREATE TABLE " + MASTER + " (brid TEXT PRIMARY KEY, sequence_no INTEGER, total_images INTEGER,"
                + " display_frequency INTEGER, animation_duration INTEGER)");
        db.execSQL("CREATE TABLE " + CHILD + " (brid TEXT, image BLOB, link_url TEXT)");
    }

    @Override
    public void onUpgrade(SQLiteDatabase db, int oldVersion, int newVersion) {
    }
}
