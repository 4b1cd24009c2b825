package app.model.client;

import serialization.BindingFlag;
import serialization.FieldAlias;
import app.model8.Widget;

import java.io.Serializable;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class ClientPayload implements Serializable {

    @FieldAlias("q")
    @BindingFlag
    public String query;

    @FieldAlias("rid")
    @BindingFlag
    public String requestId;

    @FieldAlias("pid")
    @BindingFlag
    public String pageId;

    @FieldAlias("tck")
    @BindingFlag
    public Map<String, String> tracking;

    @FieldAlias("ftck")
    @BindingFlag
    public Map<String, String> fallbackTracking;

    @FieldAlias("sp")
    @BindingFlag
    public List<Widget> sponsorList;

    @FieldAlias("fb")
    @BindingFlag
    public FallbackData fallback;

    {
        // Tracking maps start empty rather than null, so callers can add entries directly.
        // sponsorList and fallback stay null until assigned.
        tracking = new HashMap<>();
        fallbackTracking = new HashMap<>();
    }

}
