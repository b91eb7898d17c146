/*
 * Shows the photos of one gallery folder in a two-column grid loaded from the web service, and
 * rotates a locally stored ad banner under it. onCreate reads the folder extras and posts a
 * GetGalleryFolderDetails request. onTakenWebServiceResponce tells replies apart by their "action"
 * field: it fills the grid adapter from a folder reply, and logs out when the CheckToken request
 * sent on each onResume comes back false. The banner runs startAdBanner, then
 * calculateCurrentSlot, getCurrentSlotBanner and setTimer; the timer's onTick shows and animates
 * the next image and its onFinish loops back to getCurrentSlotBanner. onPause cancels the timer,
 * and initGlobalVariable must run before setOnClickListener.
 */
package bd.com.cslsoft.clubmate.view;

import android.app.ProgressDialog;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.Drawable;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.os.CountDownTimer;
import android.os.Handler;
import android.util.Log;
import android.view.View;
import android.view.animation.AnimationUtils;
import android.widget.AdapterView;
import android.widget.GridView;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.app.AppCompatActivity;

import bd.com.cslsoft.clubmate.MyApplication;
import bd.com.cslsoft.clubmate.R;
import bd.com.cslsoft.clubmate.db.dao.BannerChildTableDAO;
import bd.com.cslsoft.clubmate.db.dao.BannerMasterTableDAO;
import bd.com.cslsoft.clubmate.lib.gallery.GalleryListAdapter;
import bd.com.cslsoft.clubmate.model.AdBannerInfo;
import bd.com.cslsoft.clubmate.model.GalleryInfo;
import bd.com.cslsoft.clubmate.parser.JSONParser;
import bd.com.cslsoft.clubmate.utility.AlertDialogManager;
import bd.com.cslsoft.clubmate.utility.ImageManipulation;
import bd.com.cslsoft.clubmate.utility.InternetConnectionManager;
import bd.com.cslsoft.clubmate.utility.SharedPrefsHandler;
import bd.com.cslsoft.clubmate.utility.StaticValue;
import bd.com.cslsoft.clubmate.utility.imageupload.GalleryImageAdapter;
import bd.com.cslsoft.clubmate.webapi.JSONDataKey;
import bd.com.cslsoft.clubmate.webapi.WebServiceCallBack;
import bd.com.cslsoft.clubmate.webapi.WebServiceRequest;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;

/**
 * Implements WebServiceCallBack so that both requests posted with this as the callback return
 * through onTakenWebServiceResponce.
 */
public class GellaryDetailsActivity extends AppCompatActivity implements WebServiceCallBack {

    private static String TAG = GellaryDetailsActivity.class.getSimpleName();
    private InternetConnectionManager internetConnection;
    private Context cxt;
    private AlertDialogManager alterDialogManager;
    private ArrayList<GalleryInfo> galleryInfoList;
    private TextView tvGalleryFolderName;
    private GalleryListAdapter listAdapter;
    private GalleryImageAdapter adapter;
    private GridView gridView;

    private List<AdBannerInfo> adBannerImageList;
    /**
     * Index of the next image in adBannerImageList that onTick shows; getCurrentSlotBanner resets
     * it to 0 for each new banner.
     */
    private int adBannerImageListPosition;
    private BannerMasterTableDAO adBannerMasterDAO;
    private BannerChildTableDAO adBannerChildDAO;
    private List<Integer> adBannerSequenceNoList;
    /**
     * Index into adBannerSequenceNoList of the next banner to load; getCurrentSlotBanner wraps it
     * back to 0 once it passes the end.
     */
    private int currentAdSlotNo = 0;
    private SharedPrefsHandler saredPrefsHandler;
    private ProgressDialog progressDialog;
    private CountDownTimer Timer;
    private ImageView img_ad_mob;
    /**
     * Flips on every tick so the banner alternates between the two slide animations.
     */
    private boolean countDownTimerFlag = false;
    /**
     * Holds the last valid image position (the master record's image count minus one), not the
     * size of adBannerImageList.
     */
    private int totalNumberOfAbBannerImage;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_gellary_details);
        initGlobalVariable();
        setOnClickListener();
        // The folder request is only sent when the folder_name extra is present; folder_id falls
        // back to 0 if absent.
        if (getIntent().hasExtra("folder_name")) {
            String folder_name = getIntent().getStringExtra("folder_name");
            int folder_id = getIntent().getIntExtra("folder_id", 0);
            tvGalleryFolderName.setText("" + folder_name);
            getGellaryDetailsData(folder_id);
        }
    }

    private View.OnClickListener onClickListener = new View.OnClickListener() {
        @Override
        public void onClick(View view) {
            switch (view.getId()) {
                case R.id.ll_back:
                    onBackPressed();
                    break;
                case R.id.img_ad_mob:
                    openBrowser();
                    break;
            }
        }
    };

    @Override
    protected void onResume() {
        super.onResume();
        // The token is rechecked on each resume; a false status in the reply logs the user out.
        onCheckToken();
        //Call Ad Banner animation method with light weight effect ====
        new Handler(getMainLooper()).post(new Runnable() {
            @Override
            public void run() {
                startAdBanner();
            }
        });
    }

    @Override
    protected void onPause() {
        // The flag is written by startAdBanner; with no banners no timer was started, and the null
        // check covers a pause before the first start.
        if (!saredPrefsHandler.isEmptyAdBanner()) {
            if (Timer != null) {
                Timer.cancel();
            }
        }
        super.onPause();
    }

    @Override
    protected void onStop() {
        if (adapter != null) {
            System.out.println(" BirthDayActivity -> onStop() -> Clear The Cache");
            adapter.clearCache();
        }
        if (!saredPrefsHandler.isEmptyAdBanner()) {
            // The list is refilled by getCurrentSlotBanner on the next resume, and a tick on the
            // empty list is caught in onTick.
            adBannerImageList.clear();
        }
        super.onStop();
    }

    private void setOnClickListener() {
        img_ad_mob.setOnClickListener(onClickListener);
        findViewById(R.id.ll_back).setOnClickListener(onClickListener);

        gridView.setOnItemClickListener(new AdapterView.OnItemClickListener() {

            @Override
            public void onItemClick(AdapterView<?> parent, View view,
                                    int position, long id) {
                Log.e(TAG, "position " + position);
                // Sends the whole list plus the tapped position so SingleViewActivity can show the
                // chosen photo among the others; as a Serializable extra, every GalleryInfo must
                // be serializable.
                if (galleryInfoList != null && !galleryInfoList.isEmpty()) {
                    Intent intent = new Intent(getApplicationContext(), SingleViewActivity.class);
                    intent.putExtra("data", galleryInfoList);
                    intent.putExtra("cur_position", position);
                    intent.putExtra("folder_name", tvGalleryFolderName.getText().toString());
                    startActivity(intent);
                }
            }
        });
    }

    private void openBrowser() {
        // The tag holds the link of the banner image currently shown, set in
        // setImageBannerInAdBannerView; before the first tick it is null and a tap does nothing.
        String linkUrl = (String) img_ad_mob.getTag();
        if (linkUrl != null && !linkUrl.equals("")) {
            Intent i = new Intent(Intent.ACTION_VIEW, Uri.parse(linkUrl));
            startActivity(i);
        }
    }

    //Call for starting ad Bannar ===============================
    private void startAdBanner() {
        adBannerMasterDAO.open();
        // Stores whether banners exist in shared preferences, where onPause and onStop read it
        // back.
        if (adBannerMasterDAO.countNoOfAdBanner() > 0) {
            saredPrefsHandler.setIsEmptyAdBanner(false);
            findViewById(R.id.ll_ad_mob).setVisibility(View.VISIBLE);

            //Read all Sequence No<>>>>
            adBannerSequenceNoList = adBannerMasterDAO.getAllAdSequenceNo();
            //Caluculating ad Slot<>>
            int TotalAdSlot = adBannerSequenceNoList.size();
            // The starting slot comes from the wall clock, so each thirty-second window of the day
            // maps to one banner.
            currentAdSlotNo = calculateCurrentSlot(TotalAdSlot);

            /*
             * Getting Current Slot Banner
             */
            getCurrentSlotBanner();

        } else {
            saredPrefsHandler.setIsEmptyAdBanner(true);
            findViewById(R.id.ll_ad_mob).setVisibility(View.GONE);
        }
        adBannerMasterDAO.close();
    }

    /*
     * Method for Getting current slot no associated banner<<>>
     */

    private void getCurrentSlotBanner() {
        int seqNo = 0;
        if (adBannerSequenceNoList.size() <= currentAdSlotNo) {
            currentAdSlotNo = 0;
        }

        // If the list is shorter than the index, the catch restarts from the first sequence
        // number.
        try {
            //Getting Current SequenceNo
            seqNo = adBannerSequenceNoList.get(currentAdSlotNo);
        } catch (IndexOutOfBoundsException exception) {
            currentAdSlotNo = 0;
            seqNo = adBannerSequenceNoList.get(currentAdSlotNo);
        }
        //Increment Slot no by 1, Forward Slot to get next Sequence
        currentAdSlotNo++;

        //Get AdBanner According to sequenceNo
        adBannerMasterDAO.open();
        adBannerChildDAO.open();
        AdBannerInfo adBannerInfo = adBannerMasterDAO.findAdBannerMasterDataBySequenc(seqNo);
        if (adBannerInfo != null) {
            totalNumberOfAbBannerImage = adBannerInfo.getTotalNumberOfImages();
            totalNumberOfAbBannerImage -= 1;


            int displayFrequency = adBannerInfo.getDisplayFrequency();
            int animationDuration = adBannerInfo.getAnimationDuration();

            // Total countdown length in milliseconds: a displayFrequency of 5 gives 5 * 1000 +
            // 1000 = 6000 ms.
            int mDisplayFrequency = ((displayFrequency * 1000) + 1000);
            // Tick interval in milliseconds: a duration of 30 is mapped to 10000 ms, any other
            // value is scaled, so 3 gives 3000 ms.
            int mAnimationDuration = (animationDuration == 30) ? 10000 : animationDuration * 1000;

            String BRID = adBannerInfo.getBRID();
            adBannerImageList = adBannerChildDAO.findAdBannerDataListByBRID(BRID);

            //Default Position Set
            adBannerImageListPosition = 0;
            adBannerMasterDAO.close();
            adBannerChildDAO.close();

            // Only reached when a master record was found; the DAOs are closed first on both
            // branches.
            setTimer(mDisplayFrequency, mAnimationDuration);
        } else {
            adBannerMasterDAO.close();
            adBannerChildDAO.close();
        }
    }

    /**
     * Converts the time of day to half-minute units and takes it modulo the slot count. Example at
     * 14:25:40 with 4 slots: 14 * 60 + 25 = 865 minutes, 40 seconds is at least 30 so factor = 30,
     * 865 * 60 + 30 = 51930, 51930 / 30 = 1731, 1731 % 4 = 3.
     */
    private int calculateCurrentSlot(int tatalAdSlot) {
        int currentSlot = 0;
        int executionHR = 0;
        int executionMin = 0;
        int executionSec = 0;
        int totalExecutionMin = 0;
        int totalExecutionSec = 0;
        int generatedUnitTime = 30;
        int factor = 0;
        // With zero slots it returns 0 without reading the clock, which also avoids a modulo by
        // zero.
        if (tatalAdSlot != 0) {
            // The HH pattern gives a 24-hour clock, so totals stay within one day.
            SimpleDateFormat sdf = new SimpleDateFormat("HH:mm:ss");
            String currentTime = sdf.format(new Date());
            String executionTime[] = currentTime.split(":");
            executionHR = Integer.valueOf(executionTime[0]);
            executionMin = Integer.valueOf(executionTime[1]);
            executionSec = Integer.valueOf(executionTime[2]);
            //calculate total execution Min<>
            totalExecutionMin = (executionHR * 60) + executionMin;
            //calculate total execution Sec<>
            if (executionSec >= 30) {
                factor = 30;
            }
            totalExecutionSec = (totalExecutionMin * 60) + factor;
            //Get currentSlot No<>
            currentSlot = (totalExecutionSec / generatedUnitTime) % tatalAdSlot;
        }
        return currentSlot;
    }

    /*
     * Scroll Slide method for Changing Ad images==========
     */

    private void setTimer(int intervalOnTick, int intervalOnFinish) {
        // CountDownTimer takes the total run time first and the tick interval second, so
        // intervalOnTick is the whole countdown and intervalOnFinish the spacing between image
        // changes; 6000 and 3000 show about two images before onFinish.
        Timer = new CountDownTimer(intervalOnTick, intervalOnFinish) {

            @Override
            public void onTick(long millisUntilFinished) {
                try {
                    // Any failure, such as the list emptied by onStop or an undecodable image, is
                    // logged, and the position still advances below.
                    setImageBannerInAdBannerView(adBannerImageList.get(adBannerImageListPosition));
                } catch (Exception parseException) {
                    parseException.printStackTrace();
                }

                // Wraps after the last index: three images give totalNumberOfAbBannerImage = 2 and
                // positions 0, 1, 2, 0.
                if (adBannerImageListPosition > totalNumberOfAbBannerImage) {
                    adBannerImageListPosition = 0;
                } else if (adBannerImageListPosition == totalNumberOfAbBannerImage) {
                    adBannerImageListPosition = 0;
                } else {
                    adBannerImageListPosition += 1;
                }
                if (countDownTimerFlag) {
                    animateRight(img_ad_mob);
                    countDownTimerFlag = false;
                } else {
                    animateLeft(img_ad_mob);
                    countDownTimerFlag = true;
                }
            }

            @Override
            public void onFinish() {
                // getCurrentSlotBanner loads the next banner and starts a fresh timer, so rotation
                // continues until onPause cancels Timer.
                reSetAdBanner();
            }
        };
        Timer.start();

    }

    /*
     * Left slide method for image================
     */

    private void animateLeft(ImageView view) {
        view.startAnimation(AnimationUtils.loadAnimation(this.getBaseContext(), R.anim.up));
    }

    /*
     * Right slide method for image================
     */

    private void animateRight(ImageView view) {
        view.startAnimation(AnimationUtils.loadAnimation(this.getBaseContext(), android.R.anim.slide_in_left));
    }

    /*
     * ReCall Banner after Full Loop complete ======
     */

    private void reSetAdBanner() {
        getCurrentSlotBanner();
    }
    /*
     * Convert BLOB to Drawable and set Drawable in AdBanner Views Background
     */

    private void setImageBannerInAdBannerView(AdBannerInfo abBannerInfo) {

        // Images without stored data are skipped, leaving the previous background and link in
        // place.
        if (abBannerInfo.getBRImageFile() != null) {
            ImageManipulation im = new ImageManipulation();
            Bitmap bitmap = im.getBitmapImage(abBannerInfo.getBRImageFile());
            Drawable background = new BitmapDrawable(this.getResources(), bitmap);

            // Views below API 16 lack setBackground, so the older setter is used there.
            if (Build.VERSION.SDK_INT < Build.VERSION_CODES.JELLY_BEAN) {
                img_ad_mob.setBackgroundDrawable(background);
            } else {
                img_ad_mob.setBackground(background);
            }
            img_ad_mob.setTag(abBannerInfo.getLinkURL());
        }
    }


    private void onCheckToken() {
        if (internetConnection != null && internetConnection.isConnectingToInternet()) {
            // The reply arrives in onTakenWebServiceResponce under the action CheckToken.
            WebServiceRequest.post(this, "CheckToken", "token", saredPrefsHandler.getToken());
        }
    }

    private void getGellaryDetailsData(int folder_id) {
        // When offline, the no-records text and an alert are shown and no request is sent.
        if (internetConnection.isConnectingToInternet()) {
            try {
                progressDialog.setMessage("Loading...");
                progressDialog.show();
                WebServiceRequest.post(this, "GetGalleryFolderDetails", "token", saredPrefsHandler.getToken(),
                        "folderId", String.valueOf(folder_id));
            } catch (Exception e) {
                Toast.makeText(cxt, "Error caught = " + e.toString(), Toast.LENGTH_LONG).show();
            }
        } else {
            findViewById(R.id.tv_no_records_found).setVisibility(View.VISIBLE);
            progressDialog.dismiss();
            alterDialogManager.showAlertDialog(StaticValue.INTERNET_UNAVAILABLE, " Plase check your Internet Connetion", false);
        }
    }

    /**
     * Must run before setOnClickListener, which uses img_ad_mob and gridView.
     */
    private void initGlobalVariable() {
        cxt = GellaryDetailsActivity.this;
        internetConnection = new InternetConnectionManager(cxt);
        saredPrefsHandler = new SharedPrefsHandler(cxt);
        galleryInfoList = new ArrayList<>();
        alterDialogManager = new AlertDialogManager(cxt);
        img_ad_mob = findViewById(R.id.img_ad_mob);
        progressDialog = new ProgressDialog(cxt);
        progressDialog.setCancelable(false);

        adBannerMasterDAO = new BannerMasterTableDAO(cxt);
        adBannerChildDAO = new BannerChildTableDAO(cxt);
        //Gallery Initialization ===================================

        tvGalleryFolderName = findViewById(R.id.tv_gallery_folder);
        gridView = findViewById(R.id.grid_view);
        listAdapter = new GalleryListAdapter(cxt);
        gridView.setAdapter(listAdapter);
        // Grabs the first visible position before the column settings change and restores it with
        // setSelection below.
        int index = gridView.getFirstVisiblePosition();
        gridView.setNumColumns(2);
        // Screen width minus three 4dp gaps, split between two columns: 1080 px with dp(4)
        // returning 12 gives (1080 - 36) / 2 = 522 px.
        int columnWidth = (MyApplication.displaySize.x - MyApplication.dp(4) * 3) / 2;
        gridView.setColumnWidth(columnWidth);
        listAdapter.setItemWidth(columnWidth);
        listAdapter.notifyDataSetChanged();
        gridView.setSelection(index);
    }

    protected void onLogOut() {
        // Clears the stored token and opens LoginActivity with clear-top, then finishes this
        // screen.
        saredPrefsHandler.setToken(null);
        Intent intent = new Intent(this, LoginActivity.class);
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TOP);
        startActivity(intent);
        finish();
    }

    @Override
    public void onTakenWebServiceResponce(String responseValue) {
        Log.d(TAG, "" + responseValue);
        // Dismissed before parsing, so the dialog closes for every reply, including a null one.
        progressDialog.dismiss();
        if (responseValue != null) {
            JSONParser parser = new JSONParser();
            parser.setJSONObject(responseValue);
            if (parser.getStringValueFromJsonObj("action").equals("GetGalleryFolderDetails")) {
                if (parser.getBooleanValueFromJsonObj("status")) {
                    String object = parser.getStringValueFromJsonObj("message");
                    if (parser.isValidData(object)) {
                        parser.setJSONArray(object);
                        // A fresh list replaces the earlier one, so the grid shows only this
                        // reply's photos.
                        galleryInfoList = new ArrayList<>();
                        galleryInfoList.clear();
                        for (int i = 0; i < parser.getArrayLength(); i++) {
                            GalleryInfo galleryInfo = new GalleryInfo();
                            parser.setJSONObjectFromJSONArrayPosition(i);
                            galleryInfo.setPhoneID(parser.getIntValueFromJsonObj(JSONDataKey.PHOTO_ID));
                            galleryInfo.setAlbumPhotoUrl(parser.getStringValueFromJsonObj(JSONDataKey.ALBUM_PHOTO_PATH));
                            galleryInfo.setAlbumThumnailPhotoUrl(parser.getStringValueFromJsonObj(JSONDataKey.ALBUM_THUMBNAIL_PHOTO_PATH));
                            galleryInfo.setCaption(parser.getStringValueFromJsonObj(JSONDataKey.CAPTION));

                            galleryInfo.setSeqNo(parser.getIntValueFromJsonObj(JSONDataKey.SEQ_NO));
                            galleryInfo.setIsImage(parser.getStringValueFromJsonObj(JSONDataKey.IS_IMAGE));
                            galleryInfo.setAlbumDate(parser.getStringValueFromJsonObj(JSONDataKey.ALBUM_DATE));
                            galleryInfoList.add(galleryInfo);
                        }

                        //Set Gallery Grid List View
                        listAdapter.setPhotos(galleryInfoList);
                        listAdapter.notifyDataSetChanged();
                        gridView.setVisibility(View.VISIBLE);
                        findViewById(R.id.tv_no_records_found).setVisibility(View.GONE);
                    } else {
                        // An invalid message payload hides the grid and shows the no-records text,
                        // the same as a false status below.
                        gridView.setVisibility(View.INVISIBLE);
                        findViewById(R.id.tv_no_records_found).setVisibility(View.VISIBLE);
                    }
                } else {
                    gridView.setVisibility(View.INVISIBLE);
                    findViewById(R.id.tv_no_records_found).setVisibility(View.VISIBLE);
                }
            } else if (parser.getStringValueFromJsonObj("action").equals("CheckToken")) {
                boolean responseStatus = parser.getBooleanValueFromJsonObj("status");
                // Only a false status acts; a valid token leaves the screen unchanged.
                if (!responseStatus) {
                    Toast.makeText(cxt, " Token Expired ", Toast.LENGTH_LONG).show();
                    onLogOut();
                }
            }
        }
    }

}
