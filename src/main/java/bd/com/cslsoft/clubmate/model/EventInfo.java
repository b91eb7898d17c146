package bd.com.cslsoft.clubmate.model;

import java.util.List;

/** An event; its posters and sponsors are EventInfo rows too (posterUrl, sponsorName). */
public class EventInfo {
    private int eventID;
    private String eventTitle;
    private String eventDate;
    private String eventVenue;
    private String eventDetails;
    private boolean sponsored;
    private List<EventInfo> posterInfoList;
    private List<EventInfo> sponsorInfoList;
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

    public void setEventTitle(String eventTitle) {
        this.eventTitle = eventTitle;
    }

    public String getEventDate() {
        return eventDate;
    }

    public void setEventDate(String eventDate) {
        this.eventDate = eventDate;
    }

    public String getEventVenue() {
        return eventVenue;
    }

    public void setEventVenue(String eventVenue) {
        this.eventVenue = eventVenue;
    }

    public String getEventDetails() {
        return eventDetails;
    }

    public void setEventDetails(String eventDetails) {
        this.eventDetails = eventDetails;
    }

    public boolean isSponsored() {
        return sponsored;
    }

    public void setSponsored(boolean sponsored) {
        this.sponsored = sponsored;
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
