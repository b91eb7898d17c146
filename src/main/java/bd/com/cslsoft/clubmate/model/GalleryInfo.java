/*
 * Holder for gallery data that implements Serializable, so a whole instance can go through Java
 * serialization; folder fields and photo fields sit side by side in one object, and unset ones
 * read as 0 or null.
 */
package bd.com.cslsoft.clubmate.model;

import java.io.Serializable;

/** A gallery folder or one photo of a folder. */
public class GalleryInfo implements Serializable {
    private int folderId;
    private String folderName;
    private int photoID;
    private String albumPhotoUrl;
    private String albumThumnailPhotoUrl;
    private String caption;
    private int seqNo;
    /**
     * Kept as a String rather than a boolean, so whatever text is passed to setIsImage is stored
     * unchanged.
     */
    private String isImage;
    /**
     * Album date is stored as the text given, with no parsing.
     */
    private String albumDate;

    public int getFolderId() {
        return folderId;
    }

    public String getFolderName() {
        return folderName;
    }

    /**
     * Despite its name, setPhoneID writes the photoID field.
     */
    public void setPhoneID(int photoID) {
        this.photoID = photoID;
    }

    public String getAlbumPhotoUrl() {
        return albumPhotoUrl;
    }

    public void setAlbumPhotoUrl(String albumPhotoUrl) {
        this.albumPhotoUrl = albumPhotoUrl;
    }

    public String getAlbumThumnailPhotoUrl() {
        return albumThumnailPhotoUrl;
    }

    public void setAlbumThumnailPhotoUrl(String albumThumnailPhotoUrl) {
        this.albumThumnailPhotoUrl = albumThumnailPhotoUrl;
    }

    public String getCaption() {
        return caption;
    }

    public void setCaption(String caption) {
        this.caption = caption;
    }

    public void setSeqNo(int seqNo) {
        this.seqNo = seqNo;
    }

    public void setIsImage(String isImage) {
        this.isImage = isImage;
    }

    public void setAlbumDate(String albumDate) {
        this.albumDate = albumDate;
    }
}
