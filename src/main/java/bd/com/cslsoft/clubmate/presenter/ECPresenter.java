/*
 * Loads one page of executive committee data, picked by a sequence number, for its view. After an
 * online check it calls the EC API with the token and sequence and maps the reply with transferEC,
 * using the io scheduler. The view then gets, on the main thread, the committee info, its member
 * list and the current and total sequence numbers. Failures send nulls and zero for both numbers
 * along with a message, and a token mismatch logs the user out.
 */
package bd.com.cslsoft.clubmate.presenter;

import android.util.Log;

import bd.com.cslsoft.clubmate.mapper.UserEntityDataMapper;
import bd.com.cslsoft.clubmate.presenter.contractor.EcContractor;
import bd.com.cslsoft.clubmate.utility.Connection;
import bd.com.cslsoft.clubmate.utility.StaticValue;
import bd.com.cslsoft.clubmate.webapi.ServiceFactory;
import bd.com.cslsoft.clubmate.webapi.services.EcApiService;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.CompositeDisposable;
import io.reactivex.schedulers.Schedulers;

public class ECPresenter implements EcContractor.ECPresenter {

    static String TAG = BirthdayPresenter.class.getName();
    EcContractor.ECView mView;
    UserEntityDataMapper userEntityDataMapper;
    EcApiService mEcApiService;

    /** The requests under way; destroy disposes them, so no answer reaches a closed screen. */
    CompositeDisposable disposables = new CompositeDisposable();

    public ECPresenter(EcContractor.ECView mView) {
        this.mView = mView;
        mEcApiService = ServiceFactory.createService(EcApiService.class,
                "https://api.example/mobileapp.asmx/");
        userEntityDataMapper = new UserEntityDataMapper();
    }

    /**
     * sequence goes unchanged to the API; on success the view receives the reply's current and
     * total values, such as 2 and 5, to place the page.
     */
    @Override
    public void onGetECData(int sequence, String token) {
        if(Connection.isConnectingToInternet(mView.context())){
            mView.showLoading();
        } else {
            mView.showErrorMessage("No Internet Connection Plase check your Internet Connetion");
            return;
        }

        // The request and the transferEC mapping run on io, and only the callbacks run on the main
        // thread.
        disposables.add(mEcApiService.getExecutiveCommittee("asd", token, sequence)
                .map(userEntityDataMapper::transferEC)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
        .subscribe(data -> {
            mView.hideLoading();
            Log.d(TAG, "onGetECData");

            if(data.isApiResposeSuccess()){
                mView.onPopulateECDataToView(true, data.getEcInfo(), data.getMemberInfoList(),
                        data.getCurreentSequenceNo(), data.getTotalSequenceNo(), null);
            } else {
                Log.e(TAG, "onGetECData " + data.getErrorMessage());
                // A failed reply needs a non-null error message here, since equals is called on
                // it.
                if(data.getErrorMessage().equals(StaticValue.TOKEN_MISMATCH)){

                    mView.onLogoutCozTokenExpire();
                }else {
                    // A failed reply sends null lists and 0 for both sequence numbers, the same
                    // shape the stream error handler sends below.
                    mView.onPopulateECDataToView(false, null, null, 0, 0,
                            data.getErrorMessage());
                }
            }
        },e -> {
            mView.hideLoading();
            e.printStackTrace();
            Log.e(TAG,"onGetECData fail" + e.getMessage());
            mView.onPopulateECDataToView(false, null, null, 0, 0, e.getMessage());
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
