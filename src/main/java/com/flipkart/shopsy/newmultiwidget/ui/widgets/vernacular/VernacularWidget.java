/*
 * Shows a language-selection screen inside a page of widgets: a title, a grid or single-column
 * list of languages, and a footer header with an action button. bindData reads the grid flag from
 * the widget view type and hands the LanguageListData to bindLanguages. bindLanguages captures the
 * selection host, chooses the starting language and wires a VernacularGridAdapter whose clicks
 * return through onLanguageSelected. selectLanguage is the one path that changes selectedIndex: it
 * retitles the screen, rebinds the footer from the chosen language and marks a selection as made.
 * During onboarding the close icon is hidden and the button stays disabled until a selection has
 * gone through.
 */
package com.flipkart.shopsy.newmultiwidget.ui.widgets.vernacular;

import wrapper.ValueWrapper;

import app.cart.model.ProductPageData;
import app.database.WidgetDetails;
import app.event.ResponseDataEvent;
import app.model8.BaseEntity;
import app.product.model.ProductBaseWidget;
import app.ui.TitleText;
import app.model4.WidgetHeader;

import android.graphics.Color;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.flipkart.shopsy.R;
import com.flipkart.shopsy.datagovernance.utils.WidgetInfo;
import com.flipkart.shopsy.datagovernance.utils.WidgetPageInfo;
import com.flipkart.shopsy.init.FlipkartApplication;
import com.flipkart.shopsy.newmultiwidget.ui.widgets.BaseWidget;
import com.flipkart.shopsy.newmultiwidget.ui.widgets.WidgetHost;

import language.LanguageItemData;
import model.LanguageListData;

import java.util.List;

public class VernacularWidget extends BaseWidget {

    private TextView titleView;
    private RecyclerView languageList;
    private LinearLayout headerContainer;
    private Button actionButton;
    private TextView subtitleView;
    /**
     * Last selected language position; -1 until selectLanguage first accepts a position.
     */
    private int selectedIndex = -1;
    /**
     * Set once any selection has gone through selectLanguage; only consulted when the host was
     * invoked from onboarding.
     */
    private boolean languageSelected;
    private boolean isGrid;
    /**
     * Set in bindLanguages only when the supplied host is this selection-capable type; the click
     * handlers do nothing while it is null.
     */
    private app.viewholder.WidgetHost host;
    private ImageView closeIcon;


    @Override
    public void bindData(WidgetDetails data, WidgetPageInfo widgetPageInfo, WidgetHost widgetHost) {
        super.bindData(data, widgetPageInfo, widgetHost);

        ResponseDataEvent response = data.getData_();
        // Any widget view type other than GRID, ignoring case, gives the single-column list.
        this.isGrid = "GRID".equalsIgnoreCase(data.getWidget_view_type());

        if (response != null) {
            bindLanguages((LanguageListData) response.data, widgetHost);
        }
    }

    @Override
    public View createView(ViewGroup parent) {

        View root = LayoutInflater.from(parent.getContext()).inflate(R.layout.view_language_selection, parent, false);

        this.titleView = root.findViewById(R.id.tv_page_title);
        this.languageList = root.findViewById(R.id.rv_language_list);
        this.actionButton = root.findViewById(R.id.action_but);
        this.subtitleView = root.findViewById(R.id.tv_page_subtitle);
        this.headerContainer = root.findViewById(R.id.ll_header_container);
        this.closeIcon = root.findViewById(R.id.back_navigation_icon);

        // With the white header setting, the title and close icon turn black on a white app bar
        // with 1dp elevation, or 0 when no context is available.
        if(FlipkartApplication.getConfigManager().getWhiteHeaderEnabled()) {
            titleView.setTextColor(Color.BLACK);
            closeIcon.setColorFilter(Color.BLACK);
            root.findViewById(R.id.appbar).setBackgroundColor(Color.WHITE);
            root.findViewById(R.id.appbar).setElevation(root.getContext() != null ? root.getContext().getResources().getDimensionPixelSize(R.dimen.dimen_1dp) : 0);
        }
        return root;
    }

    @Override
    public boolean validateData(BaseEntity data, ValueWrapper<WidgetHeader> header, ProductPageData productPageData) {
        // Accepts only LanguageListData on top of the base checks.
        return super.validateData(data, header, productPageData) && (data instanceof LanguageListData);
    }


    private void bindHeader(ValueWrapper<ProductBaseWidget> header, String errorText, String subtitle) {
        ProductBaseWidget data = header != null ? header.value : null;

        // The subtitle is shown only in grid mode with non-blank text; otherwise it is cleared, so
        // updateButtonState hides it.
        if (isGrid && subtitle != null && !TextUtils.isEmpty(subtitle.trim())) {
            subtitleView.setText(subtitle);
        } else {
            subtitleView.setText("");
        }

        if (data != null) {
            headerContainer.setVisibility(View.VISIBLE);
            // On the first selection this runs before languageSelected is set, so during
            // onboarding that first bind leaves the button disabled.
            updateButtonState();
            actionButton.setText(data.description2);
            if (header.navigationData != null) {
                if (!TextUtils.isEmpty(errorText)) {
                    // The language's error text travels with the navigation data to the locale
                    // selection under this extras key.
                    header.navigationData.extras.put("error_text_key", errorText);
                }
                actionButton.setTag(header.navigationData);
                // The button's impression is recorded at position 0.
                WidgetInfo widgetInfo = new WidgetInfo(0, getWidgetImpressionId());
                actionButton.setTag(R.id.rv_widget_info, widgetInfo);
                actionButton.setOnClickListener(view -> {
                            this.onLocaleClick(header, view);
                        }
                );
            }
        } else {
            headerContainer.setVisibility(View.GONE);
        }
    }

    /**
     * Does nothing until a language selection host (app.viewholder.WidgetHost) has been attached in bindLanguages.
     */
    private void onLocaleClick(ValueWrapper navItem, View view) {
        if (this.host != null) {
            this.host.performLocaleSelection(navItem.navigationData);
        }
    }

    /**
     * Back navigation is left to the host; nothing happens without one.
     */
    private void onBackClick(View view) {
        if (this.host != null) {
            this.host.onBackPressed();
        }
    }

    private void bindLanguages(LanguageListData data, WidgetHost widgetHost) {
        if(widgetHost instanceof app.viewholder.WidgetHost) {
            this.host = (app.viewholder.WidgetHost) widgetHost;
        }
        // Falls back to position 0 when the data has no default index.
        int defaultIndex = 0;
        if(data.defaultValue != null && data.defaultValue.index != null) {
            defaultIndex = data.defaultValue.index;
        }
        int initialIndex = defaultIndex;
        if(host != null && host.isInvokedFromOnboarding()) {
            // In onboarding the adapter starts from the previous selection, -1 on first bind, so
            // no row is highlighted while the title and footer still show the default language.
            defaultIndex = selectedIndex;
            closeIcon.setVisibility(View.GONE);
        } else {
            closeIcon.setVisibility(View.VISIBLE);
            closeIcon.setOnClickListener(this::onBackClick);
        }
        // Applies the default language to the title and footer; selectedIndex changes only if it
        // differs from the current one.
        selectLanguage(initialIndex, data.renderableComponents);
        VernacularGridAdapter adapter = new VernacularGridAdapter(widgetHost, isGrid, data, defaultIndex, initialIndex, (position -> onLanguageSelected(data, position)));
        GridLayoutManager layoutManager = new GridLayoutManager(languageList.getContext(), isGrid ? 2 : 1);
        layoutManager.setSpanSizeLookup(new GridLayoutManager.SpanSizeLookup() {
            @Override
            public int getSpanSize(int position) {
                // In grid mode the coming-soon header, just past the existing languages, spans
                // both columns; with 4 existing languages, position 4 takes the full row.
                int headerIndex = data.renderableComponents != null ? data.renderableComponents.size() : 0;
                if(isGrid && position == headerIndex) {
                    return 2;
                }
                return 1;
            }
        });
        languageList.setAdapter(adapter);
        languageList.setLayoutManager(layoutManager);
    }

    private void onLanguageSelected(LanguageListData data, int position) {
        selectLanguage(position, data.renderableComponents);
    }

    private ValueWrapper<LanguageItemData> selectItem(int position, List<ValueWrapper<LanguageItemData>> existingLanguages) {
        // position must be a valid index into the list; the title changes only when the whole
        // title chain is non-null.
        ValueWrapper<LanguageItemData> valueWrapper = existingLanguages != null ? existingLanguages.get(position) : null;
        if (valueWrapper != null) {
            if (valueWrapper.value != null && valueWrapper.value.title != null && valueWrapper.value.title.value != null) {
                titleView.setText(valueWrapper.value.title.value.text);
            }
        }
        return valueWrapper;
    }

    private void updateButtonState() {
        boolean shouldEnable = true;
        // Outside onboarding the button is always enabled.
        if (host != null && host.isInvokedFromOnboarding()) {
            shouldEnable = languageSelected;
        }
        // The subtitle is visible only when the button is enabled and the subtitle has text.
        subtitleView.setVisibility(!shouldEnable || TextUtils.isEmpty(subtitleView.getText()) ? View.GONE : View.VISIBLE);
        actionButton.setEnabled(shouldEnable);
    }

    private void selectLanguage(int position, List<ValueWrapper<LanguageItemData>> existingLanguages) {
        // A new, non-negative position rebinds title and footer; the current or a negative
        // position only refreshes the button. Example in onboarding with default index 2: the
        // first bind sets selectedIndex to 2 with the button disabled, and tapping row 2 then
        // takes the else branch and enables it.
        if(selectedIndex != position && position >= 0) {
            ValueWrapper<LanguageItemData> valueWrapper = selectItem(position, existingLanguages);
            // The footer is rebound only when the item has data; selectedIndex and
            // languageSelected change either way.
            if(valueWrapper != null && valueWrapper.value != null) {
                ValueWrapper<TitleText> subtitle = valueWrapper.value.subtitle;
                bindHeader(valueWrapper.value.footerButton, valueWrapper.value.errorText, subtitle != null && subtitle.value != null ? subtitle.value.text : null);
            }
            selectedIndex = position;
            languageSelected = true;
        } else {
            updateButtonState();
        }
    }
}
