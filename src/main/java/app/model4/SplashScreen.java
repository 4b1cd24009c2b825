package app.model4;

import wrapper.ValueWrapper;

import entity.RecordMarker;

import java.util.Map;

/**
 * Extends RecordMarker, not BaseModel. The version is boxed and null when absent.
 */
public class SplashScreen extends RecordMarker {
    public Map<String, String> params;
    public Integer version;
    public ValueWrapper<Page> page;

    public Integer a;
    public ValueWrapper<Page> b;
    public Map<String, String> q;
}
