/*
 * These are plain JUnit tests, with no Robolectric runner, of rules the screens depend on. They
 * cover parsing member ids, how UserEntityDataMapper reads success, failure and unreadable
 * answers, when a cached member row counts as a full profile, how ServiceFactory resolves the base
 * URL from a system property, and how the older JSONParser treats missing keys.
 */
package bd.com.cslsoft.clubmate;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import bd.com.cslsoft.clubmate.db.tables.MemberInfoTbl;
import bd.com.cslsoft.clubmate.mapper.UserEntityDataMapper;
import bd.com.cslsoft.clubmate.parser.JSONParser;
import bd.com.cslsoft.clubmate.repository.MemberDetailsRepository;
import bd.com.cslsoft.clubmate.webapi.ServiceFactory;
import bd.com.cslsoft.clubmate.webapi.responses.DirectoryAPIResponseData;
import bd.com.cslsoft.clubmate.webapi.responses.ProfileAPIResponseData;

import com.google.gson.JsonParser;

import org.junit.Test;

/** The rules the screens rest on: member ids, reading answers and the cache, the service address. */
public class RulesTest {
    /**
     * JUnit builds a new test instance for each test, so every test gets its own mapper.
     */
    private final UserEntityDataMapper mapper = new UserEntityDataMapper();

    /**
     * Gson's JsonParser turns the answer text into a tree, which the mapper reads.
     */
    private DirectoryAPIResponseData directory(String answer) {
        return mapper.transferDirectoryData(new JsonParser().parse(answer));
    }

    @Test
    public void memberIdsParsePlainOrAfterTheUnderscore() {
        assertEquals(123, MemberDetailsRepository.checkAndConvertMemberId("123"));
        // When there is an underscore, only the part after it is parsed: "X_123" gives 123 and
        // "0_5" gives 5.
        assertEquals(123, MemberDetailsRepository.checkAndConvertMemberId("X_123"));
        assertEquals(5, MemberDetailsRepository.checkAndConvertMemberId("0_5"));
        // A part that is not a number, and null, both give 0.
        assertEquals(0, MemberDetailsRepository.checkAndConvertMemberId("X_Y"));
        assertEquals(0, MemberDetailsRepository.checkAndConvertMemberId(null));
    }

    @Test
    public void failedOrUnreadableAnswersCarryAnErrorText() {
        DirectoryAPIResponseData refused = directory("{\"status\":false,\"message\":\"Token Mismatch\"}");
        assertFalse(refused.isApiResposeSuccess());
        assertEquals("Token Mismatch", refused.getErrorMessage());
        // A refusal without a message falls back to the text "No answer".
        assertEquals("No answer", directory("{\"status\":false}").getErrorMessage());
        // Here status is true but the message is not a JSON list, so the answer counts as failed
        // with "Invalid data".
        DirectoryAPIResponseData unreadable = directory("{\"status\":true,\"message\":\"saved\"}");
        assertFalse(unreadable.isApiResposeSuccess());
        assertEquals("Invalid data", unreadable.getErrorMessage());
        // "[]" is a successful answer with an empty member list.
        DirectoryAPIResponseData empty = directory("{\"status\":true,\"message\":\"[]\"}");
        assertTrue(empty.isApiResposeSuccess() && empty.getMemberInfos().isEmpty());
    }

    @Test
    public void aCachedMemberIsAProfileOnlyOnceItsDetailsWereStored() {
        MemberInfoTbl row = new MemberInfoTbl();
        // This row holds only the directory fields, not the member's details.
        row.memberJson = "{\"memberID\":\"7\",\"memberName\":\"A\"}";
        // A row read from the cache is marked as cache data, but it is not yet a profile.
        ProfileAPIResponseData listed = mapper.transferMemberInfoDbData(row);
        assertTrue(listed.isCacheData());
        assertFalse(listed.isApiResposeSuccess());
        // Once the details are stored, the same row reads as a successful profile.
        row.setUpdateDetails(true);
        assertTrue(mapper.transferMemberInfoDbData(row).isApiResposeSuccess());
    }

    @Test
    public void theSettingPointsBothHostsAtOneServer() {
        String base = "https://members-api.example/mobileapp.asmx/";
        System.clearProperty(ServiceFactory.API_URL_PROPERTY);
        // With the property unset, the base URL is returned unchanged.
        assertEquals(base, ServiceFactory.resolveBaseUrl(base));
        System.setProperty(ServiceFactory.API_URL_PROPERTY, "http://127.0.0.1:8089/");
        // The property replaces scheme, host and port; the base's "mobileapp.asmx/" path is kept.
        assertEquals("http://127.0.0.1:8089/mobileapp.asmx/", ServiceFactory.resolveBaseUrl(base));
        // The property is cleared again so other tests in the same JVM get no override.
        System.clearProperty(ServiceFactory.API_URL_PROPERTY);
    }

    @Test
    public void legacyAnswersReadMissingKeysAsEmpty() {
        JSONParser parser = new JSONParser();
        parser.setJSONObject("{\"status\":true,\"message\":\"[]\"}");
        // A key that is missing reads as "", not null.
        assertEquals("", parser.getStringValueFromJsonObj("action"));
        // The message "[]" is not valid data, while a non-empty array is.
        assertFalse(parser.isValidData(parser.getStringValueFromJsonObj("message")));
        assertTrue(parser.isValidData("[{\"photoID\":1}]"));
    }
}
