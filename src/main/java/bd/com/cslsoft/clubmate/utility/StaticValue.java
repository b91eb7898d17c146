package bd.com.cslsoft.clubmate.utility;

/** Fixed texts the app compares with: the server's token-mismatch answer and the contact types. */
public class StaticValue {
    public static final String TOKEN_MISMATCH = "Token Mismatch";
    public static final String INTERNET_UNAVAILABLE = "Internet Unavailable";
    public static final String RESIDENCE = "Residence";
    public static final String OFFICE = "Office";
    public static final String CELL = "Cell";
    public static final String FAX = "Fax";
    public static final String EMAIL = "Email";
}
