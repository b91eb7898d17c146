/*
 * Holds a single CommonObj, which is null until setContactInfo runs. The getter and setter share
 * the same object.
 */
package bd.com.cslsoft.clubmate.webapi.responses;

import bd.com.cslsoft.clubmate.model.CommonObj;

/** The club's contact details. */
public class ContactAPIResponseData extends APIResponseData {
    private CommonObj contactInfo;

    public CommonObj getContactInfo() {
        return contactInfo;
    }

    public void setContactInfo(CommonObj contactInfo) {
        this.contactInfo = contactInfo;
    }
}
