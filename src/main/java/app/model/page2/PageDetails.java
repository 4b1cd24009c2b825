/*
 * Page response model that extends BaseResponse with identity and display strings, a string extras
 * map, and a list of NpsListingData items. It also carries page type, business unit and tracking
 * data. enabled and newUser are boxed Booleans, so unlike primitives they can be null.
 */
package app.model.page2;

import app.network.response.BaseResponse;

import npslisting.NpsListingData;

import java.util.List;
import java.util.Map;
import tracking.FdpEventTracking;

public class PageDetails extends BaseResponse {

    public String id;
    public String name;
    public String title;
    public String subtitle;
    public String type;
    public String code;
    public String label;
    public String value;
    public String url;
    public Map<String, String> extras;
    public Boolean enabled;
    public List<NpsListingData> items;

    public String pageType;
    public String bu;
    public Boolean newUser;
    public FdpEventTracking fdpEventTracking;
}
