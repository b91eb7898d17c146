/*
 * Stores and reads one row per banner in the master table, keyed by brid and looked up by sequence
 * number. Like the image DAO, it owns a helper on banner.db and needs open before any query. A
 * banner's images are fetched separately, by brid, through the child DAO.
 */
package bd.com.cslsoft.clubmate.db.dao;

import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;

import bd.com.cslsoft.clubmate.db.BannerDatabaseHelper;
import bd.com.cslsoft.clubmate.model.AdBannerInfo;

import java.util.ArrayList;
import java.util.List;

/** Reads and writes the banner master table; open() before use, close() after. */
public class BannerMasterTableDAO {
    private final BannerDatabaseHelper helper;
    private SQLiteDatabase database;

    public BannerMasterTableDAO(Context context) {
        helper = new BannerDatabaseHelper(context);
    }

    public void open() {
        database = helper.getWritableDatabase();
    }

    public void close() {
        helper.close();
    }

    public int countNoOfAdBanner() {
        try (Cursor c = database.rawQuery("SELECT COUNT(*) FROM " + BannerDatabaseHelper.MASTER, null)) {
            // COUNT(*) yields one row; the 0 fallback applies only if the cursor comes back empty.
            return c.moveToFirst() ? c.getInt(0) : 0;
        }
    }

    public List<Integer> getAllAdSequenceNo() {
        List<Integer> sequenceNos = new ArrayList<>();
        // Ascending order lets callers walk the slots from lowest to highest. sequence_no is not
        // unique, so a number may appear more than once.
        try (Cursor c = database.rawQuery("SELECT sequence_no FROM " + BannerDatabaseHelper.MASTER + " ORDER BY sequence_no", null)) {
            while (c.moveToNext()) {
                sequenceNos.add(c.getInt(0));
            }
        }
        return sequenceNos;
    }

    /** The banner shown in the slot of this sequence number, or null. */
    public AdBannerInfo findAdBannerMasterDataBySequenc(int seqNo) {
        // sequence_no is not a key, so if several rows share it, the first row the cursor returns
        // is used. The seqNo argument is copied into the result rather than read back.
        try (Cursor c = database.rawQuery("SELECT brid, total_images, display_frequency, animation_duration FROM "
                + BannerDatabaseHelper.MASTER + " WHERE sequence_no = ?", new String[]{String.valueOf(seqNo)})) {
            if (!c.moveToFirst()) {
                return null;
            }
            AdBannerInfo info = new AdBannerInfo();
            info.setBRID(c.getString(0));
            info.setSequenceNo(seqNo);
            info.setTotalNumberOfImages(c.getInt(1));
            info.setDisplayFrequency(c.getInt(2));
            info.setAnimationDuration(c.getInt(3));
            return info;
        }
    }

    public void insert(AdBannerInfo info) {
        ContentValues values = new ContentValues();
        values.put("brid", info.getBRID());
        values.put("sequence_no", info.getSequenceNo());
        values.put("total_images", info.getTotalNumberOfImages());
        values.put("display_frequency", info.getDisplayFrequency());
        values.put("animation_duration", info.getAnimationDuration());
        // CONFLICT_REPLACE acts on the brid key: inserting brid B1 twice leaves one row holding
        // the second call's values.
        database.insertWithOnConflict(BannerDatabaseHelper.MASTER, null, values, SQLiteDatabase.CONFLICT_REPLACE);
    }

    public void deleteAll() {
        // Clears only the master table; image rows must be cleared through the child DAO.
        database.delete(BannerDatabaseHelper.MASTER, null, null);
    }
}
