/*
 * Fetches the staff list and staff categories for its screen in one network call. When offline it
 * shows an error message and returns. When online it shows loading, calls the staff API with the
 * token and maps the reply with transferEmployeeList on the io scheduler. On the main thread,
 * success sends categories and staff records to the view, a token mismatch logs out, and any other
 * failure goes back with its message. On a stream error the view is told twice: once through
 * showErrorMessage and once through the populate callback.
 */
package bd.com.cslsoft.clubmate.presenter;

import android.util.Log;

import bd.com.cslsoft.clubmate.mapper.UserEntityDataMapper;
import bd.com.cslsoft.clubmate.presenter.contractor.EmployeeContractor;
import bd.com.cslsoft.clubmate.utility.Connection;
import bd.com.cslsoft.clubmate.utility.StaticValue;
import bd.com.cslsoft.clubmate.webapi.ServiceFactory;
import bd.com.cslsoft.clubmate.webapi.services.EmployeesApiService;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.CompositeDisposable;
import io.reactivex.schedulers.Schedulers;

public class EmployeePresenter implements EmployeeContractor.EmployeePresenter {

    static String TAG = EmployeePresenter.class.getName();
    EmployeeContractor.EmployeeView mView;
    UserEntityDataMapper userEntityDataMapper;
    EmployeesApiService mEmployeesApiService;

    /** The requests under way; destroy disposes them, so no answer reaches a closed screen. */
    CompositeDisposable disposables = new CompositeDisposable();

    public EmployeePresenter(EmployeeContractor.EmployeeView mView) {
        this.mView = mView;
        mEmployeesApiService = ServiceFactory.createService(EmployeesApiService.class,
                "https://api.example/mobileapp.asmx/");
        userEntityDataMapper = new UserEntityDataMapper();
    }

    @Override
    public void onGetEmployeeData(String token) {
        // Checked before showLoading, so offline calls return without a loading indicator to undo.
        if(Connection.isConnectingToInternet(mView.context())){
            mView.showLoading();

        } else {
            mView.showErrorMessage("No Internet Connection Plase check your Internet Connetion");
            return;
        }

        // Request and mapping both run on io because of subscribeOn; the subscriber runs on the
        // main thread.
        disposables.add(mEmployeesApiService.getStaff("asd", token)
                .map(userEntityDataMapper::transferEmployeeList)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(data -> {
                    mView.hideLoading();
                    Log.d(TAG, "onGetEmployeeData");

                    if(data.isApiResposeSuccess()){

                        mView.onPopulateEmployeeDataToView(true, data.getStaffCattegoryList()
                                , data.getStaffInfos(),
                                 null);
                    } else {
                        Log.e(TAG, "onGetEmployeeData " + data.getErrorMessage());
                        // Needs a non-null error message on a failed reply; a mismatch logs out
                        // instead of reporting failure data.
                        if(data.getErrorMessage().equals(StaticValue.TOKEN_MISMATCH)){
                            mView.onLogoutCozTokenExpire();
                        }else {
                            mView.onPopulateEmployeeDataToView(false, null, null,
                                    data.getErrorMessage());
                        }
                    }
                },e -> {
                    mView.hideLoading();
                    e.printStackTrace();
                    Log.e(TAG,"onGetEmployeeData fail" + e.getMessage());
                    // The message may be null when the throwable carries none; the same value goes
                    // to the populate callback on the next line.
                    mView.showErrorMessage(e.getMessage());
                    mView.onPopulateEmployeeDataToView(false, null, null, e.getMessage());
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
        // Disposes pending requests; the container stays usable for a later fetch.
        disposables.clear();
    }
}
