/*
 * Manages a member's child users with two presenters. SettingsPresenter lists and deletes them;
 * AddNewChildUserPresenter creates one from the four form fields. A delete answer, and a
 * successful create, both call reload, so the list shown is the server's rather than a locally
 * edited copy.
 */
package bd.com.cslsoft.clubmate.view;

import android.app.AlertDialog;
import android.os.Bundle;
import android.widget.EditText;
import android.widget.TextView;

import bd.com.cslsoft.clubmate.R;
import bd.com.cslsoft.clubmate.model.CommonObj;
import bd.com.cslsoft.clubmate.presenter.AddNewChildUserPresenter;
import bd.com.cslsoft.clubmate.presenter.SettingsPresenter;
import bd.com.cslsoft.clubmate.presenter.contractor.AddNewChildUserContractor;
import bd.com.cslsoft.clubmate.presenter.contractor.SettingsContractor;

import java.util.ArrayList;
import java.util.List;

/** The child users the member created: a tap deletes one after confirming; the form below adds one. */
public class SettingsActivity extends BaseActivity
        implements SettingsContractor.SettingsView, AddNewChildUserContractor.AddNewChildUserView {
    /**
     * The order fixes what text(0..3) return: first name, last name, email, phone, the order
     * createNewChildUser receives them.
     */
    private static final int[] FIELDS = {R.id.ed_first_name, R.id.ed_last_name, R.id.ed_email, R.id.ed_phone};
    private SettingsContractor.SettingsPresenter mPresenter;
    private AddNewChildUserContractor.AddNewChildUserPresenter mAddPresenter;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_settings);
        ((TextView) findViewById(R.id.tv_title)).setText("My Child Users");
        mPresenter = keep(new SettingsPresenter(this));
        mAddPresenter = keep(new AddNewChildUserPresenter(this));
        findViewById(R.id.btn_add).setOnClickListener(v -> mAddPresenter.createNewChildUser(prefs.getToken(),
                text(0), text(1), text(2), text(3)));
        reload();
    }

    private String text(int field) {
        // field indexes FIELDS, so only 0 to 3 are valid.
        return ((EditText) findViewById(FIELDS[field])).getText().toString().trim();
    }

    private void reload() {
        mPresenter.getCreatedChildUser(prefs.getUserID(), prefs.getToken());
    }

    @Override
    public void onCallBackResponseOfCreatedChildUser(boolean success, List<CommonObj> userInfoList, String errorMessage) {
        if (!success) {
            showErrorMessage(errorMessage);
            return;
        }
        List<String> rows = new ArrayList<>();
        for (CommonObj user : userInfoList) {
            // Each row reads: field2 field3 (field1), then on a second line field4, field5.
            rows.add(user.getField2() + " " + user.getField3() + " (" + user.getField1() + ")\n"
                    + user.getField4() + ", " + user.getField5());
        }
        showRows(rows, (parent, view, position, id) -> {
            // The list captured from this answer matches the rows, so the position picks the
            // tapped user.
            CommonObj user = userInfoList.get(position);
            new AlertDialog.Builder(this)
                    .setMessage("Delete " + user.getField2() + " " + user.getField3() + "?")
                    .setPositiveButton("Delete", (dialog, which) ->
                            mPresenter.deleteCreatedUser(prefs.getToken(), prefs.getUserID(), user.getField1()))
                    .setNegativeButton("Cancel", null)
                    .show();
        });
    }

    @Override
    public void onCallBackResponseOfDeleteCreatedUser(boolean success, String message) {
        // The server's message is shown whether or not the delete succeeded, and the list is
        // refetched either way.
        showErrorMessage(message);
        reload();
    }

    @Override
    public void onCallBackResponseOfCreateNewChildUser(boolean success, String errorMessage) {
        if (!success) {
            showErrorMessage(errorMessage);
            return;
        }
        // Fields are cleared only on success, so a rejected form keeps its input for correction.
        for (int id : FIELDS) {
            ((EditText) findViewById(id)).setText("");
        }
        reload();
    }
}
