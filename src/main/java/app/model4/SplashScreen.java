package app.model4;

import wrapper.ValueWrapper;

import app.model8.BaseEntity;

import java.util.Map;

/**
 * Extends BaseEntity, not BaseModel. The version is boxed and null when absent.
 */
public class SplashScreen extends BaseEntity {
    public Map<String, String> params;
    public Integer version;
    public ValueWrapper<Page> page;

    public Integer a;
    public ValueWrapper<Page> b;
    public Map<String, String> q;
}
