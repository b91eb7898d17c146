/*
 * Loads one member's profile from the local database and, on refresh, from the profile API,
 * returning both through one RxJava stream. The cached stage finds the member row by a number
 * parsed from the member id string, then adds contact and EC entries from their own tables. A
 * failed lookup becomes an unsuccessful cached response instead of an error. The fresh stage maps
 * the API response and, on success, starts a detached write on the computation scheduler that
 * updates the member row and inserts contacts, EC entries and facilities.
 */
package bd.com.cslsoft.clubmate.repository;

import android.util.Log;

import bd.com.cslsoft.clubmate.db.AppDatabase;
import bd.com.cslsoft.clubmate.db.dao.MemberContactTblDao;
import bd.com.cslsoft.clubmate.db.dao.MemberEcFacilitiesTblDao;
import bd.com.cslsoft.clubmate.db.dao.MemberEcInfoTblDao;
import bd.com.cslsoft.clubmate.db.dao.MemberInfoTblDao;
import bd.com.cslsoft.clubmate.db.dao.MemberProfessionalInfoTblDao;
import bd.com.cslsoft.clubmate.db.tables.MemberInfoTbl;
import bd.com.cslsoft.clubmate.mapper.UserEntityDataMapper;
import bd.com.cslsoft.clubmate.model.ContactInfo;
import bd.com.cslsoft.clubmate.model.ECInfo;
import bd.com.cslsoft.clubmate.model.FacilityInfo;
import bd.com.cslsoft.clubmate.webapi.responses.ProfileAPIResponseData;
import bd.com.cslsoft.clubmate.webapi.services.ProfileApiService;

import io.reactivex.Observable;
import io.reactivex.Single;
import io.reactivex.schedulers.Schedulers;

import java.util.List;

public class MemberDetailsRepository {

    private ProfileApiService profileApiService;
    private MemberInfoTblDao memberInfoTblDao;
    private MemberContactTblDao memberContactTblDao;
    private MemberEcInfoTblDao memberEcInfoTblDao;
    private MemberEcFacilitiesTblDao memberEcFacilitiesTblDao;
    private MemberProfessionalInfoTblDao memberProfessionalInfoTblDao;
    private UserEntityDataMapper userEntityDataMapper;

    public MemberDetailsRepository(ProfileApiService profileApiService, UserEntityDataMapper userEntityDataMapper, AppDatabase appDatabase) {
        this.profileApiService = profileApiService;
        this.userEntityDataMapper = userEntityDataMapper;
        this.memberInfoTblDao = appDatabase.memberInfoTblDao();
        this.memberContactTblDao = appDatabase.memberContactTblDao();
        this.memberEcInfoTblDao = appDatabase.memberEcInfoTblDao();
        this.memberEcFacilitiesTblDao = appDatabase.memberEcFacilitiesTblDao();
        this.memberProfessionalInfoTblDao = appDatabase.memberProfessionalInfoTblDao();
    }



    /**
     * The string id goes to the API unchanged, while the database lookups use the parsed number.
     * An id that cannot be parsed becomes 0.
     */
    public Observable<ProfileAPIResponseData> getMemberDetail(boolean isrefresh, String userToken, String memberId) {
        int mem_id = (int) checkAndConvertMemberId(memberId);
        Observable<ProfileAPIResponseData> fetchFromDb = memberInfoTblDao.findMemberByMemberId(mem_id)
                .map(userEntityDataMapper::transferMemberInfoDbData)
                .map(profileAPIResponseData -> {
                    // Child lists are added only to a successful mapped result.
                    if (profileAPIResponseData.isApiResposeSuccess()) {
                        List<ContactInfo> tempcontactList = userEntityDataMapper.transferContactDBdata(memberContactTblDao.getAll(mem_id));
                        // A null list from the mapper leaves the contact list that
                        // transferMemberInfoDbData set unchanged. The same holds for the EC list
                        // below.
                        if (tempcontactList != null) {
                            profileAPIResponseData.getmMemberInfo().setContactList(tempcontactList);
                        }

                        List<ECInfo> tempecinFolist = userEntityDataMapper.transferMemberEcData(memberEcInfoTblDao.getAll(mem_id));
                        if (tempecinFolist != null) {
                            profileAPIResponseData.getmMemberInfo().setECDetailList(tempecinFolist);
                        }
                    }

                    return profileAPIResponseData;
                })
                .onErrorResumeNext(throwable -> {
                    ProfileAPIResponseData profileAPIResponseData = new ProfileAPIResponseData();
                    profileAPIResponseData.setApiResposeSuccess(false);
                    profileAPIResponseData.setCacheData(true);
                    profileAPIResponseData.setErrorMessage("CacheError");
                    return Single.just(profileAPIResponseData);
                })
                .subscribeOn(Schedulers.computation())
                .toObservable();

        Observable<ProfileAPIResponseData> getFreshData = profileApiService.getMemberDetail("asd", userToken, memberId)
                .map(userEntityDataMapper::transferPrfileInfo)
                .map(profileAPIResponseData -> {
                    // A failed API response is emitted without touching the database.
                    if (!profileAPIResponseData.isApiResposeSuccess()) {
                        return profileAPIResponseData;
                    }

                    // This stream is subscribed inside map, so the write runs detached on the
                    // computation scheduler. The response below is returned before the write
                    // finishes.
                    Observable.create(emitter -> {
                        if (profileAPIResponseData.getmMemberInfo() != null) {

                            try {
                                MemberInfoTbl infoTbl = userEntityDataMapper.transfer(profileAPIResponseData.getmMemberInfo());
                                infoTbl.setUpdateDetails(true);
                                memberInfoTblDao.update(infoTbl);
                                Log.d("MemberRepository ", " MemberDetails update memberInfo");


                                if (profileAPIResponseData.getmMemberInfo().getContactList() != null && !profileAPIResponseData.getmMemberInfo().getContactList().isEmpty()) {
                                    for (ContactInfo contactInfo : profileAPIResponseData.getmMemberInfo().getContactList()) {
                                        memberContactTblDao.insert(userEntityDataMapper.transfer(contactInfo));
                                        Log.d("MemberRepository ", " MemberDetails update contactInfo");
                                    }
                                }


                                if (profileAPIResponseData.getmMemberInfo().getECDetailList() != null && !profileAPIResponseData.getmMemberInfo().getECDetailList().isEmpty()) {
                                    for (ECInfo ecInfo : profileAPIResponseData.getmMemberInfo().getECDetailList()) {
                                        // Each EC entry is stored against the member by passing
                                        // the member's id to the mapper.
                                        memberEcInfoTblDao.insert(userEntityDataMapper.transfer(ecInfo, profileAPIResponseData.getmMemberInfo().getMemberID()));
                                        Log.d("MemberRepository ", " MemberDetails update ECInfo");

                                        // The member's whole facility list is inserted once for
                                        // each EC entry, keyed by that entry's EC member id. With
                                        // 2 EC entries and 3 facilities, 6 facility rows are
                                        // written.
                                        if (profileAPIResponseData.getmMemberInfo().getFacilities() != null && !profileAPIResponseData.getmMemberInfo().getFacilities().isEmpty()) {
                                            for (FacilityInfo facilityInfo : profileAPIResponseData.getmMemberInfo().getFacilities()) {
                                                memberEcFacilitiesTblDao.insert(userEntityDataMapper.transfer(facilityInfo, ecInfo.getECMemberID()));
                                                Log.d("MemberRepository ", " MemberDetails update FacilityInfo");
                                            }
                                        }
                                    }
                                }
                            } catch (Exception e) {
                                e.printStackTrace();
                            }


                        }

                        emitter.onComplete();
                    }).subscribeOn(Schedulers.computation())
                            .subscribe(stored -> { }, Throwable::printStackTrace);


                    return profileAPIResponseData;

                })
                .subscribeOn(Schedulers.io());


        if (isrefresh) {
            return Observable.concat(fetchFromDb, getFreshData);
        }

        return fetchFromDb;
    }


    // Parses a plain numeric id, or the numeric part after "_" (e.g. "X_123"); 0 if neither works.
    public static long checkAndConvertMemberId(String id) {
        long m_id = 0;
        if (id == null || id.equals("") || id.isEmpty()) {
            return 0;
        }

        try {
            m_id = Long.parseLong(id);
        } catch (Exception e) {
            e.printStackTrace();
        }

        // A plain "0" also reaches this branch. It has no part after "_", so index 1 is out of
        // range, the exception is caught, and 0 is returned. For "12_34", the direct parse fails,
        // the split gives "34", and the result is 34.
        if (m_id == 0) {
            // Only the part right after the first "_" is used, so "A_5_9" gives 5.
            String[] tempArray = id.split("_");
            try {
                m_id = Long.parseLong(tempArray[1]);
            } catch (NumberFormatException | ArrayIndexOutOfBoundsException e) {
                e.printStackTrace();

            }

        }


        return m_id;
    }

    private static void addDelay() {
        try {
            Thread.sleep(16);
        } catch (InterruptedException e) {

        }
    }
}
