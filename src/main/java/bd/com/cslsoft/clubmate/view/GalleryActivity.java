package bd.com.cslsoft.clubmate.view;

import android.content.Intent;
import android.os.Bundle;
import android.widget.TextView;

import bd.com.cslsoft.clubmate.R;
import bd.com.cslsoft.clubmate.model.GalleryInfo;
import bd.com.cslsoft.clubmate.presenter.GalleryPresenter;
import bd.com.cslsoft.clubmate.presenter.contractor.GalleryContractor;

import java.util.ArrayList;
import java.util.List;

/** The gallery's folders; a tap opens the folder's photos. */
public class GalleryActivity extends BaseActivity implements GalleryContractor.GalleryView {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_list);
        ((TextView) findViewById(R.id.tv_title)).setText("Gallery");
        new GalleryPresenter(this).onGetGalleryData(prefs.getToken());
    }

    @Override
    public void onPopulateGalleryDataToView(boolean success, List<GalleryInfo> galleryList, String errorMessage) {
        if (!success) {
            showErrorMessage(errorMessage);
            return;
        }
        List<String> rows = new ArrayList<>();
        for (GalleryInfo folder : galleryList) {
            rows.add(folder.getFolderName());
        }
        showRows(rows, (parent, view, position, id) -> startActivity(new Intent(this, GellaryDetailsActivity.class)
                .putExtra("folder_name", galleryList.get(position).getFolderName())
                .putExtra("folder_id", galleryList.get(position).getFolderId())));
    }
}
