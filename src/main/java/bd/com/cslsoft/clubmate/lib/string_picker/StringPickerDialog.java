package bd.com.cslsoft.clubmate.lib.string_picker;

import android.app.AlertDialog;
import android.app.Dialog;
import android.app.DialogFragment;
import android.os.Bundle;

import bd.com.cslsoft.clubmate.R;

/**
 * Lets the user pick one of several values (e.g. phone numbers); the values and title come in the
 * arguments, and the choice goes to the host activity, which implements OnClickListener.
 */
public class StringPickerDialog extends DialogFragment {

    public interface OnClickListener {
        void onPickerResponce(String value);
    }

    @Override
    public Dialog onCreateDialog(Bundle savedInstanceState) {
        String[] values = getArguments().getStringArray(getString(R.string.string_picker_dialog_values));
        String title = getArguments().getString(getString(R.string.string_picker_dialog_title));
        return new AlertDialog.Builder(getActivity())
                .setTitle(title)
                .setItems(values, (dialog, which) -> ((OnClickListener) getActivity()).onPickerResponce(values[which]))
                .create();
    }
}
