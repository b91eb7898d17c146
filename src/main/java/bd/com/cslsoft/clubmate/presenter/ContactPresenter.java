/*
 * Serves a contact screen with two independent requests: the club's contact details from the
 * remote service, and the map coordinates of an address through the platform Geocoder.
 * onGetContactData follows the check-connection, show-loading, subscribe pattern, with
 * onGetContactData(ContactAPIResponseData) and onGetContactDataError as handlers. onGetClubLatLon
 * geocodes on a background thread and delivers latitude and longitude, or an error message, on the
 * main thread without any loading indicator. Both subscriptions share one disposables container,
 * so destroy cancels whichever is pending.
 */
package bd.com.cslsoft.clubmate.presenter;

import android.location.Geocoder;
import android.util.Log;

import bd.com.cslsoft.clubmate.mapper.UserEntityDataMapper;
import bd.com.cslsoft.clubmate.presenter.contractor.ContactContractor;
import bd.com.cslsoft.clubmate.utility.Connection;
import bd.com.cslsoft.clubmate.utility.StaticValue;
import bd.com.cslsoft.clubmate.webapi.ServiceFactory;
import bd.com.cslsoft.clubmate.webapi.responses.ContactAPIResponseData;
import bd.com.cslsoft.clubmate.webapi.services.ContactApiService;

import io.reactivex.Observable;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.CompositeDisposable;
import io.reactivex.schedulers.Schedulers;

public class ContactPresenter implements ContactContractor.ContactPresenter
{

    static String TAG = ContactPresenter.class.getName();
    ContactContractor.ContactView mView;
    ContactApiService mContactsApiService;
    UserEntityDataMapper userEntityDataMapper;

    /** The requests under way; destroy disposes them, so no answer reaches a closed screen. */
    CompositeDisposable disposables = new CompositeDisposable();

    public ContactPresenter(ContactContractor.ContactView view){
        mView = view;
        mContactsApiService = ServiceFactory.createService(ContactApiService.class, "https://members-api.example/mobileapp.asmx/");
        userEntityDataMapper = new UserEntityDataMapper();
    }

    @Override
    public void onGetContactData(String userToken)
    {

        // An offline call shows a message and returns before showLoading.
        if(!Connection.isConnectingToInternet(mView.context()))
        {
            mView.showErrorMessage("No Internet Connection Plase check your Internet Connetion");
            return;
        }

        mView.showLoading();
        // The success reference binds to the private overload taking ContactAPIResponseData.
        // Mapping runs before observeOn, so it stays off the main thread.
        disposables.add(mContactsApiService.getContacts("asd", userToken)
                .map(userEntityDataMapper::transferContactInfo)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(this::onGetContactData, this::onGetContactDataError));

    };

    private void onGetContactData(ContactAPIResponseData contactAPIResponseData)  {
        mView.hideLoading();
        Log.d(TAG, "onGetContactData");

        // Success passes the contact info with a null message. Failure passes null info with the
        // error text.
        if(contactAPIResponseData.isApiResposeSuccess())
            mView.onPopulateContactDataToView(true, contactAPIResponseData.getContactInfo(), null);
        else {
            Log.e(TAG, "onGetContactData "+contactAPIResponseData.getErrorMessage());

            // An exact match with StaticValue.TOKEN_MISMATCH logs the user out instead of
            // reporting a failure.
            if(contactAPIResponseData.getErrorMessage().equals(StaticValue.TOKEN_MISMATCH))
                mView.onLogoutCozTokenExpire();
            else
                mView.onPopulateContactDataToView(false, null, contactAPIResponseData.getErrorMessage());
        }
    }

    /**
     * Transport and mapping exceptions are reported like an unsuccessful reply, with the exception
     * message.
     */
    private void onGetContactDataError(Throwable e)  {
        mView.hideLoading();
        e.printStackTrace();
        Log.e(TAG, "onGetContactData fail"+e.getMessage());
        mView.onPopulateContactDataToView(false, null, e.getMessage());
    }



    @Override
    public void onGetClubLatLon(String address)
    {
        // The address lookup is refused offline with the same message as the contact request, so
        // no Geocoder is created.
        if(!Connection.isConnectingToInternet(mView.context()))
        {
            mView.showErrorMessage("No Internet Connection Plase check your Internet Connetion");
            return;
        }
        // The Geocoder is built on the calling thread from the view's context. Only the lookup
        // itself moves to the io scheduler.
        Geocoder geocoder = new Geocoder(mView.context());
        // getFromLocationName blocks and can throw IOException. fromCallable runs it on the io
        // scheduler and routes any thrown exception to the error lambda, which shows its message.
        // The limit of 1 asks for at most one match.
        disposables.add(Observable.fromCallable(() -> geocoder.getFromLocationName(address, 1))
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(addresses -> {
                    // An empty list means the address matched nothing. Otherwise only the first
                    // match is used: a list holding one Address gives that Address's latitude and
                    // longitude to the view.
                    if (addresses.isEmpty()) {
                        mView.showErrorMessage("Address not found on the map");
                    } else {
                        mView.onPopulateClubLatLonToView(addresses.get(0).getLatitude(), addresses.get(0).getLongitude());
                    }
                }, e -> mView.showErrorMessage(e.getMessage())));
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
        // clear disposes any pending contact or geocoding request and leaves the container usable.
        disposables.clear();
    }
}
