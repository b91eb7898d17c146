package bd.com.cslsoft.clubmate.webapi.responses;

/** The answer to creating a child user or resetting one's own credentials. */
public class CreateChildUserAPIResponseData extends APIResponseData {
}
