/*
 * Fetches the list of club facilities for its screen in one network call. When offline it shows an
 * error message and returns. When online it shows loading, calls the facilities API with the token
 * and maps the reply with transferFacilitiesListData on the io scheduler. On the main thread,
 * success passes the facility list to the view, a token mismatch logs out, and any other failure
 * or stream error goes back with its message. destroy disposes any request still pending.
 */
package bd.com.cslsoft.clubmate.presenter;

import android.util.Log;

import bd.com.cslsoft.clubmate.mapper.UserEntityDataMapper;
import bd.com.cslsoft.clubmate.presenter.contractor.FacilitiesContractor;
import bd.com.cslsoft.clubmate.utility.Connection;
import bd.com.cslsoft.clubmate.utility.StaticValue;
import bd.com.cslsoft.clubmate.webapi.ServiceFactory;
import bd.com.cslsoft.clubmate.webapi.services.FacilitiesApiService;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.CompositeDisposable;
import io.reactivex.schedulers.Schedulers;

public class FacilitiesPresenter implements FacilitiesContractor.FacilitiesPresenter {

    static String TAG = BirthdayPresenter.class.getName();
    FacilitiesContractor.FacilitiesView mView;
    UserEntityDataMapper userEntityDataMapper;
    FacilitiesApiService mFacilitiesApiService;

    /** The requests under way; destroy disposes them, so no answer reaches a closed screen. */
    CompositeDisposable disposables = new CompositeDisposable();

    public FacilitiesPresenter(FacilitiesContractor.FacilitiesView mView) {
        this.mView = mView;
        mFacilitiesApiService = ServiceFactory.createService(FacilitiesApiService.class,
                "https://api.example/mobileapp.asmx/");
        userEntityDataMapper = new UserEntityDataMapper();
    }

    @Override
    public void getFacilitiesData(String token) {
        // The check comes before showLoading, so an offline call leaves nothing on screen for a
        // callback to hide.
        if(Connection.isConnectingToInternet(mView.context())){
            mView.showLoading();
        } else {
            mView.showErrorMessage("No Internet Connection Plase check your Internet Connetion");
            return;
        }

        // subscribeOn puts both the request and the mapping on io, and observeOn moves only the
        // results to the main thread.
        disposables.add(mFacilitiesApiService.getAllFacilities("asd", token)
                .map(userEntityDataMapper::transferFacilitiesListData)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(data -> {
                    mView.hideLoading();
                    Log.d(TAG, "onGetFacilitiesData");

                    // Every outcome below has already hidden loading, so each branch only decides
                    // what the view receives.
                    if (data.isApiResposeSuccess()) {

                        mView.onPopulateFacilitiesDataToView(true, data.getFacilityInfoList(),
                                null);
                    } else {
                        Log.e(TAG, "onGetFacilitiesData " + data.getErrorMessage());
                        // Needs a non-null error message on a failed reply; on a mismatch the view
                        // logs out and no populate call is made.
                        if (data.getErrorMessage().equals(StaticValue.TOKEN_MISMATCH)) {
                            mView.onLogoutCozTokenExpire();

                        } else {
                            mView.onPopulateFacilitiesDataToView(false, null,
                                    data.getErrorMessage());
                        }
                    }
                }, e -> {
                    mView.hideLoading();
                    e.printStackTrace();
                    Log.e(TAG, "onGetFacilitiesData fail" + e.getMessage());
                    // Any throwable from the request or the mapping ends here, and its message,
                    // possibly null, goes to the view as the error.
                    mView.onPopulateFacilitiesDataToView(false, null, e.getMessage());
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
        // Disposes pending requests so their replies no longer reach the view; the container stays
        // usable.
        disposables.clear();
    }
}
