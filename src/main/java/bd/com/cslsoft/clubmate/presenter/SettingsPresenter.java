/*
 * Lists the child users created under a user and deletes one of them, each through a direct call
 * to the settings API service. Both calls first check connectivity through the view's context, run
 * on the io thread, map the reply with the shared mapper and report on the main thread. Their
 * subscriptions share one CompositeDisposable that destroy clears. Results reach the view as a
 * success flag plus data or message, with a separate logout callback on token mismatch.
 */
package bd.com.cslsoft.clubmate.presenter;

import android.util.Log;

import bd.com.cslsoft.clubmate.mapper.UserEntityDataMapper;
import bd.com.cslsoft.clubmate.presenter.contractor.SettingsContractor;
import bd.com.cslsoft.clubmate.utility.Connection;
import bd.com.cslsoft.clubmate.utility.StaticValue;
import bd.com.cslsoft.clubmate.webapi.ServiceFactory;
import bd.com.cslsoft.clubmate.webapi.services.SettingsApiService;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.CompositeDisposable;
import io.reactivex.schedulers.Schedulers;

public class SettingsPresenter implements SettingsContractor.SettingsPresenter {

    static String TAG = SettingsPresenter.class.getName();
    SettingsContractor.SettingsView mView;
    SettingsApiService mSettingssApiService;
    UserEntityDataMapper userEntityDataMapper;
    /** The requests under way; destroy disposes them, so no answer reaches a closed screen. */
    CompositeDisposable disposables = new CompositeDisposable();

    /**
     * No repository or cache is used; both calls go straight to the network.
     */
    public SettingsPresenter(SettingsContractor.SettingsView mView) {
        this.mView = mView;
        mSettingssApiService = ServiceFactory.createService(SettingsApiService.class,
                "https://api.example/mobileapp.asmx/");
        userEntityDataMapper =  new UserEntityDataMapper();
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
    public void getCreatedChildUser(String userID, String apiKey) {
        // Offline the request is skipped, the error is shown and no spinner starts.
        if(!Connection.isConnectingToInternet(mView.context()))
        {
            mView.showErrorMessage("No Internet Connection Plase check your Internet Connetion");
            return;
        }
        mView.showLoading();
        // The mapped result carries the success flag, the error message and the child user list.
        disposables.add(mSettingssApiService.getCreatedUser("asd", userID, apiKey)
                .map(userEntityDataMapper::transferCreatedChildUserData)
                // Run on a background thread
                .subscribeOn(Schedulers.io())
                // Be notified on the main thread
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(data -> {
                            // onNext
                            mView.hideLoading();
                            Log.d(TAG, "getSettingsData");
                            if (data.isApiResposeSuccess()) {
                                // Success passes the list with a null message; failure below
                                // passes a null list with the message, so the view can tell them
                                // apart by the flag.
                                mView.onCallBackResponseOfCreatedChildUser(true, data.getUserInfoList(), null);
                            } else {
                                Log.e(TAG, "getSettingsData " + data.getErrorMessage());
                                if(data.getErrorMessage().equals(StaticValue.TOKEN_MISMATCH))
                                {
                                    mView.onLogoutCozTokenExpire();
                                }else {
                                    mView.onCallBackResponseOfCreatedChildUser(false, null, data.getErrorMessage());
                                }

                            }
                        },
                        error -> {
                            // onError
                            mView.hideLoading();
                            error.printStackTrace();
                            Log.e(TAG, "getSettingsData fail" + error.getMessage());
                            // A stream error is reported like an API failure, using the
                            // throwable's message and a null list.
                            mView.onCallBackResponseOfCreatedChildUser(false, null, error.getMessage());
                        }
                ));
    }

    @Override
    public void deleteCreatedUser(String apiKey, String myUserId, String childUserId) {
        if(!Connection.isConnectingToInternet(mView.context()))
        {
            mView.showErrorMessage("No Internet Connection Plase check your Internet Connetion");
            return;
        }
        mView.showLoading();
        // Here the apiKey is passed before both user ids, whereas getCreatedChildUser passes it
        // after the user id.
        disposables.add(mSettingssApiService.deleteUser("asd", apiKey, myUserId, childUserId)
                .map(userEntityDataMapper::transferDeleteCreatedChildUserData)
                // Run on a background thread
                .subscribeOn(Schedulers.io())
                // Be notified on the main thread
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(data -> {
                            // onNext
                            mView.hideLoading();
                            Log.d(TAG, "getSettingsData");
                            if (data.isApiResposeSuccess()) {
                                // Even on success the reply's message field is passed on, so the
                                // view can show whatever text the server returned.
                                mView.onCallBackResponseOfDeleteCreatedUser(true, data.getErrorMessage());
                            } else {
                                Log.e(TAG, "getSettingsData " + data.getErrorMessage());
                                if(data.getErrorMessage().equals(StaticValue.TOKEN_MISMATCH))
                                {
                                    // On token mismatch the view logs out and no delete callback
                                    // is made.
                                    mView.onLogoutCozTokenExpire();
                                }else {
                                    mView.onCallBackResponseOfDeleteCreatedUser(false, data.getErrorMessage());
                                }

                            }
                        },
                        error -> {
                            // onError
                            mView.hideLoading();
                            error.printStackTrace();
                            Log.e(TAG, "getSettingsData fail" + error.getMessage());
                            // A stream error reports a failed delete with the throwable's message
                            // after the spinner is hidden.
                            mView.onCallBackResponseOfDeleteCreatedUser(false, error.getMessage());
                        }
                ));
    }
}
