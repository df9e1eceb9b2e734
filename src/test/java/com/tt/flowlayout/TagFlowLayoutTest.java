/*
 * Robolectric tests for TagFlowLayout's selection rules, built with a three-tag String adapter.
 * Taps go through performClick on the layout's direct children, and results are read from
 * getSelectedList and from the checked state of the views. The tests cover a single-choice limit
 * from the max_select attribute, multiple choice with no attributes, a click listener that can
 * block selection, and selection set from the adapter side.
 */
package com.tt.flowlayout;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.junit.Assert.assertFalse;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.tt.ttqd.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.util.Arrays;
import java.util.HashSet;
import java.util.Set;

@RunWith(RobolectricTestRunner.class)
public class TagFlowLayoutTest {

    private final Context mContext = RuntimeEnvironment.getApplication();

    /**
     * Sets a three-tag adapter on the layout and returns it so a test can later change the
     * selection through it.
     */
    private TagAdapter<String> adapterOn(TagFlowLayout layout) {
        TagAdapter<String> adapter = new TagAdapter<String>(Arrays.asList("10分钟", "30分钟", "60分钟")) {
            @Override
            public View getView(FlowLayout parent, int position, String s) {
                TextView tv = new TextView(mContext);
                tv.setText(s);
                return tv;
            }
        };
        layout.setAdapter(adapter);
        return adapter;
    }

    private static Set<Integer> set(Integer... positions) {
        return new HashSet<>(Arrays.asList(positions));
    }

    private static void tap(TagFlowLayout layout, int position) {
        // The child at a position is the layout's wrapper around the adapter's view; the click is
        // made on that wrapper.
        layout.getChildAt(position).performClick();
    }

    @Test
    public void singleSelectMovesTheChoiceAndTogglesOff() {
        // max_select 1 limits selection to one tag: a new tap moves the choice, and tapping the
        // chosen tag clears it.
        AttributeSet attrs = Robolectric.buildAttributeSet().addAttribute(R.attr.max_select, "1").build();
        TagFlowLayout layout = new TagFlowLayout(mContext, attrs);
        adapterOn(layout);

        tap(layout, 0);
        tap(layout, 2);
        assertEquals(set(2), layout.getSelectedList());
        assertFalse(((android.widget.Checkable) layout.getChildAt(0)).isChecked());
        tap(layout, 2);
        assertEquals(set(), layout.getSelectedList());
    }

    @Test
    public void multiSelectTogglesEachTagAndTheTagViewShowsCheckedState() {
        // With no attributes, the test expects any number of tags to be selectable.
        TagFlowLayout layout = new TagFlowLayout(mContext);
        adapterOn(layout);

        tap(layout, 0);
        tap(layout, 2);
        assertEquals(set(0, 2), layout.getSelectedList());
        tap(layout, 0);
        assertEquals(set(2), layout.getSelectedList());
        // The wrapper's first child is the view getView returned; a selected tag is expected to
        // report state_checked in its drawable state.
        View tagView = ((ViewGroup) layout.getChildAt(2)).getChildAt(0);
        assertTrue(Arrays.stream(tagView.getDrawableState()).anyMatch(s -> s == android.R.attr.state_checked));
    }

    @Test
    public void listenerVetoesTapsAndAdapterSelectionRebuildsTheTags() {
        TagFlowLayout layout = new TagFlowLayout(mContext);
        TagAdapter<String> adapter = adapterOn(layout);
        // A one-element array lets the lambda read a flag the test changes later; while the
        // listener returns false, taps select nothing.
        boolean[] open = {false};
        layout.setOnTagClickListener((view, position, parent) -> open[0]);

        tap(layout, 1);
        assertEquals(set(), layout.getSelectedList());

        // Selection set through the adapter shows up in the layout, later taps add to it, and an
        // empty set clears it.
        adapter.setSelectedList(set(0, 2));
        assertEquals(set(0, 2), layout.getSelectedList());
        open[0] = true;
        tap(layout, 1);
        assertEquals(set(0, 1, 2), layout.getSelectedList());
        adapter.setSelectedList(new HashSet<>());
        assertEquals(set(), layout.getSelectedList());
    }
}
