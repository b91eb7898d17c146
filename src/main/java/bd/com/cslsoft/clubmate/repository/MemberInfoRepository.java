/*
 * Returns the member directory as an RxJava stream. A cached stage maps every stored member row.
 * On refresh, a fresh stage queries the directory API with the search text and, on success,
 * inserts each returned member in a detached write on the computation scheduler. The response is
 * emitted without waiting for that write to finish.
 */
package bd.com.cslsoft.clubmate.repository;

import bd.com.cslsoft.clubmate.db.dao.MemberInfoTblDao;
import bd.com.cslsoft.clubmate.mapper.UserEntityDataMapper;
import bd.com.cslsoft.clubmate.model.MemberInfo;
import bd.com.cslsoft.clubmate.webapi.responses.DirectoryAPIResponseData;
import bd.com.cslsoft.clubmate.webapi.services.DirectoryApiService;

import io.reactivex.Observable;
import io.reactivex.schedulers.Schedulers;

public class MemberInfoRepository {

    private DirectoryApiService directorysApiService;
    private MemberInfoTblDao memberInfoTblDao;
    private UserEntityDataMapper userEntityDataMapper;


    public MemberInfoRepository(DirectoryApiService directorysApiService, UserEntityDataMapper userEntityDataMapper, MemberInfoTblDao memberInfoTblDao) {
        this.directorysApiService = directorysApiService;
        this.userEntityDataMapper = userEntityDataMapper;
        this.memberInfoTblDao = memberInfoTblDao;
    }

    public Observable<DirectoryAPIResponseData> getMemberInfoList(boolean isRefresh, String userToken, String searchQuery){

        // The cached stage reads all stored members and does not apply searchQuery, so it can list
        // more members than the API returns for the same query.
        Observable<DirectoryAPIResponseData> fetchFromDb = memberInfoTblDao.getAll()
                .map(userEntityDataMapper::transferMemberInfoDbData)
                .subscribeOn(Schedulers.computation())
                .toObservable();


        Observable<DirectoryAPIResponseData> getFromApi = directorysApiService.getMemberDirectory("asd", userToken, searchQuery)
                .map(userEntityDataMapper::transferDirectoryData)
                .map(directoryAPIResponseData -> {

                    // A failed reply is emitted as it is and writes nothing.
                    if(!directoryAPIResponseData.isApiResposeSuccess()){
                        return directoryAPIResponseData;
                    }

                    // Rows are inserted one at a time with no delete first, so members missing
                    // from the API reply remain in the table.
                    Observable.create(emitter -> {
                        if(directoryAPIResponseData.getMemberInfos() != null && !directoryAPIResponseData.getMemberInfos().isEmpty()){
                            for(MemberInfo memberInfo : directoryAPIResponseData.getMemberInfos()){
                                memberInfoTblDao.insert(userEntityDataMapper.transfer(memberInfo));
                            }
                        }

                        emitter.onComplete();
                    }).subscribeOn(Schedulers.computation())
                            .subscribe(stored -> { }, Throwable::printStackTrace);


                    return directoryAPIResponseData;
                })
                .subscribeOn(Schedulers.io());

        // concat emits the cached list first and calls the API only after that stage completes.
        if (isRefresh){
            return Observable.concat(fetchFromDb,getFromApi);
        }

        return fetchFromDb;
    }
}
