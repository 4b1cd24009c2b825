package voicedata;

import java.io.Serializable;
import java.util.List;

/**
 * Model read and written by TtsTextAdapter.
 */
public class TtsText implements Serializable {
    public String ttsText;
    public String type;
    public java.util.List<String> ttsUrls;
    public String ttsActionType;
}
