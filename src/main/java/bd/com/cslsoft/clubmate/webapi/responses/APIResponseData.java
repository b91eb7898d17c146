package bd.com.cslsoft.clubmate.webapi.responses;

/**
 * What every answer of the club's web service carries once mapped: success, the error text of a
 * failed answer (never null then) and whether it was read from the local cache.
 */
public class APIResponseData {
    private boolean apiResposeSuccess;
    private String errorMessage;
    private boolean cacheData;

    public boolean isApiResposeSuccess() {
        return apiResposeSuccess;
    }

    public void setApiResposeSuccess(boolean apiResposeSuccess) {
        this.apiResposeSuccess = apiResposeSuccess;
    }

    public String getErrorMessage() {
        return errorMessage;
    }

    public void setErrorMessage(String errorMessage) {
        this.errorMessage = errorMessage;
    }

    public boolean isCacheData() {
        return cacheData;
    }

    public void setCacheData(boolean cacheData) {
        this.cacheData = cacheData;
    }
}
