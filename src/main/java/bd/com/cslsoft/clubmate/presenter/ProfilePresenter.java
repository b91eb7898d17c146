/*
 * Loads a member's profile through a repository whose results are flagged as cached or not, and
 * makes three direct calls to the profile API service: the current month's bill and two image
 * uploads. Every chain is observed on the Android main thread and its subscription is held in one
 * CompositeDisposable that destroy clears. The view supplies the context for connectivity checks
 * and for opening the database used by the repository. A hasCacheData flag, reset on each profile
 * load, makes a shown cached profile win over later emissions of that load. Failures reach the
 * view as error text, a null or failed result, or a logout on token mismatch.
 */
package bd.com.cslsoft.clubmate.presenter;

import android.util.Log;

import bd.com.cslsoft.clubmate.db.AppDatabase;
import bd.com.cslsoft.clubmate.mapper.UserEntityDataMapper;
import bd.com.cslsoft.clubmate.presenter.contractor.ProfileContractor;
import bd.com.cslsoft.clubmate.repository.MemberDetailsRepository;
import bd.com.cslsoft.clubmate.utility.Connection;
import bd.com.cslsoft.clubmate.utility.StaticValue;
import bd.com.cslsoft.clubmate.webapi.ServiceFactory;
import bd.com.cslsoft.clubmate.webapi.services.ProfileApiService;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.CompositeDisposable;
import io.reactivex.schedulers.Schedulers;

public class ProfilePresenter implements ProfileContractor.ProfilePresenter {

    static String TAG = ProfilePresenter.class.getName();
    ProfileContractor.ProfileView mView;
    ProfileApiService mProfilesApiService;
    MemberDetailsRepository memberDetailsRepository;
    UserEntityDataMapper userEntityDataMapper;
    /**
     * Set once a successful cached profile has been shown, and cleared by each onGetProfileData
     * call. Until then every later emission of that request is ignored.
     */
    boolean hasCacheData = false;

    /** The requests under way; destroy disposes them, so no answer reaches a closed screen. */
    CompositeDisposable disposables = new CompositeDisposable();

    /**
     * The database is opened from the view's context, so the view must already be able to supply a
     * context when the presenter is built; the repository gets the same service and mapper that
     * the bill and image calls use directly.
     */
    public ProfilePresenter(ProfileContractor.ProfileView mView) {
        this.mView = mView;
        mProfilesApiService = ServiceFactory.createService(ProfileApiService.class,
                "https://api.example/mobileapp.asmx/");
        userEntityDataMapper =  new UserEntityDataMapper();
        AppDatabase db = AppDatabase.getDatabase(mView.context());
         memberDetailsRepository = new MemberDetailsRepository(mProfilesApiService, userEntityDataMapper, db);
    }

    @Override
    public void onGetProfileData(String token, String memberId) {
        mView.showLoading();
        hasCacheData = false;
        // Same cached-then-network handling as elsewhere: the repository takes a connectivity flag
        // read once, and each emission below re-reads connectivity.
        disposables.add(memberDetailsRepository.getMemberDetail(Connection.isConnectingToInternet(mView.context()), token, memberId)
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(data -> {
                            // onNext
                            Log.d(TAG, "onGetProfileData");
                            // Example: a cached profile succeeds first, sets the flag and is
                            // shown; a later API emission ends here whatever it holds.
                            if (hasCacheData) {
                                return;
                            }
                            if (data.isApiResposeSuccess()) {
                                mView.hideLoading();
                                if (data.isCacheData()) {
                                    hasCacheData = true;
                                    Log.d(TAG, "onGetProfileData hasCacheData = true");
                                }else{
                                    Log.d(TAG, "onGetProfileData Data from API ");
                                }
                                // Called for both cached and API results; only the cached one
                                // blocks later emissions.
                                mView.onPopulateProfileDataToView(data.getmMemberInfo());
                            } else {
                                // Together with the next check, the spinner is hidden on failure
                                // unless the device is online and the failure came from the cache.
                                if (!Connection.isConnectingToInternet(mView.context())) {
                                    mView.hideLoading();
                                }
                                if (Connection.isConnectingToInternet(mView.context()) && !data.isCacheData()) {
                                    mView.hideLoading();
                                }
                                // That case returns early and a later emission decides what the
                                // view shows. Example: online, cache read fails, API succeeds: the
                                // first emission returns here, the second hides the spinner and
                                // populates the profile.
                                if (Connection.isConnectingToInternet(mView.context()) && data.isCacheData()) {
                                    return;
                                }
                                Log.e(TAG, "onGetProfileData " + data.getErrorMessage());
                                // The error is shown before either branch, so a token mismatch
                                // both shows the text and triggers logout.
                                mView.showErrorMessage(data.getErrorMessage());
                                if(data.getErrorMessage().equals(StaticValue.TOKEN_MISMATCH))
                                {
                                    mView.onLogoutCozTokenExpire();
                                }else{
                                    // null tells the view there is no profile to show.
                                    mView.onPopulateProfileDataToView(null);
                                }

                            }
                        },
                        error -> {
                            // onError
                            mView.hideLoading();
                            error.printStackTrace();
                            Log.e(TAG, "onGetProfileData fail" + error.getMessage());
                            mView.showErrorMessage(error.getMessage());
                            // A stream error clears the profile the same way as an API failure,
                            // after hiding the spinner and showing the message.
                            mView.onPopulateProfileDataToView(null);
                        }
                ));
    }

    @Override
    public void destroy() {
        disposables.clear();
    }

    @Override
    public void pause() {

    }

    @Override
    public void resume() {

    }

    @Override
    public void strop() {

    }

    @Override
    public void onGetMemberCurrentBillInfo(String token) {
        // The bill is fetched only online; offline the view gets the error text and no spinner
        // starts.
        if(!Connection.isConnectingToInternet(mView.context()))
        {
            mView.showErrorMessage("No Internet Connection Plase check your Internet Connetion");
            return;
        }
        mView.showLoading();
        // The token goes to the service and the mapper turns the raw reply into a result carrying
        // a success flag, an error message and the bill.
        disposables.add(mProfilesApiService.getMemberCurrentMonthBill("asd", token)
                .map(userEntityDataMapper::transferMemberCurrentBillInfo)
                // Run on a background thread
                .subscribeOn(Schedulers.io())
                // Be notified on the main thread
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(data -> {
                    // onNext
                            mView.hideLoading();
                            Log.d(TAG, "onGetMemberCurrentBillInfo");
                            if (data.isApiResposeSuccess()) {
                                mView.onPopulateMemberCurrentBillDataToView(data.getmMemberCurrentBill());
                            } else {
                                Log.e(TAG, "onGetMemberCurrentBillInfo " + data.getErrorMessage());
                                mView.showErrorMessage(data.getErrorMessage());
                                if(data.getErrorMessage().equals(StaticValue.TOKEN_MISMATCH))
                                {
                                    mView.onLogoutCozTokenExpire();
                                }else{
                                    // On failure the error text, not a bill, is handed to the same
                                    // populate method; a stream error below does the same with the
                                    // throwable's message.
                                    mView.onPopulateMemberCurrentBillDataToView(data.getErrorMessage());
                                }

                            }
                        },
                        error -> {
                            // onError
                            mView.hideLoading();
                            error.printStackTrace();
                            Log.e(TAG, "onGetMemberCurrentBillInfo fail" + error.getMessage());
                            mView.showErrorMessage(error.getMessage());
                            mView.onPopulateMemberCurrentBillDataToView(error.getMessage());
                        }
                ));
    }

    @Override
    public void onSendMemberProfilePicDataToWebSevice(String token, String imageData) {
        // Neither image upload shows or hides the spinner; the view learns the outcome only
        // through the status callback and error messages.
        if(!Connection.isConnectingToInternet(mView.context()))
        {
            mView.showErrorMessage("No Internet Connection Plase check your Internet Connetion");
            return;
        }
        // imageData is passed to the service as given; both upload calls share the image-update
        // mapper and differ only in the service method and the view callback.
        disposables.add(mProfilesApiService.memberProfileImageUpdate("asd", token, imageData)
                .map(userEntityDataMapper::transferImageUpdateResponse)
                // Run on a background thread
                .subscribeOn(Schedulers.io())
                // Be notified on the main thread
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(data -> {
                    // onNext
                            Log.d(TAG, "onSendMemberProfilePicDataToWebSevice");
                            if (data.isApiResposeSuccess()) {
                                // Passes the success flag, which is always true in this branch.
                                mView.onCallBackStatusForSendingMemberProfilePic(data.isApiResposeSuccess());
                            } else {
                                Log.e(TAG, "onSendMemberProfilePicDataToWebSevice " + data.getErrorMessage());
                                mView.showErrorMessage(data.getErrorMessage());
                                if(data.getErrorMessage().equals(StaticValue.TOKEN_MISMATCH))
                                {
                                    mView.onLogoutCozTokenExpire();
                                }else{
                                    mView.onCallBackStatusForSendingMemberProfilePic(false);
                                }

                            }
                        },
                        error -> {
                            // onError
                            error.printStackTrace();
                            Log.e(TAG, "onSendMemberProfilePicDataToWebSevice fail" + error.getMessage());
                            mView.showErrorMessage(error.getMessage());
                            mView.onCallBackStatusForSendingMemberProfilePic(false);
                        }
                ));
    }

    @Override
    public void onSendMemberOLDPicDataToWebSevice(String token, String imageData) {
        if(!Connection.isConnectingToInternet(mView.context()))
        {
            mView.showErrorMessage("No Internet Connection Plase check your Internet Connetion");
            return;
        }
        // Same flow as the profile picture upload, reported through the OLD-picture callback.
        disposables.add(mProfilesApiService.memberOldImageUpdate("asd", token, imageData)
                .map(userEntityDataMapper::transferImageUpdateResponse)
                // Run on a background thread
                .subscribeOn(Schedulers.io())
                // Be notified on the main thread
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(data -> {
                    // onNext
                            Log.d(TAG, "onSendMemberOLDPicDataToWebSevice");
                            if (data.isApiResposeSuccess()) {
                                mView.onCallBackStatusForSendingMemberOLDPic(data.isApiResposeSuccess());
                            } else {
                                Log.e(TAG, "onSendMemberOLDPicDataToWebSevice " + data.getErrorMessage());
                                mView.showErrorMessage(data.getErrorMessage());
                                if(data.getErrorMessage().equals(StaticValue.TOKEN_MISMATCH))
                                {
                                    mView.onLogoutCozTokenExpire();
                                }else {
                                    mView.onCallBackStatusForSendingMemberOLDPic(false);
                                }
                            }
                        },
                        error -> {
                            // onError
                            error.printStackTrace();
                            Log.e(TAG, "onSendMemberOLDPicDataToWebSevice fail" + error.getMessage());
                            mView.showErrorMessage(error.getMessage());
                            // A stream error reports false after showing the throwable's message,
                            // matching an API failure that is not a token mismatch.
                            mView.onCallBackStatusForSendingMemberOLDPic(false);
                        }
                ));
    }
}
