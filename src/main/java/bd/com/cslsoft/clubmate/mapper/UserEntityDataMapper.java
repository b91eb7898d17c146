/*
 * Converts the club web service's JSON answers into typed response objects, and converts model
 * objects to and from the Room cache rows. Every answer passes through status, which records
 * success and the message, and then through rows, which parses that message text as the row array.
 * listAnswer, single and statusAnswer are the three shapes most transfer methods reduce to. Cache
 * reads go through fromCache, which marks the response as cached and counts it a success only if
 * rows were found. Category and country lists are derived from the rows by distinct.
 */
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
import java.util.function.BiConsumer;
import java.util.function.Function;

/**
 * Turns the web service's answers into response data, and models into cache rows and back.
 * An answer is {"status": bool, "message": text}; on success the text is a JSON array of rows,
 * whose field names are those of the models.
 */
public class UserEntityDataMapper {
    /**
     * Pattern used to parse the event date text in answers into the stored eventDate.
     */
    private static final String DATE_FORMAT = "yyyy-MM-dd";
    private final Gson gson = new Gson();

    /** Sets success and the message text of an answer on response; returns the success. */
    public boolean status(JsonElement json, APIResponseData response) {
        // The answer must be a JSON object; anything else makes getAsJsonObject throw, and that
        // exception is not caught here.
        JsonObject answer = json.getAsJsonObject();
        JsonElement message = answer.get("message");
        // A missing status counts as failure. A string "true" is also accepted, because Gson reads
        // a non-boolean primitive with Boolean.parseBoolean.
        boolean success = answer.has("status") && answer.get("status").getAsBoolean();
        response.setApiResposeSuccess(success);
        // The message text is stored even on success, because rows reads the row array back out of
        // it. A missing or null message gives null on success and "No answer" on failure. For
        // example, {"status":false,"message":"Bad input"} sets success to false and the error to
        // "Bad input".
        response.setErrorMessage(message == null || message.isJsonNull() ? (success ? null : "No answer") : message.getAsString());
        return success;
    }

    /** An answer that only says whether it worked, with its message. */
    private <R extends APIResponseData> R statusAnswer(JsonElement json, R response) {
        status(json, response);
        return response;
    }

    /** The rows of a successful answer, or null (with the error text set) for a failed or unreadable one. */
    public JsonArray rows(JsonElement json, APIResponseData response) {
        if (!status(json, response)) {
            return null;
        }
        try {
            // Parses the text that status stored; a message holding [{...},{...}] as text gives a
            // two-row array. The error text is then cleared, because on success it held data
            // rather than an error.
            JsonArray rows = new JsonParser().parse(response.getErrorMessage()).getAsJsonArray();
            response.setErrorMessage(null);
            return rows;
        } catch (RuntimeException e) {
            // A successful answer whose message is null, not JSON, or not an array ends up here
            // and is turned into a failure.
            response.setApiResposeSuccess(false);
            response.setErrorMessage("Invalid data");
            return null;
        }
    }

    private <T> List<T> list(JsonArray rows, Class<T> type) {
        // TypeToken builds the List-of-type at run time, so Gson creates objects of that class for
        // the rows instead of maps.
        return gson.fromJson(rows, TypeToken.getParameterized(List.class, type).getType());
    }

    /** An answer whose rows are a list of one type, handed to the response by set. */
    private <R extends APIResponseData, T> R listAnswer(JsonElement json, R response, Class<T> type, BiConsumer<R, List<T>> set) {
        JsonArray rows = rows(json, response);
        // On a failed answer the list stays unset; the status and error are already on the
        // response.
        if (rows != null) {
            set.accept(response, list(rows, type));
        }
        return response;
    }

    /** An answer whose single row holds the fields of the response class itself. */
    private <R extends APIResponseData> R single(JsonElement json, Class<R> type) {
        // Gson builds an empty instance to carry a failure. A successful answer replaces it below
        // with a new instance read from the first row.
        R response = gson.fromJson("{}", type);
        JsonArray rows = rows(json, response);
        // A success with zero rows returns the empty instance, still marked successful with a null
        // error.
        if (rows == null || rows.size() == 0) {
            return response;
        }
        // The first row's fields map onto the response class by name, and any further rows are
        // ignored. Success is set again because this new instance never went through status.
        R filled = gson.fromJson(rows.get(0), type);
        filled.setApiResposeSuccess(true);
        return filled;
    }

    /** The distinct keys of the items, in order of first appearance, as rows of field1 = key, field2 = name. */
    private <T> List<CommonObj> distinct(List<T> items, Function<T, String> key, Function<T, String> name) {
        // LinkedHashMap keeps first-seen order and drops later duplicates. Keys 2, 1, 2 with names
        // Life, Donor, Other give the rows (2, Life) and (1, Donor). Items with a null key are
        // skipped.
        Map<String, CommonObj> rows = new LinkedHashMap<>();
        for (T item : items) {
            if (key.apply(item) != null && !rows.containsKey(key.apply(item))) {
                CommonObj row = new CommonObj();
                row.setField1(key.apply(item));
                row.setField2(name.apply(item));
                rows.put(key.apply(item), row);
            }
        }
        return new ArrayList<>(rows.values());
    }

    /** The categories the members are listed under. */
    private List<CommonObj> categoriesOf(List<MemberInfo> members) {
        return distinct(members, MemberInfo::getCategoryId, MemberInfo::getCategoryName);
    }

    private <R extends APIResponseData> R fromCache(R response, boolean hasRows) {
        // Marks the response as cache data. An empty cache counts as a failure with the text "No
        // cached data".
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
            // Categories come from the members just parsed, in the order they first appear.
            response.setMemberCategoryList(categoriesOf(response.getMemberInfos()));
        }
        return response;
    }

    public DirectoryAPIResponseData transferMemberInfoDbData(List<MemberInfoTbl> rows) {
        List<MemberInfo> members = new ArrayList<>();
        for (MemberInfoTbl row : rows) {
            // Each row keeps the whole member as JSON, so the model is rebuilt exactly as it was
            // stored.
            members.add(gson.fromJson(row.memberJson, MemberInfo.class));
        }
        DirectoryAPIResponseData response = new DirectoryAPIResponseData();
        response.setMemberInfos(members);
        response.setMemberCategoryList(categoriesOf(members));
        // An empty table reads as a failed cached answer.
        return fromCache(response, !members.isEmpty());
    }

    /** A cached member counts only once its profile details were stored. */
    public ProfileAPIResponseData transferMemberInfoDbData(MemberInfoTbl row) {
        ProfileAPIResponseData response = new ProfileAPIResponseData();
        response.setmMemberInfo(gson.fromJson(row.memberJson, MemberInfo.class));
        // The member is set even when updateDetails is false, so the caller still gets the stored
        // copy along with the failure.
        return fromCache(response, row.updateDetails);
    }

    public ProfileAPIResponseData transferPrfileInfo(JsonElement json) {
        ProfileAPIResponseData response = new ProfileAPIResponseData();
        JsonArray rows = rows(json, response);
        // Only the first row is used. A success with no rows becomes a failure with "Member not
        // found".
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
        // The key is the value checkAndConvertMemberId returns for the member id, cast to int.
        // updateDetails is left false here; setUpdateDetails is what marks a row as holding
        // profile details.
        row.memberId = (int) MemberDetailsRepository.checkAndConvertMemberId(memberInfo.getMemberID());
        row.memberJson = gson.toJson(memberInfo);
        return row;
    }

    public MemberContactTbl transfer(ContactInfo contactInfo) {
        MemberContactTbl row = new MemberContactTbl();
        row.memberId = (int) MemberDetailsRepository.checkAndConvertMemberId(contactInfo.getMemberID());
        // Type and value form the row key together with memberId, so the same value under the same
        // type replaces the earlier row.
        row.contactType = contactInfo.getContactType();
        row.contactValue = contactInfo.getContactValue();
        row.madePublic = contactInfo.isMadePublic();
        return row;
    }

    public MemberEcInfoTbl transfer(ECInfo ecInfo, String memberId) {
        MemberEcInfoTbl row = new MemberEcInfoTbl();
        row.ecMemberId = ecInfo.getECMemberID();
        // The post stores the member id passed in, not an id taken from ecInfo.
        row.memberId = (int) MemberDetailsRepository.checkAndConvertMemberId(memberId);
        row.year = ecInfo.getYear();
        row.position = ecInfo.getPosition();
        return row;
    }

    public MemberEcFacilitiesTbl transfer(FacilityInfo facilityInfo, String ecMemberId) {
        MemberEcFacilitiesTbl row = new MemberEcFacilitiesTbl();
        // Each facility is tied to a post only by the ecMemberId passed in.
        row.ecMemberId = ecMemberId;
        row.facilityName = facilityInfo.getFacilityName();
        return row;
    }

    /** The cached contacts, or null when there are none. */
    public List<ContactInfo> transferContactDBdata(List<MemberContactTbl> rows) {
        // Null, not an empty list, signals an empty cache.
        if (rows == null || rows.isEmpty()) {
            return null;
        }
        List<ContactInfo> contacts = new ArrayList<>();
        for (MemberContactTbl row : rows) {
            ContactInfo contact = new ContactInfo();
            // memberId comes back as its decimal text, so 42 becomes "42".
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
            // Facilities are not read back from the cache here, so each post gets an empty list.
            post.setECFacilitiesList(new ArrayList<>());
            posts.add(post);
        }
        return posts;
    }

    public MemberCurrentBillAPIResponseData transferMemberCurrentBillInfo(JsonElement json) {
        // The bill fields are read straight from the first row, as described at single.
        return single(json, MemberCurrentBillAPIResponseData.class);
    }

    public APIResponseData transferImageUpdateResponse(JsonElement json) {
        // Only the status and message matter for an upload reply.
        return statusAnswer(json, new APIResponseData());
    }

    public BirthdayAPIResponseData transferBirthDayData(boolean isInService, JsonElement json) {
        // Birthday answers arrive as member rows.
        return listAnswer(json, new BirthdayAPIResponseData(), MemberInfo.class, BirthdayAPIResponseData::setMemberInfoList);
    }

    public AnniversaryAPIResponseData transferAnniversary(JsonElement json, boolean isInService) {
        return listAnswer(json, new AnniversaryAPIResponseData(), MemberInfo.class, AnniversaryAPIResponseData::setMemberInfoList);
    }

    public CheckInMemberAPIResponseData transferCheckInMember(JsonElement json) {
        return listAnswer(json, new CheckInMemberAPIResponseData(), MemberInfo.class, CheckInMemberAPIResponseData::setMemberInfos);
    }

    public FounderAPIResponseData transferFounderList(JsonElement json) {
        return listAnswer(json, new FounderAPIResponseData(), MemberInfo.class, FounderAPIResponseData::setMemberInfoList);
    }

    public ECAPIResponseData transferEC(JsonElement json) {
        // The committee answer's first row fills the response's own fields, as described at
        // single.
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
        // Notices carry only a category id, so the name of each category row is null.
        return distinct(messages, MessageInfo::getCategoryId, message -> null);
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
            // The stored read flag replaces whatever flag the JSON held.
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
        // The whole notice is kept as JSON. markRead updates only the readMessage column, so the
        // JSON copy of the flag can go stale, which is why transferMessageDbData reads the column
        // instead.
        row.messageId = messageInfo.getMessageID();
        row.readMessage = messageInfo.isReadMessageFlag();
        row.messageJson = gson.toJson(messageInfo);
        return row;
    }

    /** A notice that has just arrived, so unread. */
    public MessageInfoTbl transferUnread(MessageInfo messageInfo) {
        MessageInfoTbl row = transfer(messageInfo);
        // Forced to unread, whatever flag the model carries.
        row.readMessage = false;
        return row;
    }

    public APIResponseData transferSendingBroadcastMessageResponse(JsonElement json) {
        return statusAnswer(json, new APIResponseData());
    }

    public MessageIdListAPIResponseData transferMessageIdList(JsonElement json) {
        MessageIdListAPIResponseData response = new MessageIdListAPIResponseData();
        JsonArray rows = rows(json, response);
        if (rows != null) {
            // Ids are collected in row order.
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
        return listAnswer(json, new EventAPIResponseData(), EventInfo.class, EventAPIResponseData::setEventInfoList);
    }

    public EventAPIResponseData transferEventDbData(List<EventInfoTbl> rows) {
        List<EventInfo> events = new ArrayList<>();
        for (EventInfoTbl row : rows) {
            EventInfo event = gson.fromJson(row.eventJson, EventInfo.class);
            // As with notices, the row's read flag overrides the one held in the JSON.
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
        // The date text is parsed with DATE_FORMAT into the eventDate value that the range queries
        // compare.
        row.eventDate = DateUtilities.getDateTime(eventInfo.getEventDate(), DATE_FORMAT);
        row.readEvent = eventInfo.isReadEvent();
        row.eventJson = gson.toJson(eventInfo);
        return row;
    }

    public ReadUnreadEventTbl transferReadUnreadEventData(EventInfo eventInfo) {
        ReadUnreadEventTbl row = new ReadUnreadEventTbl();
        row.eventId = eventInfo.getEventID();
        row.eventDate = DateUtilities.getDateTime(eventInfo.getEventDate(), DATE_FORMAT);
        // Only the id, date and read flag are kept; the event itself lives in the event cache.
        row.readEvent = eventInfo.isReadEvent();
        return row;
    }

    /** An event that has just arrived, so unread. */
    public ReadUnreadEventTbl transferUnreadEventData(EventInfo eventInfo) {
        ReadUnreadEventTbl row = transferReadUnreadEventData(eventInfo);
        // Forced to unread, regardless of the model's flag.
        row.readEvent = false;
        return row;
    }

    public EventPosterInfoTbl transferPosterData(EventInfo posterChild) {
        EventPosterInfoTbl row = new EventPosterInfoTbl();
        row.eventId = posterChild.getEventID();
        // Each poster is carried by its own EventInfo; only its event id and URL are used.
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
            // Posters come back as EventInfo objects with only the event id and URL set.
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
            // Sponsors come back as EventInfo objects with only the event id and name set.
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
        return statusAnswer(json, new APIResponseData());
    }

    public ElectionStatusAPIResponseData transferElectionStatus(JsonElement json) {
        // The election status is read from the first row's fields, as described at single.
        return single(json, ElectionStatusAPIResponseData.class);
    }

    // ---- club information ----

    public ContactAPIResponseData transferContactInfo(JsonElement json) {
        ContactAPIResponseData response = new ContactAPIResponseData();
        JsonArray rows = rows(json, response);
        // Only the first row is used. A success with no rows leaves the contact unset but still
        // marks the answer successful.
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
            // Countries are the distinct field3 values in first-seen order; their name field is
            // null.
            response.setCountries(distinct(response.getAffiliatedClubList(), CommonObj::getField3, club -> null));
        }
        return response;
    }

    public AffiliatedDetailsAPIResponseData transferAffiliatedDetails(JsonElement json) {
        return listAnswer(json, new AffiliatedDetailsAPIResponseData(), CommonObj.class, AffiliatedDetailsAPIResponseData::setAffiliatedClubList);
    }

    public DocumentAPIResponseData transferDocumentList(JsonElement json) {
        return listAnswer(json, new DocumentAPIResponseData(), CommonObj.class, DocumentAPIResponseData::setDocsList);
    }

    public FacilitiesAPIResponseData transferFacilitiesListData(JsonElement json) {
        return listAnswer(json, new FacilitiesAPIResponseData(), FacilityInfo.class, FacilitiesAPIResponseData::setFacilityInfoList);
    }

    public FacilityDetailsAPIResponseData transferFacilityDetailsData(JsonElement json) {
        FacilityDetailsAPIResponseData response = new FacilityDetailsAPIResponseData();
        JsonArray rows = rows(json, response);
        if (rows != null && rows.size() > 0) {
            // Only the first row becomes the facility. With no rows the facility stays unset and
            // the answer still counts as a success.
            response.setFacilityInfo(gson.fromJson(rows.get(0), FacilityInfo.class));
        }
        return response;
    }

    public GalleryAPIResponseData transferGalleryListData(JsonElement json) {
        return listAnswer(json, new GalleryAPIResponseData(), GalleryInfo.class, GalleryAPIResponseData::setGalleryList);
    }

    // ---- users ----

    public CreateChildUserAPIResponseData transferCreateChildUserData(JsonElement json) {
        // Only the status and message matter for this reply, as for the delete reply below.
        return statusAnswer(json, new CreateChildUserAPIResponseData());
    }

    public CreatedChildUserAPIResponseData transferCreatedChildUserData(JsonElement json) {
        return listAnswer(json, new CreatedChildUserAPIResponseData(), CommonObj.class, CreatedChildUserAPIResponseData::setUserInfoList);
    }

    public APIResponseData transferDeleteCreatedChildUserData(JsonElement json) {
        return statusAnswer(json, new APIResponseData());
    }
}
