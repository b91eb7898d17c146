package bd.com.cslsoft.clubmate.view;

import android.app.AlertDialog;
import android.view.View;
import android.widget.EditText;

import bd.com.cslsoft.clubmate.R;

import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Locale;

/** A list for one day or a date range: date fields (yyyy-MM-dd) and a Show button above it. */
public abstract class DatedListActivity extends BaseActivity {

    /** Sets the screen up with a range ending today, rangeDays long; a single day (0) has no end field and loads at once. */
    protected void setUp(String title, int rangeDays) {
        setContentView(R.layout.activity_dated_list);
        setListTitle(title);
        Calendar day = Calendar.getInstance();
        ((EditText) findViewById(R.id.ed_end_date)).setText(day(day));
        day.add(Calendar.DAY_OF_MONTH, -rangeDays);
        ((EditText) findViewById(R.id.ed_start_date)).setText(day(day));
        findViewById(R.id.btn_show).setOnClickListener(v -> show(text(R.id.ed_start_date), text(R.id.ed_end_date)));
        if (rangeDays == 0) {
            findViewById(R.id.ed_end_date).setVisibility(View.GONE);
            show(day(day), null);
        }
    }

    protected abstract void show(String startDate, String endDate);

    static String day(Calendar day) {
        return new SimpleDateFormat("yyyy-MM-dd", Locale.US).format(day.getTime());
    }

    protected String text(int id) {
        return ((EditText) findViewById(id)).getText().toString().trim();
    }

    /** The mark that starts an unread row. */
    static String unread(boolean read) {
        return read ? "" : "• ";
    }

    protected void showDialog(String title, String message, View view) {
        new AlertDialog.Builder(this).setTitle(title).setMessage(message).setView(view)
                .setPositiveButton("Ok", null).show();
    }
}
