package app.ui;

import app.model.payload.Payload;
import java.util.List;

public class ButtonPayloadList extends BaseComponent {
    public ButtonData button;
    /**
     * The payloads are listed beside the button, and nothing here links them.
     */
    public List<Payload> payloads;
}
