/*
 * Fetches the list of gallery folders and passes it to the view. onGetGalleryData stops early with
 * a message when there is no connection. Otherwise it shows loading and runs the request and the
 * UserEntityDataMapper conversion off the main thread. The result comes back to the main thread,
 * where the view gets the gallery list, a forced logout on a token mismatch, or an error text.
 * Pending requests live in a CompositeDisposable that destroy clears.
 */
package bd.com.cslsoft.clubmate.presenter;

import android.util.Log;

import bd.com.cslsoft.clubmate.mapper.UserEntityDataMapper;
import bd.com.cslsoft.clubmate.presenter.contractor.GalleryContractor;
import bd.com.cslsoft.clubmate.utility.Connection;
import bd.com.cslsoft.clubmate.utility.StaticValue;
import bd.com.cslsoft.clubmate.webapi.ServiceFactory;
import bd.com.cslsoft.clubmate.webapi.services.GalleryApiService;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.CompositeDisposable;
import io.reactivex.schedulers.Schedulers;

public class GalleryPresenter implements GalleryContractor.GalleryPresenter {
    /**
     * Tag used for logging
     */
    static String TAG=BirthdayPresenter.class.getName();

    /**
     * Reference of GalleryContractor.GalleryView
     */
    GalleryContractor.GalleryView mView;

    /**
     * Reference of GalleryApiService
     */
    GalleryApiService mGalleryApiService;

    /**
     * Reference of UserEntityDataMapper
     */
    UserEntityDataMapper userEntityDataMapper;

    /** The requests under way; destroy disposes them, so no answer reaches a closed screen. */
    CompositeDisposable disposables = new CompositeDisposable();

    /**
     * Constructor of GalleryPresenter
     * @param view
     */
    public GalleryPresenter(GalleryContractor.GalleryView view){
        this.mView=view;
        // One service instance per presenter, created here and reused by every onGetGalleryData
        // call.
        mGalleryApiService = ServiceFactory.createService(GalleryApiService.class, "https://api.example/mobileapp.asmx/");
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
        // Disposes all requests still in flight so no callback runs on the view after it is gone.
        // clear, unlike dispose, still lets later requests be added.
        disposables.clear();
    }

    @Override
    public void strop() {

    }

    @Override
    public void onGetGalleryData(String token) {
        // The connectivity check comes before showLoading, so an offline call never leaves a
        // spinner visible.
        if (!Connection.isConnectingToInternet(mView.context())){
            mView.showErrorMessage("No Internet Connection Plase check your Internet Connetion");
            return;
        }
        mView.showLoading();
        // transferGalleryListData runs on the IO thread together with the network call. The
        // subscriber lambdas run on the main thread because of observeOn.
        disposables.add(mGalleryApiService.getGalleryFolderList("asd",token)
                .map(userEntityDataMapper::transferGalleryListData)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(data->{
                            // Hidden before any branch, so success, API failure and thrown error
                            // all remove the indicator.
                            mView.hideLoading();
                            Log.d(TAG,"onGetGalleryData");
                            if (data.isApiResposeSuccess()){
                                mView.onPopulateGalleryDataToView(true,data.getGalleryList(),null);

                            }else {
                                Log.e(TAG,"onGetGalleryData "+data.getErrorMessage());
                                // A token mismatch logs the user out rather than populating the
                                // view. Any other API error is passed on as the failure message.
                                if (data.getErrorMessage().equals(StaticValue.TOKEN_MISMATCH)){
                                    mView.onLogoutCozTokenExpire();
                                }else {
                                    mView.onPopulateGalleryDataToView(false,null,data.getErrorMessage());
                                }

                            }
                        },
                        error->{
                            mView.hideLoading();
                            error.printStackTrace();
                            Log.e(TAG,"onGetGalleryData fail"+error.getMessage());
                            // Errors thrown by the call or by the mapper produce the same failure
                            // callback as an API error, with a null list.
                            mView.onPopulateGalleryDataToView(false,null,error.getMessage());

                        }));
    }
}
