package bd.com.cslsoft.clubmate.utility;

import android.graphics.Bitmap;
import android.graphics.BitmapFactory;

public class ImageManipulation {
    /** Decodes a stored image (e.g. a banner BLOB). */
    public Bitmap getBitmapImage(byte[] blob) {
        return BitmapFactory.decodeByteArray(blob, 0, blob.length);
    }
}
