package bd.com.cslsoft.clubmate.view;

import android.widget.AdapterView;
import android.widget.TextView;

import bd.com.cslsoft.clubmate.R;

import java.util.ArrayList;
import java.util.List;

/** A screen of activity_list.xml (or a layout that includes it) filled with an answer's items. */
public abstract class RowsActivity extends BaseActivity {

    interface Text<T> {
        String of(T item);
    }

    protected void setContent(int layout, String title) {
        setContentView(layout);
        setListTitle(title);
    }

    protected void setListTitle(String title) {
        ((TextView) findViewById(R.id.tv_title)).setText(title);
    }

    /** A row of text per item, or the error message when the answer failed. */
    protected <T> void showAnswer(boolean success, List<T> items, Text<T> text, String errorMessage,
                                  AdapterView.OnItemClickListener onClick) {
        if (!success) {
            showErrorMessage(errorMessage);
            return;
        }
        List<String> rows = new ArrayList<>();
        for (T item : items) {
            rows.add(text.of(item));
        }
        showRows(rows, onClick);
    }
}
