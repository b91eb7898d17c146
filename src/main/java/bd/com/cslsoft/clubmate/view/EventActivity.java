/*
 * Lists the events between two dates, starting with the thirty days up to today. Each row shows an
 * unread mark, title, date, venue, poster count and sponsors. A tap asks the presenter for that
 * one event, and its answer comes back through the same list callback, where the single flag makes
 * the callback open a dialog instead of replacing the list. Opening an event marks it read in the
 * local database on an IO thread and in the list held here, then redraws the rows.
 */
package bd.com.cslsoft.clubmate.view;

import android.os.Bundle;
import android.text.TextUtils;
import android.widget.ImageView;

import bd.com.cslsoft.clubmate.db.AppDatabase;
import bd.com.cslsoft.clubmate.model.EventInfo;
import bd.com.cslsoft.clubmate.presenter.EventPresenter;
import bd.com.cslsoft.clubmate.presenter.contractor.EventContractor;
import bd.com.cslsoft.clubmate.utility.Connection;
import bd.com.cslsoft.clubmate.utility.imageupload.GalleryImageAdapter;

import io.reactivex.schedulers.Schedulers;

import java.util.ArrayList;
import java.util.List;

/** Events of a date range with their posters and sponsors; a tap fetches one event, shows it and marks it read. */
public class EventActivity extends DatedListActivity implements EventContractor.EventView {
    private EventPresenter mPresenter;
    private final GalleryImageAdapter posters = new GalleryImageAdapter();
    /**
     * Events from the last list answer; tapped positions index into it, and openEvent sets their
     * read flags.
     */
    private List<EventInfo> events = new ArrayList<>();
    /** True while one event is being fetched (offline nothing is sent); its answer comes through the list callback. */
    private boolean single;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // A 30-day range does not load at once, so the presenter can be created after setUp; the
        // first load waits for a Show press.
        setUp("Events", 30);
        mPresenter = keep(new EventPresenter(this));
    }

    @Override
    protected void show(String startDate, String endDate) {
        mPresenter.onGetEventData(prefs.getToken(), startDate, endDate);
    }

    @Override
    public void onPopulateEventDataToView(boolean success, List<EventInfo> eventInfoList, String errorMessage) {
        // The flag is read and reset before anything else, so a failed single fetch cannot make
        // the next list answer be taken for a single event.
        boolean one = single;
        single = false;
        if (!success) {
            showErrorMessage(errorMessage);
        } else if (one) {
            // Only the first event of the answer is opened.
            openEvent(eventInfoList.get(0));
        } else {
            events = eventInfoList;
            showEvents();
        }
    }

    private static int count(List<EventInfo> list) {
        // A null list counts as zero, so events without posters or sponsors still build rows.
        return list == null ? 0 : list.size();
    }

    private static String sponsors(EventInfo event) {
        List<String> names = new ArrayList<>();
        for (int i = 0; i < count(event.getSponsorInfoList()); i++) {
            names.add(event.getSponsorInfoList().get(i).getSponsorName());
        }
        // Example: sponsors A and B give ", sponsors: A, B"; no sponsors give an empty text.
        return names.isEmpty() ? "" : ", sponsors: " + TextUtils.join(", ", names);
    }

    private void showEvents() {
        List<String> rows = new ArrayList<>();
        for (EventInfo event : events) {
            rows.add(unread(event.isReadEvent()) + event.getEventTitle() + "\n" + event.getEventDate() + ", "
                    + event.getEventVenue() + "\n" + count(event.getPosterInfoList()) + " poster(s)" + sponsors(event));
        }
        showRows(rows, (parent, view, position, id) -> {
            // The flag takes the result of the connection check rather than true, so when offline
            // the next answer is handled as a list.
            single = Connection.isConnectingToInternet(this);
            mPresenter.onGetEventDataById(prefs.getToken(), "single", String.valueOf(events.get(position).getEventID()));
        });
    }

    private void openEvent(EventInfo event) {
        ImageView poster = new ImageView(this);
        if (count(event.getPosterInfoList()) > 0) {
            // Only the first poster is loaded, into a view made for this dialog; the adapter fills
            // it in later on the main thread.
            posters.loadImage(event.getPosterInfoList().get(0).getPosterUrl(), poster);
        }
        showDialog(event.getEventTitle(), event.getEventDate() + ", " + event.getEventVenue() + "\n\n"
                + event.getEventDetails() + sponsors(event), poster);
        AppDatabase db = AppDatabase.getDatabase(this);
        // The database write runs on the IO scheduler, off the main thread; the in-memory flags
        // below change at once without waiting for it.
        Schedulers.io().scheduleDirect(() -> db.readUnreadEventTblDao().markRead(event.getEventID()));
        // Events are matched by id because the opened event comes from a separate answer and may
        // not be the same object as the row's event.
        for (EventInfo shown : events) {
            if (shown.getEventID() == event.getEventID()) {
                shown.setReadEvent(true);
            }
        }
        showEvents();
    }
}
