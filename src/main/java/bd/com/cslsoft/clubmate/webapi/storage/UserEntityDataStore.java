/*
 * Stores the banner rows of a web answer in the master and child banner tables. The mapper returns
 * the banner array or null. When an array comes back, every old row is deleted, and each banner
 * gets one master row plus one child row per image, with the image text decoded to bytes. Both
 * DAOs are closed in a finally block, so they are released even when a row throws.
 */
package bd.com.cslsoft.clubmate.webapi.storage;

import android.content.Context;
import android.util.Base64;

import bd.com.cslsoft.clubmate.db.dao.BannerChildTableDAO;
import bd.com.cslsoft.clubmate.db.dao.BannerMasterTableDAO;
import bd.com.cslsoft.clubmate.mapper.UserEntityDataMapper;
import bd.com.cslsoft.clubmate.model.AdBannerInfo;
import bd.com.cslsoft.clubmate.webapi.responses.AdBannerAPIResponseData;

import com.google.gson.Gson;
import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

/**
 * Writes the ad banners of an answer into the banner tables, replacing the old ones. A banner row
 * carries its timing and "images": [{"image": base64, "linkURL": ...}].
 */
public class UserEntityDataStore {
    private final BannerMasterTableDAO masterDAO;
    private final BannerChildTableDAO childDAO;

    /**
     * Each store call opens and closes both DAOs itself, so one instance can serve repeated calls.
     */
    public UserEntityDataStore(Context context) {
        masterDAO = new BannerMasterTableDAO(context);
        childDAO = new BannerChildTableDAO(context);
    }

    public AdBannerAPIResponseData storeAdBannerData(JsonElement json) {
        AdBannerAPIResponseData response = new AdBannerAPIResponseData();
        // A null array means there are no rows to store. The response then returns as the mapper
        // left it, with both banner flags false.
        JsonArray banners = new UserEntityDataMapper().rows(json, response);
        if (banners == null) {
            return response;
        }
        // This is set before the tables are touched. An empty array still reaches the deletes
        // below, so zero banners clears what was stored and leaves storeData true.
        response.setEmptyAdBanner(banners.size() == 0);
        masterDAO.open();
        childDAO.open();
        try {
            // The old rows go first so the tables hold only this answer's banners. If an insert
            // later throws, the rows written so far stay and storeData remains false.
            masterDAO.deleteAll();
            childDAO.deleteAll();
            for (JsonElement element : banners) {
                // Each child row below copies BRID from this parsed banner, which ties the images
                // to their master row.
                AdBannerInfo banner = new Gson().fromJson(element, AdBannerInfo.class);
                masterDAO.insert(banner);
                // Each banner must carry an images array, and each entry must hold image and
                // linkURL strings, or the reads below throw.
                for (JsonElement image : element.getAsJsonObject().getAsJsonArray("images")) {
                    JsonObject row = image.getAsJsonObject();
                    AdBannerInfo child = new AdBannerInfo();
                    child.setBRID(banner.getBRID());
                    // Base64.DEFAULT decoding turns the image text into the bytes stored in the
                    // child row. Text that is not valid Base64 makes decode throw
                    // IllegalArgumentException.
                    child.setBRImageFile(Base64.decode(row.get("image").getAsString(), Base64.DEFAULT));
                    child.setLinkURL(row.get("linkURL").getAsString());
                    childDAO.insert(child);
                }
            }
            response.setStoreData(true);
        } finally {
            // The finally block runs whether the loop ends or throws, so both DAOs are closed
            // either way.
            masterDAO.close();
            childDAO.close();
        }
        return response;
    }
}
