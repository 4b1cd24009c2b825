/*
 * Remembers the latest image state code, starting at 1, ignores the other update arguments, and
 * turns the code into text through LayoutParamsAdapter.toMessage when asked.
 */
package app.status;

import image.ImageStateListener;
import image.LayoutParamsAdapter;

public class StatusHolder implements ImageStateListener {

    private int code = 1;

    @Override
    public void update(String url, int code, boolean cache, String errorMessage) {
        this.code = code;
    }

    public String getMessage() {
        return LayoutParamsAdapter.toMessage(code);
    }

}
