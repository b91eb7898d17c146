package bd.com.cslsoft.clubmate.mapper;

import bd.com.cslsoft.clubmate.db.tables.EventInfoTbl;
import bd.com.cslsoft.clubmate.db.tables.EventPosterInfoTbl;
import bd.com.cslsoft.clubmate.db.tables.EventSponsorInfoTbl;
import bd.com.cslsoft.clubmate.db.tables.MemberContactTbl;
import bd.com.cslsoft.clubmate.db.tables.MemberEcFacilitiesTbl;
import bd.com.cslsoft.clubmate.db.tables.MemberEcInfoTbl;
import bd.com.cslsoft.clubmate.db.tables.MemberInfoTbl;
import bd.com.cslsoft.clubmate.db.tables.MessageInfoTbl;
import bd.com.cslsoft.clubmate.db.tables.ReadUnreadEventTbl;
import bd.com.cslsoft.clubmate.model.CommonObj;
import bd.com.cslsoft.clubmate.model.ContactInfo;
import bd.com.cslsoft.clubmate.model.ECInfo;
import bd.com.cslsoft.clubmate.model.EventInfo;
import bd.com.cslsoft.clubmate.model.FacilityInfo;
import bd.com.cslsoft.clubmate.model.GalleryInfo;
import bd.com.cslsoft.clubmate.model.MemberInfo;
import bd.com.cslsoft.clubmate.model.MessageInfo;
import bd.com.cslsoft.clubmate.repository.MemberDetailsRepository;
import bd.com.cslsoft.clubmate.utility.DateUtilities;
import bd.com.cslsoft.clubmate.webapi.responses.APIResponseData;
import bd.com.cslsoft.clubmate.webapi.responses.AffiliatedAPIResponseData;
import bd.com.cslsoft.clubmate.webapi.responses.AffiliatedDetailsAPIResponseData;
import bd.com.cslsoft.clubmate.webapi.responses.AnniversaryAPIResponseData;
import bd.com.cslsoft.clubmate.webapi.responses.BirthdayAPIResponseData;
import bd.com.cslsoft.clubmate.webapi.responses.CheckInMemberAPIResponseData;
import bd.com.cslsoft.clubmate.webapi.responses.ContactAPIResponseData;
import bd.com.cslsoft.clubmate.webapi.responses.CreateChildUserAPIResponseData;
import bd.com.cslsoft.clubmate.webapi.responses.CreatedChildUserAPIResponseData;
import bd.com.cslsoft.clubmate.webapi.responses.DirectoryAPIResponseData;
import bd.com.cslsoft.clubmate.webapi.responses.DocumentAPIResponseData;
import bd.com.cslsoft.clubmate.webapi.responses.ECAPIResponseData;
import bd.com.cslsoft.clubmate.webapi.responses.ElectionStatusAPIResponseData;
import bd.com.cslsoft.clubmate.webapi.responses.EmployeeAPIResponseData;
import bd.com.cslsoft.clubmate.webapi.responses.EventAPIResponseData;
import bd.com.cslsoft.clubmate.webapi.responses.EventIdListAPIResponseData;
import bd.com.cslsoft.clubmate.webapi.responses.FacilitiesAPIResponseData;
import bd.com.cslsoft.clubmate.webapi.responses.FacilityDetailsAPIResponseData;
import bd.com.cslsoft.clubmate.webapi.responses.FounderAPIResponseData;
import bd.com.cslsoft.clubmate.webapi.responses.GalleryAPIResponseData;
import bd.com.cslsoft.clubmate.webapi.responses.MemberCurrentBillAPIResponseData;
import bd.com.cslsoft.clubmate.webapi.responses.MessageAPIResponseData;
import bd.com.cslsoft.clubmate.webapi.responses.MessageIdListAPIResponseData;
import bd.com.cslsoft.clubmate.webapi.responses.ProfileAPIResponseData;

import com.google.gson.Gson;
import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.google.gson.reflect.TypeToken;

import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

/**
 * Turns the web service's answers into response data, and models into cache rows and back.
 * An answer is {"status": bool, "message": text}; on success the text is a JSON array of rows,
 * whose field names are those of the models.
 */
public class UserEntityDataMapper {
    private static final String DATE_FORMAT = "yyyy-MM-dd";
    private final Gson gson = new Gson();

    /** Sets success and the message text of an answer on response; returns the success. */
    public boolean status(JsonElement json, APIResponseData response) {
        JsonObject answer = json.getAsJsonObject();
        JsonElement message = answer.get("message");
        boolean success = answer.has("status") && answer.get("status").getAsBoolean();
        response.setApiResposeSuccess(success);
        response.setErrorMessage(message == null || message.isJsonNull() ? (success ? null : "No answer") : message.getAsString());
        return success;
    }

    /** The rows of a successful answer, or null (with the error text set) for a failed or unreadable one. */
    public JsonArray rows(JsonElement json, APIResponseData response) {
        if (!status(json, response)) {
            return null;
        }
        try {
            JsonArray rows = new JsonParser().parse(response.getErrorMessage()).getAsJsonArray();
            response.setErrorMessage(null);
            return rows;
        } catch (RuntimeException e) {
            response.setApiResposeSuccess(false);
            response.setErrorMessage("Invalid data");
            return null;
        }
    }

    private <T> List<T> list(JsonArray rows, Class<T> type) {
        return gson.fromJson(rows, TypeToken.getParameterized(List.class, type).getType());
    }

    /** An answer whose single row holds the fields of the response class itself. */
    private <R extends APIResponseData> R single(JsonElement json, Class<R> type) {
        R response = gson.fromJson("{}", type);
        JsonArray rows = rows(json, response);
        if (rows == null || rows.size() == 0) {
            return response;
        }
        R filled = gson.fromJson(rows.get(0), type);
        filled.setApiResposeSuccess(true);
        return filled;
    }

    /** The categories the members are listed under, in order of first appearance. */
    private List<CommonObj> categoriesOf(List<MemberInfo> members) {
        Map<String, CommonObj> categories = new LinkedHashMap<>();
        for (MemberInfo member : members) {
            if (member.getCategoryId() != null && !categories.containsKey(member.getCategoryId())) {
                CommonObj category = new CommonObj();
                category.setField1(member.getCategoryId());
                category.setField2(member.getCategoryName());
                categories.put(member.getCategoryId(), category);
            }
        }
        return new ArrayList<>(categories.values());
    }

    private <R extends APIResponseData> R fromCache(R response, boolean hasRows) {
        response.setCacheData(true);
        response.setApiResposeSuccess(hasRows);
        response.setErrorMessage(hasRows ? null : "No cached data");
        return response;
    }

    // ---- members ----

    public DirectoryAPIResponseData transferDirectoryData(JsonElement json) {
        DirectoryAPIResponseData response = new DirectoryAPIResponseData();
        JsonArray rows = rows(json, response);
        if (rows != null) {
            response.setMemberInfos(list(rows, MemberInfo.class));
            response.setMemberCategoryList(categoriesOf(response.getMemberInfos()));
        }
        return response;
    }

    public DirectoryAPIResponseData transferMemberInfoDbData(List<MemberInfoTbl> rows) {
        List<MemberInfo> members = new ArrayList<>();
        for (MemberInfoTbl row : rows) {
            members.add(gson.fromJson(row.memberJson, MemberInfo.class));
        }
        DirectoryAPIResponseData response = new DirectoryAPIResponseData();
        response.setMemberInfos(members);
        response.setMemberCategoryList(categoriesOf(members));
        return fromCache(response, !members.isEmpty());
    }

    /** A cached member counts only once its profile details were stored. */
    public ProfileAPIResponseData transferMemberInfoDbData(MemberInfoTbl row) {
        ProfileAPIResponseData response = new ProfileAPIResponseData();
        response.setmMemberInfo(gson.fromJson(row.memberJson, MemberInfo.class));
        return fromCache(response, row.updateDetails);
    }

    public ProfileAPIResponseData transferPrfileInfo(JsonElement json) {
        ProfileAPIResponseData response = new ProfileAPIResponseData();
        JsonArray rows = rows(json, response);
        if (rows != null && rows.size() > 0) {
            response.setmMemberInfo(gson.fromJson(rows.get(0), MemberInfo.class));
        } else if (rows != null) {
            response.setApiResposeSuccess(false);
            response.setErrorMessage("Member not found");
        }
        return response;
    }

    public MemberInfoTbl transfer(MemberInfo memberInfo) {
        MemberInfoTbl row = new MemberInfoTbl();
        row.memberId = (int) MemberDetailsRepository.checkAndConvertMemberId(memberInfo.getMemberID());
        row.memberJson = gson.toJson(memberInfo);
        return row;
    }

    public MemberContactTbl transfer(ContactInfo contactInfo) {
        MemberContactTbl row = new MemberContactTbl();
        row.memberId = (int) MemberDetailsRepository.checkAndConvertMemberId(contactInfo.getMemberID());
        row.contactType = contactInfo.getContactType();
        row.contactValue = contactInfo.getContactValue();
        row.madePublic = contactInfo.isMadePublic();
        return row;
    }

    public MemberEcInfoTbl transfer(ECInfo ecInfo, String memberId) {
        MemberEcInfoTbl row = new MemberEcInfoTbl();
        row.ecMemberId = ecInfo.getECMemberID();
        row.memberId = (int) MemberDetailsRepository.checkAndConvertMemberId(memberId);
        row.year = ecInfo.getYear();
        row.position = ecInfo.getPosition();
        return row;
    }

    public MemberEcFacilitiesTbl transfer(FacilityInfo facilityInfo, String ecMemberId) {
        MemberEcFacilitiesTbl row = new MemberEcFacilitiesTbl();
        row.ecMemberId = ecMemberId;
        row.facilityName = facilityInfo.getFacilityName();
        return row;
    }

    /** The cached contacts, or null when there are none. */
    public List<ContactInfo> transferContactDBdata(List<MemberContactTbl> rows) {
        if (rows == null || rows.isEmpty()) {
            return null;
        }
        List<ContactInfo> contacts = new ArrayList<>();
        for (MemberContactTbl row : rows) {
            ContactInfo contact = new ContactInfo();
            contact.setMemberID(String.valueOf(row.memberId));
            contact.setContactType(row.contactType);
            contact.setContactValue(row.contactValue);
            contact.setMadePublic(row.madePublic);
            contacts.add(contact);
        }
        return contacts;
    }

    /** The cached committee posts, or null when there are none. */
    public List<ECInfo> transferMemberEcData(List<MemberEcInfoTbl> rows) {
        if (rows == null || rows.isEmpty()) {
            return null;
        }
        List<ECInfo> posts = new ArrayList<>();
        for (MemberEcInfoTbl row : rows) {
            ECInfo post = new ECInfo();
            post.setECMemberID(row.ecMemberId);
            post.setYear(row.year);
            post.setPosition(row.position);
            post.setECFacilitiesList(new ArrayList<>());
            posts.add(post);
        }
        return posts;
    }

    public MemberCurrentBillAPIResponseData transferMemberCurrentBillInfo(JsonElement json) {
        return single(json, MemberCurrentBillAPIResponseData.class);
    }

    public APIResponseData transferImageUpdateResponse(JsonElement json) {
        APIResponseData response = new APIResponseData();
        status(json, response);
        return response;
    }

    public BirthdayAPIResponseData transferBirthDayData(boolean isInService, JsonElement json) {
        BirthdayAPIResponseData response = new BirthdayAPIResponseData();
        JsonArray rows = rows(json, response);
        if (rows != null) {
            response.setMemberInfoList(list(rows, MemberInfo.class));
        }
        return response;
    }

    public AnniversaryAPIResponseData transferAnniversary(JsonElement json, boolean isInService) {
        AnniversaryAPIResponseData response = new AnniversaryAPIResponseData();
        JsonArray rows = rows(json, response);
        if (rows != null) {
            response.setMemberInfoList(list(rows, MemberInfo.class));
        }
        return response;
    }

    public CheckInMemberAPIResponseData transferCheckInMember(JsonElement json) {
        CheckInMemberAPIResponseData response = new CheckInMemberAPIResponseData();
        JsonArray rows = rows(json, response);
        if (rows != null) {
            response.setMemberInfos(list(rows, MemberInfo.class));
        }
        return response;
    }

    public FounderAPIResponseData transferFounderList(JsonElement json) {
        FounderAPIResponseData response = new FounderAPIResponseData();
        JsonArray rows = rows(json, response);
        if (rows != null) {
            response.setMemberInfoList(list(rows, MemberInfo.class));
        }
        return response;
    }

    public ECAPIResponseData transferEC(JsonElement json) {
        return single(json, ECAPIResponseData.class);
    }

    /** Staff rows are members; their categories are derived like the directory's. */
    public EmployeeAPIResponseData transferEmployeeList(JsonElement json) {
        EmployeeAPIResponseData response = new EmployeeAPIResponseData();
        JsonArray rows = rows(json, response);
        if (rows != null) {
            response.setStaffInfos(list(rows, MemberInfo.class));
            response.setStaffCattegoryList(categoriesOf(response.getStaffInfos()));
        }
        return response;
    }

    // ---- notices ----

    private List<CommonObj> messageCategoriesOf(List<MessageInfo> messages) {
        Map<String, CommonObj> categories = new LinkedHashMap<>();
        for (MessageInfo message : messages) {
            if (message.getCategoryId() != null && !categories.containsKey(message.getCategoryId())) {
                CommonObj category = new CommonObj();
                category.setField1(message.getCategoryId());
                categories.put(message.getCategoryId(), category);
            }
        }
        return new ArrayList<>(categories.values());
    }

    public MessageAPIResponseData transferMessageData(JsonElement json) {
        MessageAPIResponseData response = new MessageAPIResponseData();
        JsonArray rows = rows(json, response);
        if (rows != null) {
            response.setMemberInfoList(list(rows, MessageInfo.class));
            response.setMessageCategoryList(messageCategoriesOf(response.getMemberInfoList()));
        }
        return response;
    }

    public MessageAPIResponseData transferMessageDbData(List<MessageInfoTbl> rows) {
        List<MessageInfo> messages = new ArrayList<>();
        for (MessageInfoTbl row : rows) {
            MessageInfo message = gson.fromJson(row.messageJson, MessageInfo.class);
            message.setReadMessageFlag(row.readMessage);
            messages.add(message);
        }
        MessageAPIResponseData response = new MessageAPIResponseData();
        response.setMemberInfoList(messages);
        response.setMessageCategoryList(messageCategoriesOf(messages));
        return fromCache(response, !messages.isEmpty());
    }

    public MessageInfoTbl transfer(MessageInfo messageInfo) {
        MessageInfoTbl row = new MessageInfoTbl();
        row.messageId = messageInfo.getMessageID();
        row.readMessage = messageInfo.isReadMessageFlag();
        row.messageJson = gson.toJson(messageInfo);
        return row;
    }

    /** A notice that has just arrived, so unread. */
    public MessageInfoTbl transfer2(MessageInfo messageInfo) {
        MessageInfoTbl row = transfer(messageInfo);
        row.readMessage = false;
        return row;
    }

    public APIResponseData transferSendingBroadcastMessageResponse(JsonElement json) {
        APIResponseData response = new APIResponseData();
        status(json, response);
        return response;
    }

    public MessageIdListAPIResponseData transferMessageIdList(JsonElement json) {
        MessageIdListAPIResponseData response = new MessageIdListAPIResponseData();
        JsonArray rows = rows(json, response);
        if (rows != null) {
            response.setMessageList(list(rows, MessageInfo.class));
            List<Integer> ids = new ArrayList<>();
            for (MessageInfo message : response.getMessageList()) {
                ids.add(message.getMessageID());
            }
            response.setMessageIdList(ids);
        }
        return response;
    }

    // ---- events ----

    public EventAPIResponseData transferEventInfo(JsonElement json) {
        EventAPIResponseData response = new EventAPIResponseData();
        JsonArray rows = rows(json, response);
        if (rows != null) {
            response.setEventInfoList(list(rows, EventInfo.class));
        }
        return response;
    }

    public EventAPIResponseData transferEventDbData(List<EventInfoTbl> rows) {
        List<EventInfo> events = new ArrayList<>();
        for (EventInfoTbl row : rows) {
            EventInfo event = gson.fromJson(row.eventJson, EventInfo.class);
            event.setReadEvent(row.readEvent);
            events.add(event);
        }
        EventAPIResponseData response = new EventAPIResponseData();
        response.setEventInfoList(events);
        return fromCache(response, !events.isEmpty());
    }

    public EventInfoTbl transfer(EventInfo eventInfo) {
        EventInfoTbl row = new EventInfoTbl();
        row.eventId = eventInfo.getEventID();
        row.eventDate = DateUtilities.getDateTime(eventInfo.getEventDate(), DATE_FORMAT);
        row.readEvent = eventInfo.isReadEvent();
        row.eventJson = gson.toJson(eventInfo);
        return row;
    }

    public ReadUnreadEventTbl transferReadUnreadEventData(EventInfo eventInfo) {
        ReadUnreadEventTbl row = new ReadUnreadEventTbl();
        row.eventId = eventInfo.getEventID();
        row.eventDate = DateUtilities.getDateTime(eventInfo.getEventDate(), DATE_FORMAT);
        row.readEvent = eventInfo.isReadEvent();
        return row;
    }

    /** An event that has just arrived, so unread. */
    public ReadUnreadEventTbl transferReadUnreadEventData2(EventInfo eventInfo) {
        ReadUnreadEventTbl row = transferReadUnreadEventData(eventInfo);
        row.readEvent = false;
        return row;
    }

    public EventPosterInfoTbl transferPosterData(EventInfo posterChild) {
        EventPosterInfoTbl row = new EventPosterInfoTbl();
        row.eventId = posterChild.getEventID();
        row.posterUrl = posterChild.getPosterUrl();
        return row;
    }

    public EventSponsorInfoTbl transferSponsorData(EventInfo sponsorInfo) {
        EventSponsorInfoTbl row = new EventSponsorInfoTbl();
        row.eventId = sponsorInfo.getEventID();
        row.sponsorName = sponsorInfo.getSponsorName();
        return row;
    }

    public List<EventInfo> transferEventPoster(List<EventPosterInfoTbl> rows) {
        List<EventInfo> posters = new ArrayList<>();
        for (EventPosterInfoTbl row : rows) {
            EventInfo poster = new EventInfo();
            poster.setEventID(row.eventId);
            poster.setPosterUrl(row.posterUrl);
            posters.add(poster);
        }
        return posters;
    }

    public List<EventInfo> transferEventSponsor(List<EventSponsorInfoTbl> rows) {
        List<EventInfo> sponsors = new ArrayList<>();
        for (EventSponsorInfoTbl row : rows) {
            EventInfo sponsor = new EventInfo();
            sponsor.setEventID(row.eventId);
            sponsor.setSponsorName(row.sponsorName);
            sponsors.add(sponsor);
        }
        return sponsors;
    }

    public EventIdListAPIResponseData transferEventIdList(JsonElement json) {
        EventIdListAPIResponseData response = new EventIdListAPIResponseData();
        JsonArray rows = rows(json, response);
        if (rows != null) {
            response.setEventList(list(rows, EventInfo.class));
            List<Integer> ids = new ArrayList<>();
            for (EventInfo event : response.getEventList()) {
                ids.add(event.getEventID());
            }
            response.setEventIdList(ids);
        }
        return response;
    }

    // ---- home ----

    public APIResponseData transferCheckInCheckOut(JsonElement json) {
        APIResponseData response = new APIResponseData();
        status(json, response);
        return response;
    }

    public ElectionStatusAPIResponseData transferElectionStatus(JsonElement json) {
        return single(json, ElectionStatusAPIResponseData.class);
    }

    // ---- club information ----

    public ContactAPIResponseData transferContactInfo(JsonElement json) {
        ContactAPIResponseData response = new ContactAPIResponseData();
        JsonArray rows = rows(json, response);
        if (rows != null && rows.size() > 0) {
            response.setContactInfo(gson.fromJson(rows.get(0), CommonObj.class));
        }
        return response;
    }

    /** Clubs are rows of id, name, country, ...; the countries are those the clubs lie in. */
    public AffiliatedAPIResponseData transferAffiliatedClubInfo(JsonElement json) {
        AffiliatedAPIResponseData response = new AffiliatedAPIResponseData();
        JsonArray rows = rows(json, response);
        if (rows != null) {
            response.setAffiliatedClubList(list(rows, CommonObj.class));
            Map<String, CommonObj> countries = new LinkedHashMap<>();
            for (CommonObj club : response.getAffiliatedClubList()) {
                CommonObj country = new CommonObj();
                country.setField1(club.getField3());
                countries.putIfAbsent(club.getField3(), country);
            }
            response.setCountries(new ArrayList<>(countries.values()));
        }
        return response;
    }

    public AffiliatedDetailsAPIResponseData transferAffiliatedDetails(JsonElement json) {
        AffiliatedDetailsAPIResponseData response = new AffiliatedDetailsAPIResponseData();
        JsonArray rows = rows(json, response);
        if (rows != null) {
            response.setAffiliatedClubList(list(rows, CommonObj.class));
        }
        return response;
    }

    public DocumentAPIResponseData transferDocumentList(JsonElement json) {
        DocumentAPIResponseData response = new DocumentAPIResponseData();
        JsonArray rows = rows(json, response);
        if (rows != null) {
            response.setDocsList(list(rows, CommonObj.class));
        }
        return response;
    }

    public FacilitiesAPIResponseData transferFacilitiesListData(JsonElement json) {
        FacilitiesAPIResponseData response = new FacilitiesAPIResponseData();
        JsonArray rows = rows(json, response);
        if (rows != null) {
            response.setFacilityInfoList(list(rows, FacilityInfo.class));
        }
        return response;
    }

    public FacilityDetailsAPIResponseData transferFacilityDetailsData(JsonElement json) {
        FacilityDetailsAPIResponseData response = new FacilityDetailsAPIResponseData();
        JsonArray rows = rows(json, response);
        if (rows != null && rows.size() > 0) {
            response.setFacilityInfo(gson.fromJson(rows.get(0), FacilityInfo.class));
        }
        return response;
    }

    public GalleryAPIResponseData transferGalleryListData(JsonElement json) {
        GalleryAPIResponseData response = new GalleryAPIResponseData();
        JsonArray rows = rows(json, response);
        if (rows != null) {
            response.setGalleryList(list(rows, GalleryInfo.class));
        }
        return response;
    }

    // ---- users ----

    public CreateChildUserAPIResponseData transferCreateChildUserData(JsonElement json) {
        CreateChildUserAPIResponseData response = new CreateChildUserAPIResponseData();
        status(json, response);
        return response;
    }

    public CreatedChildUserAPIResponseData transferCreatedChildUserData(JsonElement json) {
        CreatedChildUserAPIResponseData response = new CreatedChildUserAPIResponseData();
        JsonArray rows = rows(json, response);
        if (rows != null) {
            response.setUserInfoList(list(rows, CommonObj.class));
        }
        return response;
    }

    public APIResponseData transferDeleteCreatedChildUserData(JsonElement json) {
        APIResponseData response = new APIResponseData();
        status(json, response);
        return response;
    }
}
