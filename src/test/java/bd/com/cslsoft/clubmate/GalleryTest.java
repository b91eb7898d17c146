/*
 * Walks the gallery from home: a list of folders, a grid of one folder's photos, and a
 * single-photo screen whose previous and next buttons step through that folder. A second test
 * replaces the API server after the folder tap but before the folder screen is built. The folder
 * request then goes to a server that did not issue the saved token, and the screen must log the
 * user out.
 */
package bd.com.cslsoft.clubmate;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;

import android.widget.GridView;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;

import bd.com.cslsoft.clubmate.view.GalleryActivity;
import bd.com.cslsoft.clubmate.view.GellaryDetailsActivity;
import bd.com.cslsoft.clubmate.view.HomeActivity;
import bd.com.cslsoft.clubmate.view.LoginActivity;
import bd.com.cslsoft.clubmate.view.SingleViewActivity;
import bd.com.cslsoft.clubmate.webapi.ServiceFactory;

import clubapi.ClubApiServer;

import org.junit.Test;

/** The gallery: folders, a folder's photos, one photo with previous / next. */
public class GalleryTest extends ClubTestSupport {

    /** Opens the gallery from home and taps the folder at the given position. */
    private static GalleryActivity openFolder(int position) {
        HomeActivity home = home("rahim", "rahim123");
        home.findViewById(R.id.ll_gallery).performClick();
        GalleryActivity gallery = next(home, GalleryActivity.class);
        ListView folders = gallery.findViewById(R.id.lv_list);
        waitFor(() -> folders.getAdapter() != null);
        // Folder order is checked before tapping, so the position argument maps to a known folder.
        assertEquals("Victory Day Dinner 2025", folders.getAdapter().getItem(0));
        assertEquals("Tennis Tournament", folders.getAdapter().getItem(1));
        // performItemClick only fires the listener; the folder screen is started but not built,
        // which is left to the caller's next.
        folders.performItemClick(null, position, position);
        return gallery;
    }

    private static String caption(SingleViewActivity photo) {
        return ((TextView) photo.findViewById(R.id.tv_caption)).getText().toString();
    }

    @Test
    public void foldersPhotosAndOnePhoto() {
        GellaryDetailsActivity details = next(openFolder(0), GellaryDetailsActivity.class);
        GridView grid = details.findViewById(R.id.grid_view);
        waitFor(() -> grid.getAdapter().getCount() == 3);

        // Position 1 is the second photo; next moves to the third, and two previous taps from
        // there land on the first, which shows the buttons move by one.
        grid.performItemClick(null, 1, 1);
        SingleViewActivity photo = next(details, SingleViewActivity.class);
        assertEquals("The president's speech", caption(photo));
        photo.findViewById(R.id.btn_next).performClick();
        assertEquals("Cultural programme", caption(photo));
        photo.findViewById(R.id.btn_previous).performClick();
        photo.findViewById(R.id.btn_previous).performClick();
        assertEquals("Guests arrive", caption(photo));
        waitFor(() -> ((ImageView) photo.findViewById(R.id.img_photo)).getDrawable() != null);
    }

    @Test
    public void anExpiredTokenOnAFolderLogsOut() throws Exception {
        GalleryActivity gallery = openFolder(1);
        // The new server instance is up before next builds the folder screen, so that screen's
        // first request reaches a server that never issued the login token.
        api.stop();
        api = new ClubApiServer();
        System.setProperty(ServiceFactory.API_URL_PROPERTY, api.url());
        GellaryDetailsActivity details = next(gallery, GellaryDetailsActivity.class);
        waitFor(details::isFinishing);
        next(details, LoginActivity.class);
        // Logging out clears the saved token.
        assertNull(prefs().getToken());
    }
}
