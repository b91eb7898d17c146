/*
 * Fetches the club's document list for its screen in one network call. onGetDocumentData first
 * checks the connection and stops with an error message when offline. Otherwise it shows loading
 * and calls the documents API with the token, and UserEntityDataMapper turns the reply into a
 * document list. The call runs on the io scheduler and delivers on the main thread. Each outcome
 * hides loading and then becomes success data, a logout on token mismatch, or a failure message
 * for the view.
 */
package bd.com.cslsoft.clubmate.presenter;

import android.util.Log;

import bd.com.cslsoft.clubmate.mapper.UserEntityDataMapper;
import bd.com.cslsoft.clubmate.presenter.contractor.DocumentContractor;
import bd.com.cslsoft.clubmate.utility.Connection;
import bd.com.cslsoft.clubmate.utility.StaticValue;
import bd.com.cslsoft.clubmate.webapi.ServiceFactory;
import bd.com.cslsoft.clubmate.webapi.services.DocumentsApiService;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.CompositeDisposable;
import io.reactivex.schedulers.Schedulers;

public class DocumentPresenter implements DocumentContractor.DocumentPresenter {

    static String TAG = DocumentPresenter.class.getName();
    DocumentContractor.DocumentView mView;
    UserEntityDataMapper userEntityDataMapper;
    DocumentsApiService mDocumentsApiService;

    /** The requests under way; destroy disposes them, so no answer reaches a closed screen. */
    CompositeDisposable disposables = new CompositeDisposable();

    public DocumentPresenter(DocumentContractor.DocumentView mView) {
        this.mView = mView;
        mDocumentsApiService = ServiceFactory.createService(DocumentsApiService.class,
                "https://api.example/mobileapp.asmx/");
        userEntityDataMapper = new UserEntityDataMapper();
    }

    @Override
    public void onGetDocumentData(String token) {

        // The offline check comes before showLoading, so an offline call never leaves a loading
        // indicator that no callback would hide.
        if(Connection.isConnectingToInternet(mView.context())){
            mView.showLoading();

        } else {
            mView.showErrorMessage("No Internet Connection Plase check your Internet Connetion");
            return;
        }

        // Because subscribeOn is io, the mapping runs with the request off the main thread; only
        // the subscriber runs on the main thread.
        disposables.add(mDocumentsApiService.getClubDocuments("asd", token)
                .map(userEntityDataMapper::transferDocumentList)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(data -> {
                    mView.hideLoading();
                    Log.d(TAG, "onGetDocumentData");

                    if(data.isApiResposeSuccess()){
                        mView.onPopulateDocumentDataToView(true, data.getDocsList(), null);
                    } else {
                        Log.e(TAG, "onGetDocumentData " + data.getErrorMessage());
                        // equals needs a non-null error message on every failed reply; on a token
                        // mismatch the view logs out and gets no populate call.
                        if(data.getErrorMessage().equals(StaticValue.TOKEN_MISMATCH)){

                            mView.onLogoutCozTokenExpire();
                        }else {
                            mView.onPopulateDocumentDataToView(false, null,
                                    data.getErrorMessage());
                        }
                    }
                },e -> {
                    mView.hideLoading();
                    e.printStackTrace();
                    Log.e(TAG,"onGetDocumentData fail" + e.getMessage());
                    // Network and mapping exceptions land here, and the view gets the throwable's
                    // message, which can be null.
                    mView.onPopulateDocumentDataToView(false, null, e.getMessage());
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
        // Disposes requests still in flight so their results no longer reach the view; the
        // container can take new requests afterwards.
        disposables.clear();
    }
}
