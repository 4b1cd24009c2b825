/*
 * Exercises the guided-navigation rules without a running app. Tips are built from JSON through
 * the app's serializer, and their trigger trees are fed hand-made events through
 * GuidedOperationListener. Single dismissal nodes go through NodeEvaluator, and
 * GuidedNavigationHelper is given a tip on a bare activity. Events are plain items whose title
 * names the event, and only the title and a scroll's label vary between them.
 */
package com.flipkart.shopsy.guidednavigation;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.view.View;

import app.item.ButtonItem;
import app.item.DividerItem;
import app.item.Item;
import app.item.LinkItem;
import app.item.SpacerItem;
import app.serialization.provider.JsonUtils2;
import cyvalor.CyvaLorItem;
import item.DismissalItem;

import com.flipkart.shopsy.R;

import java.util.concurrent.atomic.AtomicInteger;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowTextToSpeech;

/** The rules guided navigation rests on: trees read from the server's JSON, their evaluation, and where a tip is not shown. */
@RunWith(RobolectricTestRunner.class)
public class GuidedNavigationRulesTest {

    /**
     * Wraps the given trigger JSON in a one-element tip list whose gnId is g1 and whose data asks
     * for audio, and returns that single parsed tip.
     */
    private static CyvaLorItem tip(String trigger) {
        String json = "[{\"gnId\":\"g1\",\"elementId\":\"e1\",\"trigger\":" + trigger
                + ",\"data\":{\"type\":\"TEXT\",\"textType\":\"PLAIN\",\"text\":\"Hello\",\"position\":\"TOP\",\"mediaType\":\"AUDIO\"}}]";
        return JsonUtils2.getSerializer(RuntimeEnvironment.getApplication()).deserializeCyvaLorList(json).get(0);
    }

    private static Item event(Item item, String title) {
        item.title = title;
        return item;
    }

    /**
     * A SCROLL event carries its direction in the label, which is what a SCROLL operand with a
     * direction is matched against.
     */
    private static ButtonItem scroll(String direction) {
        ButtonItem item = (ButtonItem) event(new ButtonItem(), "SCROLL");
        item.label = direction;
        return item;
    }

    @Test
    public void andCompletesOnlyOnceEveryStepIsReachedInAnyOrderAndOrOnAnyStep() {
        AtomicInteger done = new AtomicInteger();
        GuidedOperationListener and = new GuidedOperationListener(tip("{\"operandType\":\"OPERATION\",\"operator\":{\"operator\":\"AND\"},"
                + "\"operands\":[{\"operandType\":\"ONLOAD\"},{\"operandType\":\"VISIBLE\"},{\"operandType\":\"SCROLL\",\"direction\":\"UP\"}]}").trigger, done::incrementAndGet);
        // The steps arrive out of order, and the DOWN scroll does not match the UP operand, so
        // these three events meet only two of the three steps.
        and.OnEvent(event(new SpacerItem(), "VISIBLE"));
        and.OnEvent(scroll("DOWN"));
        and.OnEvent(event(new LinkItem(), "ONLOAD"));
        assertEquals(0, done.get());
        and.OnEvent(scroll("UP"));
        assertEquals(1, done.get());
        // a completed tree stays complete: every later event reports it again
        and.OnEvent(event(new DividerItem(), "TAP"));
        assertEquals(2, done.get());

        AtomicInteger orDone = new AtomicInteger();
        // An OR over a TAP and a nested AND of ONLOAD and VISIBLE: ONLOAD alone leaves the nested
        // AND open, and VISIBLE then completes it and, with it, the OR.
        GuidedOperationListener or = new GuidedOperationListener(tip("{\"operandType\":\"OPERATION\",\"operator\":{\"operator\":\"OR\"},"
                + "\"operands\":[{\"operandType\":\"TAP\"},{\"operandType\":\"OPERATION\",\"operator\":{\"operator\":\"AND\"},"
                + "\"operands\":[{\"operandType\":\"ONLOAD\"},{\"operandType\":\"VISIBLE\"}]}]}").trigger, orDone::incrementAndGet);
        or.OnEvent(event(new LinkItem(), "ONLOAD"));
        assertEquals(0, orDone.get());
        or.OnEvent(event(new SpacerItem(), "VISIBLE"));
        assertEquals(1, orDone.get());
    }

    @Test
    public void dismissalMatchesItsOwnTipOnly() {
        DismissalItem registered = (DismissalItem) event(new DismissalItem(), "DISMISSAL");
        registered.label = "g1";
        OperationNode node = new OperationNode();
        node.setLabel("DISMISSAL");
        node.setData(registered);
        DismissalItem other = (DismissalItem) event(new DismissalItem(), "DISMISSAL");
        other.label = "g2";
        // The event's label g2 differs from the registered g1, so the node does not match.
        assertEquals(false, NodeEvaluator.evaluate(other, node));
        DismissalItem same = (DismissalItem) event(new DismissalItem(), "DISMISSAL");
        // Upper-case G1 still matches g1: the labels are compared without regard to case.
        same.label = "G1";
        assertTrue(NodeEvaluator.evaluate(same, node));
    }

    @Test
    public void tipWithoutPageContainerOrContentIsNotRegisteredAndOnlyAudioIsSpoken() {
        Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
        View anchor = new View(activity);
        // The anchor is tagged with the tip's gnId g1, so only the missing container, and then the
        // missing data, stop registration.
        anchor.setTag(R.id.tag_id, "g1");
        GuidedNavigationHelper helper = new GuidedNavigationHelper();
        CyvaLorItem item = tip("{\"operandType\":\"OPERATION\",\"operator\":{\"operator\":\"OR\"},\"operands\":[{\"operandType\":\"ONLOAD\"}]}");
        // the anchor's screen is no guided-navigation host: no container, nothing registered
        helper.handleGuidedNavigation(anchor, item);
        item.data = null;
        helper.handleGuidedNavigation(anchor, item);
        assertTrue(helper.getTooltipManager().getAllTooltipModels().isEmpty());

        // text-only tips and users without a chosen language get no speech
        helper.speak(activity, "TEXT", "Hello", helper.getTTSListenerInstance("t1"));
        helper.speak(activity, "AUDIO", "Hello", helper.getTTSListenerInstance("t1"));
        assertNull(ShadowTextToSpeech.getLastTextToSpeechInstance());
    }
}
