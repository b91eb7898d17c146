package bd.com.cslsoft.clubmate.utility;

/** Intent extra keys shared between screens. */
public class ExtraKey {
    public static final String MEMBER_ID = "member_id";
    public static final String MEMBER_NAME = "member_name";
}
