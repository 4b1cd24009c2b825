package nudge;

import app.product.model.ProductBaseWidget;
import app.ui.TitleText;

import wrapper.ValueWrapper;

import java.io.Serializable;
import java.util.List;

/**
 * Response body of MapiService.fetchVernacRevertNudge: the language-revert nudge shown as a
 * snackbar, with its title, up to two actions and how long it stays (ms).
 */
public class RevertNudgeResponse implements Serializable {
    public Integer duration;
    public ValueWrapper<TitleText> title;
    public List<ValueWrapper<ProductBaseWidget>> actions;
}
