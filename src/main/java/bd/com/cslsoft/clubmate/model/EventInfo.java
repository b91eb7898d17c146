/*
 * Plain mutable holder for an event, filled by setters and read by getters with no validation. An
 * EventInfo can hold two lists of further EventInfo objects, giving a two-level tree that callers
 * walk through getPosterInfoList and getSponsorInfoList.
 */
package bd.com.cslsoft.clubmate.model;

import java.util.List;

/** An event; its posters and sponsors are EventInfo rows too (posterUrl, sponsorName). */
public class EventInfo {
    private int eventID;
    private String eventTitle;
    /**
     * Date, venue and details are kept as the text given, with no parsing or formatting here.
     */
    private String eventDate;
    private String eventVenue;
    private String eventDetails;
    private boolean sponsored;
    /**
     * Both nested lists are stored by reference and stay null until their setters run, so code
     * reading them must allow for null.
     */
    private List<EventInfo> posterInfoList;
    private List<EventInfo> sponsorInfoList;
    /**
     * Defaults to false and changes only through setReadEvent.
     */
    private boolean readEvent;
    private String posterUrl;
    private String sponsorName;

    public int getEventID() {
        return eventID;
    }

    public void setEventID(int eventID) {
        this.eventID = eventID;
    }

    public String getEventTitle() {
        return eventTitle;
    }

    public String getEventDate() {
        return eventDate;
    }

    public String getEventVenue() {
        return eventVenue;
    }

    public String getEventDetails() {
        return eventDetails;
    }

    public boolean isSponsored() {
        return sponsored;
    }

    public List<EventInfo> getPosterInfoList() {
        return posterInfoList;
    }

    public void setPosterInfoList(List<EventInfo> posterInfoList) {
        this.posterInfoList = posterInfoList;
    }

    public List<EventInfo> getSponsorInfoList() {
        return sponsorInfoList;
    }

    public void setSponsorInfoList(List<EventInfo> sponsorInfoList) {
        this.sponsorInfoList = sponsorInfoList;
    }

    public boolean isReadEvent() {
        return readEvent;
    }

    public void setReadEvent(boolean readEvent) {
        this.readEvent = readEvent;
    }

    public String getPosterUrl() {
        return posterUrl;
    }

    public void setPosterUrl(String posterUrl) {
        this.posterUrl = posterUrl;
    }

    public String getSponsorName() {
        return sponsorName;
    }

    public void setSponsorName(String sponsorName) {
        this.sponsorName = sponsorName;
    }
}
