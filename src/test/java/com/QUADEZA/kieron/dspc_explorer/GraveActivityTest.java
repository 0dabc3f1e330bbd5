/*
 * Robolectric tests of the grave details screen reached by tapping the first row of a results
 * list. One test checks the grave's fields, its two people, and that the five unused person slots
 * and their labels are hidden. The other checks that the screen's back button starts a new results
 * screen with exactly the extras of the search that led there. Both tests rely on the Flow helpers
 * to drive the form and the list.
 */
package com.QUADEZA.kieron.dspc_explorer;

import android.content.Intent;
import android.view.View;
import android.widget.TextView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.util.Arrays;
import java.util.Collections;

import static com.QUADEZA.kieron.dspc_explorer.Flow.next;
import static com.QUADEZA.kieron.dspc_explorer.Flow.open;
import static com.QUADEZA.kieron.dspc_explorer.Flow.protestantKellySearch;
import static com.QUADEZA.kieron.dspc_explorer.Flow.rows;
import static com.QUADEZA.kieron.dspc_explorer.Flow.search;
import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
public class GraveActivityTest {
    /**
     * Prefixes of the per-slot view ids. With a slot number and an optional suffix they form names
     * such as "age2" and "age2_label". "person" is the only one without a label.
     */
    private static final String[] SLOT_VIEWS = {"person", "name", "gender", "age", "religion", "occupation",
            "deathdate", "burialdate", "marriage", "deathlocation"};

    private static View slotView(GraveActivity grave, String name, int slot, String suffix) {
        // The id is looked up by name at run time, so a wrong prefix gives a null view and fails
        // at the cast or the call, not at compile time.
        return grave.findViewById(grave.getResources().getIdentifier(name + slot + suffix, "id", grave.getPackageName()));
    }

    private static String shown(GraveActivity grave, String name, int slot) {
        return ((TextView) slotView(grave, name, slot, "")).getText().toString();
    }

    @Test
    public void tappedGraveShowsItsDetailsAndEachPersonAndHidesUnusedSlots() throws Exception {
        // A last-name-only search for Kelly. Row 0 is grave B-01-02, which holds two people.
        GraveActivity grave = open(search("", "", "Kelly"), 0);

        int[] graveFields = {R.id.grave_code, R.id.graveopen_date, R.id.section_code, R.id.grave_row,
                R.id.grave_depth, R.id.grave_size};
        String[] values = new String[graveFields.length];
        for (int i = 0; i < graveFields.length; i++) {
            values[i] = ((TextView) grave.findViewById(graveFields[i])).getText().toString();
        }
        assertEquals(Arrays.asList("B-01-02", "1934-08-30", "B", "1", "2", "Double"), Arrays.asList(values));

        // The two spaces come from an empty middle name placed between the first and last names.
        assertEquals("Margaret  Kelly", shown(grave, "name", 1));
        assertEquals(Arrays.asList("Thomas Francis Kelly", "Male", "80", "Roman Catholic", "Carpenter",
                        "1968-02-11", "1968-02-14", "Widowed", "Nursing Home"),
                Arrays.asList(shown(grave, "name", 2), shown(grave, "gender", 2), shown(grave, "age", 2),
                        shown(grave, "religion", 2), shown(grave, "occupation", 2), shown(grave, "deathdate", 2),
                        shown(grave, "burialdate", 2), shown(grave, "marriage", 2), shown(grave, "deathlocation", 2)));

        for (int slot = 1; slot <= 7; slot++) {
            // Slots 1 and 2 hold this grave's two people, and slots 3 to 7 must be GONE, not
            // merely invisible.
            int visibility = slot <= 2 ? View.VISIBLE : View.GONE;
            for (String name : SLOT_VIEWS) {
                assertEquals(name + slot, visibility, slotView(grave, name, slot, "").getVisibility());
                if (!name.equals("person")) {
                    assertEquals(name + slot + "_label", visibility, slotView(grave, name, slot, "_label").getVisibility());
                }
            }
        }
    }

    @Test
    public void backRunsTheSameSearchAgain() throws Exception {
        MainActivity form = protestantKellySearch();
        // peek leaves the intent queued, so next(form) below can still start it.
        Intent search = shadowOf(form).peekNextStartedActivity();
        GraveActivity grave = open((ResultActivity) next(form), 0);

        grave.findViewById(R.id.goback).performClick();
        Intent again = shadowOf(grave).peekNextStartedActivity();
        assertEquals(ResultActivity.class.getName(), again.getComponent().getClassName());
        // Each extra is compared as a string, then the key sets are compared, so the back intent
        // neither drops nor adds an extra.
        for (String key : search.getExtras().keySet()) {
            assertEquals(key, search.getStringExtra(key), again.getStringExtra(key));
        }
        assertEquals(search.getExtras().keySet(), again.getExtras().keySet());
        // Running the search again lists only the Protestant Kelly grave, as the first run did.
        assertEquals(Collections.singletonList("C-04-06 | Anne Marie Kelly"), rows((ResultActivity) next(grave)));
    }
}
