/*
 * Loads club events for its screen, either a single event's detail by type and id, or the events
 * in a date range. The detail path maps the API reply with transferEventInfo on the io scheduler.
 * The range path passes the online flag, token and dates to EventRepository and only moves results
 * to the main thread. Both paths end in onPopulateEventDataToView with an event list or an error
 * message, or in a logout on token mismatch. hasCacheData records whether the latest successful
 * range emission was cached data, and destroy clears the subscriptions of both paths.
 */
package bd.com.cslsoft.clubmate.presenter;

import android.util.Log;

import bd.com.cslsoft.clubmate.db.AppDatabase;
import bd.com.cslsoft.clubmate.mapper.UserEntityDataMapper;
import bd.com.cslsoft.clubmate.presenter.contractor.EventContractor;
import bd.com.cslsoft.clubmate.repository.EventRepository;
import bd.com.cslsoft.clubmate.utility.Connection;
import bd.com.cslsoft.clubmate.utility.StaticValue;
import bd.com.cslsoft.clubmate.webapi.ServiceFactory;
import bd.com.cslsoft.clubmate.webapi.services.EventApiService;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.CompositeDisposable;
import io.reactivex.schedulers.Schedulers;

/**
 * Two fetch paths: onGetEventDataById calls the API directly and needs a connection; onGetEventData
 * goes through EventRepository, which also gets the database.
 */
public class EventPresenter implements EventContractor.EventPresenter {

    static String TAG = EventPresenter.class.getName();
    EventContractor.EventView mView;
    UserEntityDataMapper userEntityDataMapper;
    EventApiService mEventsApiService;
    EventRepository mEventRepository;

    /**
     * Set true by a successful range emission marked as cache data and false by a non-cache
     * success; failed emissions leave it unchanged.
     */
    boolean hasCacheData = false;

    /** The requests under way; destroy disposes them, so no answer reaches a closed screen. */
    CompositeDisposable disposables = new CompositeDisposable();

    /**
     * Builds the repository from the same API service and mapper plus the database, which it opens
     * from the view's context, so that context must be ready at construction.
     */
    public EventPresenter(EventContractor.EventView mView) {
        this.mView = mView;
        mEventsApiService = ServiceFactory.createService(EventApiService.class,
                "https://api.example/mobileapp.asmx/");
        userEntityDataMapper = new UserEntityDataMapper();
        AppDatabase database = AppDatabase.getDatabase(this.mView.context());
        mEventRepository = new EventRepository(mEventsApiService, database,
                userEntityDataMapper);
    }

    /**
     * Offline, it shows an error message and returns before loading is shown; online, the detail
     * request and its mapping run on io.
     */
    public void onGetEventDataById(String token, String eventType, String eventId) {

        if (Connection.isConnectingToInternet(mView.context())) {
            mView.showLoading();
        } else {
            mView.showErrorMessage("No Internet Connection Plase check your Internet Connetion");
            return;
        }

        disposables.add(mEventsApiService.getEventDetail("asd", token, eventType, eventId)
                .map(userEntityDataMapper::transferEventInfo)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(data -> {
                    mView.hideLoading();
                    // Logs under the same label as the date range path, so log lines alone do not
                    // show which path produced them.
                    Log.d(TAG, "onGetEventData");

                    if (data.isApiResposeSuccess()) {

                        mView.onPopulateEventDataToView(true, data.getEventInfoList(),
                                 null);
                    } else {
                        Log.e(TAG, "onGetEventData " + data.getErrorMessage());
                        // A failed reply needs a non-null error message, since equals is called on
                        // it.
                        if (data.getErrorMessage().equals(StaticValue.TOKEN_MISMATCH)) {

                            mView.onLogoutCozTokenExpire();
                        } else {
                            mView.onPopulateEventDataToView(false, null,
                                    data.getErrorMessage());
                        }
                    }
                }, e -> {
                    mView.hideLoading();
                    e.printStackTrace();
                    Log.e(TAG, "onGetEventData fail" + e.getMessage());
                    // The view gets the error twice, as a message and through the populate
                    // callback, and the message can be null.
                    mView.showErrorMessage(e.getMessage());
                    mView.onPopulateEventDataToView(false, null, e.getMessage());
                }));
    }

    @Override
    public void onGetEventData(String token, String startDate, String endDate) {

        // No offline check here: the repository receives the connection state and the request goes
        // ahead either way.
        mView.showLoading();
        disposables.add(mEventRepository.getEvents(Connection.isConnectingToInternet(mView.context()), token,startDate,endDate)
                .observeOn(AndroidSchedulers.mainThread())
        .subscribe(data -> {
            Log.d(TAG, "onGetEventData");
            // Loading is hidden at the start of every emission, so the later hideLoading calls in
            // this handler repeat it.
            mView.hideLoading();
            if (data.isApiResposeSuccess()) {
                mView.hideLoading();
                if(data.isCacheData()){
                    hasCacheData = true;
                    Log.d(TAG, "getMessage hasCacheData = true");
                }else {
                    hasCacheData = false;
                }
                mView.onPopulateEventDataToView(true, data.getEventInfoList(),
                        null);
            } else {

                // For a failed emission, being online with data marked as cache means nothing
                // reaches the view; any other mix goes on to the logout or error path.
                if(!Connection.isConnectingToInternet(mView.context()) || !data.isCacheData()){
                    mView.hideLoading();
                }
                if(Connection.isConnectingToInternet(mView.context()) && data.isCacheData()){

                }else {
                    Log.e(TAG, "onGetEventData " + data.getErrorMessage());
                    // Needs a non-null error message on the reported failure, since equals is
                    // called on it.
                    if (data.getErrorMessage().equals(StaticValue.TOKEN_MISMATCH)) {

                        mView.onLogoutCozTokenExpire();
                    } else {
                        mView.onPopulateEventDataToView(false, null,
                                data.getErrorMessage());
                    }
                }

            }
        }, e->{
            // A stream error always hides loading and reports the throwable's message twice, once
            // as a message and once through the populate callback.
            mView.hideLoading();
            e.printStackTrace();
            Log.e(TAG, "onGetEventData fail" + e.getMessage());
            mView.showErrorMessage(e.getMessage());
            mView.onPopulateEventDataToView(false, null, e.getMessage());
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
        // Disposes both the detail and the date range requests, since both paths add to this one
        // container.
        disposables.clear();
    }
}
