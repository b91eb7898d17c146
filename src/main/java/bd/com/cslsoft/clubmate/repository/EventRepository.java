/*
 * Serves club events for a date range from the local database and the web API, and keeps the
 * database in step with the API. Each public method builds an RxJava stream. The cached stage
 * loads event rows for the range and attaches their poster and sponsor rows. The fresh stage calls
 * the API, maps the response and, on success, starts a separate write on the computation scheduler
 * that stores events, posters, sponsors and read flags. The response is passed on without waiting
 * for that write, so a read made right after may still see the old rows.
 */
package bd.com.cslsoft.clubmate.repository;

import android.util.Log;

import bd.com.cslsoft.clubmate.db.AppDatabase;
import bd.com.cslsoft.clubmate.db.dao.EventInfoTblDao;
import bd.com.cslsoft.clubmate.db.dao.EventPosterInfoTblDao;
import bd.com.cslsoft.clubmate.db.dao.EventSponsorInfoTblDao;
import bd.com.cslsoft.clubmate.db.dao.ReadUnreadEventTblDao;
import bd.com.cslsoft.clubmate.db.tables.EventInfoTbl;
import bd.com.cslsoft.clubmate.db.tables.ReadUnreadEventTbl;
import bd.com.cslsoft.clubmate.mapper.UserEntityDataMapper;
import bd.com.cslsoft.clubmate.model.EventInfo;
import bd.com.cslsoft.clubmate.utility.DateUtilities;
import bd.com.cslsoft.clubmate.webapi.responses.EventAPIResponseData;
import bd.com.cslsoft.clubmate.webapi.services.EventApiService;

import io.reactivex.Observable;
import io.reactivex.schedulers.Schedulers;

import java.util.List;

public class EventRepository {

    private EventApiService mEventApiService;
    private EventInfoTblDao mEventInfoTblDao;
    private ReadUnreadEventTblDao mReadUnreadEventTblDao;
    private EventPosterInfoTblDao mEventPosterInfoTblDao;
    private EventSponsorInfoTblDao mEventSponsorInfoTblDao;
    private UserEntityDataMapper mUserEntityDataMapper;

    /**
     * Every DAO is taken from the given AppDatabase. Only the API service and the mapper are kept
     * exactly as passed in.
     */
    public EventRepository(EventApiService eventsDetailsApiService, AppDatabase appDatabase,
                           UserEntityDataMapper userEntityDataMapper) {
        this.mEventApiService = eventsDetailsApiService;
        this.mUserEntityDataMapper = userEntityDataMapper;
        mEventInfoTblDao = appDatabase.eventInfoTblDao();
        mEventPosterInfoTblDao = appDatabase.eventPosterInfoTblDao();
        mEventSponsorInfoTblDao = appDatabase.eventSponsorInfoTblDao();
        mReadUnreadEventTblDao = appDatabase.readUnreadEventTblDao();
    }


    /**
     * With isRefresh false, only the cached stage runs. With true, the cached result is emitted
     * first and the API result follows, because concat subscribes to the second source only after
     * the first completes.
     */
    public Observable<EventAPIResponseData> getEvents(boolean isRefresh, String userToken, String startDate, String endDate) {

        // Both bounds are parsed with the same pattern, so they serve as matching keys for the
        // range query here and the range delete in the write below.
        long fromdate = DateUtilities.getDateTime(startDate, "yyyy-MM-dd");
        long todate = DateUtilities.getDateTime(endDate, "yyyy-MM-dd");
        Log.i("EventRepository", " Date Range " + fromdate + ", " + todate);

        Observable<EventAPIResponseData> fetchFromDb = mEventInfoTblDao.getAll(fromdate, todate)
                .map(mUserEntityDataMapper::transferEventDbData)
                .map(evantAPIResponseData -> {
                    // Children are loaded only for a successful mapped result. A failed result is
                    // passed on without posters or sponsors.
                    if (evantAPIResponseData.isApiResposeSuccess()) {
                        for (EventInfo eventInfo : evantAPIResponseData.getEventInfoList()) {
                            // These DAO calls run synchronously inside map, on the computation
                            // scheduler set below, once for each event in the list.
                            eventInfo.setPosterInfoList(mUserEntityDataMapper.transferEventPoster(mEventPosterInfoTblDao.getAll(eventInfo.getEventID())));
                            // Sponsor rows are looked up only for events flagged as sponsored.
                            // Other events get no sponsor lookup.
                            if (eventInfo.isSponsored()) {
                                eventInfo.setSponsorInfoList(mUserEntityDataMapper.transferEventSponsor(mEventSponsorInfoTblDao.getAll(eventInfo.getEventID())));
                            }
                        }
                    }

                    return evantAPIResponseData;
                })
                .subscribeOn(Schedulers.computation())
                .toObservable();

        // The fresh stage sends the raw date strings to the API, while the cache works with the
        // parsed values from above.
        Observable<EventAPIResponseData> getFreshData = mEventApiService.getEventDetail("asd", userToken, startDate, endDate)
                .map(mUserEntityDataMapper::transferEventInfo)
                .map(evantAPIResponseData -> {
                    // A failed API result is emitted as it is and leaves the database untouched.
                    if (!evantAPIResponseData.isApiResposeSuccess()) {


                        return evantAPIResponseData;
                    }

                    // This stream is subscribed right here inside map, so the write runs on its
                    // own on the computation scheduler. Its errors are only printed and never
                    // reach the caller.
                    Observable.create(emitter -> {


                        // The whole range is cleared first, even when the API list is null or
                        // empty. In that case the range is left with no events.
                        mEventInfoTblDao.delete(fromdate, todate);

                        if (evantAPIResponseData.getEventInfoList() != null && !evantAPIResponseData.getEventInfoList().isEmpty()) {
                            // Read flags live in a separate table that this method never deletes
                            // from. They are read here so the user's read state carries over to
                            // the fresh events.
                            List<ReadUnreadEventTbl> readUnreadEventTblList = mReadUnreadEventTblDao.getAllData(fromdate, todate);
                            for (EventInfo eventInfo : evantAPIResponseData.getEventInfoList()) {

                                if (readUnreadEventTblList != null && !readUnreadEventTblList.isEmpty()) {
                                    for (ReadUnreadEventTbl readUnreadEventTbl : readUnreadEventTblList) {
                                        // Each event scans the whole flag list, so a later
                                        // matching row overwrites an earlier one. For example, an
                                        // event with id 7 that was marked read keeps read = true
                                        // after the refresh.
                                        if (eventInfo.getEventID() == readUnreadEventTbl.getEventId()) {
                                            eventInfo.setReadEvent(readUnreadEventTbl.isReadEvent());
                                        }
                                    }

                                }


                                // A read row is written for every event, matched or not, so events
                                // that are new to the range get an entry too.
                                mReadUnreadEventTblDao.insert(mUserEntityDataMapper.transferReadUnreadEventData(eventInfo));
                                Log.i("EventRepository", " Inserted new Read Unread Data ");


                                mEventInfoTblDao.insert(mUserEntityDataMapper.transfer(eventInfo));
                                Log.i("EventRepository", " Inserted new Event Master Data ");

                                // Poster children are stored one row at a time, and only when the
                                // list has entries.
                                if (eventInfo.getPosterInfoList() != null && !eventInfo.getPosterInfoList().isEmpty()) {
                                    for (EventInfo posterchild : eventInfo.getPosterInfoList()) {
                                        mEventPosterInfoTblDao.insert(mUserEntityDataMapper.transferPosterData(posterchild));
                                    }
                                    Log.i("EventRepository", " Inserted new Event Child Poster Data ");
                                }

                                // Sponsor rows are stored only under the same sponsored flag that
                                // the read path above uses to fetch them.
                                if (eventInfo.isSponsored() && eventInfo.getSponsorInfoList() != null && !eventInfo.getSponsorInfoList().isEmpty()) {
                                    for (EventInfo sponsoInfo : eventInfo.getSponsorInfoList()) {
                                        mEventSponsorInfoTblDao.insert(mUserEntityDataMapper.transferSponsorData(sponsoInfo));
                                    }
                                    Log.i("EventRepository", " Inserted new Event Child Sponsor Data ");
                                }
                            }
                        }
                        // Completes the detached write stream. Its subscriber ignores completion
                        // and only prints errors.
                        emitter.onComplete();
                    }).subscribeOn(Schedulers.computation()).subscribe(stored -> { }, Throwable::printStackTrace);

                    return evantAPIResponseData;
                })
                .subscribeOn(Schedulers.io());


        // Without refresh, the API is never called.
        if (isRefresh) {
            return Observable.concat(fetchFromDb, getFreshData);
        }
        return fetchFromDb;
    }


    /**
     * Returns only the API stream. Unlike getEvents, it deletes nothing before writing and takes
     * read flags from the stored event rows themselves.
     */
    public Observable<EventAPIResponseData> getFreshEvents(boolean isRefresh, String userToken, String startDate, String endDate) {

        long fromdate = DateUtilities.getDateTime(startDate, "yyyy-MM-dd");
        long todate = DateUtilities.getDateTime(endDate, "yyyy-MM-dd");


        Observable<EventAPIResponseData> getFreshData = mEventApiService.getEventDetail("asd", userToken, startDate, endDate)
                .map(mUserEntityDataMapper::transferEventInfo)
                .map(evantAPIResponseData -> {
                    if (!evantAPIResponseData.isApiResposeSuccess()) {


                        return evantAPIResponseData;
                    }

                    Observable.create(emitter -> {


                        // Stored events are read before any insert, so the flags copied below come
                        // from the earlier data and not from rows this write adds.
                        List<EventInfoTbl> eventInfoTblList = mEventInfoTblDao.getAllOldData();

                        // Both branches insert the same rows. The only difference is that this
                        // branch first copies read flags from stored events with the same id.
                        if (eventInfoTblList != null && !eventInfoTblList.isEmpty()) {
                            Log.i("EventRepository", " Has Old Event Data ");


                            if (evantAPIResponseData.getEventInfoList() != null && !evantAPIResponseData.getEventInfoList().isEmpty()) {

                                for (EventInfo eventInfo : evantAPIResponseData.getEventInfoList()) {
                                    if (eventInfoTblList != null && !eventInfoTblList.isEmpty()) {
                                        for (EventInfoTbl eventInfoTbl : eventInfoTblList) {
                                            // A later stored row with the same id overwrites the
                                            // flag set by an earlier one.
                                            if (eventInfo.getEventID() == eventInfoTbl.getEventId()) {
                                                eventInfo.setReadEvent(eventInfoTbl.isReadEvent());
                                            }
                                        }

                                    }


                                    // Rows are inserted over existing data with no delete first,
                                    // so a repeated event id is handled by the DAO's insert
                                    // conflict rule.
                                    mEventInfoTblDao.insert(mUserEntityDataMapper.transfer(eventInfo));
                                    Log.i("EventRepository", " Inserted new Event Master Data ");

                                    if (eventInfo.getPosterInfoList() != null && !eventInfo.getPosterInfoList().isEmpty()) {
                                        for (EventInfo posterchild : eventInfo.getPosterInfoList()) {
                                            mEventPosterInfoTblDao.insert(mUserEntityDataMapper.transferPosterData(posterchild));
                                        }
                                        Log.i("EventRepository", " Inserted new Event Child Poster Data ");
                                    }

                                    if (eventInfo.isSponsored() && eventInfo.getSponsorInfoList() != null && !eventInfo.getSponsorInfoList().isEmpty()) {
                                        for (EventInfo sponsoInfo : eventInfo.getSponsorInfoList()) {
                                            mEventSponsorInfoTblDao.insert(mUserEntityDataMapper.transferSponsorData(sponsoInfo));
                                        }
                                        Log.i("EventRepository", " Inserted new Event Child Sponsor Data ");
                                    }

                                }
                            }

                        } else {
                            // With nothing stored, there are no read flags to keep, so the API
                            // values are inserted as they arrive.
                            Log.i("EventRepository", " No Old Event Data ");
                            if (evantAPIResponseData.getEventInfoList() != null && !evantAPIResponseData.getEventInfoList().isEmpty()) {

                                for (EventInfo eventInfo : evantAPIResponseData.getEventInfoList()) {


                                    mEventInfoTblDao.insert(mUserEntityDataMapper.transfer(eventInfo));
                                    Log.i("EventRepository", " Inserted new Event Master Data ");

                                    if (eventInfo.getPosterInfoList() != null && !eventInfo.getPosterInfoList().isEmpty()) {
                                        for (EventInfo posterchild : eventInfo.getPosterInfoList()) {
                                            mEventPosterInfoTblDao.insert(mUserEntityDataMapper.transferPosterData(posterchild));
                                        }
                                        Log.i("EventRepository", " Inserted new Event Child Poster Data ");
                                    }

                                    if (eventInfo.isSponsored() && eventInfo.getSponsorInfoList() != null && !eventInfo.getSponsorInfoList().isEmpty()) {
                                        for (EventInfo sponsoInfo : eventInfo.getSponsorInfoList()) {
                                            mEventSponsorInfoTblDao.insert(mUserEntityDataMapper.transferSponsorData(sponsoInfo));
                                        }
                                        Log.i("EventRepository", " Inserted new Event Child Sponsor Data ");
                                    }

                                }
                            }


                        }//End of else

                        // Completes the detached write once every insert for this response has
                        // run.
                        emitter.onComplete();
                    }).subscribeOn(Schedulers.computation()).subscribe(stored -> { }, Throwable::printStackTrace);

                    return evantAPIResponseData;
                })
                .subscribeOn(Schedulers.io());

        return getFreshData;
    }
}
