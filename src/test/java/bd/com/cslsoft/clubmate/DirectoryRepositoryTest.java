/*
 * Exercises MemberInfoRepository directly, outside any screen. A login supplies the token, then a
 * refreshing read must emit first the empty cache and then the API answer. A later non-refreshing
 * read must return what that answer left in Room.
 */
package bd.com.cslsoft.clubmate;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import bd.com.cslsoft.clubmate.db.AppDatabase;
import bd.com.cslsoft.clubmate.mapper.UserEntityDataMapper;
import bd.com.cslsoft.clubmate.repository.MemberInfoRepository;
import bd.com.cslsoft.clubmate.webapi.ServiceFactory;
import bd.com.cslsoft.clubmate.webapi.responses.DirectoryAPIResponseData;
import bd.com.cslsoft.clubmate.webapi.services.DirectoryApiService;

import org.junit.Test;
import org.robolectric.RuntimeEnvironment;

import java.util.List;

public class DirectoryRepositoryTest extends ClubTestSupport {

    @Test
    public void apiAnswerIsCachedAndReadBackFromRoom() {
        home("rahim", "rahim123");
        String token = prefs().getToken();
        AppDatabase db = AppDatabase.getDatabase(RuntimeEnvironment.getApplication());
        MemberInfoRepository repository = new MemberInfoRepository(
                ServiceFactory.createService(DirectoryApiService.class, "https://api.example/mobileapp.asmx/"),
                new UserEntityDataMapper(), db.memberInfoTblDao());

        // toList collects every emission until the stream completes; with refresh true it yields
        // two: the cache read, not successful because the cache is empty, then the API answer with
        // six members.
        List<DirectoryAPIResponseData> first = repository.getMemberInfoList(true, token, "").toList().blockingGet();
        assertEquals(2, first.size());
        assertFalse("empty cache first", first.get(0).isApiResposeSuccess());
        assertTrue(first.get(1).isApiResposeSuccess());
        assertEquals(6, first.get(1).getMemberInfos().size());

        // The cache is written in the background, so the cached read waits until all six rows are
        // in Room; blockingFirst then takes only the first emission, which must be the cache.
        waitFor(() -> db.memberInfoTblDao().getAll().blockingGet().size() == 6);
        DirectoryAPIResponseData cached = repository.getMemberInfoList(false, token, "").blockingFirst();
        assertTrue(cached.isCacheData());
        assertTrue(cached.isApiResposeSuccess());
        assertEquals("Rahim Uddin", cached.getMemberInfos().get(0).getMemberName());
        assertEquals(3, cached.getMemberCategoryList().size());
    }
}
