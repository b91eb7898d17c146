/*
 * Holds one EventInfo list, which is null until set. The setter keeps the caller's list rather
 * than a copy.
 */
package bd.com.cslsoft.clubmate.webapi.responses;

import bd.com.cslsoft.clubmate.model.EventInfo;

import java.util.List;

/** Events of a date range. */
public class EventAPIResponseData extends APIResponseData {
    private List<EventInfo> eventInfoList;

    public List<EventInfo> getEventInfoList() {
        return eventInfoList;
    }

    public void setEventInfoList(List<EventInfo> eventInfoList) {
        this.eventInfoList = eventInfoList;
    }
}
