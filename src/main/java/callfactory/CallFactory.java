package callfactory;

import android.text.TextUtils;

import com.flipkart.shopsy.init.FlipkartApplication;
import com.flipkart.shopsy.utils.URLUtils;

import app.mapi.api.MapiService;
import app.network.request.ApiRequest;
import app.response.CaptionComponent;
import app.session.Call2;

/**
 * Builds the MAPI call of a request given as data. The path is the api version followed by the
 * relative url; with a host name it becomes a full url (https when the request is secure), else
 * it is taken relative to the MAPI base url.
 */
public class CallFactory {

    public static Call2<CaptionComponent, CaptionComponent> getFkCallObject(ApiRequest request) {
        MapiService service = FlipkartApplication.getMAPIHttpService();
        String path = TextUtils.isEmpty(request.apiVersion) ? request.relativeUrl
                : URLUtils.getFullUrl(request.apiVersion, request.relativeUrl);
        String url = TextUtils.isEmpty(request.hostName) ? path
                : URLUtils.getFullUrl(request.hostName, path, request.secure);
        switch (request.method) {
            case GET:
            case GET_SECURE:
                return service.getRaw(url, request.queryParams, request.headers);
            case DELETE:
            case DELETE_SECURE:
                return service.deleteRaw(url, request.queryParams, request.headers);
            case PUT:
            case PUT_SECURE:
                return service.putRaw(url, request.postParams, request.queryParams, request.headers);
            case POST_FORM:
            case POST_FORM_SECURE:
                return service.postFormRaw(url, request.formParams, request.queryParams, request.headers);
            case PUT_FORM:
            case PUT_FORM_SECURE:
                return service.putFormRaw(url, request.formParams, request.queryParams, request.headers);
            default:
                return service.postRaw(url, request.postParams, request.queryParams, request.headers);
        }
    }
}
