/*
 * Lists the club's documents by title (field 1); tapping one hands its field 2 to the system as a
 * URI to view.
 */
package bd.com.cslsoft.clubmate.view;

import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;

import bd.com.cslsoft.clubmate.R;
import bd.com.cslsoft.clubmate.model.CommonObj;
import bd.com.cslsoft.clubmate.presenter.DocumentPresenter;
import bd.com.cslsoft.clubmate.presenter.contractor.DocumentContractor;

import java.util.List;

/** The club's documents; a document opens its URL. */
public class DocumentActivity extends BaseActivity implements DocumentContractor.DocumentView {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContent(R.layout.activity_list, "Documents");
        keep(new DocumentPresenter(this)).onGetDocumentData(prefs.getToken());
    }

    @Override
    public void onPopulateDocumentDataToView(boolean success, List<CommonObj> docsList, String errorMessage) {
        // docsList is the list from this answer, so tapped positions match the rows built from it;
        // a failed answer shows a toast and sets no list or listener.
        showAnswer(success, docsList, CommonObj::getField1, errorMessage, (parent, view, position, id) ->
                startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse(docsList.get(position).getField2()))));
    }
}
