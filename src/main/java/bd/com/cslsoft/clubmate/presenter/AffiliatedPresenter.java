/*
 * Fetches the list of affiliated clubs together with a country list and hands both to the view.
 * onGetAffiliatedData(token) is the entry point: after a connectivity check it shows loading and
 * subscribes. The private overload of the same name receives the mapped reply on the main thread.
 * Network or mapper failures go to onGetAffiliatedDataError. Every path that started loading hides
 * it before calling the view.
 */
package bd.com.cslsoft.clubmate.presenter;

import android.util.Log;

import bd.com.cslsoft.clubmate.mapper.UserEntityDataMapper;
import bd.com.cslsoft.clubmate.presenter.contractor.AffiliatedContractor;
import bd.com.cslsoft.clubmate.utility.Connection;
import bd.com.cslsoft.clubmate.utility.StaticValue;
import bd.com.cslsoft.clubmate.webapi.ServiceFactory;
import bd.com.cslsoft.clubmate.webapi.responses.AffiliatedAPIResponseData;
import bd.com.cslsoft.clubmate.webapi.services.AffiliatedApiService;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.CompositeDisposable;
import io.reactivex.schedulers.Schedulers;

public class AffiliatedPresenter implements AffiliatedContractor.AffiliatedPresenter
{

    static String TAG = AffiliatedPresenter.class.getName();
    AffiliatedContractor.AffiliatedView mView;
    AffiliatedApiService mAffiliatedsApiService;
    UserEntityDataMapper userEntityDataMapper;

    /** The requests under way; destroy disposes them, so no answer reaches a closed screen. */
    CompositeDisposable disposables = new CompositeDisposable();

    public AffiliatedPresenter(AffiliatedContractor.AffiliatedView view){
        mView = view;
        mAffiliatedsApiService = ServiceFactory.createService(AffiliatedApiService.class, "https://members-api.example/mobileapp.asmx/");
        userEntityDataMapper = new UserEntityDataMapper();
    }

    //region onGetAffiliatedData
    @Override
    public void onGetAffiliatedData(String userToken){

        // Returning here, before showLoading, keeps the indicator hidden when there is no
        // connection.
        if(!Connection.isConnectingToInternet(mView.context()))
        {
            mView.showErrorMessage("No Internet Connection Plase check your Internet Connetion");
            return;
        }

        mView.showLoading();
        // The success reference binds to the private overload taking AffiliatedAPIResponseData,
        // not to the public one taking a token String. Mapping runs before observeOn, so it stays
        // off the main thread.
        disposables.add(mAffiliatedsApiService.getAffiliatedClubs("asd", userToken)
                .map(userEntityDataMapper::transferAffiliatedClubInfo)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(this::onGetAffiliatedData, this::onGetAffiliatedDataError));

    };

    private void onGetAffiliatedData(AffiliatedAPIResponseData affiliatedAPIResponseData)  {
        mView.hideLoading();
        Log.d(TAG, "onGetAffiliatedData");

        // Success passes both the club list and the countries. Each failure path passes null for
        // both lists and only a message.
        if(affiliatedAPIResponseData.isApiResposeSuccess())
            mView.onPopulateAffiliatedDataToView(true, affiliatedAPIResponseData.getAffiliatedClubList(), affiliatedAPIResponseData.getCountries(), null);
        else {
            Log.e(TAG, "onGetAffiliatedData "+affiliatedAPIResponseData.getErrorMessage());

            // Matched by exact string equality. Any other text goes to the view as an ordinary
            // failure rather than a logout.
            if(affiliatedAPIResponseData.getErrorMessage().equals(StaticValue.TOKEN_MISMATCH))
                mView.onLogoutCozTokenExpire();
            else
                mView.onPopulateAffiliatedDataToView(false, null, null, affiliatedAPIResponseData.getErrorMessage());
        }
    }

    /**
     * Exceptions get the same four-argument failure shape as an unsuccessful reply, with their
     * message as the text.
     */
    private void onGetAffiliatedDataError(Throwable e)  {
        mView.hideLoading();
        e.printStackTrace();
        Log.e(TAG, "onGetAffiliatedData fail"+e.getMessage());
        mView.onPopulateAffiliatedDataToView(false, null, null,  e.getMessage());
    }
    //endregion


    @Override
    public void resume() {

    }

    @Override
    public void pause() {

    }

    @Override
    public void strop() {

    }

    @Override
    public void destroy() {
        // Disposes pending requests while leaving the container usable afterwards.
        disposables.clear();
    }
}
