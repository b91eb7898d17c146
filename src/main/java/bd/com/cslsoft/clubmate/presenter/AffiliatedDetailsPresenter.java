/*
 * Loads the facility details of one affiliated club for the signed-in user and pushes them to the
 * view. The public onGetAffiliatedDetailsData(token, clubId) checks connectivity, shows loading
 * and subscribes to the API call. The private overload of the same name receives the mapped reply
 * on the main thread, and onGetAffiliatedDetailsDataError receives failures. Each outcome hides
 * loading first, then calls the view's populate callback with a success flag, the club list or
 * null, and a message or null. A token mismatch is the exception: it triggers logout instead.
 */
package bd.com.cslsoft.clubmate.presenter;

import android.util.Log;

import bd.com.cslsoft.clubmate.mapper.UserEntityDataMapper;
import bd.com.cslsoft.clubmate.presenter.contractor.AffiliatedDetailsContractor;
import bd.com.cslsoft.clubmate.utility.Connection;
import bd.com.cslsoft.clubmate.utility.StaticValue;
import bd.com.cslsoft.clubmate.webapi.ServiceFactory;
import bd.com.cslsoft.clubmate.webapi.responses.AffiliatedDetailsAPIResponseData;
import bd.com.cslsoft.clubmate.webapi.services.AffiliatedApiService;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.CompositeDisposable;
import io.reactivex.schedulers.Schedulers;

public class AffiliatedDetailsPresenter implements AffiliatedDetailsContractor.AffiliatedDetailsPresenter
{

    static String TAG = AffiliatedDetailsPresenter.class.getName();
    AffiliatedDetailsContractor.AffiliatedDetailsView mView;
    AffiliatedApiService mAffiliatedsApiService;
    UserEntityDataMapper userEntityDataMapper;

    /** The requests under way; destroy disposes them, so no answer reaches a closed screen. */
    CompositeDisposable disposables = new CompositeDisposable();

    public AffiliatedDetailsPresenter(AffiliatedDetailsContractor.AffiliatedDetailsView view){
        mView = view;
        mAffiliatedsApiService = ServiceFactory.createService(AffiliatedApiService.class, "https://members-api.example/mobileapp.asmx/");
        userEntityDataMapper = new UserEntityDataMapper();
    }

    //region onGetAffiliatedDetailsData
    @Override
    public void onGetAffiliatedDetailsData(String userToken, String clubId){

        // An offline call stops here with a message and never reaches showLoading.
        if(!Connection.isConnectingToInternet(mView.context()))
        {
            mView.showErrorMessage("No Internet Connection Plase check your Internet Connetion");
            return;
        }

        mView.showLoading();
        // The success reference this::onGetAffiliatedDetailsData binds to the private overload,
        // because the subscriber expects a single AffiliatedDetailsAPIResponseData argument. The
        // public overload takes two Strings.
        disposables.add(mAffiliatedsApiService.getAffiliatedClubFacility("asd", userToken, clubId)
                .map(userEntityDataMapper::transferAffiliatedDetails)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(this::onGetAffiliatedDetailsData, this::onGetAffiliatedDetailsDataError));

    };

    private void onGetAffiliatedDetailsData(AffiliatedDetailsAPIResponseData affiliatedDetailsAPIResponseData)  {
        mView.hideLoading();
        Log.d(TAG, "onGetAffiliatedData");

        // On success the list comes from the reply and the message slot is null. On failure the
        // list slot is null and the message is set, so the flag and the null slots agree.
        if(affiliatedDetailsAPIResponseData.isApiResposeSuccess())
            mView.onPopulateAffiliatedDetailsDataToView(true, affiliatedDetailsAPIResponseData.getAffiliatedClubList(), null);
        else {
            Log.e(TAG, "onGetAffiliatedData "+affiliatedDetailsAPIResponseData.getErrorMessage());

            // Token mismatch is detected by exact string equality with StaticValue.TOKEN_MISMATCH.
            // Any other error text is shown as an ordinary failure.
            if(affiliatedDetailsAPIResponseData.getErrorMessage().equals(StaticValue.TOKEN_MISMATCH))
                mView.onLogoutCozTokenExpire();
            else
                mView.onPopulateAffiliatedDetailsDataToView(false, null, affiliatedDetailsAPIResponseData.getErrorMessage());
        }
    }

    /**
     * Transport and mapping exceptions land here and give the view the same failure shape as an
     * unsuccessful reply, with the exception message as text.
     */
    private void onGetAffiliatedDetailsDataError(Throwable e)  {
        mView.hideLoading();
        e.printStackTrace();
        Log.e(TAG, "onGetAffiliatedData fail"+e.getMessage());
        mView.onPopulateAffiliatedDetailsDataToView(false, null, e.getMessage());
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
        // clear disposes the pending requests but keeps the container usable for later ones.
        disposables.clear();
    }
}
