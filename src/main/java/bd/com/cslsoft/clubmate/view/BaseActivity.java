package bd.com.cslsoft.clubmate.view;

import android.app.ProgressDialog;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.ListView;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.app.AppCompatActivity;

import bd.com.cslsoft.clubmate.R;
import bd.com.cslsoft.clubmate.presenter.BasePresenter;
import bd.com.cslsoft.clubmate.utility.SharedPrefsHandler;

import java.util.ArrayList;
import java.util.List;

/** What the contract views share: the session, a loading dialog, error toasts and the logout on an expired token. */
public class BaseActivity extends AppCompatActivity {
    protected SharedPrefsHandler prefs;
    private ProgressDialog progressDialog;
    private final List<BasePresenter> presenters = new ArrayList<>();

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        prefs = new SharedPrefsHandler(this);
        progressDialog = new ProgressDialog(this);
        progressDialog.setCancelable(false);
    }

    /** Keeps the screen's presenter, so that its requests end with the screen. */
    protected <P extends BasePresenter> P keep(P presenter) {
        presenters.add(presenter);
        return presenter;
    }

    @Override
    protected void onDestroy() {
        for (BasePresenter presenter : presenters) {
            presenter.destroy();
        }
        super.onDestroy();
    }

    public void showLoading() {
        progressDialog.setMessage("Loading...");
        progressDialog.show();
    }

    public void hideLoading() {
        progressDialog.dismiss();
    }

    public void showErrorMessage(String message) {
        Toast.makeText(this, message, Toast.LENGTH_LONG).show();
    }

    public Context context() {
        return this;
    }

    /** The text of one item's row. */
    interface Text<T> {
        String of(T item);
    }

    /** Shows a layout of activity_list.xml (or one that includes it) with its title. */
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

    /** Shows the rows in the screen's list (R.id.lv_list), or its empty text when there are none. */
    protected void showRows(List<String> rows, AdapterView.OnItemClickListener onClick) {
        ListView list = findViewById(R.id.lv_list);
        list.setAdapter(new ArrayAdapter<>(this, android.R.layout.simple_list_item_1, rows));
        list.setOnItemClickListener(onClick);
        findViewById(R.id.tv_no_records_found).setVisibility(rows.isEmpty() ? View.VISIBLE : View.GONE);
    }

    public void onLogoutCozTokenExpire() {
        prefs.setToken(null);
        Intent intent = new Intent(this, LoginActivity.class);
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK);
        startActivity(intent);
        finish();
    }
}
