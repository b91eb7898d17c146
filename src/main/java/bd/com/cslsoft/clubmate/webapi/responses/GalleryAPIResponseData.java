/*
 * Holds one GalleryInfo list, which is null until set. The getter returns the same list the setter
 * received.
 */
package bd.com.cslsoft.clubmate.webapi.responses;

import bd.com.cslsoft.clubmate.model.GalleryInfo;

import java.util.List;

/** The gallery folders. */
public class GalleryAPIResponseData extends APIResponseData {
    private List<GalleryInfo> galleryList;

    public List<GalleryInfo> getGalleryList() {
        return galleryList;
    }

    public void setGalleryList(List<GalleryInfo> galleryList) {
        this.galleryList = galleryList;
    }
}
