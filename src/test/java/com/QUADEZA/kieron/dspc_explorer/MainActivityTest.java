/*
 * Robolectric tests of the search form: simple mode at start and the network warning, the switch
 * that toggles the advanced filters, and the intent each search sends. They also check the rule
 * that ties each lower/upper spinner pair together. Spinner positions map to values as shown by
 * the expected extras. For example, age position 41 is sent as 40, burial position 61 as 1950, and
 * position 0 as the empty range "-". Each test builds its forms through Flow and reads the intent
 * with Robolectric's shadow.
 */
package com.QUADEZA.kieron.dspc_explorer;

import android.content.Intent;
import android.graphics.Color;
import android.net.ConnectivityManager;
import android.view.View;
import android.widget.Spinner;
import android.widget.Switch;
import android.widget.TextView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import static com.QUADEZA.kieron.dspc_explorer.Flow.advancedForm;
import static com.QUADEZA.kieron.dspc_explorer.Flow.form;
import static com.QUADEZA.kieron.dspc_explorer.Flow.pick;
import static com.QUADEZA.kieron.dspc_explorer.Flow.type;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
public class MainActivityTest {
    /**
     * Every label and input that the search-type switch shows in advanced mode and hides in simple
     * mode.
     */
    private static final int[] ADVANCED = {R.id.death, R.id.death_input_lower, R.id.death_input_upper, R.id.age,
            R.id.age_input_lower, R.id.age_input_upper, R.id.burial, R.id.burial_input_lower,
            R.id.burial_input_upper, R.id.sex, R.id.sex_input, R.id.religion, R.id.religion_input};

    private static String text(MainActivity form, int id) {
        return ((TextView) form.findViewById(id)).getText().toString();
    }

    private static void assertAdvancedShown(MainActivity form, int visibility) {
        for (int id : ADVANCED) {
            // The resource entry name is the assertion message, so a failure names the view that
            // has the wrong visibility.
            assertEquals(form.getResources().getResourceEntryName(id), visibility, form.findViewById(id).getVisibility());
        }
    }

    private static int selected(MainActivity form, int id) {
        return ((Spinner) form.findViewById(id)).getSelectedItemPosition();
    }

    private static Intent searchFrom(MainActivity form) {
        form.findViewById(R.id.search_button).performClick();
        // The started intent is removed from the queue, so each form can be searched from only
        // once here.
        return shadowOf(form).getNextStartedActivity();
    }

    @Test
    public void formOpensInSimpleModeAndWarnsOnlyWithoutNetwork() throws Exception {
        MainActivity form = form();
        assertEquals("Simple Search", text(form, R.id.search_type));
        assertAdvancedShown(form, View.GONE);
        assertEquals("", text(form, R.id.error_text));

        // The warning is set when a form is built. After the network is removed, a fresh form is
        // created to see the warning, and the first form is not checked again.
        shadowOf(RuntimeEnvironment.getApplication().getSystemService(ConnectivityManager.class)).setActiveNetworkInfo(null);
        assertEquals(form.getString(R.string.internet_warning), text(form(), R.id.error_text));
    }

    @Test
    public void switchShowsAndHidesTheAdvancedFilters() throws Exception {
        MainActivity form = form();
        Switch searchType = form.findViewById(R.id.search_type);

        searchType.performClick();
        assertEquals("Advanced Search", searchType.getText().toString());
        assertEquals(Color.parseColor("teal"), searchType.getCurrentTextColor());
        assertAdvancedShown(form, View.VISIBLE);

        searchType.performClick();
        assertEquals("Simple Search", searchType.getText().toString());
        // Simple mode's text color as an opaque ARGB value, while advanced mode uses the named
        // color "teal".
        assertEquals(0xFF303F9F, searchType.getCurrentTextColor());
        assertAdvancedShown(form, View.GONE);
    }

    @Test
    public void pickedFiltersTravelWithTheAdvancedSearch() throws Exception {
        MainActivity form = advancedForm();
        type(form, R.id.last_input, "Kelly");
        // Only the age lower bound is picked, and the upper bound is pushed up to match, giving
        // "40-40". Burial's upper bound of 61, picked while the lower bound is 0, pulls the lower
        // bound up to 61 as well, giving "1950-1950". Death is never picked, so it is sent as "-".
        pick(form, R.id.age_input_lower, 41);
        pick(form, R.id.burial_input_upper, 61);
        pick(form, R.id.sex_input, 2);
        pick(form, R.id.religion_input, 2);

        Intent search = searchFrom(form);
        assertEquals(ResultActivity.class.getName(), search.getComponent().getClassName());
        assertEquals("Advanced Search", search.getStringExtra("search Type"));
        assertEquals("", search.getStringExtra("first Name"));
        assertEquals("Kelly", search.getStringExtra("last Name"));
        assertEquals("40-40", search.getStringExtra("age"));
        assertEquals("1950-1950", search.getStringExtra("burial Date"));
        assertEquals("-", search.getStringExtra("death Date"));
        assertEquals("Female", search.getStringExtra("gender"));
        assertEquals("Roman Catholic", search.getStringExtra("religion"));
    }

    @Test
    public void eachRangeKeepsLowerAtMostUpperAndClearsInPairs() throws Exception {
        MainActivity form = advancedForm();
        int[][] pairs = {{R.id.age_input_lower, R.id.age_input_upper},
                {R.id.burial_input_lower, R.id.burial_input_upper},
                {R.id.death_input_lower, R.id.death_input_upper}};
        for (int[] pair : pairs) {
            int lower = pair[0], upper = pair[1];
            String name = form.getResources().getResourceEntryName(lower);

            // Traced rule for each pair: raising the lower bound above the upper pushes the upper
            // up (40, then 70). Lowering the upper bound below the lower pulls the lower down
            // (30). Position 0 on either side clears both.
            pick(form, lower, 40);
            assertEquals(name, 40, selected(form, upper));
            pick(form, upper, 60);
            assertEquals(name, 40, selected(form, lower));
            pick(form, lower, 70);
            assertEquals(name, 70, selected(form, upper));
            pick(form, upper, 30);
            assertEquals(name, 30, selected(form, lower));
            pick(form, lower, 0);
            assertEquals(name, 0, selected(form, upper));

            // From a cleared pair, picking upper 20 pulls lower to 20. A lower bound of 10 is then
            // already at most 20, so the upper bound stays put.
            pick(form, upper, 20);
            assertEquals(name, 20, selected(form, lower));
            pick(form, lower, 10);
            assertEquals(name, 20, selected(form, upper));
            pick(form, upper, 0);
            assertEquals(name, 0, selected(form, lower));
        }
        // All three pairs end at position 0, so each range is sent as "-".
        Intent search = searchFrom(form);
        assertEquals("-", search.getStringExtra("age"));
        assertEquals("-", search.getStringExtra("burial Date"));
        assertEquals("-", search.getStringExtra("death Date"));
    }

    @Test
    public void simpleSearchSendsOnlyTheNames() throws Exception {
        MainActivity form = advancedForm();
        pick(form, R.id.sex_input, 1);
        // Switching back to simple mode after a gender was picked: the sent intent must carry no
        // gender and no age extra at all.
        form.findViewById(R.id.search_type).performClick();
        type(form, R.id.first_input, "Anne");

        Intent search = searchFrom(form);
        assertEquals("Simple Search", search.getStringExtra("search Type"));
        assertEquals("Anne", search.getStringExtra("first Name"));
        assertEquals("", search.getStringExtra("middle Name"));
        assertNull(search.getStringExtra("gender"));
        assertFalse(search.hasExtra("age"));
    }
}
