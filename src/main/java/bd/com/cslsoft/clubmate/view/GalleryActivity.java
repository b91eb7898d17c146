/*
 * Lists the gallery's folders by name; tapping a folder opens GellaryDetailsActivity with its name
 * and id as the "folder_name" and "folder_id" extras.
 */
package bd.com.cslsoft.clubmate.view;

import android.content.Intent;
import android.os.Bundle;

import bd.com.cslsoft.clubmate.R;
import bd.com.cslsoft.clubmate.model.GalleryInfo;
import bd.com.cslsoft.clubmate.presenter.GalleryPresenter;
import bd.com.cslsoft.clubmate.presenter.contractor.GalleryContractor;

import java.util.List;

/** The gallery's folders; a tap opens the folder's photos. */
public class GalleryActivity extends BaseActivity implements GalleryContractor.GalleryView {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContent(R.layout.activity_list, "Gallery");
        keep(new GalleryPresenter(this)).onGetGalleryData(prefs.getToken());
    }

    @Override
    public void onPopulateGalleryDataToView(boolean success, List<GalleryInfo> galleryList, String errorMessage) {
        // Positions index galleryList from this answer, which matches the rows built from it; a
        // failure shows a toast and sets no listener.
        showAnswer(success, galleryList, GalleryInfo::getFolderName, errorMessage, (parent, view, position, id) -> startActivity(new Intent(this, GellaryDetailsActivity.class)
                .putExtra("folder_name", galleryList.get(position).getFolderName())
                .putExtra("folder_id", galleryList.get(position).getFolderId())));
    }
}
