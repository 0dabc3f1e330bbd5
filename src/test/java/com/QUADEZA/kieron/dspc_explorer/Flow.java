package com.QUADEZA.kieron.dspc_explorer;

import android.app.Activity;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ListView;
import android.widget.Spinner;
import android.widget.TextView;

import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowPausedAsyncTask;

import java.util.ArrayList;
import java.util.List;

import burialrecords.WebService;

import static org.robolectric.Shadows.shadowOf;

/** Walks the app the way a user does: from the launcher, through each screen that it starts. */
final class Flow {
    static MainActivity form() throws Exception {
        if (System.getProperty("http.proxyHost") == null) {
            WebService.start();
        }
        return (MainActivity) start(RuntimeEnvironment.getApplication().getPackageManager()
                .getLaunchIntentForPackage(RuntimeEnvironment.getApplication().getPackageName()));
    }

    static MainActivity advancedForm() throws Exception {
        MainActivity form = form();
        form.findViewById(R.id.search_type).performClick();
        return form;
    }

    /** An advanced search for the Protestant Kellys, sent: the form that sent it. */
    static MainActivity protestantKellySearch() throws Exception {
        MainActivity form = advancedForm();
        type(form, R.id.last_input, "Kelly");
        pick(form, R.id.religion_input, 1);
        form.findViewById(R.id.search_button).performClick();
        return form;
    }

    /** Starts the activity that the intent names, once its background work has run. */
    static Activity start(Intent intent) throws Exception {
        ShadowPausedAsyncTask.overrideExecutor(Runnable::run);
        Class<? extends Activity> type = Class.forName(intent.getComponent().getClassName()).asSubclass(Activity.class);
        Activity activity = Robolectric.buildActivity(type, intent).setup().get();
        idle();
        return activity;
    }

    /** The activity that the given one has just started. */
    static Activity next(Activity from) throws Exception {
        return start(shadowOf(from).getNextStartedActivity());
    }

    static void idle() {
        shadowOf(Looper.getMainLooper()).idle();
    }

    static void type(Activity screen, int id, String text) {
        ((TextView) screen.findViewById(id)).setText(text);
    }

    static void pick(Activity screen, int id, int position) {
        ((Spinner) screen.findViewById(id)).setSelection(position);
        idle();
    }

    static ResultActivity search(String first, String middle, String last) throws Exception {
        MainActivity form = form();
        type(form, R.id.first_input, first);
        type(form, R.id.middle_input, middle);
        type(form, R.id.last_input, last);
        form.findViewById(R.id.search_button).performClick();
        return (ResultActivity) next(form);
    }

    /** Taps row N of the results list and opens what it starts. */
    static GraveActivity open(ResultActivity results, int row) throws Exception {
        ListView list = results.findViewById(R.id.list);
        list.performItemClick(list.getChildAt(row), row, row);
        return (GraveActivity) next(results);
    }

    /** Taps the shown button that reads the given text. */
    static void tap(View view, String text) {
        if (view instanceof Button && ((Button) view).getText().toString().equals(text) && view.isShown()) {
            view.performClick();
        } else if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                tap(((ViewGroup) view).getChildAt(i), text);
            }
        }
    }

    /** Each listed grave as its shown lines: the code, then its people. */
    static List<String> rows(ResultActivity results) {
        ListView list = results.findViewById(R.id.list);
        List<String> rows = new ArrayList<>();
        for (int i = 0; i < list.getChildCount(); i++) {
            StringBuilder row = new StringBuilder(((TextView) list.getChildAt(i).findViewById(R.id.grave_code_value)).getText());
            for (int slot = 1; slot <= 7; slot++) {
                TextView person = list.getChildAt(i).findViewById(results.getResources()
                        .getIdentifier("person" + slot, "id", results.getPackageName()));
                if (person.isShown()) {
                    row.append(" | ").append(person.getText());
                }
            }
            rows.add(row.toString());
        }
        return rows;
    }
}
