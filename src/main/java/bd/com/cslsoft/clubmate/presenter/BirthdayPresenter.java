/*
 * Requests the birthday entries for an event date and receiver and shows the member list in the
 * view. The four-argument onGetBirthdayData checks connectivity, shows loading and subscribes. A
 * lambda passes isInService and the raw reply to the mapper, and the one-argument overload
 * receives the mapped result on the main thread. Exceptions go to onGetBirthdayDataError. Both
 * handlers hide loading first, and a token-mismatch reply logs the user out.
 */
package bd.com.cslsoft.clubmate.presenter;

import android.util.Log;

import bd.com.cslsoft.clubmate.mapper.UserEntityDataMapper;
import bd.com.cslsoft.clubmate.presenter.contractor.BirthdayContactor;
import bd.com.cslsoft.clubmate.utility.Connection;
import bd.com.cslsoft.clubmate.utility.StaticValue;
import bd.com.cslsoft.clubmate.webapi.ServiceFactory;
import bd.com.cslsoft.clubmate.webapi.responses.BirthdayAPIResponseData;
import bd.com.cslsoft.clubmate.webapi.services.BirthdayApiService;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.CompositeDisposable;
import io.reactivex.schedulers.Schedulers;

public class BirthdayPresenter implements BirthdayContactor.BirthdayPresenter {

    static String TAG = BirthdayPresenter.class.getName();
    BirthdayContactor.BirthdayView mView;
    BirthdayApiService mBirthdayApiService;
    UserEntityDataMapper userEntityDataMapper;

    /** The requests under way; destroy disposes them, so no answer reaches a closed screen. */
    CompositeDisposable disposables = new CompositeDisposable();

    public BirthdayPresenter(BirthdayContactor.BirthdayView view){
        mView = view;
        mBirthdayApiService = ServiceFactory.createService(BirthdayApiService.class, "https://members-api.example/mobileapp.asmx/");
        userEntityDataMapper = new UserEntityDataMapper();
    }

    //region onGetBirthdayData
    @Override
    public void onGetBirthdayData(boolean isInService, String eventDate, String receiverId, String userToken){

        // The offline check comes first, so showLoading is only called when a request is actually
        // made.
        if(!Connection.isConnectingToInternet(mView.context()))
        {
            mView.showErrorMessage("No Internet Connection Plase check your Internet Connetion");
            return;
        }

        mView.showLoading();
        // isInService is captured by the lambda and passed as the first mapper argument, ahead of
        // the reply. Mapping happens before observeOn, so it stays off the main thread.
        disposables.add(mBirthdayApiService.getBirthDay("asd", userToken, eventDate, receiverId)
                .map(jsonElement-> userEntityDataMapper.transferBirthDayData(isInService, jsonElement))
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(this::onGetBirthdayData, this::onGetBirthdayDataError));

    };

    private void onGetBirthdayData(BirthdayAPIResponseData birthdayAPIResponseData)  {
        mView.hideLoading();
        Log.d(TAG, "getBairthDayData");

        // Success hands the member list with a null message. Failure hands a null list with the
        // error text.
        if(birthdayAPIResponseData.isApiResposeSuccess())
            mView.onPopulateBirthdayDataToView(true, birthdayAPIResponseData.getMemberInfoList(),null);
        else {
            Log.e(TAG, "getBairthDayData "+birthdayAPIResponseData.getErrorMessage());

            // A token mismatch, matched by exact string equality, logs the user out instead of
            // reporting a failed load.
            if(birthdayAPIResponseData.getErrorMessage().equals(StaticValue.TOKEN_MISMATCH))
                mView.onLogoutCozTokenExpire();
            else
                mView.onPopulateBirthdayDataToView(false, null, birthdayAPIResponseData.getErrorMessage());
        }
    }

    /**
     * Transport and mapping exceptions give the view a failure with a null list and the exception
     * message.
     */
    private void onGetBirthdayDataError(Throwable e)  {
        mView.hideLoading();
        e.printStackTrace();
        Log.e(TAG, "getBairthDayData fail"+e.getMessage());
        mView.onPopulateBirthdayDataToView(false, null,  e.getMessage());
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
        // Disposes the pending request and leaves the container reusable.
        disposables.clear();
    }
}
