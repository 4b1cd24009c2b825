/*
 * Renders a card from a ButtonBlock: three text lines, a horizontal list of score items and up to
 * two buttons, plus a header title from the widget header. createView inflates the layout and
 * caches its views, and bindData fills them on each bind, reusing the list's adapter once one is
 * attached. A click on either button runs the base click handling and then asks the data holder to
 * dismiss its dialog when that holder is a DialogController.
 */
package app.widget.ui;

import app.database.WidgetDetails;
import app.event.ResponseDataEvent;
import app.model.checkout.ScoreEntry;
import app.ui.ButtonData;
import app.model4.WidgetHeader;
import app.cart.model.NavigationData;
import wrapper.ValueWrapper;

import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.flipkart.shopsy.R;
import com.flipkart.shopsy.datagovernance.utils.WidgetPageInfo;
import com.flipkart.shopsy.newmultiwidget.ui.widgets.BaseWidget;
import com.flipkart.shopsy.newmultiwidget.ui.widgets.DialogController;
import com.flipkart.shopsy.newmultiwidget.ui.widgets.WidgetHost;
import com.flipkart.shopsy.sync.DynamicButton;

import java.util.List;

import model2.ButtonBlock;

public class ActionCardWidget extends BaseWidget {
    private TextView headerText;           // widget header title

    private TextView footerText;           // ButtonBlock.icon

    private TextView titleText;            // ButtonBlock.label

    private TextView subtitleText;         // ButtonBlock.action
    private RecyclerView recyclerView;     // ButtonBlock.items -> [score + detail.url]

    private DynamicButton primaryButton;   // ButtonBlock.positiveButton

    private DynamicButton secondaryButton; // ButtonBlock.negativeButton
    private View buttonContainer;

    /**
     * Each looked-up view is null-checked before use. The list gets its horizontal layout manager
     * here, once, while its adapter is attached later in bindData.
     */
    @Override
    public View createView(ViewGroup container) {
        View root = LayoutInflater.from(container.getContext())
                .inflate(R.layout.action_card_widget_layout, container, false);

        titleText = root.findViewById(R.id.tv_title);
        recyclerView = root.findViewById(R.id.rv_score_items);
        subtitleText = root.findViewById(R.id.tv_subtitle);
        headerText = root.findViewById(R.id.tv_header);
        footerText = root.findViewById(R.id.tv_footer);
        primaryButton = root.findViewById(R.id.btn_positive);
        secondaryButton = root.findViewById(R.id.btn_negative);
        buttonContainer = root.findViewById(R.id.lyt_button_container);

        if (primaryButton != null) primaryButton.setOnClickListener(this);
        if (secondaryButton != null) secondaryButton.setOnClickListener(this);

        if (recyclerView != null) {
            recyclerView.setLayoutManager(new LinearLayoutManager(getContext(), RecyclerView.HORIZONTAL, false));
        }

        return root;
    }

    @Override
    public void bindData(WidgetDetails details, WidgetPageInfo widgetPageInfo, WidgetHost host) {
        super.bindData(details, widgetPageInfo, host);

        // --- ButtonBlock data ---
        ResponseDataEvent responseDataEvent = details.getData_();
        // When the data is not a ButtonBlock, none of the card's views are touched, so they keep
        // whatever an earlier bind set.
        if (responseDataEvent != null && responseDataEvent.data != null && responseDataEvent.data instanceof ButtonBlock) {
            ButtonBlock scoreBlock = (ButtonBlock) responseDataEvent.data;

            setTextView(scoreBlock.label, titleText);
            setTextView(scoreBlock.action, subtitleText);
            setTextView(scoreBlock.icon, footerText);

            bindButton(scoreBlock.leading, primaryButton);
            bindButton(scoreBlock.trailing, secondaryButton);
            // Must follow both bindButton calls, since it reads the visibility those calls just
            // set.
            updateButtonContainerVisibility();

            List<ScoreEntry> list = scoreBlock.options;
            // A null or empty options list skips this step and leaves any attached adapter as it
            // was. Otherwise an existing WidgetItemAdapter receives the new list, and a new
            // adapter, sharing the widget's imageTargets list, is created only when none is
            // attached.
            if (list != null && !list.isEmpty() && recyclerView != null) {
                RecyclerView.Adapter adapter = recyclerView.getAdapter();
                if (adapter instanceof WidgetItemAdapter) {
                    ((WidgetItemAdapter) adapter).setItems(scoreBlock.options);
                } else {
                    recyclerView.setAdapter(new WidgetItemAdapter(getContext(), scoreBlock.options, imageTargets, host));
                }
            }
        }

        // --- Header text ---
        ValueWrapper<WidgetHeader> widgetHeader = details.getWidget_header();
        // The header text is set only when the title text is non-empty, and its visibility is
        // never changed here, so an empty title leaves the previous text in place.
        if (headerText != null && widgetHeader != null && widgetHeader.value != null) {
            WidgetHeader header = widgetHeader.value;
            if (header.title != null && !TextUtils.isEmpty(header.title.text)) {
                headerText.setText(header.title.text);
            }
        }
    }

    /**
     * Null or empty text hides the view with GONE, so it takes no space. Any other text is set and
     * shown.
     */
    private void setTextView(String text, TextView textView) {
        if (textView == null) return;
        if (!TextUtils.isEmpty(text)) {
            textView.setText(text);
            textView.setVisibility(View.VISIBLE);
        } else {
            textView.setVisibility(View.GONE);
        }
    }

    /**
     * A button is hidden when its wrapper, value or title is missing. Otherwise it shows the title
     * and stores any navigation data as the view's tag. When navigation data is null, an earlier
     * tag stays on the button.
     */
    private void bindButton(ValueWrapper<ButtonData> buttonData, DynamicButton button) {
        if (button == null) return;

        if (buttonData == null || buttonData.value == null || TextUtils.isEmpty(buttonData.value.title)) {
            button.setVisibility(View.GONE);
            return;
        }

        NavigationData navData = buttonData.navigationData;
        if (navData != null) {
            button.setTag(navData);
        }

        button.setText(buttonData.value.title);
        button.setVisibility(View.VISIBLE);
    }

    /**
     * Hides the container when neither button is visible or both buttons are null, so an empty
     * button row takes no space.
     */
    private void updateButtonContainerVisibility() {
        if (buttonContainer != null) {
            // shown while at least one button is visible
            boolean allButtonsVisible = (primaryButton != null && primaryButton.getVisibility() == View.VISIBLE) ||
                    (secondaryButton != null && secondaryButton.getVisibility() == View.VISIBLE);
            buttonContainer.setVisibility(allButtonsVisible ? View.VISIBLE : View.GONE);
        }
    }

    private void dismissCurrentDialog() {
        if (!(widgetDataHolder instanceof DialogController)) return;
        ((DialogController) widgetDataHolder).dismissDialog(false);
    }

    /**
     * The base click handling runs before the dismissal. Both buttons use this listener.
     */
    @Override
    public void onClick(View v) {
        super.onClick(v);
        dismissCurrentDialog();
    }
}
