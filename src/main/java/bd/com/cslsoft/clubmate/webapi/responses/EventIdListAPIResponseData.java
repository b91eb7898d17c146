/*
 * Holds two lists that are set independently. Nothing here checks that eventIdList holds the ids
 * of eventList, or that the two lists agree in size or order.
 */
package bd.com.cslsoft.clubmate.webapi.responses;

import bd.com.cslsoft.clubmate.model.EventInfo;

import java.util.List;

/** New events and their ids. */
public class EventIdListAPIResponseData extends APIResponseData {
    private List<EventInfo> eventList;
    private List<Integer> eventIdList;

    public List<EventInfo> getEventList() {
        return eventList;
    }

    public void setEventList(List<EventInfo> eventList) {
        this.eventList = eventList;
    }

    public List<Integer> getEventIdList() {
        return eventIdList;
    }

    public void setEventIdList(List<Integer> eventIdList) {
        this.eventIdList = eventIdList;
    }
}
