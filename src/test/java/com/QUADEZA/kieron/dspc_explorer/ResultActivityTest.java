/*
 * Robolectric tests of the results list. They cover how name searches match, regardless of case
 * and with non-ASCII names, and that an advanced search lists whole graves in which one person
 * passes every filter. They also check that no match, a refused connection and a body cut off
 * partway through all end in the no-results message, and that Back opens a fresh form. Each row is
 * read through Flow.rows as the grave code followed by its shown people.
 */
package com.QUADEZA.kieron.dspc_explorer;

import android.content.Intent;
import android.widget.TextView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.io.BufferedReader;
import java.io.IOException;
import java.io.InputStreamReader;
import java.net.ServerSocket;
import java.net.Socket;
import java.util.Arrays;
import java.util.Collections;

import static com.QUADEZA.kieron.dspc_explorer.Flow.advancedForm;
import static com.QUADEZA.kieron.dspc_explorer.Flow.next;
import static com.QUADEZA.kieron.dspc_explorer.Flow.pick;
import static com.QUADEZA.kieron.dspc_explorer.Flow.protestantKellySearch;
import static com.QUADEZA.kieron.dspc_explorer.Flow.rows;
import static com.QUADEZA.kieron.dspc_explorer.Flow.search;
import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
public class ResultActivityTest {
    private static String emptyText(ResultActivity results) {
        return ((TextView) results.findViewById(android.R.id.empty)).getText().toString();
    }

    /** A search for the Kellys, sent through whatever listens on the given port of this machine. */
    private static ResultActivity searchKellyThrough(int port) throws Exception {
        // The app's requests go through the HTTP proxy port. Swapping the property sends this one
        // search to another listener, and the finally block restores it so later searches reach
        // the service again.
        String servicePort = System.getProperty("http.proxyPort");
        System.setProperty("http.proxyPort", Integer.toString(port));
        try {
            return search("", "", "Kelly");
        } finally {
            System.setProperty("http.proxyPort", servicePort);
        }
    }

    @Test
    public void simpleSearchListsTheGravesOfThePeopleNamed() throws Exception {
        // The lowercase "kelly" still matches. The first row holds "Margaret  Kelly" with two
        // spaces, because her middle name is empty.
        assertEquals(Arrays.asList(
                        "B-01-02 | Margaret null Kelly | Thomas Francis Kelly".replace("null", ""),
                        "C-04-06 | Anne Marie Kelly"),
                rows(search("", "", "kelly")));
        assertEquals(Collections.singletonList("C-04-06 | Anne Marie Kelly"), rows(search("ANNE", "marie", "Kelly")));
        // Matching must handle the accented "í" and a last name that contains a space.
        assertEquals(Collections.singletonList("D-02-03 | Nora Bríd Mac Giolla"), rows(search("Nora", "Bríd", "Mac Giolla")));
    }

    @Test
    public void missingMiddleNameShowsBlank() throws Exception {
        // A grave is listed with all of its people, not just the one who matched.
        assertEquals(Collections.singletonList("A-01-03 | Patrick Joseph Byrne | Mary Anne Byrne | John  Byrne"),
                rows(search("John", "", "Byrne")));
    }

    @Test
    public void advancedSearchListsOnlyGravesWithAPersonMatchingEveryFilter() throws Exception {
        MainActivity form = protestantKellySearch();
        assertEquals(Collections.singletonList("C-04-06 | Anne Marie Kelly"), rows((ResultActivity) next(form)));

        form = advancedForm();
        // Religion and sex position 2, as MainActivityTest shows, are Roman Catholic and Female,
        // and age positions 81 and 89 mean ages 80 to 88. The one Murphy grave has a person who
        // meets every filter, and all seven of its people are listed.
        pick(form, R.id.religion_input, 2);
        pick(form, R.id.sex_input, 2);
        pick(form, R.id.death_input_lower, 61);
        pick(form, R.id.death_input_upper, 101);
        pick(form, R.id.age_input_lower, 81);
        pick(form, R.id.age_input_upper, 89);
        form.findViewById(R.id.search_button).performClick();
        assertEquals(Collections.singletonList("B-03-01 | James Patrick Murphy | Bridget  Murphy | Michael James Murphy"
                        + " | Kathleen Mary Murphy | Sean  Murphy | Eileen Rose Murphy | Brendan Sean Murphy"),
                rows((ResultActivity) next(form)));
    }

    @Test
    public void noMatchOrNoServiceShowsTheNoResultsMessage() throws Exception {
        ResultActivity results = search("Nobody", "", "");
        assertEquals(Collections.emptyList(), rows(results));
        assertEquals(results.getString(R.string.no_results), emptyText(results));

        int closedPort;
        // Binding to port 0 takes a free port, which is closed at once, so the search's connection
        // there is refused.
        try (ServerSocket closed = new ServerSocket(0)) {
            closedPort = closed.getLocalPort();
        }
        results = searchKellyThrough(closedPort);
        assertEquals(Collections.emptyList(), rows(results));
        assertEquals(results.getString(R.string.no_results), emptyText(results));

        // The answer breaks off partway through the list of graves.
        try (ServerSocket cutOff = new ServerSocket(0)) {
            // A one-shot server that reads the request up to the blank line that ends its headers.
            // It then answers 200 with a JSON array cut off partway through, and closes the
            // connection.
            new Thread(() -> {
                try (Socket client = cutOff.accept()) {
                    BufferedReader request = new BufferedReader(new InputStreamReader(client.getInputStream()));
                    while (!request.readLine().isEmpty()) {
                        // Read the whole request before answering.
                    }
                    client.getOutputStream().write("HTTP/1.1 200 OK\r\n\r\n[{\"grave_ref_code\": \"B-0".getBytes());
                } catch (IOException e) {
                    e.printStackTrace();
                }
            }).start();
            // The search runs inside the try, so the listening socket is still open when the
            // client connects.
            results = searchKellyThrough(cutOff.getLocalPort());
        }
        assertEquals(Collections.emptyList(), rows(results));
        assertEquals(results.getString(R.string.no_results), emptyText(results));
    }

    @Test
    public void backOpensANewSearchForm() throws Exception {
        ResultActivity results = search("", "", "Kelly");
        results.findViewById(R.id.backbutton).performClick();
        Intent back = shadowOf(results).getNextStartedActivity();
        assertEquals(MainActivity.class.getName(), back.getComponent().getClassName());
        // The form started by Back opens in simple mode.
        assertEquals("Simple Search", ((TextView) Flow.start(back).findViewById(R.id.search_type)).getText().toString());
    }
}
