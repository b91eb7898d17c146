/*
 * Declares the contract for the home screen, whose presenter makes six independent requests, each
 * taking the token and each answered by its own callback on HomeView. HomeView has no loading,
 * error or onLogoutCozTokenExpire hooks, so every failure reaches it only through a callback's
 * success flag and message.
 */
package bd.com.cslsoft.clubmate.presenter.contractor;

import android.content.Context;
import bd.com.cslsoft.clubmate.model.CommonObj;
import bd.com.cslsoft.clubmate.presenter.BasePresenter;
import java.util.List;

public interface HomeContractor {

    interface HomeView {
        Context context();
        /**
         * Besides success, the reply carries two extra flags, isEmptyAdBanner and isStoreData,
         * which the presenter sets.
         */
        void onCallBackResponseOfGetAdBannerData(boolean success, boolean isEmptyAdBanner, boolean isStoreData, String errorMessage);
        void onCallBackResponseOfSendCheckOutData(boolean success, String message);
        void onCallBackResponseOfSendCheckInData(boolean success, String message);
        void onCallBackResponseOfGetElectionStatus(boolean success, boolean isElectionIconShow, CommonObj electionStatusInfo, String message);
        void onCallBackResponseOfGetCountEventNumber(boolean success, List<Integer> eventIdList, String message);
        void onCallBackResponseOfGetCountMessageNumber(boolean success, List<Integer> messageIdList, String message);
    }

    interface HomePresenter extends BasePresenter {
        void getAdBannerData(String token, String hitCount, String flag);
        void sendCheckOutData(String token);
        /**
         * Coordinates and the location name are passed as strings.
         */
        void sendCheckInData(String token, String latitude, String longitude, String locationName);
        void getElectionStatus(String token);
        void getCountEventNumber(String token);
        void getCountMessageNumber(String token);
    }
}
