/*
 * Loads a member's message data through a repository whose results are flagged as cached or not,
 * and sends a broadcast push message straight through the message API service. Each request is an
 * RxJava chain whose results are delivered on the Android main thread. Each request's subscription
 * is held in one shared CompositeDisposable that destroy clears. The view supplies the context
 * used for every connectivity check and receives the loading, result, error and token-expiry
 * callbacks. A shared hasCacheData flag, reset at the start of each message load, decides which
 * later emissions of that load are dropped.
 */
package bd.com.cslsoft.clubmate.presenter;

import android.util.Log;

import bd.com.cslsoft.clubmate.db.dao.MessageInfoTblDao;
import bd.com.cslsoft.clubmate.mapper.UserEntityDataMapper;
import bd.com.cslsoft.clubmate.presenter.contractor.MessageContractor;
import bd.com.cslsoft.clubmate.repository.MessageRepository;
import bd.com.cslsoft.clubmate.utility.Connection;
import bd.com.cslsoft.clubmate.utility.StaticValue;
import bd.com.cslsoft.clubmate.webapi.ServiceFactory;
import bd.com.cslsoft.clubmate.webapi.services.MessageApiService;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.CompositeDisposable;
import io.reactivex.schedulers.Schedulers;

public class MessagePresenter implements MessageContractor.MessagePresenter {

    static String TAG = MessagePresenter.class.getName();
    MessageContractor.MessageView mView;
    MessageApiService mMessagesApiService;
    MessageRepository mMessageRepository;
    UserEntityDataMapper userEntityDataMapper;
    /**
     * Set once a successful cached result has been shown, and cleared by each onGetMessageData
     * call. Until then every later emission of that request is ignored.
     */
    boolean hasCacheData = false;

    /** The requests under way; destroy disposes them, so no answer reaches a closed screen. */
    CompositeDisposable disposables = new CompositeDisposable();

    /**
     * Builds the API service, one mapper and a repository that combines the service, the mapper
     * and the given DAO; the broadcast call reuses the same service and mapper directly.
     */
    public MessagePresenter(MessageContractor.MessageView mView, MessageInfoTblDao messageInfoTblDao) {
        this.mView = mView;

        mMessagesApiService = ServiceFactory.createService(MessageApiService.class,
                "https://api.example/mobileapp.asmx/");
        userEntityDataMapper =  new UserEntityDataMapper();
        mMessageRepository = new MessageRepository(mMessagesApiService, userEntityDataMapper, messageInfoTblDao);
    }

    @Override
    public void onGetMessageData(String token, String startDate, String endDate) {
        mView.showLoading();
        hasCacheData = false;
       // The connectivity flag given to the repository is read once here, while the handlers below
       // read connectivity again at each emission, so the two can disagree if the network changes
       // mid-request.
       disposables.add(mMessageRepository.getMessage(Connection.isConnectingToInternet(mView.context()), token, startDate, endDate)
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(data -> {
                    // onNext
                            Log.d(TAG, "onGetMessageData");
                            // Example: a cached success arrives first and sets the flag; a later
                            // API emission, success or failure, stops here and the cached data
                            // stays on screen.
                            if (hasCacheData) {
                                return;
                            }
                            if (data.isApiResposeSuccess()) {
                                mView.hideLoading();
                                if (data.isCacheData()) {
                                    hasCacheData = true;
                                    Log.d(TAG, "getMessage hasCacheData = true");
                                }
                                mView.onPopulateMessageDataToView(true, data.getMessageCategoryList(), data.getMemberInfoList(), null);
                            } else {
                                // Offline, the spinner is hidden before the failure is reported.
                                if (!Connection.isConnectingToInternet(mView.context())) {
                                    mView.hideLoading();
                                }
                                // Online, a failed cache read is dropped without touching the
                                // view, leaving the spinner up while a later emission of the same
                                // request decides the outcome.
                                if (Connection.isConnectingToInternet(mView.context()) && data.isCacheData()) {
                                    return;
                                }
                                Log.e(TAG, "onGetMessageData " + data.getErrorMessage());
                                // A token mismatch sends the view to logout instead of showing the
                                // error in the message list.
                                if (data.getErrorMessage().equals(StaticValue.TOKEN_MISMATCH)) {
                                    mView.onLogoutCozTokenExpire();
                                } else {
                                    mView.onPopulateMessageDataToView(false, null, null,data.getErrorMessage());
                                }

                            }
                        },
                        error -> {
                            // onError
                            mView.hideLoading();
                            // A stream error ends the chain, so the spinner is hidden and the
                            // throwable's message is shown the same way as an API failure.
                            error.printStackTrace();
                            Log.e(TAG, "onGetMessageData fail" + error.getMessage());
                            mView.onPopulateMessageDataToView(false, null, null,error.getMessage());
                        }
                ));
    }

    @Override
    public void destroy() {
        // clear disposes every tracked request but leaves the composite open, so later calls can
        // still add to it.
        disposables.clear();
    }

    @Override
    public void pause() {

    }

    @Override
    public void resume() {

    }

    @Override
    public void strop() {

    }

    @Override
    public void onSendBroadcastMessageToWebService(String title, String message) {
        // Offline the request is not attempted and no spinner is shown, so the view only gets the
        // error text.
        if(!Connection.isConnectingToInternet(mView.context()))
        {
            mView.showErrorMessage("No Internet Connection Plase check your Internet Connetion");
            return;
        }
        mView.showLoading();
         // The raw reply is mapped on the io thread along with the network call, and only the
         // mapped result crosses to the main thread.
         disposables.add(mMessagesApiService.broadcastMsgUsingPushNotification( "asd", title, message)
                .map(userEntityDataMapper::transferSendingBroadcastMessageResponse)
                // Run on a background thread
                .subscribeOn(Schedulers.io())
                // Be notified on the main thread
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(data -> {
                    // onNext
                            mView.hideLoading();
                            Log.d(TAG, "onGetMessageData");
                            if (data.isApiResposeSuccess()) {
                                mView.onCallBackResponseForSendingMessage(true);
                            } else {
                                Log.e(TAG, "onGetMessageData " + data.getErrorMessage());
                                // The error text is shown on every API failure, including a token
                                // mismatch, before either logout or the false callback.
                                mView.showErrorMessage(data.getErrorMessage());
                                if (data.getErrorMessage().equals(StaticValue.TOKEN_MISMATCH)) {
                                    mView.onLogoutCozTokenExpire();
                                } else {
                                    mView.onCallBackResponseForSendingMessage(false);
                                }
                            }
                        },
                        error -> {
                            // onError
                            mView.hideLoading();
                            error.printStackTrace();
                            Log.e(TAG, "onGetMessageData fail" + error.getMessage());
                            mView.showErrorMessage(error.getMessage());
                            mView.onCallBackResponseForSendingMessage(false);
                        }
                ));
    }
}
