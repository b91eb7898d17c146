/*
 * Sends a request that replaces a user's id and password with new ones, after checking
 * connectivity through the view's context. The call runs on the io thread, its reply is converted
 * by the mapper and handled on the main thread, and the subscription is held in a
 * CompositeDisposable that destroy clears. The view hears of success, failure with a message, or
 * token expiry.
 */
package bd.com.cslsoft.clubmate.presenter;

import android.util.Log;

import bd.com.cslsoft.clubmate.mapper.UserEntityDataMapper;
import bd.com.cslsoft.clubmate.presenter.contractor.ResetUserCredentialContractor;
import bd.com.cslsoft.clubmate.utility.Connection;
import bd.com.cslsoft.clubmate.utility.StaticValue;
import bd.com.cslsoft.clubmate.webapi.ServiceFactory;
import bd.com.cslsoft.clubmate.webapi.services.ResetUserCredentialApiService;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.CompositeDisposable;
import io.reactivex.schedulers.Schedulers;

public class ResetUserCredentialPresenter implements ResetUserCredentialContractor.ResetUserCredentialPresenter {

    static String TAG = ResetUserCredentialPresenter.class.getName();
    ResetUserCredentialContractor.ResetUserCredentialView mView;
    ResetUserCredentialApiService mResetUserCredentialsApiService;
    UserEntityDataMapper userEntityDataMapper;

    /** The requests under way; destroy disposes them, so no answer reaches a closed screen. */
    CompositeDisposable disposables = new CompositeDisposable();

    /**
     * Builds only the API service and mapper; no repository or cache is involved, so every result
     * comes from the network.
     */
    public ResetUserCredentialPresenter(ResetUserCredentialContractor.ResetUserCredentialView mView) {
        this.mView = mView;
        mResetUserCredentialsApiService = ServiceFactory.createService(ResetUserCredentialApiService.class,
                "https://api.example/mobileapp.asmx/");
        userEntityDataMapper =  new UserEntityDataMapper();
    }

    @Override
    public void resetUserCredential(String curruntUserId, String curruntUserPassword, String newUserId, String newUserPassword, String apiKey) {

        // Offline the request is not sent and no spinner is shown.
        if(!Connection.isConnectingToInternet(mView.context()))
        {
            mView.showErrorMessage("No Internet Connection Plase check your Internet Connetion");
            return;
        }
        mView.showLoading();
        // Current and new credentials go to the service together with the apiKey; the reply is
        // converted with the mapper method also named for creating child users.
        disposables.add(mResetUserCredentialsApiService.resetUserIdAndPassword("asd", curruntUserId, curruntUserPassword, newUserId, newUserPassword, apiKey)
                .map(userEntityDataMapper::transferCreateChildUserData)
                // Run on a background thread
                .subscribeOn(Schedulers.io())
                // Be notified on the main thread
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(data -> {
                            // onNext
                            mView.hideLoading();
                            Log.d(TAG, "getResetUserCredentialData");
                            if (data.isApiResposeSuccess()) {
                                // Success carries no message, so the second argument is null.
                                mView.onCallBackResponseOfResetUserCredential(true, null);
                            } else {
                                Log.e(TAG, "getResetUserCredentialData " + data.getErrorMessage());
                                // A token mismatch triggers logout instead of the failure
                                // callback, and the error text is not shown in that case.
                                if (data.getErrorMessage().equals(StaticValue.TOKEN_MISMATCH)) {
                                    mView.onLogoutCozTokenExpire();
                                } else {
                                    mView.onCallBackResponseOfResetUserCredential(false, data.getErrorMessage());
                                }
                            }
                        },
                        error -> {
                            // onError
                            mView.hideLoading();
                            error.printStackTrace();
                            Log.e(TAG, "getResetUserCredentialData fail" + error.getMessage());
                            // A stream error is reported like an API failure, with the throwable's
                            // message.
                            mView.onCallBackResponseOfResetUserCredential(false, error.getMessage());
                        }
                ));
    }

    @Override
    public void destroy() {
        // Disposes the pending reset request, if any, so no callback reaches the view after it
        // closes.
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
}
