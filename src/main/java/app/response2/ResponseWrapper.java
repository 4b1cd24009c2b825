/*
 * Extends BaseEntity with primary and secondary CalloutData and a boxed enabled flag, which may be
 * null.
 */
package app.response2;

import app.ui.CalloutData;

import app.model8.BaseEntity;

public class ResponseWrapper extends BaseEntity {

    public CalloutData primary;
    public CalloutData secondary;
    public Boolean enabled;

}
