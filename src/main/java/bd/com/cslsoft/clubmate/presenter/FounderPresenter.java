/*
 * Loads the club's founder list and hands it to the view. onGetFounderData checks connectivity
 * through the view's context and shows the loading indicator. It then runs the API call and the
 * UserEntityDataMapper conversion on an IO thread and switches to the main thread. From there the
 * view receives the member list, a logout request when the token no longer matches, or a failure
 * message. Each request is held in a CompositeDisposable, which destroy clears.
 */
package bd.com.cslsoft.clubmate.presenter;

import android.util.Log;

import bd.com.cslsoft.clubmate.mapper.UserEntityDataMapper;
import bd.com.cslsoft.clubmate.presenter.contractor.FounderContractor;
import bd.com.cslsoft.clubmate.utility.Connection;
import bd.com.cslsoft.clubmate.utility.StaticValue;
import bd.com.cslsoft.clubmate.webapi.ServiceFactory;
import bd.com.cslsoft.clubmate.webapi.services.FoundersApiService;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.CompositeDisposable;
import io.reactivex.schedulers.Schedulers;

public class FounderPresenter implements FounderContractor.FounderPresenter {
    /**
     * Tag used for logging
     */
    static String TAG=FounderPresenter.class.getName();

    /**
     * Reference of FounderContractor.FounderView
     */
    FounderContractor.FounderView mView;

    /**
     * Reference of FoundersApiService
     */
    FoundersApiService mFounderApiService;

    /**
     * Reference of UserEntityDataMapper
     */
    UserEntityDataMapper userEntityDataMapper;

    /** The requests under way; destroy disposes them, so no answer reaches a closed screen. */
    CompositeDisposable disposables = new CompositeDisposable();

    /**
     * Constructor of FounderPresenter
     * @param view
     */
    public FounderPresenter(FounderContractor.FounderView view){
        this.mView=view;
        // The service is built once per presenter, and every request this instance makes goes
        // through it.
        mFounderApiService = ServiceFactory.createService(FoundersApiService.class, "https://api.example/mobileapp.asmx/");
        userEntityDataMapper= new UserEntityDataMapper();
    }


    @Override
    public void resume() {

    }

    @Override
    public void pause() {

    }

    @Override
    public void destroy() {
        // clear disposes every pending request but leaves the container usable, so a later
        // onGetFounderData can still add to it. Without it, a reply arriving after destroy would
        // call into a released view.
        disposables.clear();
    }

    @Override
    public void strop() {

    }

    @Override
    public void onGetFounderData(String token) {
        // Offline, the method only shows a message and returns. No loading indicator has been
        // shown, so none needs hiding.
        if (!Connection.isConnectingToInternet(mView.context())){
            mView.showErrorMessage("No Internet Connection Plase check your Internet Connetion");
            return;
        }
        mView.showLoading();
        // subscribeOn applies to the whole chain above observeOn, so the mapping to a founder list
        // runs on the IO thread with the call. Only the two subscriber lambdas run on the main
        // thread.
        disposables.add(mFounderApiService.getClubFounders("asd",token)
                .map(userEntityDataMapper::transferFounderList)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(data->{
                    // Loading is hidden first in every outcome, so the indicator never outlasts
                    // the request.
                    mView.hideLoading();
                    Log.d(TAG,"getBairthDayData");
                    if (data.isApiResposeSuccess()){
                        mView.onPopulateFounderDataToView(true,data.getMemberInfoList(),null);

                    }else {
                        Log.e(TAG,"getBairthDayData "+data.getErrorMessage());
                        // On a token mismatch the session ends instead, and
                        // onPopulateFounderDataToView is not called for this reply.
                        if (data.getErrorMessage().equals(StaticValue.TOKEN_MISMATCH)){
                            mView.onLogoutCozTokenExpire();
                        }else {
                            mView.onPopulateFounderDataToView(false,null,data.getErrorMessage());
                        }

                    }
                },
                        error->{
                    mView.hideLoading();
                    error.printStackTrace();
                    Log.e(TAG,"getBairthDayData fail"+error.getMessage());
                            // Transport and mapping failures reach the view through the same
                            // failure callback as API errors, with the exception message as the
                            // text.
                            mView.onPopulateFounderDataToView(false,null,error.getMessage());

                        }));
    }
}
