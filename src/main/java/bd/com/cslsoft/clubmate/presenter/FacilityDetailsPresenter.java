/*
 * Fetches the details of one facility, picked by id, for its screen. After an online check it
 * shows loading and calls the facility detail API with the token and id. The reply is mapped with
 * transferFacilityDetailsData on the io scheduler and delivered on the main thread. Success passes
 * the single facility info to the view, a token mismatch logs out, and other failures or stream
 * errors go back with their message. destroy disposes any pending request.
 */
package bd.com.cslsoft.clubmate.presenter;

import android.util.Log;

import bd.com.cslsoft.clubmate.mapper.UserEntityDataMapper;
import bd.com.cslsoft.clubmate.presenter.contractor.FacilityDetailsContractor;
import bd.com.cslsoft.clubmate.utility.Connection;
import bd.com.cslsoft.clubmate.utility.StaticValue;
import bd.com.cslsoft.clubmate.webapi.ServiceFactory;
import bd.com.cslsoft.clubmate.webapi.services.FacilityDetailsApiService;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.CompositeDisposable;
import io.reactivex.schedulers.Schedulers;

public class FacilityDetailsPresenter implements FacilityDetailsContractor.FacilityDetailsPresenter{

    static String TAG = BirthdayPresenter.class.getName();
    FacilityDetailsContractor.FacilityDetailsView mView;
    UserEntityDataMapper userEntityDataMapper;
    FacilityDetailsApiService mFacilityDetailsApiService;

    /** The requests under way; destroy disposes them, so no answer reaches a closed screen. */
    CompositeDisposable disposables = new CompositeDisposable();

    /**
     * Keeps only the view, the API service and the mapper; no database is opened here, so
     * construction needs nothing from the view's context.
     */
    public FacilityDetailsPresenter(FacilityDetailsContractor.FacilityDetailsView mView) {
        this.mView = mView;
        mFacilityDetailsApiService = ServiceFactory.createService(FacilityDetailsApiService.class,
                "https://api.example/mobileapp.asmx/");
        userEntityDataMapper = new UserEntityDataMapper();
    }
    /**
     * facilityId goes unchanged to the API call, and the result is a single facility info, not a
     * list.
     */
    @Override
    public void getFacilityDetailsData(String token, int facilityId) {
        // Offline calls return after an error message and before showLoading, so no loading
        // indicator is left shown.
        if(Connection.isConnectingToInternet(mView.context())){
            mView.showLoading();
        } else {
            mView.showErrorMessage("No Internet Connection Plase check your Internet Connetion");
            return;
        }

        // The request and the mapping run on io, and only the callbacks run on the main thread.
        disposables.add(mFacilityDetailsApiService.getFacilityDetail("asd", token, facilityId)
                .map(userEntityDataMapper::transferFacilityDetailsData)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(data -> {
                    mView.hideLoading();
                    Log.d(TAG, "onGetFacilityDetailsData");

                    if (data.isApiResposeSuccess()) {

                        mView.onPopulateFacilityDetailsDataToView(true, data.getFacilityInfo(),
                                null);
                    } else {
                        Log.e(TAG, "onGetFacilityDetailsData " + data.getErrorMessage());
                        // Needs a non-null error message on a failed reply, since equals is called
                        // on it.
                        if (data.getErrorMessage().equals(StaticValue.TOKEN_MISMATCH)) {

                            mView.onLogoutCozTokenExpire();
                        } else {
                            mView.onPopulateFacilityDetailsDataToView(false, null,
                                    data.getErrorMessage());
                        }
                    }
                }, e -> {
                    mView.hideLoading();
                    e.printStackTrace();
                    Log.e(TAG, "onGetFacilityDetailsData fail" + e.getMessage());
                    // The throwable's message, which can be null, is the only error detail the
                    // view gets on this path.
                    mView.onPopulateFacilityDetailsDataToView(false, null, e.getMessage());
                }));
    }

    @Override
    public void strop() {

    }

    @Override
    public void pause() {

    }

    @Override
    public void resume() {

    }

    @Override
    public void destroy() {
        // Disposes pending requests so late replies no longer call into the view.
        disposables.clear();
    }
}
