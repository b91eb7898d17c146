package bd.com.cslsoft.clubmate.webapi;

/** Receives the body of a legacy web-service answer (null when the call failed), on the main thread. */
public interface WebServiceCallBack {
    void onTakenWebServiceResponce(String responseValue);
}
