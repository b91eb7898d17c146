/*
 * Holds one CommonObj list of documents, which is null until set and is kept by reference.
 */
package bd.com.cslsoft.clubmate.webapi.responses;

import bd.com.cslsoft.clubmate.model.CommonObj;

import java.util.List;

/** The club's documents. */
public class DocumentAPIResponseData extends APIResponseData {
    private List<CommonObj> docsList;

    public List<CommonObj> getDocsList() {
        return docsList;
    }

    public void setDocsList(List<CommonObj> docsList) {
        this.docsList = docsList;
    }
}
