/*
 * Returns bulletin messages as an RxJava stream. A cached stage maps all stored message rows. On
 * refresh, a fresh stage fetches messages from the API for the given start and end dates. On a
 * successful reply, the table is rebuilt inside one DAO transaction on the computation scheduler.
 * Each message's read flag is carried over from the stored row with the same id, so read state
 * survives a refresh.
 */
package bd.com.cslsoft.clubmate.repository;

import android.util.Log;

import bd.com.cslsoft.clubmate.db.dao.MessageInfoTblDao;
import bd.com.cslsoft.clubmate.db.tables.MessageInfoTbl;
import bd.com.cslsoft.clubmate.mapper.UserEntityDataMapper;
import bd.com.cslsoft.clubmate.model.MessageInfo;
import bd.com.cslsoft.clubmate.webapi.responses.MessageAPIResponseData;
import bd.com.cslsoft.clubmate.webapi.services.MessageApiService;

import io.reactivex.Observable;
import io.reactivex.schedulers.Schedulers;

import java.util.List;

public class MessageRepository {

    private MessageApiService mMessagesApiService;
    private MessageInfoTblDao mMessageInfoTblDao;
    private UserEntityDataMapper mUserEntityDataMapper;

    public MessageRepository(MessageApiService messagesApiService, UserEntityDataMapper userEntityDataMapper, MessageInfoTblDao messageInfoTblDao) {
        this.mMessagesApiService = messagesApiService;
        this.mUserEntityDataMapper = userEntityDataMapper;
        this.mMessageInfoTblDao = messageInfoTblDao;
    }

    public Observable<MessageAPIResponseData> getMessage(boolean isRefresh, String userToken, String messageSD, String messageED) {

        // The cached stage is not limited by messageSD or messageED and returns every stored
        // message.
        Observable<MessageAPIResponseData> fetchFromDb = mMessageInfoTblDao.getAll()
                .map(mUserEntityDataMapper::transferMessageDbData)
                .subscribeOn(Schedulers.computation())
                .toObservable();



        Observable<MessageAPIResponseData> getFromApi = mMessagesApiService.getBulletin("asd", userToken, messageSD, messageED)
                .map(mUserEntityDataMapper::transferMessageData)
                .map(messageAPIResponseData -> {
                    // A failed reply is emitted as it is, and the stored messages stay untouched.
                    if(!messageAPIResponseData.isApiResposeSuccess()){
                        return messageAPIResponseData;
                    }

                    // The write runs detached on the computation scheduler, as one transaction, and
                    // the response is emitted without waiting for it to finish.
                    Observable.create(emitter -> {
                        mMessageInfoTblDao.inTransaction(() -> {

                            // Old rows are read inside the transaction and before deleteAll. That
                            // order is what lets their read flags be copied after the table is
                            // cleared.
                            List<MessageInfoTbl> messageInfoTblList = mMessageInfoTblDao.getAllOldData();


                            if (messageInfoTblList != null && !messageInfoTblList.isEmpty()){
                                Log.i("MessageRepository"," Has Old Message Data ");

                                // The table is cleared only when the reply has messages. A null or
                                // empty list leaves the old messages in place instead of wiping
                                // them.
                                if(messageAPIResponseData.getMemberInfoList() != null && !messageAPIResponseData.getMemberInfoList().isEmpty()){
                                    mMessageInfoTblDao.deleteAll();
                                    Log.e("MessageRepository"," Deleted Old Message Data ");
                                    for (MessageInfo messageInfo : messageAPIResponseData.getMemberInfoList()){
                                        if(messageInfoTblList != null && !messageInfoTblList.isEmpty()){
                                            for(MessageInfoTbl messageInfoTbl : messageInfoTblList){
                                                // For example, if stored message 12 was read, the
                                                // new message 12 gets read = true. A later stored
                                                // row with the same id overrides an earlier one.
                                                if (messageInfo.getMessageID() == messageInfoTbl.getMessageId()){
                                                    messageInfo.setReadMessageFlag(messageInfoTbl.isReadMessage());
                                                }
                                            }
                                        }
                                        mMessageInfoTblDao.insert(mUserEntityDataMapper.transfer(messageInfo));
                                        Log.i("MessageRepository"," Inserted new Message Data ");
                                    }

                                }
                            }else {
                                // With no stored rows, there are no read flags to keep, so
                                // messages are inserted just as the mapper produced them.
                                Log.i("MessageRepository"," No Old Message Data ");
                                if(messageAPIResponseData.getMemberInfoList() != null && !messageAPIResponseData.getMemberInfoList().isEmpty()){
                                    for(MessageInfo messageInfo : messageAPIResponseData.getMemberInfoList()){
                                        mMessageInfoTblDao.insert(mUserEntityDataMapper.transfer(messageInfo));
                                    }
                                }
                            }
                        });


                        emitter.onComplete();
                        }).subscribeOn(Schedulers.computation())
                            .subscribe(stored -> { }, Throwable::printStackTrace);

                    return messageAPIResponseData;
                })
                .subscribeOn(Schedulers.io());

        // Without refresh, the API is not called at all.
        if (isRefresh){
            return Observable.concat(fetchFromDb,getFromApi);
        }
        return fetchFromDb;
    }


}
