/*
 * Loads the members currently checked in and passes them to the view. getCheckInMemberData(token)
 * checks connectivity, shows loading and subscribes to the API call. The private overload of the
 * same name receives the mapped reply on the main thread, and getCheckInMemberDataError receives
 * exceptions. Each handler hides loading before calling back, and a token-mismatch reply triggers
 * logout instead of a failure callback.
 */
package bd.com.cslsoft.clubmate.presenter;

import android.util.Log;

import bd.com.cslsoft.clubmate.mapper.UserEntityDataMapper;
import bd.com.cslsoft.clubmate.presenter.contractor.CheckInMemberContractor;
import bd.com.cslsoft.clubmate.utility.Connection;
import bd.com.cslsoft.clubmate.utility.StaticValue;
import bd.com.cslsoft.clubmate.webapi.ServiceFactory;
import bd.com.cslsoft.clubmate.webapi.responses.CheckInMemberAPIResponseData;
import bd.com.cslsoft.clubmate.webapi.services.CheckInMemberApiService;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.CompositeDisposable;
import io.reactivex.schedulers.Schedulers;

public class CheckInMemberPresenter implements CheckInMemberContractor.CheckInMemberPresenter
{

    static String TAG = CheckInMemberPresenter.class.getName();
    CheckInMemberContractor.CheckInMemberView mView;
    CheckInMemberApiService mCheckInMembersApiService;
    UserEntityDataMapper userEntityDataMapper;

    /** The requests under way; destroy disposes them, so no answer reaches a closed screen. */
    CompositeDisposable disposables = new CompositeDisposable();

    public CheckInMemberPresenter(CheckInMemberContractor.CheckInMemberView view){
        mView = view;
        mCheckInMembersApiService = ServiceFactory.createService(CheckInMemberApiService.class, "https://members-api.example/mobileapp.asmx/");
        userEntityDataMapper = new UserEntityDataMapper();
    }

    //region getCheckInMemberData
    @Override
    public void getCheckInMemberData(String userToken){

        // Stopping here before showLoading means an offline call leaves no indicator on screen.
        if(!Connection.isConnectingToInternet(mView.context()))
        {
            mView.showErrorMessage("No Internet Connection Plase check your Internet Connetion");
            return;
        }

        mView.showLoading();
        // The success reference resolves to the private overload taking
        // CheckInMemberAPIResponseData, because the subscriber passes one argument of that type.
        // The public overload takes a token String.
        disposables.add(mCheckInMembersApiService.getCheckInMembers("asd", userToken)
                .map(userEntityDataMapper::transferCheckInMember)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(this::getCheckInMemberData, this::getCheckInMemberDataError));

    };

    private void getCheckInMemberData(CheckInMemberAPIResponseData checkInMemberAPIResponseData)  {
        mView.hideLoading();
        Log.d(TAG, "getCheckInMemberData");

        // Success passes the member list with a null message. Unsuccessful replies pass a null
        // list with the error text.
        if(checkInMemberAPIResponseData.isApiResposeSuccess())
            mView.onCallBackResponseOfGetCheckInMemberData(true, checkInMemberAPIResponseData.getMemberInfos(), null);
        else {
            Log.e(TAG, "getCheckInMemberData "+checkInMemberAPIResponseData.getErrorMessage());

            // The reply's error text is compared exactly with StaticValue.TOKEN_MISMATCH to decide
            // between logout and an ordinary failure.
            if(checkInMemberAPIResponseData.getErrorMessage().equals(StaticValue.TOKEN_MISMATCH))
                mView.onLogoutCozTokenExpire();
            else
                mView.onCallBackResponseOfGetCheckInMemberData(false, null, checkInMemberAPIResponseData.getErrorMessage());
        }
    }

    /**
     * Network and mapping exceptions reach the view in the same failure shape, using the exception
     * message.
     */
    private void getCheckInMemberDataError(Throwable e)  {
        mView.hideLoading();
        e.printStackTrace();
        Log.e(TAG, "getCheckInMemberData fail"+e.getMessage());
        mView.onCallBackResponseOfGetCheckInMemberData(false, null,  e.getMessage());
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
        // clear disposes the pending request and keeps the container usable for new ones.
        disposables.clear();
    }
}
