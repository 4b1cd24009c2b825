/*
 * Builds the options widget for a question from a page type string, a column count and a
 * multi-select flag. The column count chooses a linear layout manager for one column and a grid
 * otherwise. The type chooses one of four OptionsBinder setups, whose view-holder factory creates
 * checkbox holders when multiSelect is true and radio holders otherwise. An unknown type returns
 * null, which the pager adapter treats as an unsupported question.
 */
package com.flipkart.shopsy.newmultiwidget.ui.widgets.questionnaire;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.ViewGroup;

import app.model.page4.BoxedIntValue;
import com.flipkart.shopsy.newmultiwidget.ui.widgets.questionnaire.layoutmanager.GridLayoutManagerQuestionnaire;
import com.flipkart.shopsy.newmultiwidget.ui.widgets.questionnaire.layoutmanager.QuestionnaireLayoutManager;

import com.flipkart.shopsy.newmultiwidget.ui.widgets.questionnaire.layoutmanager.LinearLayoutManagerQuestionnaire;
import com.flipkart.shopsy.newmultiwidget.ui.widgets.questionnaire.viewHolders.AbstractOptionViewHolder;
import com.flipkart.shopsy.newmultiwidget.ui.widgets.questionnaire.viewHolders.ColorCheckBoxOptionViewHolder;
import com.flipkart.shopsy.newmultiwidget.ui.widgets.questionnaire.viewHolders.ImageCheckBoxAltOptionViewHolder;
import com.flipkart.shopsy.newmultiwidget.ui.widgets.questionnaire.viewHolders.ImageCheckBoxOptionViewHolder;
import com.flipkart.shopsy.newmultiwidget.ui.widgets.questionnaire.viewHolders.TextCheckBoxOptionViewHolder;
import com.flipkart.shopsy.newmultiwidget.ui.widgets.questionnaire.viewHolders.ColorRadioOptionViewHolder;
import com.flipkart.shopsy.newmultiwidget.ui.widgets.questionnaire.viewHolders.ImageRadioAltOptionViewHolder;
import com.flipkart.shopsy.newmultiwidget.ui.widgets.questionnaire.viewHolders.ImageRadioOptionViewHolder;
import com.flipkart.shopsy.newmultiwidget.ui.widgets.questionnaire.viewHolders.TextRadioOptionViewHolder;

class QuestionnaireWidgetFactory {
    /**
     * meta must be non-null because its value is read without a check, and option must be non-null
     * because a switch on a null String throws NullPointerException.
     */
    static QuestionnaireWidget create(Context context, String option, BoxedIntValue meta, boolean multiSelect) {
        final LayoutInflater inflater = LayoutInflater.from(context);
        QuestionnaireLayoutManager layoutManager;
        int columns = 1;
        // A null, zero or negative value falls back to one column. For example, 3 gives a
        // three-column grid and 0 gives a linear list.
        if (meta.value != null && meta.value > 0) {
            columns = meta.value;
        }
        if (columns == 1) {
            layoutManager = new LinearLayoutManagerQuestionnaire(context);
        } else {
            // This branch runs only when meta.value is above 1, so meta.value here equals columns.
            layoutManager = new GridLayoutManagerQuestionnaire(context, meta.value);
        }
        // The layout manager is built before the type is checked, so an unknown type creates one
        // that is then dropped.
        switch (option) {
            case "IMAGE_LANDSCAPE":
                return createImageLandscapeWidget(inflater, multiSelect, layoutManager);
            case "IMAGE_PORTRAIT":
                return createImagePortraitWidget(inflater, multiSelect, layoutManager);
            case "TEXT":
                return createTextWidget(inflater, multiSelect, layoutManager);
            case "COLOR":
                return createColorWidget(inflater, multiSelect, layoutManager);
            default:
                return null;
        }
    }

    /**
     * Text options. The captured multiSelect flag makes every holder of one widget use the same
     * selection mode, and it is also passed to OptionsBinder.
     */
    private static QuestionnaireWidget createTextWidget(final LayoutInflater inflater, final boolean multiSelect,
                                                        QuestionnaireLayoutManager layoutManager) {
        return new OptionsBinder(new OptionsBinder.ViewHolderFactory() {
            @Override
            public AbstractOptionViewHolder createViewHolder(ViewGroup parent) {
                if (multiSelect) {
                    return new TextCheckBoxOptionViewHolder(inflater, parent, false);
                } else {
                    return new TextRadioOptionViewHolder(inflater, parent, false);
                }
            }
        }, layoutManager, multiSelect);
    }

    /**
     * Colour options, built with the same pattern as text options but with colour checkbox and
     * radio holders.
     */
    private static QuestionnaireWidget createColorWidget(final LayoutInflater inflater, final boolean multiSelect,
                                                         QuestionnaireLayoutManager layoutManager) {
        return new OptionsBinder(new OptionsBinder.ViewHolderFactory() {
            @Override
            public AbstractOptionViewHolder createViewHolder(ViewGroup parent) {
                if (multiSelect) {
                    return new ColorCheckBoxOptionViewHolder(inflater, parent, false);
                } else {
                    return new ColorRadioOptionViewHolder(inflater, parent, false);
                }
            }
        }, layoutManager, multiSelect);
    }

    /**
     * IMAGE_LANDSCAPE uses the Alt image holders, while IMAGE_PORTRAIT uses the plain image
     * holders.
     */
    private static QuestionnaireWidget createImageLandscapeWidget(final LayoutInflater inflater, final boolean multiSelect,
                                                                  QuestionnaireLayoutManager layoutManager) {
        return new OptionsBinder(new OptionsBinder.ViewHolderFactory() {
            @Override
            public AbstractOptionViewHolder createViewHolder(ViewGroup parent) {
                if (multiSelect) {
                    return new ImageCheckBoxAltOptionViewHolder(inflater, parent, false);
                } else {
                    return new ImageRadioAltOptionViewHolder(inflater, parent, false);
                }
            }
        }, layoutManager, multiSelect);
    }

    /**
     * Portrait image options, using the plain image checkbox holder for multi-select and the plain
     * image radio holder otherwise.
     */
    private static QuestionnaireWidget createImagePortraitWidget(final LayoutInflater inflater, final boolean multiSelect,
                                                                 QuestionnaireLayoutManager layoutManager) {
        return new OptionsBinder(new OptionsBinder.ViewHolderFactory() {
            @Override
            public AbstractOptionViewHolder createViewHolder(ViewGroup parent) {
                if (multiSelect) {
                    return new ImageCheckBoxOptionViewHolder(inflater, parent, false);
                } else {
                    return new ImageRadioOptionViewHolder(inflater, parent, false);
                }
            }
        }, layoutManager, multiSelect);
    }
}
