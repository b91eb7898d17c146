package bd.com.cslsoft.clubmate.utility;

/** The icon MyAlertDialog shows. */
public enum DialogBoxIconType {
    WARNING
}
