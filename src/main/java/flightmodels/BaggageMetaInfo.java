/*
 * Baggage details as plain fields: an image, title, hint text, a segment title action and a list
 * of text-weight lines.
 */
package flightmodels;

import app.model4.Action;
import app.model4.Page;
import java.io.Serializable;
import java.util.List;

/**
 * Model read and written by BaggageTypeAdapter.
 */
public class BaggageMetaInfo implements Serializable {
    public Page image;
    public String title;
    public String hintText;
    public Action segmentTitle;
    public List<TextWeight> baggageInfo;
}
