/*
 * Serializable bundle of one screen's settings: spacing, animation, colours, background, shadow,
 * interaction, gesture, accessibility and dimension objects each sit in their own public field.
 * Nothing here fills them, so any field may be null.
 */
package app.ui.state;

import styles.AbData;
import styles.BackgroundSettings;
import styles.ColorSettings;
import styles.GestureSettings;
import styles.InteractionSettings;
import styles.ShadowSettings;

import app.actions.ActionModel;
import app.settings.AnimationSettings;

import accessibility.AccessibilitySettings;

import dimensions.DimensionSettings;

import java.io.Serializable;

public class FullState implements Serializable {
    public Spacing metrics;
    public AnimationSettings animation;
    public AbData border;
    public ColorSettings color;
    public BackgroundSettings background;
    public ActionModel font;
    public ShadowSettings shadow;

    public InteractionSettings interaction;
    public GestureSettings gesture;
    public AccessibilitySettings accessibility;
    public DimensionSettings dimension;
    /**
     * Untyped slot; readers must cast it to whatever type was stored.
     */
    public Object extra;
}
