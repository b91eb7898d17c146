/*
 * Stores and reads banner image rows in the child table, through its own helper on banner.db. open
 * must be called first, since it sets the database field that every query and write uses.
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

/** Reads and writes the banner images; open() before use, close() after. */
public class BannerChildTableDAO {
    private final BannerDatabaseHelper helper;
    private SQLiteDatabase database;

    public BannerChildTableDAO(Context context) {
        helper = new BannerDatabaseHelper(context);
    }

    /**
     * Until this runs, database stays null and every method below throws.
     */
    public void open() {
        database = helper.getWritableDatabase();
    }

    public void close() {
        helper.close();
    }

    public List<AdBannerInfo> findAdBannerDataListByBRID(String brid) {
        List<AdBannerInfo> images = new ArrayList<>();
        // ORDER BY rowid returns the images in the order they were inserted; a brid with no rows
        // gives an empty list.
        try (Cursor c = database.rawQuery("SELECT image, link_url FROM " + BannerDatabaseHelper.CHILD
                + " WHERE brid = ? ORDER BY rowid", new String[]{brid})) {
            while (c.moveToNext()) {
                AdBannerInfo info = new AdBannerInfo();
                info.setBRID(brid);
                info.setBRImageFile(c.getBlob(0));
                info.setLinkURL(c.getString(1));
                images.add(info);
            }
        }
        return images;
    }

    public void insert(AdBannerInfo info) {
        ContentValues values = new ContentValues();
        values.put("brid", info.getBRID());
        values.put("image", info.getBRImageFile());
        values.put("link_url", info.getLinkURL());
        // Rows are appended in call order, which is the order findAdBannerDataListByBRID later
        // returns them in.
        database.insert(BannerDatabaseHelper.CHILD, null, values);
    }

    public void deleteAll() {
        // Removes the images of every banner, not just those of one brid.
        database.delete(BannerDatabaseHelper.CHILD, null, null);
    }
}
