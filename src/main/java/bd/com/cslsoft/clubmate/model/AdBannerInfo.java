/*
 * Plain mutable holder for ad banner data: each field is read and written through its own getter
 * and setter pair with no checks, so callers fill it field by field and any field left unset stays
 * null or 0.
 */
package bd.com.cslsoft.clubmate.model;

/** An ad banner: a master row (sequence, timing, image count) or one of its images. */
public class AdBannerInfo {
    private String BRID;
    private int sequenceNo;
    private int totalNumberOfImages;
    /**
     * Unset int fields read as 0, so a row whose timing was never set reports zero frequency and
     * zero duration.
     */
    private int displayFrequency;
    private int animationDuration;
    private String linkURL;
    /**
     * The setter stores and the getter returns the same array reference, so changing the bytes
     * after setting or getting them changes what this object holds.
     */
    private byte[] BRImageFile;

    public String getBRID() {
        return BRID;
    }

    public void setBRID(String BRID) {
        this.BRID = BRID;
    }

    public int getSequenceNo() {
        return sequenceNo;
    }

    public void setSequenceNo(int sequenceNo) {
        this.sequenceNo = sequenceNo;
    }

    public int getTotalNumberOfImages() {
        return totalNumberOfImages;
    }

    public void setTotalNumberOfImages(int totalNumberOfImages) {
        this.totalNumberOfImages = totalNumberOfImages;
    }

    public int getDisplayFrequency() {
        return displayFrequency;
    }

    public void setDisplayFrequency(int displayFrequency) {
        this.displayFrequency = displayFrequency;
    }

    public int getAnimationDuration() {
        return animationDuration;
    }

    public void setAnimationDuration(int animationDuration) {
        this.animationDuration = animationDuration;
    }

    public String getLinkURL() {
        return linkURL;
    }

    public void setLinkURL(String linkURL) {
        this.linkURL = linkURL;
    }

    public byte[] getBRImageFile() {
        return BRImageFile;
    }

    public void setBRImageFile(byte[] BRImageFile) {
        this.BRImageFile = BRImageFile;
    }
}
