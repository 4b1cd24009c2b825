package app.listing;

import app.model3.ActionPairState;
import app.model3.ActionState;
import app.model4.Action;
import app.model4.BaseModel;
import app.model4.Page;

/**
 * BaseModel subtype linking a Page target to two Action images and two app.model3 state objects,
 * which are held in size and format.
 */
public class MediaRecord extends BaseModel {
    public Page target;
    public Action primaryImage;
    public Action secondaryImage;
    public ActionState size;
    public ActionPairState format;
}
