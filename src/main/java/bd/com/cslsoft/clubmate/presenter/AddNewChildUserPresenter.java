/*
 * Creates a child user account on the remote service and reports the outcome to the view that owns
 * this presenter. createNewChildUser checks connectivity, shows the loading indicator and
 * subscribes to the API call. The mapped reply reaches getAddNewChildUserData on the main thread,
 * while transport or mapping exceptions go to getAddNewChildUserDataError. Both handlers hide the
 * loading indicator before reporting, and a token-mismatch reply logs the user out instead of
 * reporting a failure. The owning screen is expected to call destroy when it closes.
 */
package bd.com.cslsoft.clubmate.presenter;

import android.util.Log;

import bd.com.cslsoft.clubmate.mapper.UserEntityDataMapper;
import bd.com.cslsoft.clubmate.presenter.contractor.AddNewChildUserContractor;
import bd.com.cslsoft.clubmate.utility.Connection;
import bd.com.cslsoft.clubmate.utility.StaticValue;
import bd.com.cslsoft.clubmate.webapi.ServiceFactory;
import bd.com.cslsoft.clubmate.webapi.responses.CreateChildUserAPIResponseData;
import bd.com.cslsoft.clubmate.webapi.services.AddNewUserApiService;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.CompositeDisposable;
import io.reactivex.schedulers.Schedulers;

public class AddNewChildUserPresenter implements AddNewChildUserContractor.AddNewChildUserPresenter {

    static String TAG = AddNewChildUserPresenter.class.getName();
    AddNewChildUserContractor.AddNewChildUserView mView;
    AddNewUserApiService mAddNewChildUsersApiService;
    UserEntityDataMapper userEntityDataMapper;

    /** The requests under way; destroy disposes them, so no answer reaches a closed screen. */
    CompositeDisposable disposables = new CompositeDisposable();

    public AddNewChildUserPresenter(AddNewChildUserContractor.AddNewChildUserView view){
        mView = view;
        mAddNewChildUsersApiService = ServiceFactory.createService(AddNewUserApiService.class, "https://members-api.example/mobileapp.asmx/");
        userEntityDataMapper = new UserEntityDataMapper();
    }

    @Override
    public void createNewChildUser(String userToken, String fName, String lName, String email, String phone){

        // The connection check comes before showLoading, so when offline no loading indicator is
        // shown and nothing needs hiding later.
        if(!Connection.isConnectingToInternet(mView.context()))
        {
            mView.showErrorMessage("No Internet Connection Plase check your Internet Connetion");
            return;
        }

        mView.showLoading();
        // The map step sits before observeOn, so the reply is converted off the main thread. Only
        // the two handlers are moved to the main thread, where they are allowed to touch the view.
        disposables.add(mAddNewChildUsersApiService.createUser("asd",userToken, fName, lName, email, phone)
                .map(userEntityDataMapper::transferCreateChildUserData)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(this::getAddNewChildUserData, this::getAddNewChildUserDataError));

    };

    private void getAddNewChildUserData(CreateChildUserAPIResponseData createChildUserAPIResponseData)  {
        mView.hideLoading();
        Log.d(TAG, "getAddNewChildUserData");

        // A reply can arrive without a transport error yet still report failure, so the success
        // flag picks the callback. On success, null is passed as the message.
        if(createChildUserAPIResponseData.isApiResposeSuccess())
            mView.onCallBackResponseOfCreateNewChildUser(true, null);
        else {
            Log.e(TAG, "getAddNewChildUserData "+createChildUserAPIResponseData.getErrorMessage());

            // A token-mismatch reply ends the session through onLogoutCozTokenExpire instead of
            // showing an error. The view therefore receives exactly one of the two callbacks after
            // loading is hidden.
            if(createChildUserAPIResponseData.getErrorMessage().equals(StaticValue.TOKEN_MISMATCH))
                mView.onLogoutCozTokenExpire();
            else
                mView.onCallBackResponseOfCreateNewChildUser(false, createChildUserAPIResponseData.getErrorMessage());
        }
    }

    /**
     * Reached for network failures and for exceptions thrown while mapping. The exception's
     * message is handed to the view as the error text.
     */
    private void getAddNewChildUserDataError(Throwable e)  {
        mView.hideLoading();
        e.printStackTrace();
        Log.e(TAG, "getAddNewChildUserData fail"+e.getMessage());
        mView.onCallBackResponseOfCreateNewChildUser(false, e.getMessage());
    }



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
        // clear, unlike dispose, leaves the container open, so new requests can still be added
        // after destroy.
        disposables.clear();
    }
}
