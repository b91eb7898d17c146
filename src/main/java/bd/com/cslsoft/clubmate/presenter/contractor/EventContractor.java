/*
 * Declares the contract for the events screen. onGetEventData takes a token plus start and end
 * date strings bounding the request. The view receives an EventInfo list with a success flag and
 * an error message.
 */
package bd.com.cslsoft.clubmate.presenter.contractor;

import android.content.Context;
import bd.com.cslsoft.clubmate.model.EventInfo;
import bd.com.cslsoft.clubmate.presenter.BasePresenter;
import java.util.List;

public interface EventContractor {

    interface EventView {
        Context context();
        void showErrorMessage(String message);
        void showLoading();
        void hideLoading();
        void onPopulateEventDataToView(boolean success, List<EventInfo> eventInfoList, String errorMessage);
        void onLogoutCozTokenExpire();
    }

    interface EventPresenter extends BasePresenter {
        void onGetEventData(String token, String startDate, String endDate);
    }
}
