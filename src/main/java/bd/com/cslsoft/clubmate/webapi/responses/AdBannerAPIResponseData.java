/*
 * Adds two flags that UserEntityDataStore.storeAdBannerData sets on top of the shared answer
 * fields. Both stay false when the mapper gives no banner rows.
 */
package bd.com.cslsoft.clubmate.webapi.responses;

/** What storing the ad banners gave. */
public class AdBannerAPIResponseData extends APIResponseData {
    private boolean emptyAdBanner;
    /**
     * Set only after every banner row and image row has been inserted, so false can also mean the
     * write failed part way.
     */
    private boolean storeData;

    public boolean isEmptyAdBanner() {
        return emptyAdBanner;
    }

    public void setEmptyAdBanner(boolean emptyAdBanner) {
        this.emptyAdBanner = emptyAdBanner;
    }

    public boolean isStoreData() {
        return storeData;
    }

    public void setStoreData(boolean storeData) {
        this.storeData = storeData;
    }
}
