/*
 * Loads the member directory for its screen by asking MemberInfoRepository for member categories
 * and member records, passing the online state, the token and a sync value. The constructor builds
 * the directory API service and a UserEntityDataMapper, and gets the member info DAO from the app
 * database; it hands all three to the repository. Each emission is handled on the Android main
 * thread and ends in one of three view calls: success data, a logout on token mismatch, or a
 * failure with a message. The hasCacheData flag lets the first cached success close out the
 * request, and destroy clears the subscriptions.
 */
package bd.com.cslsoft.clubmate.presenter;

import android.util.Log;

import bd.com.cslsoft.clubmate.db.AppDatabase;
import bd.com.cslsoft.clubmate.db.dao.MemberInfoTblDao;
import bd.com.cslsoft.clubmate.mapper.UserEntityDataMapper;
import bd.com.cslsoft.clubmate.presenter.contractor.DirectoryContractor;
import bd.com.cslsoft.clubmate.repository.MemberInfoRepository;
import bd.com.cslsoft.clubmate.utility.Connection;
import bd.com.cslsoft.clubmate.utility.StaticValue;
import bd.com.cslsoft.clubmate.webapi.ServiceFactory;
import bd.com.cslsoft.clubmate.webapi.services.DirectoryApiService;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.CompositeDisposable;

public class DirectoryPresenter implements DirectoryContractor.DirectoryPresenter {

    static String TAG = DirectoryPresenter.class.getName();
    DirectoryContractor.DirectoryView mView;
    UserEntityDataMapper userEntityDataMapper;
    DirectoryApiService mDirectorysApiService;
    MemberInfoRepository memberInfoRepository;
    MemberInfoTblDao memberInfoTblDao;

    /**
     * Set when a successful emission is marked as cache data, and reset by each new request, so it
     * holds until that request ends.
     */
    boolean hasCacheData = false;

    /** The requests under way; destroy disposes them, so no answer reaches a closed screen. */
    CompositeDisposable disposables = new CompositeDisposable();

    /**
     * Opens the database through mView.context(), so the view must already return a usable context
     * when the presenter is built.
     */
    public DirectoryPresenter(DirectoryContractor.DirectoryView mView) {
        this.mView = mView;
        mDirectorysApiService = ServiceFactory.createService(DirectoryApiService.class,
                "https://api.example/mobileapp.asmx/");
        userEntityDataMapper = new UserEntityDataMapper();
        AppDatabase database = AppDatabase.getDatabase(this.mView.context());
        memberInfoTblDao = database.memberInfoTblDao();
        memberInfoRepository = new MemberInfoRepository(mDirectorysApiService, userEntityDataMapper
                , memberInfoTblDao);
    }

    @Override
    public void getDirectoryData(String token, String sync) {
        mView.showLoading();
        hasCacheData = false;

        // The online state is read once here for the repository and read again for each emission,
        // so the two can differ if the network changes during a request. Only observeOn is set, so
        // the thread the repository works on is the repository's choice.
        disposables.add(memberInfoRepository.getMemberInfoList(Connection.isConnectingToInternet(mView.context()),
                token,
                sync)
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(data -> {
                    Log.d(TAG, "getDirectoryData");

                    // once cached data has been delivered, later emissions are ignored
                    if(hasCacheData){
                        return;
                    }

                    // A success hides loading and passes categories and members to the view with a
                    // null error.
                    if(data.isApiResposeSuccess()){
                        mView.hideLoading();
                        if(data.isCacheData()){
                            hasCacheData = true;
                            Log.d(TAG, "getDirectoryData hasCacheData = true");
                        }

                        mView.onCallBackResponseOfGetDirectoryData(true, data.getMemberCategoryList()
                                , data.getMemberInfos(), null);
                    } else {
                        // On a failed emission, loading is hidden only when offline; when online
                        // it stays shown.
                        if(!Connection.isConnectingToInternet(mView.context())){
                            mView.hideLoading();
                        }
                        // When online, a failed emission marked as cache data reaches the view in
                        // no way and leaves loading shown, so whatever the stream emits next
                        // decides what the view gets.
                        if(Connection.isConnectingToInternet(mView.context()) && data.isCacheData()){

                        }else {
                            Log.e(TAG, "getDirectoryData " + data.getErrorMessage());
                            // equals is called on the error message, so every failed result
                            // reaching here needs a non-null message; a token mismatch logs the
                            // user out instead of showing the error.
                            if(data.getErrorMessage().equals(StaticValue.TOKEN_MISMATCH)){

                                mView.onLogoutCozTokenExpire();
                            }else {
                                mView.onCallBackResponseOfGetDirectoryData(false, null, null,
                                        data.getErrorMessage());
                            }
                        }

                    }
                }, e -> {
                    // A stream error always hides loading and reports the throwable's message,
                    // which can be null.
                    mView.hideLoading();
                    e.printStackTrace();
                    Log.e(TAG, "getDirectoryData fail" + e.getMessage());
                    mView.onCallBackResponseOfGetDirectoryData(false, null, null,
                            e.getMessage());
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
        // clear disposes the pending subscriptions but leaves the container usable, so a later
        // getDirectoryData call can still add to it.
        disposables.clear();
    }
}
