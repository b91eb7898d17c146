/*
 * Lists notices for each date range that show receives from DatedListActivity. show stores the
 * bounds and asks MessagePresenter for the data. onPopulateMessageDataToView filters the answer
 * into messages; showMessages renders that list; openMessage marks a notice read in memory and,
 * off the main thread, in MessageInfoTblDao. The broadcast form is visible only to admins, and a
 * successful send is added locally without reloading.
 */
package bd.com.cslsoft.clubmate.view;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import bd.com.cslsoft.clubmate.R;
import bd.com.cslsoft.clubmate.db.AppDatabase;
import bd.com.cslsoft.clubmate.db.dao.MessageInfoTblDao;
import bd.com.cslsoft.clubmate.model.CommonObj;
import bd.com.cslsoft.clubmate.model.MessageInfo;
import bd.com.cslsoft.clubmate.presenter.MessagePresenter;
import bd.com.cslsoft.clubmate.presenter.contractor.MessageContractor;

import io.reactivex.schedulers.Schedulers;

import java.util.ArrayList;
import java.util.Calendar;
import java.util.List;

/** Notices of a date range with their categories; an admin can also broadcast a notice. */
public class MessageActivity extends DatedListActivity implements MessageContractor.MessageView {
    private MessageContractor.MessagePresenter mPresenter;
    private MessageInfoTblDao mMessageInfoTblDao;
    /**
     * Holds exactly the displayed rows in order, so a clicked row's position indexes this list.
     */
    private List<MessageInfo> messages = new ArrayList<>();
    /**
     * The bounds are kept because the callback's filter needs them after the request returns.
     */
    private String startDate;
    private String endDate;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setUp("Notices", 30);
        mMessageInfoTblDao = AppDatabase.getDatabase(this).messageInfoTblDao();
        mPresenter = keep(new MessagePresenter(this, mMessageInfoTblDao));
        findViewById(R.id.ll_broadcast).setVisibility(prefs.isAdminUser() ? View.VISIBLE : View.GONE);
        findViewById(R.id.btn_send).setOnClickListener(v -> mPresenter.onSendBroadcastMessageToWebService(
                text(R.id.ed_notice_title), text(R.id.ed_notice_body)));
    }

    @Override
    protected void show(String startDate, String endDate) {
        this.startDate = startDate;
        this.endDate = endDate;
        mPresenter.onGetMessageData(prefs.getToken(), startDate, endDate);
    }

    @Override
    public void onPopulateMessageDataToView(boolean success, List<CommonObj> messageCategoryList, List<MessageInfo> messageList, String errorMessage) {
        if (!success) {
            showErrorMessage(errorMessage);
            return;
        }
        List<String> categories = new ArrayList<>();
        // Category names are joined into the title, for example "Notices: General, Sports".
        for (CommonObj category : messageCategoryList) {
            categories.add(category.getField1());
        }
        ((TextView) findViewById(R.id.tv_title)).setText("Notices: " + TextUtils.join(", ", categories));
        // A fresh list replaces the old one, so a notice added locally after a send is gone after
        // the next load.
        messages = new ArrayList<>();
        for (MessageInfo message : messageList) {
            // The cache holds every stored notice, whatever the range: only the range's are shown.
            if (message.getMessageDate().compareTo(startDate) >= 0 && message.getMessageDate().compareTo(endDate) <= 0) {
                messages.add(message);
            }
        }
        showMessages();
    }

    private void showMessages() {
        List<String> rows = new ArrayList<>();
        for (MessageInfo message : messages) {
            rows.add(unread(message.isReadMessageFlag()) + message.getMessageTitle() + "\n"
                    + message.getMessageDate() + ", " + message.getCategoryId());
        }
        // Rows were built in messages order, so the position picks the same notice.
        showRows(rows, (parent, view, position, id) -> openMessage(messages.get(position)));
    }

    private void openMessage(MessageInfo message) {
        showDialog(message.getMessageTitle(), message.getMessageDate() + ", " + message.getCategoryId()
                + "\n\n" + message.getMessageBody(), null);
        // The flag is set in memory first, so the redraw below drops the unread mark at once. The
        // database write runs on the io scheduler to keep it off the main thread.
        message.setReadMessageFlag(true);
        Schedulers.io().scheduleDirect(() -> mMessageInfoTblDao.markRead(message.getMessageID()));
        showMessages();
    }

    /** A sent notice joins the top of the list, as the stand-in stores it: dated today, category General. */
    @Override
    public void onCallBackResponseForSendingMessage(boolean success) {
        if (!success) {
            return;
        }
        MessageInfo notice = new MessageInfo();
        // The form fields are read before the lines below clear them; swapping the order would
        // store empty text.
        notice.setMessageTitle(text(R.id.ed_notice_title));
        notice.setMessageBody(text(R.id.ed_notice_body));
        notice.setMessageDate(day(Calendar.getInstance()));
        notice.setCategoryId("General");
        // Inserted at index 0, so it appears first, and row 0 maps to it.
        messages.add(0, notice);
        showMessages();
        ((EditText) findViewById(R.id.ed_notice_title)).setText("");
        ((EditText) findViewById(R.id.ed_notice_body)).setText("");
    }
}
