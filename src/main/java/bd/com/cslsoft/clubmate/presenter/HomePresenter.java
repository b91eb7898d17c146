/*
 * Runs the home screen's background requests: ad banners, check-in and check-out, election status,
 * and unread event and message counts. Each method starts one API call on an IO thread and
 * converts the reply through UserEntityDataMapper, or UserEntityDataStore for banners. It then
 * reports flags, lists and a message to the view on the main thread. None of these methods checks
 * connectivity or shows a loading indicator. The event and message requests also save the received
 * items through the two DAOs in a separate background stream. All main requests share one
 * CompositeDisposable, cleared in destroy.
 */
package bd.com.cslsoft.clubmate.presenter;

import android.util.Log;

import bd.com.cslsoft.clubmate.db.dao.MessageInfoTblDao;
import bd.com.cslsoft.clubmate.db.dao.ReadUnreadEventTblDao;
import bd.com.cslsoft.clubmate.mapper.UserEntityDataMapper;
import bd.com.cslsoft.clubmate.model.EventInfo;
import bd.com.cslsoft.clubmate.model.MessageInfo;
import bd.com.cslsoft.clubmate.presenter.contractor.HomeContractor;
import bd.com.cslsoft.clubmate.webapi.ServiceFactory;
import bd.com.cslsoft.clubmate.webapi.services.HomeApiService;
import bd.com.cslsoft.clubmate.webapi.storage.UserEntityDataStore;

import io.reactivex.Observable;
import io.reactivex.ObservableEmitter;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.CompositeDisposable;
import io.reactivex.schedulers.Schedulers;

public class HomePresenter implements HomeContractor.HomePresenter {
    /**
     * Tag used for logging
     */
    static String TAG= HomePresenter.class.getName();

    /**
     * Reference of HomeContractor.HomeView
     */
    HomeContractor.HomeView mView;

    /**
     * Reference of HomeApiService
     */
    HomeApiService mHomeApiService;

    /**
     * Reference of UserEntityDataStore
     */
    UserEntityDataStore mUserEntityDataStore;

    /**
     * Reference of UserEntityDataMapper
     */
    UserEntityDataMapper mUserEntityDataMapper;

    /**
     * Reference of MessageInfoTblDao
     */
    MessageInfoTblDao mMessageTblDAO;

    /**
     * Reference of ReadUnreadEventTblDao
     */
    ReadUnreadEventTblDao mReadUnreadEventTblDao;

    /** The requests under way; destroy disposes them, so no answer reaches a closed screen. */
    CompositeDisposable disposables = new CompositeDisposable();

    /**
     * Constructor of HomePresenter
     * @param view
     * @param messageInfoDao
     * @param readUnreadEventTblDao
     */
    public  HomePresenter(HomeContractor.HomeView view, MessageInfoTblDao messageInfoDao, ReadUnreadEventTblDao readUnreadEventTblDao){
        this.mView=view;
        // Built once here and shared by every request method of this presenter.
        mHomeApiService= ServiceFactory.createService(HomeApiService.class, "https://api.example/mobileapp.asmx/");
        // The data store needs the view's context, so the view must already supply one when the
        // presenter is constructed.
        mUserEntityDataStore= new UserEntityDataStore(mView.context());
        mUserEntityDataMapper= new UserEntityDataMapper();
        // Both DAOs come from the caller, and only the event and message count requests use them.
        mMessageTblDAO=messageInfoDao;
        mReadUnreadEventTblDao=readUnreadEventTblDao;
    }

    @Override
    public void getAdBannerData(String token, String hitCount, String flag) {
        // storeAdBannerData both converts the reply and reports whether data was stored. It runs
        // on the IO thread with the call, so any storage work stays off the main thread.
        disposables.add(mHomeApiService.getAdBannerData("asd",token,hitCount,flag)
                .map(mUserEntityDataStore::storeAdBannerData)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(data->{
                    Log.d(TAG,"getAdBannerData success");
                    // Four values reach the view: API success, whether the banner list was empty,
                    // whether data was stored, and the server's message.
                    mView.onCallBackResponseOfGetAdBannerData(data.isApiResposeSuccess(),data.isEmptyAdBanner(),data.isStoreData(),data.getErrorMessage());
                },error->{
                        error.printStackTrace();
                        // On any thrown error all three flags are false, and the exception message
                        // takes the place of the server message.
                        mView.onCallBackResponseOfGetAdBannerData(false,false,false,error.getMessage());
                        Log.e(TAG,"getAdBannerData  fail" +error.getMessage());
                }));

    }

    @Override
    public void sendCheckOutData(String token) {
        // Check-out and check-in both go through transferCheckInCheckOut, so the view gets the
        // same success-and-message pair from either.
        disposables.add(mHomeApiService.sendCheckOutData("asd",token)
                .map(mUserEntityDataMapper::transferCheckInCheckOut)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(data->{
                    Log.d(TAG,"sendCheckOutData success");
                    mView.onCallBackResponseOfSendCheckOutData(data.isApiResposeSuccess(),
                            data.getErrorMessage());

                },error->{
                    error.printStackTrace();
                    mView.onCallBackResponseOfSendCheckOutData(false,error.getMessage());
                    Log.e(TAG,"sendCheckOutData  fail" +error.getMessage());
                }));

    }

    @Override
    public void sendCheckInData(String token, String latitude, String longitude, String locationName) {
        // Latitude, longitude and location name are passed to the service as the strings given,
        // with no parsing or range check here.
        disposables.add(mHomeApiService.sendCheckInData("asd",token,latitude,longitude,locationName)
                .map(mUserEntityDataMapper::transferCheckInCheckOut)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(data->{
                    Log.d(TAG,"sendCheckInData success");
                    mView.onCallBackResponseOfSendCheckInData(data.isApiResposeSuccess(),
                            data.getErrorMessage());

                },error->{
                    error.printStackTrace();
                    mView.onCallBackResponseOfSendCheckInData(false,error.getMessage());
                    Log.e(TAG,"sendCheckInData  fail" +error.getMessage());
                }));


    }

    @Override
    public void getElectionStatus(String token) {
        disposables.add(mHomeApiService.getElectionStatus("asd",token)
                .map(mUserEntityDataMapper::transferElectionStatus)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(data->{
                    Log.d(TAG,"getElectionStatus success");
                    // The view learns whether the election icon should appear, along with the
                    // status details.
                    mView.onCallBackResponseOfGetElectionStatus(data.isApiResposeSuccess(),data.isElectionIconShow(),data.getElectionStatusInfo(), data.getErrorMessage());

                },error->{
                    error.printStackTrace();
                    // On failure the view gets false for the icon and null status info.
                    mView.onCallBackResponseOfGetElectionStatus(false,false,null,  error.getMessage());
                    Log.e(TAG,"getElectionStatus  fail" +error.getMessage());
                }));
    }

    @Override
    public void getCountEventNumber(String token) {
        // Two maps run in order on the IO thread. The first builds the event id list, and the
        // second starts storing the events and then returns the same object. The view therefore
        // gets the ids without waiting for storage.
        disposables.add(mHomeApiService.getCountEventNumber("asd",token)
                .map(mUserEntityDataMapper::transferEventIdList)
                .map(eventIdListAPIResponseData -> {
                    if (eventIdListAPIResponseData.isApiResposeSuccess()){
                        // Store the received events in the background
                        Observable.create((ObservableEmitter<Object> emitter)->{
                            // A null or empty event list skips the loop, and the inner stream just
                            // completes.
                            if (eventIdListAPIResponseData.getEventList()!=null && !eventIdListAPIResponseData.getEventList().isEmpty()){
                                for (EventInfo eventInfo:eventIdListAPIResponseData.getEventList()){
                                    // Events are stored with insert, while the message path uses
                                    // insertIfAbsent. What a repeated event does depends on the
                                    // DAO.
                                    mReadUnreadEventTblDao.insert(mUserEntityDataMapper.transferUnreadEventData(eventInfo));
                                }

                            }
                            emitter.onComplete();

                        }).subscribeOn(Schedulers.computation())
                                .subscribe(stored -> { }, Throwable::printStackTrace);
                    }
                    return eventIdListAPIResponseData;

                })
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(data->{
                    Log.d(TAG,"getCountEventNumber success");
                    // The view gets only the id list; the full event objects are used just for
                    // storage.
                    mView.onCallBackResponseOfGetCountEventNumber(data.isApiResposeSuccess(),data.getEventIdList(), data.getErrorMessage());

                },error->{
                    error.printStackTrace();
                    mView.onCallBackResponseOfGetCountEventNumber(false,null,  error.getMessage());
                    Log.e(TAG,"getCountEventNumber  fail" +error.getMessage());
                }));
    }

    @Override
    public void getCountMessageNumber(String token) {
        // Follows the same shape as getCountEventNumber: convert, start background storage on
        // success, and pass the unchanged result on to the view.
        disposables.add(mHomeApiService.getCountMessageNumber("asd",token)
                .map(mUserEntityDataMapper::transferMessageIdList)
                .map(messageIdListAPIResponseData -> {
                    if (messageIdListAPIResponseData.isApiResposeSuccess()){
                        // Store the received messages in the background
                        Observable.create((ObservableEmitter<Object> emitter)->{
                            if (messageIdListAPIResponseData.getMessageList()!=null && !messageIdListAPIResponseData.getMessageList().isEmpty()){
                                for (MessageInfo messageInfo:messageIdListAPIResponseData.getMessageList()){
                                    // insertIfAbsent is used so messages already in the table are
                                    // not inserted again when the count is refreshed.
                                    mMessageTblDAO.insertIfAbsent(mUserEntityDataMapper.transferUnread(messageInfo));
                                }

                            }
                            emitter.onComplete();

                        }).subscribeOn(Schedulers.computation())
                                .subscribe(stored -> { }, Throwable::printStackTrace);
                    }
                    return messageIdListAPIResponseData;

                })
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(data->{
                    Log.d(TAG,"getCountMessageNumber success");
                    // The view receives the message id list. A failed API reply still arrives
                    // here, with the success flag false.
                    mView.onCallBackResponseOfGetCountMessageNumber(data.isApiResposeSuccess(),data.getMessageIdList(), data.getErrorMessage());

                },error->{
                    error.printStackTrace();
                    mView.onCallBackResponseOfGetCountMessageNumber(false,null,  error.getMessage());
                    Log.e(TAG,"getCountMessageNumber  fail" +error.getMessage());
                }));
    }

    @Override
    public void resume() {

    }

    @Override
    public void pause() {

    }

    @Override
    public void destroy() {
        // Disposes only the main request chains. The storage streams started by the count methods
        // are not in this container.
        disposables.clear();
    }

    @Override
    public void strop() {

    }
}
