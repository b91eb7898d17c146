/*
 * Declares the contract for the messages screen, which makes two requests. onGetMessageData
 * fetches messages for a start and end date and replies with a category list and a MessageInfo
 * list. onSendBroadcastMessageToWebService takes a title and body but no token, and its outcome
 * comes back through onCallBackResponseForSendingMessage as a success flag only.
 */
package bd.com.cslsoft.clubmate.presenter.contractor;

import android.content.Context;
import bd.com.cslsoft.clubmate.model.CommonObj;
import bd.com.cslsoft.clubmate.model.MessageInfo;
import bd.com.cslsoft.clubmate.presenter.BasePresenter;
import java.util.List;

public interface MessageContractor {

    interface MessageView {
        Context context();
        void showErrorMessage(String message);
        void showLoading();
        void hideLoading();
        void onPopulateMessageDataToView(boolean success, List<CommonObj> messageCategoryList, List<MessageInfo> messageList, String errorMessage);
        void onCallBackResponseForSendingMessage(boolean success);
        void onLogoutCozTokenExpire();
    }

    interface MessagePresenter extends BasePresenter {
        void onGetMessageData(String token, String startDate, String endDate);
        void onSendBroadcastMessageToWebService(String title, String message);
    }
}
