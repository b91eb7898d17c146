/*
 * Requests anniversary entries for a given event date and receiver and shows the resulting member
 * list in the view. The four-argument onGetAniversaryData checks connectivity, shows loading and
 * subscribes. The mapper receives the raw reply plus the isInService flag, and the single-argument
 * overload handles the mapped result on the main thread. Failures go to onGetAniversaryDataError,
 * and a token-mismatch reply logs the user out. Every handler hides loading before anything else.
 */
package bd.com.cslsoft.clubmate.presenter;

import android.util.Log;

import bd.com.cslsoft.clubmate.mapper.UserEntityDataMapper;
import bd.com.cslsoft.clubmate.presenter.contractor.AnniversaryContactor;
import bd.com.cslsoft.clubmate.utility.Connection;
import bd.com.cslsoft.clubmate.utility.StaticValue;
import bd.com.cslsoft.clubmate.webapi.ServiceFactory;
import bd.com.cslsoft.clubmate.webapi.responses.AnniversaryAPIResponseData;
import bd.com.cslsoft.clubmate.webapi.services.AnniversaryApiService;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.CompositeDisposable;
import io.reactivex.schedulers.Schedulers;

public class AnniversaryPresenter implements AnniversaryContactor.AnniversaryPresenter {

    static String TAG = BirthdayPresenter.class.getName();
    AnniversaryContactor.AnniversaryView mView;
    AnniversaryApiService mAnniversaryApiService;
    UserEntityDataMapper userEntityDataMapper;

    /** The requests under way; destroy disposes them, so no answer reaches a closed screen. */
    CompositeDisposable disposables = new CompositeDisposable();

    public AnniversaryPresenter(AnniversaryContactor.AnniversaryView view){
        mView = view;
        mAnniversaryApiService = ServiceFactory.createService(AnniversaryApiService.class, "https://members-api.example/mobileapp.asmx/");
        userEntityDataMapper = new UserEntityDataMapper();
    }

    //region onGetAniversaryData
    @Override
    public void onGetAniversaryData(boolean isInService, String eventDate, String receiverId, String userToken){

        // When offline, the view gets a message and the request is never made, so no loading
        // indicator needs hiding.
        if(!Connection.isConnectingToInternet(mView.context()))
        {
            mView.showErrorMessage("No Internet Connection Plase check your Internet Connetion");
            return;
        }

        mView.showLoading();
        // A lambda is used instead of a method reference because the mapper also needs
        // isInService, which is captured from this call. Here it is the second mapper argument,
        // while the birthday mapper takes it first.
        disposables.add(mAnniversaryApiService.getAnniversary("asd", userToken, eventDate, receiverId)
                .map(jsonElement-> userEntityDataMapper.transferAnniversary(jsonElement, isInService))
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(this::onGetAniversaryData, this::onGetAniversaryDataError));

    };

    private void onGetAniversaryData(AnniversaryAPIResponseData celebrationsAPIResponseData)  {
        mView.hideLoading();
        Log.d(TAG, "getAnniversary");

        // The member list reaches the view only on success. The failure paths pass null for the
        // list and supply a message.
        if(celebrationsAPIResponseData.isApiResposeSuccess())
            mView.onPopulateAniversaryDataToView(true, celebrationsAPIResponseData.getMemberInfoList(),null);
        else {
            Log.e(TAG, "getAnniversary "+celebrationsAPIResponseData.getErrorMessage());

            // An exact match with StaticValue.TOKEN_MISMATCH triggers logout instead of the
            // populate callback.
            if(celebrationsAPIResponseData.getErrorMessage().equals(StaticValue.TOKEN_MISMATCH))
                mView.onLogoutCozTokenExpire();
            else
                mView.onPopulateAniversaryDataToView(false, null, celebrationsAPIResponseData.getErrorMessage());
        }
    }

    /**
     * Network or mapping exceptions are reported through the same populate callback, with a null
     * list and the exception message.
     */
    private void onGetAniversaryDataError(Throwable e)  {
        mView.hideLoading();
        e.printStackTrace();
        Log.e(TAG, "getAnniversary fail"+e.getMessage());
        mView.onPopulateAniversaryDataToView(false, null,  e.getMessage());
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
        // clear disposes any pending request but keeps the container open for new ones.
        disposables.clear();
    }
}
