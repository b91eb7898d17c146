/*
 * Collects the JSON field names as constants, so every reader of these rows uses one spelling.
 * Each value must match the server's field name character for character, whatever the constant
 * itself is called.
 */
package bd.com.cslsoft.clubmate.webapi;

/** Field names of the web service's rows that are read one by one (login and gallery photos). */
public class JSONDataKey {
    public static final String TOKEN = "token";
    public static final String MEMBER_ID = "memberID";
    public static final String USER_NAME = "userName";
    public static final String IS_MASTER_USER = "isMasterUser";
    public static final String IS_ADMIN_USER = "isAdminUser";
    public static final String IS_RESET = "isReset";
    public static final String CENTRAL_LAT = "centralLat";
    public static final String CENTRAL_LON = "centralLon";
    public static final String CENTRAL_RADIUS = "centralRadius";
    public static final String PHOTO_ID = "photoID";
    /**
     * The constant names differ from the keys: this one reads "albumPhotoUrl" and the next reads
     * "albumThumnailPhotoUrl".
     */
    public static final String ALBUM_PHOTO_PATH = "albumPhotoUrl";
    public static final String ALBUM_THUMBNAIL_PHOTO_PATH = "albumThumnailPhotoUrl";
    public static final String CAPTION = "caption";
    public static final String SEQ_NO = "seqNo";
    public static final String IS_IMAGE = "isImage";
    public static final String ALBUM_DATE = "albumDate";
}
