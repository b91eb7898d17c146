/*
 * Shows one photo at a time from the GalleryInfo list passed as the "data" extra, starting at
 * "cur_position". show is the only place that changes position, so the caption, the image and the
 * button states stay in step. Images load through GalleryImageAdapter, whose cache is cleared in
 * onStop.
 */
package bd.com.cslsoft.clubmate.view;

import android.os.Bundle;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;

import bd.com.cslsoft.clubmate.R;
import bd.com.cslsoft.clubmate.model.GalleryInfo;
import bd.com.cslsoft.clubmate.utility.imageupload.GalleryImageAdapter;

import java.util.List;

/** One photo of a gallery folder with its caption; previous / next step through the folder. */
public class SingleViewActivity extends AppCompatActivity {
    private final GalleryImageAdapter imageLoader = new GalleryImageAdapter();
    private List<GalleryInfo> photos;
    private int position;

    @Override
    @SuppressWarnings("unchecked")
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_single_view);
        // The unchecked cast requires the sender to put a Serializable list of GalleryInfo under
        // "data".
        photos = (List<GalleryInfo>) getIntent().getSerializableExtra("data");
        position = getIntent().getIntExtra("cur_position", 0);
        ((TextView) findViewById(R.id.tv_gallery_folder)).setText(getIntent().getStringExtra("folder_name"));
        findViewById(R.id.ll_back).setOnClickListener(v -> onBackPressed());
        findViewById(R.id.btn_previous).setOnClickListener(v -> show(position - 1));
        findViewById(R.id.btn_next).setOnClickListener(v -> show(position + 1));
        show(position);
    }

    private void show(int index) {
        // An out-of-range index is ignored, so Previous at the first photo or Next at the last
        // does nothing.
        if (index < 0 || index >= photos.size()) {
            return;
        }
        position = index;
        GalleryInfo photo = photos.get(position);
        ((TextView) findViewById(R.id.tv_caption)).setText(photo.getCaption());
        imageLoader.loadImage(photo.getAlbumPhotoUrl(), (ImageView) findViewById(R.id.img_photo));
        // With 5 photos at position 4, Previous is enabled and Next is disabled.
        findViewById(R.id.btn_previous).setEnabled(position > 0);
        findViewById(R.id.btn_next).setEnabled(position < photos.size() - 1);
    }

    @Override
    protected void onStop() {
        imageLoader.clearCache();
        super.onStop();
    }
}
