package voicedata;

import app.model4.Page;
import java.io.Serializable;

/**
 * Model read and written by TtsImageAdapter.
 */
public class TtsImage implements Serializable {
    public voicedata.TtsText tts;
    public String type;
    public Page image;
}
