/*
 * Runs the app's screens from the command line as a single JUnit test under Robolectric. main
 * hands its arguments to the test through the "launch.actions" system property, because JUnitCore
 * builds the test class itself and run() takes no parameters. run starts WebService and makes
 * AsyncTask work run inline, then opens the launcher activity. For each action it looks up a view
 * with find, acts on it, and drains the main looper. It then shows the activity that was started,
 * or reprints the current screen. main prints the trace of each failure and exits with 0 or 1.
 */
package com.QUADEZA.kieron.dspc_explorer;

import android.app.Activity;
import android.content.Intent;
import android.os.Looper;
import android.support.v4.app.FragmentActivity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.EditText;
import android.widget.Spinner;
import android.widget.TextView;

import com.google.android.gms.maps.SupportMapFragment;
import com.google.android.gms.maps.model.MarkerOptions;

import java.util.ArrayList;
import java.util.Comparator;
import java.util.List;

import org.junit.Test;
import org.junit.runner.JUnitCore;
import org.junit.runner.Result;
import org.junit.runner.RunWith;
import org.junit.runner.notification.Failure;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowPausedAsyncTask;

import burialrecords.WebService;

import static org.robolectric.Shadows.shadowOf;

/**
 * The host, as a phone would be: starts the burial-records web service stand-in, then the
 * manifest's launcher activity in Robolectric, and prints each shown text of the screen in order.
 * Each argument is then a user's action, after which the screen now shown is printed: "id=text"
 * types into a field, "id:N" picks row N of a spinner or taps row N of a list, and an id or a
 * button's text taps that view.
 */
@RunWith(RobolectricTestRunner.class)
public class Launch {
    public static void main(String[] args) {
        // The arguments are joined with newlines and split again in run, so an argument that
        // itself holds a newline becomes two actions.
        System.setProperty("launch.actions", String.join("\n", args));
        Result result = new JUnitCore().run(Launch.class);
        for (Failure failure : result.getFailures()) {
            System.err.println(failure.getTrace());
        }
        // Any exception thrown while acting, such as a bad row number, fails the test, so the exit
        // code is 1.
        System.exit(result.wasSuccessful() ? 0 : 1);
    }

    @Test
    public void run() throws Exception {
        WebService.start();
        // This must come before the first activity is built: background tasks then run
        // synchronously, and their results are in place once the looper is idled.
        ShadowPausedAsyncTask.overrideExecutor(Runnable::run);
        Intent start = RuntimeEnvironment.getApplication().getPackageManager()
                .getLaunchIntentForPackage(RuntimeEnvironment.getApplication().getPackageName());
        Activity screen = show(start);
        // With no arguments the property is "" and split gives one empty action, which the check
        // below skips.
        for (String action : System.getProperty("launch.actions").split("\n")) {
            if (action.isEmpty()) {
                continue;
            }
            System.out.println("> " + action);
            // The limit of 2 splits only at the first '=' or ':'. For example "last_input=a:b"
            // gives the id "last_input" and the text "a:b", while an action with neither sign
            // stays one part.
            String[] parts = action.split("[=:]", 2);
            // getIdentifier gives 0 when no id resource has that name, and find then matches by
            // text alone, as with a button's label.
            int id = screen.getResources().getIdentifier(parts[0], "id", screen.getPackageName());
            View view = find(screen.getWindow().getDecorView(), id, parts[0]);
            if (view == null) {
                System.out.println("(nothing here is " + parts[0] + ")");
                continue;
            }
            // The test is on the whole action, so "x:a=b" still types "a=b" into x. An "id:N"
            // aimed at a view that is not an AdapterView falls through to a plain click, and N is
            // ignored.
            if (action.contains("=")) {
                ((TextView) view).setText(parts[1]);
            } else if (view instanceof Spinner) {
                ((Spinner) view).setSelection(Integer.parseInt(parts[1]));
            } else if (view instanceof AdapterView) {
                AdapterView<?> list = (AdapterView<?>) view;
                int row = Integer.parseInt(parts[1]);
                // The row view is built fresh from the adapter, not taken from the list's
                // children. Any row the adapter holds can be tapped, even one that is not laid
                // out.
                list.performItemClick(list.getAdapter().getView(row, null, list), row, row);
            } else {
                view.performClick();
            }
            // Idling runs the listener callbacks and other work posted by the action before
            // anything is read back.
            shadowOf(Looper.getMainLooper()).idle();
            // getNextStartedActivity removes the intent from the queue, so a started activity is
            // shown once. The previous screen is simply dropped and is not finished.
            Intent next = shadowOf(screen).getNextStartedActivity();
            if (next != null) {
                screen = show(next);
            } else {
                print(screen.getWindow().getDecorView());
            }
        }
    }

    private static Activity show(Intent intent) throws ClassNotFoundException {
        // The intent must name an explicit component. asSubclass throws if that class is not an
        // Activity.
        Class<? extends Activity> type = Class.forName(intent.getComponent().getClassName()).asSubclass(Activity.class);
        // setup takes the activity through create, start, resume and visible, so its views are
        // attached and isShown can answer true.
        Activity screen = Robolectric.buildActivity(type, intent).setup().get();
        shadowOf(Looper.getMainLooper()).idle();
        System.out.println("=== " + type.getSimpleName());
        print(screen.getWindow().getDecorView());
        if (screen instanceof FragmentActivity) {
            for (android.support.v4.app.Fragment fragment : ((FragmentActivity) screen).getSupportFragmentManager().getFragments()) {
                if (fragment instanceof SupportMapFragment) {
                    ((SupportMapFragment) fragment).getMapAsync(map -> {
                        // The map type prints as its number, for example 4 for MAP_TYPE_HYBRID.
                        // The values are read from the fields GoogleMap keeps when it is told
                        // them.
                        System.out.println("map type " + map.mapType + ", camera on " + map.camera.target.latitude
                                + ", " + map.camera.target.longitude + " at zoom " + map.camera.zoom
                                + ", own location " + (map.myLocationEnabled ? "shown" : "not shown"));
                        for (MarkerOptions marker : map.markers) {
                            System.out.println("marker " + marker.getTitle());
                        }
                    });
                }
            }
        }
        return screen;
    }

    /** Prints the shown texts from the top of the screen down, and left to right on a line. */
    private static void print(View root) {
        List<TextView> texts = new ArrayList<>();
        collect(root, texts);
        // Views are sorted by screen y, then by x. For example, a view at (50, 40) prints before
        // one at (0, 100). place is recomputed on every comparison.
        texts.sort(Comparator.comparingInt((TextView view) -> place(view)[1]).thenComparingInt(view -> place(view)[0]));
        for (TextView text : texts) {
            // collect admits an empty TextView only if it is an EditText with a hint, so an empty
            // field with hint H prints as "[H]".
            System.out.println(text.getText().length() > 0 ? text.getText() : "[" + text.getHint() + "]");
        }
    }

    private static int[] place(View view) {
        int[] place = new int[2];
        view.getLocationOnScreen(place);
        return place;
    }

    private static void collect(View view, List<TextView> texts) {
        // isShown is false if this view or any ancestor is not VISIBLE, so a hidden container
        // prunes its whole subtree.
        if (!view.isShown()) {
            return;
        }
        if (view instanceof TextView && (((TextView) view).getText().length() > 0
                || view instanceof EditText && ((TextView) view).getHint() != null)) {
            texts.add((TextView) view);
        }
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                collect(((ViewGroup) view).getChildAt(i), texts);
            }
        }
    }

    /**
     * The search is depth-first, and the first shown view in child order that matches either the
     * id or the exact, case-sensitive text wins.
     */
    private static View find(View view, int id, String name) {
        if (!view.isShown()) {
            return null;
        }
        // When the name is not an id, id is 0 and only the text test can match.
        if (id != 0 && view.getId() == id
                || view instanceof TextView && ((TextView) view).getText().toString().equals(name)) {
            return view;
        }
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                View found = find(((ViewGroup) view).getChildAt(i), id, name);
                if (found != null) {
                    return found;
                }
            }
        }
        return null;
    }
}
