/*
 * Shows a club member's profile, lets the signed-in member replace two pictures, offers call, SMS
 * and e-mail actions for the listed contacts, and rotates ad banners kept in local tables.
 * onCreate wires the views and asks the presenter for the profile; the presenter answers through
 * onPopulateProfileDataToView, which stores memberInfo and fills every section in setProfileValue.
 * A picture change runs from onClick through checkPermission to the camera or gallery, comes back
 * in onActivityResult, and leaves as Base64 JPEG text sent through the presenter, whose upload
 * callbacks hide the progress bars. onResume starts the banner, which cycles through
 * CountDownTimer ticks until onPause cancels it. The contact buttons and onPickerResponce share
 * onButtonAction to know whether a picked entry is dialled, texted or mailed.
 */
package bd.com.cslsoft.clubmate.view;

import android.Manifest;
import android.app.AlertDialog;
import android.app.ProgressDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.database.Cursor;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Matrix;
import android.graphics.drawable.BitmapDrawable;
import android.media.ExifInterface;
import android.net.Uri;
import android.os.AsyncTask;
import android.os.Build;
import android.os.Bundle;
import android.os.CountDownTimer;
import android.os.Environment;
import android.os.Handler;
import android.provider.MediaStore;
import android.util.Base64;
import android.util.Log;
import android.view.View;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TableLayout;
import android.widget.TableRow;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.app.AppCompatActivity;
import androidx.core.app.ActivityCompat;
import androidx.core.content.FileProvider;

import bd.com.cslsoft.clubmate.R;
import bd.com.cslsoft.clubmate.db.dao.BannerChildTableDAO;
import bd.com.cslsoft.clubmate.db.dao.BannerMasterTableDAO;
import bd.com.cslsoft.clubmate.lib.string_picker.StringPickerDialog;
import bd.com.cslsoft.clubmate.model.AdBannerInfo;
import bd.com.cslsoft.clubmate.model.CommonObj;
import bd.com.cslsoft.clubmate.model.ContactInfo;
import bd.com.cslsoft.clubmate.model.ECInfo;
import bd.com.cslsoft.clubmate.model.FacilityInfo;
import bd.com.cslsoft.clubmate.model.MemberInfo;
import bd.com.cslsoft.clubmate.presenter.ProfilePresenter;
import bd.com.cslsoft.clubmate.presenter.contractor.ProfileContractor;
import bd.com.cslsoft.clubmate.utility.AlertDialogManager;
import bd.com.cslsoft.clubmate.utility.DateUtilities;
import bd.com.cslsoft.clubmate.utility.ExtraKey;
import bd.com.cslsoft.clubmate.utility.ImageManipulation;
import bd.com.cslsoft.clubmate.utility.InternetConnectionManager;
import bd.com.cslsoft.clubmate.utility.SharedPrefsHandler;
import bd.com.cslsoft.clubmate.utility.StaticValue;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.FileInputStream;
import java.io.FileNotFoundException;
import java.io.IOException;
import java.io.InputStream;
import java.net.MalformedURLException;
import java.net.URL;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.List;
import java.util.Locale;

/**
 * Acts as the presenter's view, as the listener that receives the entry chosen in the string
 * picker, and as the single click handler for every view registered in setOnClickListener.
 */
public class ProfileForStuffActivity extends AppCompatActivity implements ProfileContractor.ProfileView, StringPickerDialog.OnClickListener,
        View.OnClickListener {

    /**
     * Set to this activity in initGlobalVariable; used for toasts, dialogs and inflating rows.
     */
    private Context cxt;
    private AlertDialogManager alterDialogManager;
    private InternetConnectionManager internetConnection;
    /**
     * Supplies the token for every presenter call, plus the member id, the master-user flag and
     * the login name; onCreate reads it, so it must exist before the intent branch runs.
     */
    private SharedPrefsHandler saredPrefsHandler;

    /**
     * Assigned only in onPopulateProfileDataToView, just before setProfileValue; the two image
     * tasks read it from a background thread, so they must not start before it is set.
     */
    private MemberInfo memberInfo;
    private ProgressDialog progressDialog;

    private ImageView img_ad_mob;
    /**
     * Images of the banner now on screen; getCurrentSlotBanner reloads it for each banner and
     * onStop empties it.
     */
    private List<AdBannerInfo> adBannerImageList;
    /**
     * Holds the running banner countdown from setTimer; each new banner replaces it, and onPause
     * cancels it.
     */
    private CountDownTimer Timer;
    private List<Integer> adBannerSequenceNoList;

    /**
     * Index into adBannerSequenceNoList of the next banner to load; getCurrentSlotBanner wraps it
     * to 0 and then moves it on by one.
     */
    private int currentAdSlotNo = 0;
    /**
     * Flips on every tick so the banner slides in from alternating sides.
     */
    private boolean countDownTimerFlag = false;
    /**
     * The first holds the banner's image count minus one, which is the last valid image index; the
     * second is the index of the image the next tick shows.
     */
    private int totalNumberOfAbBannerImage, adBannerImageListPosition;

    private BannerMasterTableDAO adBannerMasterDAO;
    private BannerChildTableDAO adBannerChildDAO;


    private String memberID;
    /**
     * Filled in setProfileValue with the cell, residence and office numbers in that order, each
     * group followed by ", ".
     */
    private StringBuilder allPhoneNumber;
    /**
     * Number that onCall dials; onPickerResponce stores it before calling onCall, and a granted
     * phone permission reuses the stored value.
     */
    private String callPicNumber;
    /**
     * Title of the picker dialog and the switch key in onPickerResponce; "Call Through" and "SMS
     * Through" pick those actions and any other value sends e-mail, so it must be set before a
     * picker opens.
     */
    private String onButtonAction;
    /**
     * True when another member's id came in the intent; it hides editing, ignores picture taps and
     * makes contact rows follow each entry's public flag.
     */
    private boolean fromExtra = false;

    /**
     * Request code handed to onChooseFromGallery once storage permission is granted; onClick sets
     * it to 1 or 2 before any gallery pick so the result lands in the right picture slot.
     */
    private int PICTURE_TAKEN_FROM_GALLERY_FOR = 0;
    /**
     * The three request codes are matched in onActivityResult: 1 fills the main picture, 2 the
     * other picture, and 3 is the camera, which always fills the main picture.
     */
    private final int PICTURE_TAKEN_FROM_CAMERA = 3;
    private final int PICTURE_TAKEN_FROM_GALLERY = 1;
    private final int PICTURE_TAKEN_FROM_GALLERY_OLD = 2;

    /**
     * Holds the FileProvider address handed to the camera; a gallery result overwrites it with the
     * picked content address.
     */
    private Uri outputFileUri;
    /**
     * File the camera writes into; handleResultCamera reads it back, and dispatchTakePictureIntent
     * resets it to null first so an earlier file is never reused.
     */
    private File captureImageFile = null;

    /**
     * Kept in a field so the list's item listener, built before the dialog exists, can dismiss it.
     */
    private AlertDialog alertDialogForManu;
    /**
     * Set when the edit screen is opened, so the next onResume fetches the profile again and
     * clears it.
     */
    private boolean isNeedReGetProfileData = false;

    /**
     * Built with this activity as its view; all network work goes through it and its answers come
     * back through the view methods below.
     */
    private ProfileContractor.ProfilePresenter mProfilePresenter;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        // The layout must be set before initGlobalVariable, which looks up the banner image view.
        super.onCreate(savedInstanceState);

        setContentView(R.layout.activity_profile_stuff);

         // Has to run before setOnClickListener, which uses img_ad_mob, and before the branch
         // below, which reads saredPrefsHandler.
         initGlobalVariable();
         setOnClickListener();


	    // A member id in the intent means someone else's profile: the shown name comes from the
	    // intent and the edit, logout and picture-edit controls are removed.
	    if (getIntent().hasExtra(ExtraKey.MEMBER_ID)) {
		    fromExtra = true;
		    memberID = getIntent().getStringExtra(ExtraKey.MEMBER_ID);
		    ((TextView) findViewById(R.id.tv_profile_name)).setText(getIntent().getStringExtra(ExtraKey.MEMBER_NAME));
		    findViewById(R.id.btn_edit_profile).setVisibility(View.GONE);
		    findViewById(R.id.tv_logout).setVisibility(View.GONE);
		    findViewById(R.id.imgEditProfilePic).setVisibility(View.GONE);
		    findViewById(R.id.imgEditOldProfilePic).setVisibility(View.GONE);
	    } else {
		    // Own profile: the id comes from preferences, and only a master user gets the
		    // current-bill row.
		    memberID = saredPrefsHandler.getMemberID();

		    if (saredPrefsHandler.isMasterUser()) {
			    findViewById(R.id.ll_currancy).setVisibility(View.VISIBLE);
		    }
	    }

	    // The reply arrives later through onPopulateProfileDataToView or an error callback.
	    getProfileData(memberID);
    }

    @Override
    protected void onResume() {
        super.onResume();

        // Start loading the ad banner
        Handler mainHandler = new Handler(getMainLooper());
        Runnable myRunnable = new Runnable() {
            @Override
            public void run() {
                startAdBanner();
            }
        };

        // Posting runs startAdBanner on the main thread after onResume returns, so its
        // CountDownTimer ticks on the main looper and may touch views.
        mainHandler.post(myRunnable);

	    // Reloads once after returning from the edit screen; clearing the flag first keeps later
	    // resumes from fetching again.
	    if (isNeedReGetProfileData) {
		    isNeedReGetProfileData = false;
		    getProfileData(memberID);
	    }
    }

    @Override
    protected void onPause() {
        // Stops the banner ticking while the screen is hidden; onResume builds a fresh timer
        // through startAdBanner.
        if(Timer != null)
            Timer.cancel();

        super.onPause();
    }

    @Override
    protected void onStop() {

        // Any tick that still fires after this finds no image at its position; onTick catches the
        // failure and skips that image.
        if (adBannerImageList != null) {
            adBannerImageList.clear();
        }

        super.onStop();
    }

    @Override
    protected void onDestroy() {
        // Lets the presenter release its work, so no callback lands on this finished activity.
        mProfilePresenter.destroy();
        super.onDestroy();
    }


    @Override
    public void onBackPressed() {
        super.onBackPressed();
    }

    /**
     * Code 1111 leads to the camera after write-storage access, 1112 to the gallery after
     * read-storage access, and 1113 asks for phone access; below Marshmallow permissions are
     * granted at install time, so the first two proceed at once.
     */
    private void checkPermission(int requestCode) {
        // Check the SDK version and whether the permission is already granted or not.

        if (requestCode == 1111) {
            // Get the permission if not given
            int cameraPermission = ActivityCompat.checkSelfPermission(this, Manifest.permission.WRITE_EXTERNAL_STORAGE);

            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {

                // When access is missing, the camera is started later from
                // onRequestPermissionsResult instead of here.
                if (cameraPermission != PackageManager.PERMISSION_GRANTED) {
                    requestPermissions(new String[]{Manifest.permission.WRITE_EXTERNAL_STORAGE}, 1111);
                } else {
                    dispatchTakePictureIntent();
                }
            } else {
                dispatchTakePictureIntent();
            }

        } else if (requestCode == 1112) {

            // Get the permission if not given
            int galleryPermission = ActivityCompat.checkSelfPermission(this, Manifest.permission.READ_EXTERNAL_STORAGE);

            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {

                // The gallery request code comes from PICTURE_TAKEN_FROM_GALLERY_FOR, set by
                // onClick before this call.
                if (galleryPermission != PackageManager.PERMISSION_GRANTED) {
                    requestPermissions(new String[]{Manifest.permission.READ_EXTERNAL_STORAGE}, 1112);
                } else {
                    onChooseFromGallery(PICTURE_TAKEN_FROM_GALLERY_FOR);
                }
            } else {
                onChooseFromGallery(PICTURE_TAKEN_FROM_GALLERY_FOR);
            }
        } else if (requestCode == 1113) {
            // This code does not check the current grant; on Marshmallow and later it always shows
            // the request, and below that it does nothing.
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
                requestPermissions(new String[]{Manifest.permission.CALL_PHONE}, 1113);
            }
        }
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, String permissions[], int[] grantResults) {
        // Each code matches a request made in checkPermission; an empty result array, as when the
        // request is interrupted, counts as denied.
        switch (requestCode) {
            case 1111: {
                if (grantResults.length > 0 && grantResults[0] == PackageManager.PERMISSION_GRANTED) {
                    dispatchTakePictureIntent();
                } else {
                    Toast.makeText(cxt, "Take a Photo Denied", Toast.LENGTH_SHORT).show();
                }
                break;
            }
            case 1112: {
                if (grantResults.length > 0 && grantResults[0] == PackageManager.PERMISSION_GRANTED) {
                    onChooseFromGallery(PICTURE_TAKEN_FROM_GALLERY_FOR);
                } else {
                    Toast.makeText(cxt, "Pick Gallery Photo Denied", Toast.LENGTH_SHORT).show();
                }
                break;
            }
            case 1113: {

                if (grantResults.length > 0 && grantResults[0] == PackageManager.PERMISSION_GRANTED) {
                    // Dials the number stored earlier in callPicNumber.
                    onCall();
                } else {
                    Toast.makeText(cxt, "Call Denied", Toast.LENGTH_SHORT).show();
                }

                break;
            }
            default:
                // Codes this class did not request go to the framework's handler.
                super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        }
    }


    /**
     * Every view here routes to onClick; img_ad_mob must already be assigned by
     * initGlobalVariable.
     */
    private void setOnClickListener() {

        img_ad_mob.setOnClickListener(this);

        findViewById(R.id.ll_back).setOnClickListener(this);
        findViewById(R.id.ll_currancy).setOnClickListener(this);
        findViewById(R.id.img_phone).setOnClickListener(this);

        findViewById(R.id.img_sms).setOnClickListener(this);
        findViewById(R.id.img_mail).setOnClickListener(this);

        findViewById(R.id.imgOldProfilePic).setOnClickListener(this);
        findViewById(R.id.imgProfilePic).setOnClickListener(this);

        findViewById(R.id.btn_edit_profile).setOnClickListener(this);
        findViewById(R.id.tv_logout).setOnClickListener(this);

    }


    @Override
    public void onClick(View v) {
        // Dispatches on view id; picture taps do nothing when viewing another member.
        switch (v.getId()) {

            case R.id.btn_edit_profile:
                onEditProfilePic();
                break;
            // The second picture goes straight to the gallery without a camera option, with
            // request code 2 so the result fills that slot.
            case R.id.imgOldProfilePic:
                if (!fromExtra) {
                    // This value becomes the gallery request code.
                    PICTURE_TAKEN_FROM_GALLERY_FOR = PICTURE_TAKEN_FROM_GALLERY_OLD;
                    checkPermission(1112);
                }
                break;

            // The main picture offers camera or gallery; code 1 makes a gallery pick fill this
            // slot.
            case R.id.imgProfilePic:
                if (!fromExtra) {
                    PICTURE_TAKEN_FROM_GALLERY_FOR = PICTURE_TAKEN_FROM_GALLERY;
                    onChosePhoto(1);
                }
                break;
            // Opens the link stored in the banner's tag, if any.
            case R.id.img_ad_mob:
                openBrowser();
                break;

            case R.id.img_phone:
                onPhoneBntPressed();
                break;

            case R.id.img_sms:
                onSMSBntPressed();
                break;

            case R.id.img_mail:
                onEmailBntPressed();
                break;
            case R.id.ll_back:
                onBackPressed();
                break;

            case R.id.ll_currancy:
                showMemberCurrentBillInfo();
                break;
            // Logs out only after the user confirms; both buttons dismiss the dialog first.
            case R.id.tv_logout:
                AlertDialog.Builder builder = new AlertDialog.Builder(this);
                builder.setTitle("Are you sure you want to Log out?");

                builder.setPositiveButton("Yes", new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        dialog.dismiss();
                        onLogOut();
                    }
                });
                builder.setNegativeButton("No", new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        dialog.dismiss();
                    }
                });

                builder.show();
                break;
        }
    }


    /**
     * Builds a three-item list dialog: position 0 goes to the camera through permission code 1111,
     * 1 to the gallery through 1112 using the request code the caller set, and 2 only closes the
     * dialog.
     */
    private void onChosePhoto(int arg) {

        View cont = View.inflate(cxt, R.layout.manu_dialog, null);
        ListView list = cont.findViewById(R.id.lv_manu_list);

        String[] profile_pick_items = new String[]{"Take a Photo",
                "Choose from Gallery",
                "Cancel"};

        ArrayAdapter<String> adapterProfile = new ArrayAdapter<String>(this, android.R.layout.simple_list_item_1, profile_pick_items);
        list.setAdapter(adapterProfile);

        list.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View v, int pos, long id) {
                switch (pos) {
                    case 0:
                        alertDialogForManu.dismiss();
                        checkPermission(1111);
                        break;
                    case 1:
                        alertDialogForManu.dismiss();
                        checkPermission(1112);
                        break;
                    case 2:
                        alertDialogForManu.dismiss();
                        break;
                }
            }
        });

        AlertDialog.Builder builder = new AlertDialog.Builder(this);
        builder.setView(cont);
        // Stored before show so the item listener above can dismiss it.
        alertDialogForManu = builder.create();
        alertDialogForManu.setCanceledOnTouchOutside(true);
        alertDialogForManu.setCancelable(true);
        alertDialogForManu.show();

    }

    /**
     * The value passed in is the Base64 JPEG text, not a file path; progressBar1 stays visible
     * until onCallBackStatusForSendingMemberProfilePic hides it.
     */
    private void onSendProfilePicDataToWebSevice(String resultPhotoPath ) {
        findViewById(R.id.progressBar1).setVisibility(View.VISIBLE);
        findViewById(R.id.progressBar1).setEnabled(true);

        mProfilePresenter.onSendMemberProfilePicDataToWebSevice(saredPrefsHandler.getToken(), resultPhotoPath);
    }


    /**
     * Same as the main-picture upload but for the second picture, with progressBar2 cleared by
     * onCallBackStatusForSendingMemberOLDPic.
     */
    private void onSendProfileOLDPicDataToWebSevice(String resultPhotoPath ) {
        findViewById(R.id.progressBar2).setVisibility(View.VISIBLE);
        findViewById(R.id.progressBar2).setEnabled(true);


        mProfilePresenter.onSendMemberOLDPicDataToWebSevice(saredPrefsHandler.getToken(), resultPhotoPath);
    }


    /**
     * requestCode is the picture slot as well, and onActivityResult uses it to tell which picture
     * slot the pick is for.
     */
    protected void onChooseFromGallery(int requestCode) {
        // ACTION_PICK limited to images; the chosen item comes back to onActivityResult under the
        // same request code.
        Intent intent = new Intent(Intent.ACTION_PICK);
        intent.setType("image/*");
        startActivityForResult(intent, requestCode);

    }

    /**
     * Creates the target file, wraps it in a content address the camera app may write to, and
     * starts the camera with request code 3.
     */
    private void dispatchTakePictureIntent() {

        Intent takePictureIntent = new Intent(MediaStore.ACTION_IMAGE_CAPTURE);

        // Reset first so a failure in createImageFile leaves it null and the camera is not
        // started.
        captureImageFile = null;

        try {
            captureImageFile = createImageFile();
            outputFileUri = null;
            // The authority string must match the provider declared in the app manifest, or
            // getUriForFile throws and the exception is only printed.
            outputFileUri = FileProvider.getUriForFile(this, "bd.com.cslsoft.clubmate.provider", captureImageFile);

        } catch (Exception ex) {
            ex.printStackTrace();
        }

        if (captureImageFile != null) {
            try {
                takePictureIntent.putExtra(MediaStore.EXTRA_OUTPUT, outputFileUri);
                // A missing camera app throws here; the exception is printed and nothing else
                // happens.
                startActivityForResult(takePictureIntent, PICTURE_TAKEN_FROM_CAMERA);
            } catch (Exception E) {
                E.printStackTrace();
            }
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);

        // Cancelled or failed results are ignored in every case; codes 1 and 2 pass the slot
        // number on to handleResultFromChooser.
        switch (requestCode) {
            case PICTURE_TAKEN_FROM_GALLERY:
                if (resultCode == RESULT_OK) {
                    handleResultFromChooser(data, 1);
                }
                break;
            case PICTURE_TAKEN_FROM_GALLERY_OLD:
                if (resultCode == RESULT_OK) {
                    handleResultFromChooser(data, 2);
                }
                break;
            case PICTURE_TAKEN_FROM_CAMERA:
                if (resultCode == RESULT_OK) {
                    handleResultCamera();
                }
                break;
        }
    }


    /**
     * Turns the picked content Uri into a file path through the MediaStore DATA column before
     * encoding. Any exception on the way ends the method without an upload, with a message.
     */
    private void handleResultFromChooser(Intent data, int picType) {
        // Overwrites the camera address held in the same field; a result with no data address does
        // nothing.
        outputFileUri = data.getData();
        Log.e("TAG", "handleResultFromChooser");
        if (outputFileUri != null) {

            try {
                String[] projection = {MediaStore.Images.Media.DATA};
                Cursor cursor = getContentResolver().query(outputFileUri, projection, null, null, null);
                String imageFilePath;
                try {
                    // A null cursor or an empty result throws here, and the outer catch turns that
                    // into the "could not be read" message.
                    cursor.moveToFirst();

                    imageFilePath = cursor.getString(cursor.getColumnIndex(projection[0]));
                } finally {
                    cursor.close();
                }
                // Reuses captureImageFile to hold the picked file.
                captureImageFile = new File(imageFilePath);

                String encodImageString = getEncodStringFromImagePath(captureImageFile.getAbsolutePath(), picType);

                // Slot 1 uploads as the main picture; every other value uploads as the second
                // picture.
                if (picType == 1) {
                    onSendProfilePicDataToWebSevice(encodImageString);
                } else {
                    onSendProfileOLDPicDataToWebSevice(encodImageString);
                }

            } catch (Exception e) {
                e.printStackTrace();
                Toast.makeText(cxt, "The picked picture could not be read.", Toast.LENGTH_LONG).show();
            }
        }
    }


    /**
     * Names the file after the local time to the second, so two captures within one second share a
     * name; the file itself is not created here, the camera app writes it.
     */
    private File createImageFile() throws IOException {
        String timeStamp = new SimpleDateFormat("yyyyMMdd_HHmmss", Locale.US).format(new Date());
        String imageFileName = timeStamp + ".jpg";

        //noinspection deprecation
        File storageDir = Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_PICTURES);

        try {
            // A failed mkdirs is not reported; the camera write would then fail instead.
            if (!storageDir.exists()) {
                storageDir.mkdirs();
            }

        } catch (Exception E) {
            E.printStackTrace();
        }

        return new File(storageDir, imageFileName);
    }

    /**
     * Decodes the file the camera wrote, turns it upright from its EXIF tag, shrinks it, shows it
     * in the main picture view and uploads it; a null captureImageFile, such as after the activity
     * was recreated, skips everything.
     */
    private void handleResultCamera() {
        Bitmap bitmap;

        if (captureImageFile != null) {

            File imgFile = new File(captureImageFile.getAbsolutePath());

            FileInputStream streamIn = null;

            try {
                streamIn = new FileInputStream(imgFile);
            } catch (FileNotFoundException e) {
                e.printStackTrace();
            }

            bitmap = BitmapFactory.decodeStream(streamIn);
            try {
                if (streamIn != null) streamIn.close();
            } catch (IOException e) {
                e.printStackTrace();
            }

            ByteArrayOutputStream stream = new ByteArrayOutputStream();

            try {
                ExifInterface ei = new ExifInterface(captureImageFile.getAbsolutePath());
                // Only EXIF values 6, 3 and 8 rotate, by 90, 180 and 270 degrees; any other value
                // leaves an identity matrix.
                int orientation = ei.getAttributeInt(ExifInterface.TAG_ORIENTATION, ExifInterface.ORIENTATION_NORMAL);
                Log.d("EXIF", "Exif: " + orientation);
                Matrix matrix = new Matrix();

                if (orientation == 6) {
                    matrix.postRotate(90);
                } else if (orientation == 3) {
                    matrix.postRotate(180);
                } else if (orientation == 8) {
                    matrix.postRotate(270);
                }

                try {
                    // Scaling before rotating keeps the rotation working on the smaller bitmap;
                    // the longer side ends at 600 pixels.
                    bitmap = scaleDown(bitmap, 600, true);
                    bitmap = Bitmap.createBitmap(bitmap, 0, 0, bitmap.getWidth(), bitmap.getHeight(), matrix, true); // rotating bitmap

                } catch (OutOfMemoryError e) {
                    e.printStackTrace();
                    runOnUiThread(new Runnable() {
                        @Override
                        public void run() {
                            Toast.makeText(cxt, " OutOfMemoryError, Your device memory is full.", Toast.LENGTH_LONG).show();
                        }
                    });
                }

            } catch (Exception e) {
                e.printStackTrace();
            }

            // JPEG quality 60 for camera shots, against 40 for gallery picks.
            bitmap.compress(Bitmap.CompressFormat.JPEG, 60, stream);


            ((ImageView) findViewById(R.id.imgProfilePic)).setImageBitmap(bitmap);

            String encodedProfilePicInStringFormat = Base64.encodeToString(stream.toByteArray(), Base64.DEFAULT);

            onSendProfilePicDataToWebSevice(encodedProfilePicInStringFormat);

        }
    }

    /**
     * Integer division happens before Math.round, so the rounding does nothing: a width of 801
     * gives 40050 / 100 = 400 and returns 700.
     */
    private int getWHw(int imageWidth) {
        int additionalWidth = Math.round(imageWidth * 50 / 100);

        return 300 + additionalWidth;
    }

    /**
     * Same arithmetic with a base of 540: a width of 801 returns 940.
     */
    private int getWH(int imageWidth) {
        int additionalWidth = Math.round(imageWidth * 50 / 100);

        return 540 + additionalWidth;
    }

    /**
     * Gallery counterpart of handleResultCamera: decode, EXIF rotate, scale to 600 pixels
     * unfiltered, JPEG quality 40, show in the slot picked by picType, and return the Base64 text.
     */
    private String getEncodStringFromImagePath(String imagePath, int picType) {
        File imgFile = new File(imagePath);
        FileInputStream streamIn = null;

        try {
            streamIn = new FileInputStream(imgFile);
        } catch (FileNotFoundException e) {
            e.printStackTrace();
        }

        Bitmap bitmap = BitmapFactory.decodeStream(streamIn);
        try {
            if (streamIn != null) streamIn.close();
        } catch (IOException e) {
            e.printStackTrace();
        }

        ByteArrayOutputStream stream = new ByteArrayOutputStream();

        // A file that fails to decode leaves bitmap null and throws here; handleResultFromChooser
        // catches that and shows its message.
        System.out.println("width and height : " + bitmap.getWidth() + "," + bitmap.getHeight());

        try {

            ExifInterface ei = new ExifInterface(imagePath);
            int orientation = ei.getAttributeInt(ExifInterface.TAG_ORIENTATION, ExifInterface.ORIENTATION_NORMAL);
            Log.d("EXIF", "Exif: " + orientation);
            Matrix matrix = new Matrix();
            if (orientation == 6) {
                matrix.postRotate(90);
            } else if (orientation == 3) {
                matrix.postRotate(180);
            } else if (orientation == 8) {
                matrix.postRotate(270);
            }

            bitmap = scaleDown(bitmap, 600, false);

            bitmap = Bitmap.createBitmap(bitmap, 0, 0, bitmap.getWidth(), bitmap.getHeight(), matrix, true); // rotating bitmap

        }
        catch (Exception e) {}


        // If reading EXIF, scaling or rotating throws, the empty catch above lets the bitmap as it
        // stood at that point be compressed.
        bitmap.compress(Bitmap.CompressFormat.JPEG, 40, stream);

        // Slot 1 updates the main picture view; any other value updates the second one.
        if (picType == 1)
            ((ImageView) findViewById(R.id.imgProfilePic)).setImageBitmap(bitmap);
        else
            ((ImageView) findViewById(R.id.imgOldProfilePic)).setImageBitmap(bitmap);

        return Base64.encodeToString(stream.toByteArray(), Base64.DEFAULT);
    }


    /**
     * Uses the smaller of the two ratios so both sides fit within maxImageSize, for example
     * 1200x800 at 600 gives ratio 0.5 and 600x400; smaller images are enlarged, as 300x200 gives
     * ratio 2 and 600x400.
     */
    public static Bitmap scaleDown(Bitmap realImage, float maxImageSize, boolean filter) {
        float ratio = Math.min(maxImageSize / realImage.getWidth(), maxImageSize / realImage.getHeight());
        int width = Math.round(ratio * realImage.getWidth());
        int height = Math.round(ratio * realImage.getHeight());

        return Bitmap.createScaledBitmap(realImage, width, height, filter);
    }


    /**
     * Sets the reload flag before leaving, so onResume fetches fresh data when the user comes
     * back.
     */
    private void onEditProfilePic() {
	    isNeedReGetProfileData = true;
	    Intent intent = new Intent(this, PrifileEditActivity.class);
	    startActivity(intent);
    }

    /**
     * The tag is set by setImageBannerInAdBannerView; no tag or an empty link leaves the tap
     * without effect.
     */
    private void openBrowser() {
        String url = (String) img_ad_mob.getTag();

        if (url != null && !url.equals("")) {
            Intent browserIntent = new Intent(Intent.ACTION_VIEW, Uri.parse(url));
            startActivity(browserIntent);
        }
    }

    /**
     * A single address opens the mail chooser directly; several comma-separated addresses go
     * through the picker, whose choice lands in the e-mail branch of onPickerResponce. Empty text
     * still splits into one empty address.
     */
    private void onEmailBntPressed() {
        String[] allEmailAdress = ((TextView) findViewById(R.id.txt_email)).getText().toString().split(",");

        if (allEmailAdress.length == 1) {

            try {
                Intent emailIntent = new Intent(android.content.Intent.ACTION_SEND);
                emailIntent.putExtra(android.content.Intent.EXTRA_EMAIL, new String[]{allEmailAdress[0]});
                emailIntent.putExtra(android.content.Intent.EXTRA_SUBJECT, "");
                emailIntent.setType("plain/text");
                emailIntent.putExtra(android.content.Intent.EXTRA_TEXT, "");
                startActivity(Intent.createChooser(emailIntent, "Send mail..."));
            } catch (Exception BException) {
                BException.printStackTrace();
                Toast.makeText(getApplicationContext(), "There are no email clients installed", Toast.LENGTH_LONG).show();
            }

        } else {
            onButtonAction = "E-mail Through";

            getCellListChangerDialog(allEmailAdress);
        }

    }

    /**
     * txt_cell is joined with ", ", so splitting on "," keeps a leading space: "A, B" becomes "A"
     * and " B", and the space goes into the sms address.
     */
    private void onSMSBntPressed() {
        String[] cellNumber = ((TextView) findViewById(R.id.txt_cell)).getText().toString().split(",");

        if (cellNumber.length == 1) {
            try {
                Intent i = new Intent(Intent.ACTION_VIEW);
                i.setType("vnd.android-dir/mms-sms");
                i.setData(Uri.parse("sms:" + cellNumber[0]));
                i.putExtra("sms_body", "");
                startActivity(i);
            } catch (Exception e) {
                Toast.makeText(getApplicationContext(), "MSG SMS Fail!", Toast.LENGTH_SHORT).show();
            }
        } else {
            onButtonAction = "SMS Through";
            getCellListChangerDialog(cellNumber);
        }

    }


    /**
     * The action is set first because the single-number path calls onPickerResponce directly,
     * which reads it.
     */
    private void onPhoneBntPressed() {
        onButtonAction = "Call Through";
        String[] cellNumber = ((TextView) findViewById(R.id.txt_cell)).getText().toString().split(",");

        if (cellNumber.length == 1) {
            onPickerResponce(cellNumber[0]);
        } else {
            getCellListChangerDialog(cellNumber);
        }
    }

    /**
     * Passes the entries and the current action as the picker's title in its arguments; the chosen
     * entry comes back through onPickerResponce.
     */
    private void getCellListChangerDialog(String[] allPhoneNumber) {
        String tag = StringPickerDialog.class.getSimpleName();
        Bundle bdl = new Bundle();
        bdl.putStringArray(getString(R.string.string_picker_dialog_values), allPhoneNumber);
        bdl.putString(getString(R.string.string_picker_dialog_title), onButtonAction);
        StringPickerDialog picker = new StringPickerDialog();
        picker.setArguments(bdl);
        picker.show(getFragmentManager(), tag);
    }


    /**
     * The parameter, not the field, decides whose profile is requested.
     */
    private void getProfileData(String memberID) {
        mProfilePresenter.onGetProfileData(saredPrefsHandler.getToken(), memberID);

    }

    /**
     * The bill text comes back through onPopulateMemberCurrentBillDataToView.
     */
    private void showMemberCurrentBillInfo() {
        mProfilePresenter.onGetMemberCurrentBillInfo(saredPrefsHandler.getToken());
    }


    /**
     * Must run after setContentView, because img_ad_mob is looked up here, and before anything
     * that uses the presenter or preferences.
     */
    private void initGlobalVariable() {
        cxt = this;
        alterDialogManager = new AlertDialogManager(cxt);
        internetConnection = new InternetConnectionManager(cxt);
        saredPrefsHandler = new SharedPrefsHandler(cxt);
        mProfilePresenter = new ProfilePresenter(this);

        img_ad_mob = findViewById(R.id.img_ad_mob);

        progressDialog = new ProgressDialog(cxt);
        // Not cancelable, so it stays until hideLoading dismisses it.
        progressDialog.setCancelable(false);

        allPhoneNumber = new StringBuilder();
        adBannerMasterDAO = new BannerMasterTableDAO(cxt);
	    adBannerChildDAO = new BannerChildTableDAO(cxt);
    }


    /**
     * Clears the stored token, then starts the login screen as a new task with the old back stack
     * cleared and finishes this screen.
     */
    protected void onLogOut() {
        saredPrefsHandler.setToken(null);

        Intent messagePanel = new Intent(this, LoginActivity.class);
        messagePanel.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
        messagePanel.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        messagePanel.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TASK);
        startActivity(messagePanel);
        finish();
    }


	// Loading Image in Background Start

	private class LoadImage extends AsyncTask<Void, Void, Bitmap> {

		/**
		 * Runs off the main thread and reads the profile photo address from memberInfo; no
		 * connection, a bad address, a read error or running out of memory all return null.
		 */
		@Override
		protected Bitmap doInBackground(Void... args) {

			String imageURL = memberInfo.getMemberPhotoLocation();
			Bitmap bitmap = null;

			if (internetConnection.isConnectingToInternet()) {
				try {
					bitmap = BitmapFactory.decodeStream((InputStream) new URL(imageURL).getContent());

				} catch (OutOfMemoryError outofemory) {

				} catch (MalformedURLException MURLException) {
					MURLException.printStackTrace();
				} catch (IOException IOException) {
					IOException.printStackTrace();
				}
			}

			return bitmap;
		}

		/**
		 * Back on the main thread: hides progressBar1 and shows the downloaded picture, or the
		 * default image when the download gave null.
		 */
		@Override
		protected void onPostExecute(Bitmap bitmap) {

			ImageView profilePic = findViewById(R.id.imgProfilePic);

			findViewById(R.id.progressBar1).setVisibility(View.GONE);
			profilePic.setVisibility(View.VISIBLE);

			if (null != bitmap) {
				profilePic.setImageBitmap(bitmap);
			} else {
				profilePic.setImageResource(R.drawable.profile_large);
			}
		}
	}

	private class LoadSpouseImage extends AsyncTask<Void, Void, Bitmap> {

		@Override
		protected void onPreExecute() {
			super.onPreExecute();
			findViewById(R.id.progressBar2).setVisibility(View.VISIBLE);
		}

		/**
		 * Same download as LoadImage, but from the spouse photo address, which feeds the second
		 * picture view.
		 */
		@Override
		protected Bitmap doInBackground(Void... args) {

			String imageURL = memberInfo.getSpousePhotoLocation();
			Bitmap bitmap = null;

			if (internetConnection.isConnectingToInternet()) {
				try {
					bitmap = BitmapFactory.decodeStream((InputStream) new URL(imageURL).getContent());

				} catch (OutOfMemoryError outOfError) {

				} catch (MalformedURLException MURLException) {
					MURLException.printStackTrace();
				} catch (IOException IOException) {
					IOException.printStackTrace();
				}
			}

			return bitmap;
		}

		/**
		 * Hides progressBar2 and fills imgOldProfilePic, with the default image when nothing came
		 * back.
		 */
		@Override
		protected void onPostExecute(Bitmap bitmap) {
			ImageView profilePic = findViewById(R.id.imgOldProfilePic);

			findViewById(R.id.progressBar2).setVisibility(View.GONE);
			profilePic.setVisibility(View.VISIBLE);

			if (null != bitmap) {
				profilePic.setImageBitmap(bitmap);
			} else {
				profilePic.setImageResource(R.drawable.profile_large);
			}
		}
	}

	// Loading Image in Background End


    private void setProfileValue(MemberInfo memberInfo) {

	    /*
	     * Loading Image Start
	     */
	    new LoadImage().execute();            // Load Important Image in Background
	    // Both tasks read the memberInfo field rather than this parameter; the caller assigns the
	    // field first, so they see the same object.
	    new LoadSpouseImage().execute();            // Load Important Image in Background

	    /*
	     * Loading Image End
	     */

        findViewById(R.id.v_line).setVisibility(View.VISIBLE);

        // A non-master login shows its own login name in a separate row.
        if (!saredPrefsHandler.isMasterUser()) {
            findViewById(R.id.ll_child_user).setVisibility(View.VISIBLE);
            ((TextView) findViewById(R.id.tv_child_user_name)).setText("" +saredPrefsHandler.getLoginName());
        } else {
            findViewById(R.id.ll_child_user).setVisibility(View.GONE);
        }

        ((TextView) findViewById(R.id.tv_profile_name)).setText(memberInfo.getMemberName());


        String profession = "";


        // EDUCATIONAL LIST
        if (memberInfo.getEducationalList() != null && !memberInfo.getEducationalList().isEmpty()) {
            findViewById(R.id.tl_educational).setVisibility(View.VISIBLE);
            findViewById(R.id.ll_educational).setVisibility(View.VISIBLE);


            try {
                ((TableLayout) findViewById(R.id.tl_educational)).removeAllViews();
            } catch (Exception e) {
                e.getStackTrace();
            }

            for (int i = 0; i < memberInfo.getEducationalList().size(); i++) {
                CommonObj obj = memberInfo.getEducationalList().get(i);

                if (obj != null) {
                    TableRow tr = (TableRow) View.inflate(cxt, R.layout.table_row_for_education_profile, null);

                    ((TextView) tr.findViewById(R.id.tv_title)).setText("" + obj.getField1());

                    if (obj.getField2() == null || obj.getField2().isEmpty()) {
                        tr.findViewById(R.id.tr_degree).setVisibility(View.GONE);
                    }

                    if (obj.getField3() == null || obj.getField3().isEmpty()) {
                        tr.findViewById(R.id.tr_year).setVisibility(View.GONE);
                    }

                    if (obj.getField4() == null || obj.getField4().isEmpty()) {
                        tr.findViewById(R.id.tr_address).setVisibility(View.GONE);
                    }


                    if (obj.getField5() == null || obj.getField5().isEmpty()) {
                        tr.findViewById(R.id.tr_university).setVisibility(View.GONE);
                    }


                    ((TextView) tr.findViewById(R.id.tv_degree)).setText("" + obj.getField2());
                    ((TextView) tr.findViewById(R.id.tv_year)).setText("" + obj.getField3());
                    ((TextView) tr.findViewById(R.id.tv_address)).setText("" + obj.getField4());
                    ((TextView) tr.findViewById(R.id.tv_university)).setText("" + obj.getField5());


                    // Takes the first non-empty sixth field among the educational rows and keeps
                    // it.
                    if (profession.equals("") && null != obj.getField6() && !obj.getField6().equals("")) {
                        profession = obj.getField6();
                    }

                    // add Row
                    ((TableLayout) findViewById(R.id.tl_educational)).addView(tr);
                }
            }
        }


        // PERSONAL INFO
        if (memberInfo.getMemberName() != null && !memberInfo.getMemberName().trim().equals("")) {
            // Each personal field below shows the personal section and its own row only when
            // non-blank, so the section stays hidden if every field is empty.
            findViewById(R.id.ll_personal).setVisibility(View.VISIBLE);

            findViewById(R.id.tr_full_name).setVisibility(View.VISIBLE);
            ((TextView) findViewById(R.id.txt_full_name)).setText("" + memberInfo.getMemberName().trim());
        }
        if (memberInfo.getGender() != null && !memberInfo.getGender().trim().equals("")) {
            findViewById(R.id.ll_personal).setVisibility(View.VISIBLE);

            findViewById(R.id.tr_gender).setVisibility(View.VISIBLE);
            ((TextView) findViewById(R.id.txt_gender)).setText(memberInfo.getGender());
        }
        if (memberInfo.getMemberDOB() != null && !memberInfo.getMemberDOB().trim().equals("")) {
            findViewById(R.id.ll_personal).setVisibility(View.VISIBLE);

            findViewById(R.id.tr_dob).setVisibility(View.VISIBLE);
            ((TextView) findViewById(R.id.txt_dob)).setText(DateUtilities.getRequiredDateFormat(memberInfo.getMemberDOB()));
        }
        if (memberInfo.getMaritalStatus() != null && !memberInfo.getMaritalStatus().trim().equals("")) {
            findViewById(R.id.ll_personal).setVisibility(View.VISIBLE);

            findViewById(R.id.tr_marital_status).setVisibility(View.VISIBLE);
            ((TextView) findViewById(R.id.txt_marital_status)).setText(memberInfo.getMaritalStatus());
        }
        if (memberInfo.getBloodGroup() != null && !memberInfo.getBloodGroup().trim().equals("")) {
            findViewById(R.id.ll_personal).setVisibility(View.VISIBLE);

            findViewById(R.id.tr_blood_group).setVisibility(View.VISIBLE);
            ((TextView) findViewById(R.id.txt_blood_group)).setText(memberInfo.getBloodGroup());
        }
        if (memberInfo.getHomeAddress() != null && !memberInfo.getHomeAddress().trim().equals("")) {
            findViewById(R.id.ll_personal).setVisibility(View.VISIBLE);

            findViewById(R.id.tr_home_address).setVisibility(View.VISIBLE);
            ((TextView) findViewById(R.id.txt_home_address)).setText(memberInfo.getHomeAddress());
        }
        if (memberInfo.getMemberAnniversary() != null && !memberInfo.getMemberAnniversary().trim().equals("")) {
            findViewById(R.id.ll_personal).setVisibility(View.VISIBLE);

            findViewById(R.id.tr_anniversary).setVisibility(View.VISIBLE);
            ((TextView) findViewById(R.id.txt_anniversary)).setText(DateUtilities.getRequiredDateFormat(memberInfo.getMemberAnniversary()));
        }

        if (memberInfo.getSpouseName() != null && !memberInfo.getSpouseName().trim().equals("")) {
            findViewById(R.id.ll_personal).setVisibility(View.VISIBLE);

            findViewById(R.id.tr_spouse_name).setVisibility(View.VISIBLE);
            ((TextView) findViewById(R.id.txt_spouse_name)).setText(memberInfo.getSpouseName());
        }

        if (memberInfo.getSpouseProfession() != null && !memberInfo.getSpouseProfession().trim().equals("")) {
            findViewById(R.id.ll_personal).setVisibility(View.VISIBLE);

            findViewById(R.id.tr_spouse_profession).setVisibility(View.VISIBLE);
            ((TextView) findViewById(R.id.txt_spouse_profession)).setText(memberInfo.getSpouseProfession());
        }

        if (memberInfo.getSpouseSpecialist() != null && !memberInfo.getSpouseSpecialist().trim().equals("")) {
            findViewById(R.id.ll_personal).setVisibility(View.VISIBLE);

            findViewById(R.id.tr_spouse_specialist).setVisibility(View.VISIBLE);
            ((TextView) findViewById(R.id.txt_spouse_specialist)).setText(memberInfo.getSpouseSpecialist());
        }

        // Son and daughter counts appear only when above zero.
        if (memberInfo.getSon() > 0) {
            findViewById(R.id.ll_personal).setVisibility(View.VISIBLE);

            findViewById(R.id.tr_son).setVisibility(View.VISIBLE);
            ((TextView) findViewById(R.id.txt_son)).setText(String.valueOf(memberInfo.getSon()));
        }

        if (memberInfo.getDaughter() > 0) {
            findViewById(R.id.ll_personal).setVisibility(View.VISIBLE);

            findViewById(R.id.tr_daughter).setVisibility(View.VISIBLE);
            ((TextView) findViewById(R.id.txt_daughter)).setText(String.valueOf(memberInfo.getDaughter()));
        }

        if (memberInfo.getMemberDOD() != null && !memberInfo.getMemberDOD().trim().equals("")) {
            findViewById(R.id.ll_personal).setVisibility(View.VISIBLE);

            findViewById(R.id.tr_dod).setVisibility(View.VISIBLE);
            ((TextView) findViewById(R.id.txt_dod)).setText(memberInfo.getMemberDOD());
        }

        // Entries are matched by their first field's label; a null label throws and stops the rest
        // of this method, the error being printed in onPopulateProfileDataToView.
        if (memberInfo.getProffesionalList() != null && memberInfo.getProffesionalList().size() > 0) {
            String batchNo = "";

            for (CommonObj obj : memberInfo.getProffesionalList()) {
                if (obj.getField1().equals("Cadet Name")) {
                    findViewById(R.id.tr_cadet_name).setVisibility(View.VISIBLE);
                    ((TextView) findViewById(R.id.txt_cadet_name)).setText(obj.getField2());
                }

                if (obj.getField1().equals("Batch")) {
                    findViewById(R.id.tr_batch_no).setVisibility(View.VISIBLE);
                    ((TextView) findViewById(R.id.tv_batch_no)).setText(obj.getField2());
                    // Remembered for the batch-representative row, which reads it later in the
                    // same loop; if that entry comes before "Batch", the row shows "Batch " with
                    // nothing after it.
                    batchNo = obj.getField2();
                }

                if (obj.getField1().equals("House")) {
                }

                if (obj.getField1().equals("Passing Out Year")) {
                    findViewById(R.id.tr_passing_out_year).setVisibility(View.VISIBLE);
                    ((TextView) findViewById(R.id.tv_passing_out_year)).setText(obj.getField2());
                }

                if (obj.getField1().equals("Designation")) {
                    findViewById(R.id.tr_designation).setVisibility(View.VISIBLE);
                    ((TextView) findViewById(R.id.tv_designation)).setText(obj.getField2());
                }

                if (obj.getField1().equals("Department")) {
                    findViewById(R.id.tr_department).setVisibility(View.VISIBLE);
                    ((TextView) findViewById(R.id.tv_department)).setText(obj.getField2());
                }

                if (obj.getField1().equals("Cadet College Club Member")) {
                    String s = obj.getField2();

                    // Only "1" shows "Yes"; "0" and every other value show "No".
                    if (s.equals("0")) {
                        ((TextView) findViewById(R.id.tv_cadet_college_club_member)).setText("No");
                    } else if (s.equals("1")) {
                        ((TextView) findViewById(R.id.tv_cadet_college_club_member)).setText("Yes");
                    } else {
                        ((TextView) findViewById(R.id.tv_cadet_college_club_member)).setText("No");
                    }
                }

                if (obj.getField1().equals("Batch Representative")) {

                    // The representative row appears only for the value "1".
                    if (obj.getField2().equals("1")) {
                        findViewById(R.id.ll_batch_representative).setVisibility(View.VISIBLE);
                        findViewById(R.id.tv_batch_representative).setVisibility(View.VISIBLE);
                        ((TextView) findViewById(R.id.tv_batch_representative)).setText("Batch " + batchNo);
                    }
                }
            }
        }

        // OTHER INFO
        if (memberInfo.getMemberShipNo() != null && !memberInfo.getMemberShipNo().trim().equals("")) {
            // Each field below shows the other-info section when non-blank.
            findViewById(R.id.ll_other).setVisibility(View.VISIBLE);

            findViewById(R.id.tr_membership_no).setVisibility(View.VISIBLE);
            ((TextView) findViewById(R.id.txt_member_ship_no)).setText("" + memberInfo.getMemberShipNo());
        }
        if (memberInfo.getClubBranchName() != null && !memberInfo.getClubBranchName().trim().equals("")) {
            findViewById(R.id.ll_other).setVisibility(View.VISIBLE);

            // The branch name makes the section visible and fills its text, but keeps its own row
            // hidden.
            findViewById(R.id.tr_club_branch_name).setVisibility(View.GONE);
            ((TextView) findViewById(R.id.txt_club_branch_name)).setText(memberInfo.getClubBranchName());
        }
        if (memberInfo.getMemberType() != null && !memberInfo.getMemberType().trim().equals("")) {
            findViewById(R.id.ll_other).setVisibility(View.VISIBLE);

            findViewById(R.id.tr_member_type).setVisibility(View.VISIBLE);
            ((TextView) findViewById(R.id.txt_member_type)).setText(memberInfo.getMemberType());
        }
        if (memberInfo.getJoiningDate() != null && !memberInfo.getJoiningDate().trim().equals("")) {
            findViewById(R.id.ll_other).setVisibility(View.VISIBLE);

            findViewById(R.id.tr_joining_date).setVisibility(View.VISIBLE);
            ((TextView) findViewById(R.id.txt_joining_date)).setText(DateUtilities.getRequiredDateFormatForJoiningDate(memberInfo.getJoiningDate()));
        }

        if (memberInfo.getProposer() != null && !memberInfo.getProposer().trim().equals("")) {
            findViewById(R.id.ll_other).setVisibility(View.VISIBLE);

            findViewById(R.id.tr_proposer).setVisibility(View.VISIBLE);
            ((TextView) findViewById(R.id.txt_proposer)).setText(memberInfo.getProposer());
        }

        if (memberInfo.getSecondProposer() != null && !memberInfo.getSecondProposer().trim().equals("")) {
            findViewById(R.id.ll_other).setVisibility(View.VISIBLE);

            findViewById(R.id.tr_second_proposer).setVisibility(View.VISIBLE);
            ((TextView) findViewById(R.id.txt_second_proposer)).setText(memberInfo.getSecondProposer());
        }

        // PROFESSIONAL INFO
        if (memberInfo.getProfession() != null && !memberInfo.getProfession().trim().equals("")) {
            // Each professional field shows the professional section and its row when non-blank.
            findViewById(R.id.ll_professional).setVisibility(View.VISIBLE);

            findViewById(R.id.tr_profession).setVisibility(View.VISIBLE);
            ((TextView) findViewById(R.id.txt_profession)).setText(memberInfo.getProfession());
        }
        if (memberInfo.getSpecialist() != null && !memberInfo.getSpecialist().trim().equals("")) {
            findViewById(R.id.ll_professional).setVisibility(View.VISIBLE);

            findViewById(R.id.tr_specialist).setVisibility(View.VISIBLE);
            ((TextView) findViewById(R.id.txt_specialist)).setText(memberInfo.getSpecialist());
        }
        if (memberInfo.getWorkCompany() != null && !memberInfo.getWorkCompany().trim().equals("")) {
            findViewById(R.id.ll_professional).setVisibility(View.VISIBLE);

            findViewById(R.id.tr_work_company).setVisibility(View.VISIBLE);
            ((TextView) findViewById(R.id.txt_work_company)).setText(memberInfo.getWorkCompany());
        }
        if (memberInfo.getWorkAddress() != null && !memberInfo.getWorkAddress().trim().equals("")) {
            findViewById(R.id.ll_professional).setVisibility(View.VISIBLE);

            findViewById(R.id.tr_work_address).setVisibility(View.VISIBLE);
            ((TextView) findViewById(R.id.txt_work_address)).setText(memberInfo.getWorkAddress());
        }


        // CONTACT LIST
        if (memberInfo.getContactList() != null) {
            // Entries with an empty value are skipped. A master user viewing their own profile
            // sees every filled type; otherwise each entry's public flag shows or hides its row,
            // and the last entry of a type decides. The phone button is shared by residence,
            // office and cell entries, so the last of those decides it.
            StringBuilder bufferForCell = new StringBuilder();
            StringBuilder bufferForResidence = new StringBuilder();
            StringBuilder bufferForOffice = new StringBuilder();

            for (ContactInfo contactInfo : memberInfo.getContactList()) {
                if (contactInfo != null) {
                    if (contactInfo.getContactType().equals(StaticValue.RESIDENCE) && !contactInfo.getContactValue().equals("")) {

                        if (saredPrefsHandler.isMasterUser()) {
                            findViewById(R.id.ll_res).setVisibility(View.VISIBLE);
                        }


                        if (!saredPrefsHandler.isMasterUser() || fromExtra ) {
                            if (contactInfo.isMadePublic()) {
                                findViewById(R.id.img_phone).setVisibility(View.VISIBLE);
                                findViewById(R.id.ll_res).setVisibility(View.VISIBLE);
                            } else {
                                findViewById(R.id.img_phone).setVisibility(View.GONE);
                                findViewById(R.id.ll_res).setVisibility(View.GONE);
                            }
                        }


                        // Residence and office numbers are joined with ",", cell numbers with ",
                        // ".
                        if (!bufferForResidence.toString().equals("")) {
                            bufferForResidence.append(",");
                        }

                        bufferForResidence.append(contactInfo.getContactValue());

                    } else if (contactInfo.getContactType().equals(StaticValue.OFFICE) && !contactInfo.getContactValue().equals("")) {

                        if (saredPrefsHandler.isMasterUser()) {
                            findViewById(R.id.ll_office).setVisibility(View.VISIBLE);
                        }


                        if (!saredPrefsHandler.isMasterUser() || fromExtra) {
                            if (contactInfo.isMadePublic()) {
                                findViewById(R.id.img_phone).setVisibility(View.VISIBLE);
                                findViewById(R.id.ll_office).setVisibility(View.VISIBLE);
                            } else {
                                findViewById(R.id.img_phone).setVisibility(View.GONE);
                                findViewById(R.id.ll_office).setVisibility(View.GONE);
                            }

                        }

                        if (!bufferForOffice.toString().equals("")) {
                            bufferForOffice.append(",");
                        }

                        bufferForOffice.append(contactInfo.getContactValue());


                    } else if (contactInfo.getContactType().equals(StaticValue.CELL) && !contactInfo.getContactValue().equals("")) {

                        if (saredPrefsHandler.isMasterUser()) {
                            findViewById(R.id.ll_cell).setVisibility(View.VISIBLE);
                        }

                        if (!saredPrefsHandler.isMasterUser() || fromExtra) {
                            if (contactInfo.isMadePublic()) {
                                findViewById(R.id.img_phone).setVisibility(View.VISIBLE);
                                findViewById(R.id.img_sms).setVisibility(View.VISIBLE);

                                findViewById(R.id.img_phone).setAlpha(1.0f);

                                findViewById(R.id.ll_cell).setVisibility(View.VISIBLE);

                            } else {
                                findViewById(R.id.img_phone).setVisibility(View.GONE);
                                findViewById(R.id.img_sms).setVisibility(View.GONE);
                                findViewById(R.id.ll_cell).setVisibility(View.GONE);
                            }
                        }

                        if (!bufferForCell.toString().equals("")) {
                            bufferForCell.append(", ");
                        }

                        bufferForCell.append(contactInfo.getContactValue());

                    } else if (contactInfo.getContactType().equals(StaticValue.FAX) && !contactInfo.getContactValue().equals("")) {

                        // Fax follows the master flag alone; fromExtra does not change it, unlike
                        // the other types.
                        if (saredPrefsHandler.isMasterUser()) {
                            findViewById(R.id.ll_fax).setVisibility(View.VISIBLE);
                        } else {
                            if (contactInfo.isMadePublic()) {
                                findViewById(R.id.ll_fax).setVisibility(View.VISIBLE);
                            } else {
                                findViewById(R.id.ll_fax).setVisibility(View.GONE);
                            }
                        }


                        ((TextView) findViewById(R.id.txt_fax)).setText(contactInfo.getContactValue());


                    } else if (contactInfo.getContactType().equals(StaticValue.EMAIL) && !contactInfo.getContactValue().equals("")) {

                        // Each e-mail entry overwrites the text, so only the last address stays in
                        // txt_email for onEmailBntPressed to split.
                        if (saredPrefsHandler.isMasterUser()) {
                            findViewById(R.id.ll_email).setVisibility(View.VISIBLE);
                        }
                        ((TextView) findViewById(R.id.txt_email)).setText(contactInfo.getContactValue());

                        if (!saredPrefsHandler.isMasterUser() || fromExtra) {
                            if (contactInfo.isMadePublic()) {
                                findViewById(R.id.img_mail).setVisibility(View.VISIBLE);

                                findViewById(R.id.ll_email).setVisibility(View.VISIBLE);

                            } else {
                                findViewById(R.id.img_mail).setVisibility(View.GONE);
                                findViewById(R.id.ll_email).setVisibility(View.GONE);
                            }
                        }

                    }
                }
            }

            // Appends to the field on every call, so a reload adds the numbers again after the
            // earlier ones.
            if (bufferForCell.length() > 0) {
                allPhoneNumber.append(bufferForCell.toString());
                allPhoneNumber.append(", ");
            }

            if (bufferForResidence.length() > 0) {
                allPhoneNumber.append(bufferForResidence.toString());
                allPhoneNumber.append(", ");
            }

            if (bufferForOffice.length() > 0) {
                allPhoneNumber.append(bufferForOffice.toString());
                allPhoneNumber.append(", ");
            }


            ((TextView) findViewById(R.id.txt_res)).setText(bufferForResidence.toString());
            ((TextView) findViewById(R.id.txt_office)).setText(bufferForOffice.toString());
            ((TextView) findViewById(R.id.txt_cell)).setText(bufferForCell.toString());
        }

        // EC LIST
        if (memberInfo.getECDetailList() != null) {
            // A president year goes in as the first row, then one row per entry with year and
            // position.
            findViewById(R.id.ll_ec).setVisibility(View.VISIBLE);
            findViewById(R.id.tl_ec).setVisibility(View.VISIBLE);
            ((TableLayout) findViewById(R.id.tl_ec)).removeAllViews();

            if (memberInfo.getPresidentYear() != null && !memberInfo.getPresidentYear().equals("")) {
                TableRow tr = (TableRow) View.inflate(cxt, R.layout.table_row_for_profile, null);

                ((TextView) tr.findViewById(R.id.tv_title)).setText("President Year");
                ((TextView) tr.findViewById(R.id.tv_value1)).setText(memberInfo.getPresidentYear());

                // add Row
                ((TableLayout) findViewById(R.id.tl_ec)).addView(tr);
            }

            for (ECInfo obj : memberInfo.getECDetailList()) {
                if (obj != null) {
                    TableRow tr = (TableRow) View.inflate(cxt, R.layout.table_row_for_profile, null);

                    ((TextView) tr.findViewById(R.id.tv_title)).setText(obj.getYear());
                    ((TextView) tr.findViewById(R.id.tv_value1)).setText(obj.getPosition());

                    // Facility names are joined with " , "; the second value line is shown only
                    // when at least one name was added.
                    if (obj.getECFacilitiesList() != null) {
                        StringBuilder bufferForFacility = new StringBuilder();

                        for (FacilityInfo facilityObj : obj.getECFacilitiesList()) {
                            if (bufferForFacility.length() > 1) {
                                bufferForFacility.append(" , ");
                            }
                            bufferForFacility.append(facilityObj.getFacilityName());
                        }

                        if (bufferForFacility.length() > 0) {
                            tr.findViewById(R.id.tv_value2).setVisibility(View.VISIBLE);
                            ((TextView) tr.findViewById(R.id.tv_value2)).setText(bufferForFacility.toString());
                        }
                    }
                    // add Row
                    ((TableLayout) findViewById(R.id.tl_ec)).addView(tr);
                }
            }
        }
    }





    //Ad Bnaner Function Start

    // get Ad Banner Info
    private void startAdBanner() {

        // Opened for the count and sequence list, then closed at the end of this method;
        // getCurrentSlotBanner opens it again itself.
        adBannerMasterDAO.open();

        if (adBannerMasterDAO.countNoOfAdBanner() > 0) {
            // Records in preferences whether any banner exists, and shows or hides the banner
            // strip to match.
            saredPrefsHandler.setIsEmptyAdBanner(false);
            
            findViewById(R.id.ll_ad_mob).setVisibility(View.VISIBLE);

            adBannerSequenceNoList = adBannerMasterDAO.getAllAdSequenceNo();
            // Starts from a slot that depends on the time of day, so different screens opened at
            // the same time start on the same banner.
            currentAdSlotNo = calculateCurrentSlot(adBannerSequenceNoList.size());
            getCurrentSlotBanner();
        } else {
            saredPrefsHandler.setIsEmptyAdBanner(true);
            
            findViewById(R.id.ll_ad_mob).setVisibility(View.GONE);
        }

        adBannerMasterDAO.close();
    }

    private void getCurrentSlotBanner(){

        // check size of string List
        if (adBannerSequenceNoList.size() <= currentAdSlotNo) {
            currentAdSlotNo = 0;
        }

        int adsSequenceNo;

        try {
            adsSequenceNo = adBannerSequenceNoList.get(currentAdSlotNo);
        } catch (IndexOutOfBoundsException e) {
            currentAdSlotNo = 0;
            adsSequenceNo = adBannerSequenceNoList.get(currentAdSlotNo);
        }

        // Moved on so the next call, from onFinish, loads the following banner.
        currentAdSlotNo = currentAdSlotNo + 1;

        adBannerMasterDAO.open();
        adBannerChildDAO.open();
        AdBannerInfo obj = adBannerMasterDAO.findAdBannerMasterDataBySequenc(adsSequenceNo);

        if (obj != null) {
            // Stored as a last index: a banner of 3 images keeps 2.
            totalNumberOfAbBannerImage = obj.getTotalNumberOfImages();
            totalNumberOfAbBannerImage = totalNumberOfAbBannerImage - 1;

            int timeDurationInTransition = obj.getDisplayFrequency();
            // Seconds times 1000 gives milliseconds; this becomes the countdown's total length
            // once setTimer adds 1000, for example 10 gives 11000 ms.
            int timeDurationInTransitionMicroSec = timeDurationInTransition * 1000;

            int durationTimeTotal = obj.getAnimationDuration();
            // A value of 30 becomes a 10000 ms tick interval; any other value is taken as seconds,
            // so 5 gives 5000 ms.
            if (durationTimeTotal == 30)
                durationTimeTotal = 10000;
            else
                durationTimeTotal = durationTimeTotal * 1000;




            adBannerImageList = adBannerChildDAO.findAdBannerDataListByBRID(obj.getBRID());
            adBannerImageListPosition = 0;

            // Both tables are closed on either branch before any timer starts.
            adBannerMasterDAO.close();
            adBannerChildDAO.close();


            //CountDown and CountDownInterval, in milliseconds
            setTimer(timeDurationInTransitionMicroSec + 1000, durationTimeTotal);
        } else {
            adBannerMasterDAO.close();
            adBannerChildDAO.close();
        }
    }

    /**
     * Counts half-minutes since midnight and takes that modulo the slot count, for example
     * 10:15:42 gives 615 minutes, 36900 + 30 = 36930 seconds, 1231 half-minutes, and slot 3 of 4.
     * Zero slots return 0 without reading the clock.
     */
    private int calculateCurrentSlot(int noOfSlots) {
        //Set current slot
        int currentSlot = 0;
        if (noOfSlots != 0) {
            SimpleDateFormat sdf = new SimpleDateFormat("HH:mm:ss");
            String currentDateandTime = sdf.format(new Date());

            String[] TimeString = currentDateandTime.split(":");

            int hourToMinutes = Integer.valueOf(TimeString[0]) * 60;
            int minutes = hourToMinutes + Integer.valueOf(TimeString[1]);
            int hourToSeconds = minutes * 60;
            // Seconds of the current minute are rounded down to 0 or 30
            int seconds = hourToSeconds + (Integer.valueOf(TimeString[2]) >= 30 ? 30 : 0);



            long noOfSlotInFirstHalfOfHour = 30;
            // Dividing by 30 turns the rounded seconds into the number of elapsed half-minutes.
            long noOfpassedSlotInThisHour = seconds / noOfSlotInFirstHalfOfHour;

            long noOfPassedSlot = noOfpassedSlotInThisHour % noOfSlots;

            currentSlot = (int) noOfPassedSlot;
        }

        return currentSlot;
    }

    /**
     * The first argument is the total countdown length and the second the interval between ticks,
     * both in milliseconds; the first tick comes at once, and onFinish chains to the next banner
     * with a new timer.
     */
    private void setTimer(int timeDurationInTransition, int durationTimeTotal) {
        Timer = new CountDownTimer(timeDurationInTransition, durationTimeTotal) {
            public void onTick(long millisUntilFinished) {
                AdBannerInfo obj;

                try {
                    // A cleared or short list throws here; the exception is printed and that tick
                    // shows nothing new.
                    obj = adBannerImageList.get(adBannerImageListPosition);
                    setImageBannerInAdBannerView(obj);
                } catch (Exception E) {
                    E.printStackTrace();
                }

                // Moves to the next image and wraps after the last index: with 3 images the ticks
                // show 0, 1, 2, 0.
                if (adBannerImageListPosition > totalNumberOfAbBannerImage) {
                    adBannerImageListPosition = 0;
                } else if (adBannerImageListPosition == totalNumberOfAbBannerImage) {
                    adBannerImageListPosition = 0;
                } else {
                    adBannerImageListPosition = adBannerImageListPosition + 1;
                }

                // The flag starts false, so the first tick slides with the up animation and later
                // ticks alternate.
                if (countDownTimerFlag == true) {
                    animateRight(img_ad_mob);
                    countDownTimerFlag = false;
                } else {
                    animateLeft(img_ad_mob);
                    countDownTimerFlag = true;
                }
            }

            public void onFinish() {
                reSetAdBanner();
            }
        };
        Timer.start();
    }


    private void animateLeft(ImageView banner) {
        // Uses the app's own up animation.
        Animation anim_left_slide_out = AnimationUtils.loadAnimation(this.getBaseContext(), R.anim.up);
        banner.startAnimation(anim_left_slide_out);
    }

    private void animateRight(ImageView banner) {
        // Uses the platform slide-in-from-left animation.
        Animation anim_right_slide_out = AnimationUtils.loadAnimation(this.getBaseContext(), android.R.anim.slide_in_left);
        banner.startAnimation(anim_right_slide_out);
    }



    // ReSet AD Banner
    private void reSetAdBanner() {
        // Loads the next banner slot, which starts a fresh timer.
        getCurrentSlotBanner();
    }


    /**
     * Sets the image as the view's background rather than its content, and stores the banner's
     * link in the tag for openBrowser; an entry with no image file leaves the previous image and
     * link in place.
     */
    private void setImageBannerInAdBannerView(AdBannerInfo obj) {
        
        ImageManipulation imageManipulation = new ImageManipulation();

        if (obj.getBRImageFile() != null) {

            Bitmap bitmap = imageManipulation.getBitmapImage(obj.getBRImageFile());

            BitmapDrawable adsBackground = new BitmapDrawable(getResources(), bitmap);

            // setBackground exists from Jelly Bean on; older versions use the older setter.
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.JELLY_BEAN) {
                img_ad_mob.setBackground(adsBackground);
            } else {
                img_ad_mob.setBackgroundDrawable(adsBackground);
            }


            img_ad_mob.setTag(obj.getLinkURL());
        }
    }
    //Ad Bnaner Function End



    //Call And SMS Function Start

    private void onCall() {
        // Opens the dialer with the selected number
        Intent callIntent = new Intent(Intent.ACTION_DIAL);
        // ACTION_DIAL only fills in the dialer and needs no phone permission.
        callIntent.setData(Uri.parse("tel:" + callPicNumber));
        startActivity(callIntent);
    }

    @Override
    public void onPickerResponce(String phoneNumber) {
        System.out.println(phoneNumber);

        if (onButtonAction.equals("Call Through")) {
            callPicNumber = phoneNumber;
            onCall();
        } else if (onButtonAction.equals("SMS Through")) {

            try {
                Intent i = new Intent(Intent.ACTION_VIEW);
                i.setType("vnd.android-dir/mms-sms");
                i.setData(Uri.parse("sms:" + phoneNumber));
                i.putExtra("sms_body", "");
                startActivity(i);
            } catch (Exception e) {
                Toast.makeText(getApplicationContext(), "MSG SMS Fail!", Toast.LENGTH_SHORT).show();
            }

        } else {
            try {
                Intent emailIntent = new Intent(android.content.Intent.ACTION_SEND);
                emailIntent.putExtra(android.content.Intent.EXTRA_EMAIL, new String[]{phoneNumber});
                emailIntent.putExtra(android.content.Intent.EXTRA_SUBJECT, "");
                emailIntent.setType("plain/text");
                emailIntent.putExtra(android.content.Intent.EXTRA_TEXT, "");
                startActivity(Intent.createChooser(emailIntent, "Send mail..."));


            } catch (Exception BException) {
                BException.printStackTrace();
                Toast.makeText(getApplicationContext(), "There are no email clients installed", Toast.LENGTH_LONG).show();
            }

        }
    }

    //Call And SMS Function End


	@Override
	public void onCallBackStatusForSendingMemberOLDPic(boolean isSuccessed) {
		// Hides the bar shown by onSendProfileOLDPicDataToWebSevice whatever the outcome.
		findViewById(R.id.progressBar2).setVisibility(View.GONE);

		if (isSuccessed)
			Toast.makeText(cxt, "OLD Cadet Pic Saved Successfully!", Toast.LENGTH_LONG).show();
		else
			Toast.makeText(cxt, "OLD Cadet Pic Saved Fail. Try again.", Toast.LENGTH_LONG).show();
	}

	@Override
	public void onCallBackStatusForSendingMemberProfilePic(boolean isSuccessed) {
		// Hides the bar shown by onSendProfilePicDataToWebSevice whatever the outcome.
		findViewById(R.id.progressBar1).setVisibility(View.GONE);

		if (isSuccessed)
			Toast.makeText(cxt, "Profile Pic Saved Successfully!", Toast.LENGTH_LONG).show();
		else
			Toast.makeText(cxt, "Profile Pic Saved Fail. Try again.", Toast.LENGTH_LONG).show();
	}

	@Override
	public void onLogoutCozTokenExpire() {
		// An expired token ends the session the same way as a confirmed logout.
		onLogOut();
	}


	/*
	Contractor Interface View Implementation Start
	 */
	@Override
	public void showLoading() {
		// The dialog stays up until hideLoading, since initGlobalVariable made it not cancelable.
		progressDialog.setMessage("Data Loading, Please wait...");
		progressDialog.show();

	}

	@Override
	public void hideLoading() {
		progressDialog.dismiss();
	}

	@Override
	public void showRetry() {

	}

	@Override
	public void hideRetry() {

	}

	@Override
	public void showErrorMessage(String s) {
		Toast.makeText(this, s, Toast.LENGTH_LONG).show();
	}

	@Override
	public Context context() {
		// The presenter gets this activity as its context.
		return this;
	}


	/** Contractor Interface View Implementation End */


	@Override
	public void onPopulateProfileDataToView(MemberInfo memberInfoObj) {

		// A null result shows the no-records message and hides the main picture's progress bar
		// instead of filling the page.
		if (memberInfoObj != null) {

			// An exception while filling is printed and stops the rest of setProfileValue;
			// sections already filled stay on screen.
			try {
				memberInfo = memberInfoObj;
				setProfileValue(memberInfo);
			} catch (Exception e) {
				e.printStackTrace();
			}

		} else {
			findViewById(R.id.tv_no_records_found).setVisibility(View.VISIBLE);
			findViewById(R.id.progressBar1).setVisibility(View.INVISIBLE);
		}
	}

	@Override
	public void onPopulateMemberCurrentBillDataToView(final String currentMonthBill) {

		// Posting to the main looper lets the presenter call this from any thread while the dialog
		// is still built on the main thread; the bill text is shown as received.
		Handler mainHandler = new Handler(getMainLooper());
		Runnable myRunnable = new Runnable() {
			@Override
			public void run() {
				AlertDialog.Builder alertDialog = new AlertDialog.Builder(cxt);

				alertDialog.setTitle(" Current Month Bill");
				alertDialog.setMessage(currentMonthBill);
				AlertDialog alert = alertDialog.create();

				alert.setCancelable(true);
				alert.setCanceledOnTouchOutside(true);
				alert.show();
			}
		};
		mainHandler.post(myRunnable);
	}
}
