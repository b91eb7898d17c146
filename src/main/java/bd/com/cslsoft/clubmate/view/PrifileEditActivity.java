/*
 * Lets a member pick a gallery image or take a camera shot, previews it and uploads it.
 * onActivityResult turns either result into a scaled bitmap, shows it and keeps a Base64 JPEG in
 * imageData; onUpload sends that through ProfilePresenter. Only the profile-pic callback acts, and
 * a successful upload closes the screen.
 */
package bd.com.cslsoft.clubmate.view;

import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.os.Bundle;
import android.provider.MediaStore;
import android.util.Base64;
import android.widget.ImageView;
import android.widget.Toast;

import bd.com.cslsoft.clubmate.R;
import bd.com.cslsoft.clubmate.model.MemberInfo;
import bd.com.cslsoft.clubmate.presenter.ProfilePresenter;
import bd.com.cslsoft.clubmate.presenter.contractor.ProfileContractor;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;

/** Edit profile: pick or take a photo and upload it as the member's profile picture. */
public class PrifileEditActivity extends BaseActivity implements ProfileContractor.ProfileView {
    /**
     * The request codes tell onActivityResult which intent answered.
     */
    private static final int PICK_PHOTO = 1;
    private static final int TAKE_PHOTO = 2;
    private ProfileContractor.ProfilePresenter mProfilePresenter;
    /**
     * Null until a photo has been taken in; each new photo replaces it.
     */
    private String imageData;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_prifile_edit);
        mProfilePresenter = keep(new ProfilePresenter(this));
        findViewById(R.id.ll_back).setOnClickListener(v -> onBackPressed());
        findViewById(R.id.btn_choose_photo).setOnClickListener(v ->
                startActivityForResult(new Intent(Intent.ACTION_PICK).setType("image/*"), PICK_PHOTO));
        findViewById(R.id.btn_take_photo).setOnClickListener(v ->
                startActivityForResult(new Intent(MediaStore.ACTION_IMAGE_CAPTURE), TAKE_PHOTO));
        findViewById(R.id.btn_upload).setOnClickListener(v -> onUpload());
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // A cancelled pick or an empty result leaves the previous photo and imageData untouched.
        if (resultCode != RESULT_OK || data == null) {
            return;
        }
        Bitmap bitmap = null;
        // The gallery answers with a content Uri. The stream is closed by try-with-resources, and
        // undecodable data gives a null bitmap, which returns below.
        if (requestCode == PICK_PHOTO && data.getData() != null) {
            try (InputStream in = getContentResolver().openInputStream(data.getData())) {
                bitmap = BitmapFactory.decodeStream(in);
            } catch (IOException e) {
                showErrorMessage(e.getMessage());
            }
        } else if (requestCode == TAKE_PHOTO && data.getExtras() != null) {
            // Without an output Uri, the camera returns only a small thumbnail bitmap in the
            // "data" extra.
            bitmap = (Bitmap) data.getExtras().get("data");
        }
        if (bitmap == null) {
            return;
        }
        bitmap = ProfileForStuffActivity.scaleDown(bitmap, 600, true);
        ((ImageView) findViewById(R.id.img_preview)).setImageBitmap(bitmap);
        ByteArrayOutputStream stream = new ByteArrayOutputStream();
        // Quality 60 of 100 trades detail for a smaller upload.
        bitmap.compress(Bitmap.CompressFormat.JPEG, 60, stream);
        // Base64.DEFAULT inserts line breaks into the encoded text.
        imageData = Base64.encodeToString(stream.toByteArray(), Base64.DEFAULT);
    }

    private void onUpload() {
        if (imageData == null) {
            showErrorMessage("Choose or take a photo first");
            return;
        }
        mProfilePresenter.onSendMemberProfilePicDataToWebSevice(prefs.getToken(), imageData);
    }

    @Override
    public void onCallBackStatusForSendingMemberProfilePic(boolean isSuccessed) {
        // On failure the screen stays open with no message.
        if (isSuccessed) {
            Toast.makeText(this, "Profile Pic Saved Successfully!", Toast.LENGTH_SHORT).show();
            finish();
        }
    }

    @Override
    public void onCallBackStatusForSendingMemberOLDPic(boolean isSuccessed) {
    }

    @Override
    public void onPopulateProfileDataToView(MemberInfo memberInfoObj) {
    }

    @Override
    public void onPopulateMemberCurrentBillDataToView(String currentMonthBill) {
    }

    @Override
    public void showRetry() {
    }

    @Override
    public void hideRetry() {
    }
}
