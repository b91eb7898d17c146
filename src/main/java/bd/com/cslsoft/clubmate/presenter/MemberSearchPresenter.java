/*
 * Sends a keyword search for members and shows the result. onGetMemberSearchData returns early
 * with a message when offline. Otherwise it shows loading and runs the search plus
 * transferDirectoryData off the main thread. Back on the main thread it gives the view the
 * category list and member list, or an error. A token mismatch forces a logout instead. The
 * request is tracked in a CompositeDisposable cleared by destroy.
 */
package bd.com.cslsoft.clubmate.presenter;

import android.util.Log;

import bd.com.cslsoft.clubmate.mapper.UserEntityDataMapper;
import bd.com.cslsoft.clubmate.presenter.contractor.MemberSearchContractor;
import bd.com.cslsoft.clubmate.utility.Connection;
import bd.com.cslsoft.clubmate.utility.StaticValue;
import bd.com.cslsoft.clubmate.webapi.ServiceFactory;
import bd.com.cslsoft.clubmate.webapi.services.MemberSearchApiService;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.CompositeDisposable;
import io.reactivex.schedulers.Schedulers;

public class MemberSearchPresenter implements MemberSearchContractor.MemberSearchPresenter {
    /**
     * Tag used for logging
     */
    static String TAG=MemberSearchPresenter.class.getName();
    /**
     * Reference of MemberSearchView
     */
    MemberSearchContractor.MemberSearchView mView;

    /**
     * Reference of MemberSearchApiService
     */
    MemberSearchApiService mMemberSearchsApiService;

    /**
     * Reference of UserEntityDataMapper
     */
    UserEntityDataMapper userEntityDataMapper;

    /** The requests under way; destroy disposes them, so no answer reaches a closed screen. */
    CompositeDisposable disposables = new CompositeDisposable();

    /**
     * Constructor of MemberSearchPresenter
     * @param view
     */
    public MemberSearchPresenter (MemberSearchContractor.MemberSearchView view){
        this.mView=view;
        // Created once; all searches from this presenter share it.
        mMemberSearchsApiService = ServiceFactory.createService(MemberSearchApiService.class, "https://api.example/mobileapp.asmx/");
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
        // Disposing pending searches here keeps a late reply from touching the view after destroy.
        // clear leaves the container open for new searches.
        disposables.clear();
    }

    @Override
    public void strop() {

    }

    @Override
    public void onGetMemberSearchData(String token, String keyWord) {
        // Checked before showLoading, so an offline search returns without an indicator to hide.
        if (!Connection.isConnectingToInternet(mView.context())){
            mView.showErrorMessage("No Internet Connection Plase check your Internet Connetion");
            return;
        }
        mView.showLoading();
        // The keyword goes to the service as given, with no trimming or empty check here.
        disposables.add(mMemberSearchsApiService.memberSearch("asd",token,keyWord)
                .map(userEntityDataMapper::transferDirectoryData)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(data->{
                            mView.hideLoading();
                            Log.d(TAG,"onGetMemberSearchData");
                            if (data.isApiResposeSuccess()){
                                // Success passes two lists: the member categories and the matching
                                // members.
                                mView.onPopulateMemberSearchDataToView(true,data.getMemberCategoryList(), data.getMemberInfos(),null);

                            }else {
                                Log.e(TAG,"onGetMemberSearchData "+data.getErrorMessage());
                                // Unlike the other presenters, the error text is shown as a
                                // message first. A token mismatch therefore displays the message
                                // and then logs out.
                                mView.showErrorMessage(data.getErrorMessage());
                                if (data.getErrorMessage().equals(StaticValue.TOKEN_MISMATCH)){
                                    mView.onLogoutCozTokenExpire();
                                }else {
                                    // Both lists are null on failure, and the error text comes as
                                    // the last argument.
                                    mView.onPopulateMemberSearchDataToView(false,null,null,data.getErrorMessage());
                                }

                            }
                        },
                        error->{
                            mView.hideLoading();
                            error.printStackTrace();
                            Log.e(TAG,"onGetMemberSearchData fail"+error.getMessage());
                            // A thrown error is both shown as a message and sent through the
                            // populate callback, so the view gets two failure signals.
                            mView.showErrorMessage(error.getMessage());
                            mView.onPopulateMemberSearchDataToView(false,null,null,error.getMessage());


                        }));
    }
}
