/*
 * Builds the search form for burial records: first, middle and last name boxes, plus eight
 * spinners for age range, burial-year range, death-year range, gender and religion. When the
 * search button is pressed, it packs the entries into an Intent for ResultActivity. onCreate fills
 * each spinner from a string array whose index 0 is a greyed hint. It then attaches listeners that
 * copy each choice into the string fields and keep every From/To pair ordered by moving the
 * partner spinner. The search switch's own label acts as the mode flag, deciding which rows are
 * visible and whether the filter values are added to the Intent.
 */
package com.QUADEZA.kieron.dspc_explorer;

import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.v7.app.AppCompatActivity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.Button;
import android.widget.Spinner;
import android.widget.Switch;
import android.widget.TextView;

public class MainActivity extends AppCompatActivity {
    /**
     * Current filter values, shared by every listener and the search button. An empty string means
     * the hint row is chosen. The six range fields only ever hold the decimal text of a spinner
     * entry, so the listeners call Integer.parseInt on them only after checking they are
     * non-empty.
     */
    String spinnerReligion = "", spinnerAgeLower = "", spinnerAgeUpper = "", spinnerBurialLower =
            "", spinnerBurialUpper = "", spinnerDeathLower = "", spinnerDeathUpper = "", spinnerGender = "";


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The layout must be set before every findViewById below, otherwise those lookups find no
        // views.
        setContentView(R.layout.activity_main);


        // Check for internet before sending request.
        try {
            // Runs before the form is built, but a missing or disconnected network only shows
            // warning text and does not stop the rest of onCreate.
            isNetworkAvailable();
        } catch (InterruptedException e) {
            e.printStackTrace();
        }

        // Spinners Initiated.
        final Spinner ageSpinnerLower = findViewById(R.id.age_input_lower);
        final Spinner ageSpinnerUpper = findViewById(R.id.age_input_upper);
        final Spinner genderSpinner = findViewById(R.id.sex_input);
        final Spinner religionSpinner = findViewById(R.id.religion_input);
        final Spinner burialSpinnerLower = findViewById(R.id.burial_input_lower);
        final Spinner burialSpinnerUpper = findViewById(R.id.burial_input_upper);
        final Spinner deathSpinnerLower = findViewById(R.id.death_input_lower);
        final Spinner deathSpinnerUpper = findViewById(R.id.death_input_upper);

        // Age Lists Initiated.
        final String[] lowerAges = new String[152];
        // 152 slots: index 0 holds the hint and indices 1 to 151 hold the ages "0" to "150". An
        // age's position is therefore its value plus one, e.g. "40" sits at position 41.
        final String[] upperAges = new String[152];
        lowerAges[0] = "From";
        upperAges[0] = "To";
        // The loop stops at 151 so that i + 1 stays inside the 152-element arrays.
        for (int i = 0; i < 151; i++) {
            lowerAges[i + 1] = Integer.toString(i);
            upperAges[i + 1] = Integer.toString(i);
        }

        // Gender and Church Lists Initiated.
        String[] genders = new String[3];
        genders[0] = "-Pick Gender-";
        genders[1] = "Male";
        genders[2] = "Female";
        String[] religions = new String[3];
        religions[0] = "-Pick religion-";
        religions[1] = "Protestant";
        religions[2] = "Roman Catholic";

        // Date Lists Initiated.
        final String[] lowerYears = new String[130];
        // 130 slots: index 0 is the hint and indices 1 to 129 hold years counted from 1890. For
        // example, i = 0 writes "1890" at position 1 and i = 128 writes "2018" at position 129.
        final String[] upperYears = new String[130];
        lowerYears[0] = "From";
        upperYears[0] = "To";
        // A year's position is its value minus 1890 plus one, e.g. 1960 lands at position 71. The
        // range listeners rely on this when they move a partner spinner.
        for (int i = 0; i < 129; i++) {
            lowerYears[i + 1] = Integer.toString(i + 1890);
            upperYears[i + 1] = Integer.toString(i + 1890);
        }

        // Lower Age Range Spinner Initiated.
        final ArrayAdapter<String> ageAdapterLower = new ArrayAdapter<String>(this,
                android.R.layout.simple_spinner_item, lowerAges) {
            @Override
            public View getDropDownView(int position, View convertView, @NonNull ViewGroup parent) {
                // The default dropdown row for simple_spinner_item is a single TextView, which is
                // what makes the cast work. The override only recolours the row so the hint at
                // position 0 looks disabled while real choices stay black. The five adapters below
                // repeat the same pattern.
                View view = super.getDropDownView(position, convertView, parent);
                TextView tv = (TextView) view;
                if (position == 0) {
                    // Set the hint text color gray
                    tv.setTextColor(Color.GRAY);
                } else {
                    tv.setTextColor(Color.BLACK);
                }
                return view;
            }
        };

        // Upper Age Range Spinner Initiated.
        final ArrayAdapter<String> ageAdapterUpper = new ArrayAdapter<String>(this,
                android.R.layout.simple_spinner_item, upperAges) {
            @Override
            public View getDropDownView(int position, View convertView, @NonNull ViewGroup parent) {
                View view = super.getDropDownView(position, convertView, parent);
                TextView tv = (TextView) view;
                if (position == 0) {
                    // Set the hint text color gray
                    tv.setTextColor(Color.GRAY);
                } else {
                    tv.setTextColor(Color.BLACK);
                }
                return view;
            }
        };

        // Lower Burial and Death Ranges Initiated.
        final ArrayAdapter<String> dateAdapterLower = new ArrayAdapter<String>(this,
                android.R.layout.simple_spinner_item, lowerYears) {
            @Override
            public View getDropDownView(int position, View convertView, @NonNull ViewGroup parent) {
                View view = super.getDropDownView(position, convertView, parent);
                TextView tv = (TextView) view;
                if (position == 0) {
                    // Set the hint text color gray
                    tv.setTextColor(Color.GRAY);
                } else {
                    tv.setTextColor(Color.BLACK);
                }
                return view;
            }
        };

        // Upper Burial and Death Ranges Initiated.
        final ArrayAdapter<String> dateAdapterUpper = new ArrayAdapter<String>(this,
                android.R.layout.simple_spinner_item, upperYears) {
            @Override
            public View getDropDownView(int position, View convertView, @NonNull ViewGroup parent) {
                View view = super.getDropDownView(position, convertView, parent);
                TextView tv = (TextView) view;
                if (position == 0) {
                    // Set the hint text color gray
                    tv.setTextColor(Color.GRAY);
                } else {
                    tv.setTextColor(Color.BLACK);
                }
                return view;
            }
        };

        // Gender Spinner Initiated.
        final ArrayAdapter<String> genderAdapter = new ArrayAdapter<String>(this,
                android.R.layout.simple_spinner_item, genders) {
            @Override
            public View getDropDownView(int position, View convertView, @NonNull ViewGroup parent) {
                View view = super.getDropDownView(position, convertView, parent);
                TextView tv = (TextView) view;
                if (position == 0) {
                    // Set the hint text color gray
                    tv.setTextColor(Color.GRAY);
                } else {
                    tv.setTextColor(Color.BLACK);
                }
                return view;
            }
        };

        // Religion Spinner Initiated.
        final ArrayAdapter<String> religionAdapter = new ArrayAdapter<String>(this,
                android.R.layout.simple_spinner_item, religions) {
            @Override
            public View getDropDownView(int position, View convertView, @NonNull ViewGroup parent) {
                View view = super.getDropDownView(position, convertView, parent);
                TextView tv = (TextView) view;
                if (position == 0) {
                    // Set the hint text color gray
                    tv.setTextColor(Color.GRAY);
                } else {
                    tv.setTextColor(Color.BLACK);
                }
                return view;
            }
        };

        // Initializing Spinners to Adapters.
        ageSpinnerLower.setAdapter(ageAdapterLower);
        // The burial and death pairs share the same two year adapters. This works because the year
        // arrays are not changed after creation and each spinner keeps its own selection.
        burialSpinnerLower.setAdapter(dateAdapterLower);
        burialSpinnerUpper.setAdapter(dateAdapterUpper);
        deathSpinnerLower.setAdapter(dateAdapterLower);
        deathSpinnerUpper.setAdapter(dateAdapterUpper);
        ageSpinnerUpper.setAdapter(ageAdapterUpper);
        genderSpinner.setAdapter(genderAdapter);
        religionSpinner.setAdapter(religionAdapter);

        // Age Listener for lower age range.
        ageSpinnerLower.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
            @Override
            public void onItemSelected(AdapterView<?> parent, View view, int position, long id) {
                // Finds selection text.
                String selectedItemText = (String) parent.getItemAtPosition(position);
                // If the user changes the default selection.
                if (position > 0) {
                    // The lower bound is stored before the comparison, so the copy into the upper
                    // field below picks up the new value.
                    spinnerAgeLower = selectedItemText;
                    // Makes sure the range is correct.
                    if (!spinnerAgeUpper.equals("") &&
                            Integer.parseInt(spinnerAgeUpper) <= Integer.parseInt(selectedItemText)) {
                        // If the upper bound is at or below the new lower one, the upper spinner
                        // jumps to match. For example, with upper "30" and lower changed to "40",
                        // the upper spinner moves to position 41 and its field copies "40".
                        // Looking the position up in the lower adapter works because both age
                        // arrays hold the same strings at the same indices.
                        ageSpinnerUpper.setSelection(ageAdapterLower.getPosition(selectedItemText));
                        spinnerAgeUpper = spinnerAgeLower;
                    } else if (spinnerAgeUpper.equals("")) {
                        // With no upper bound chosen yet, the upper spinner follows the lower one.
                        // Picking lower "25" gives the range 25-25 until the user widens it.
                        ageSpinnerUpper.setSelection(ageAdapterLower.getPosition(selectedItemText));
                        spinnerAgeUpper = spinnerAgeLower;
                    }
                }
                // Reset if user goes back to "From"
                else {
                    ((TextView) parent.getChildAt(0)).setTextColor(Color.GRAY);
                    // Back on the hint, this greys the shown hint text, returns the upper spinner
                    // to its hint and clears both bounds so neither half of the range is sent. The
                    // initial selection a Spinner reports after layout also lands here, greying
                    // the hint on first display.
                    ageSpinnerUpper.setSelection(0);
                    spinnerAgeLower = "";
                    spinnerAgeUpper = "";
                }
            }

            @Override
            public void onNothingSelected(AdapterView<?> parent) {

            }
        });

        // Age Listener for upper age range.
        ageSpinnerUpper.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
            @Override
            public void onItemSelected(AdapterView<?> parent, View view, int position, long id) {
                // Finds selection text.
                String selectedItemText = (String) parent.getItemAtPosition(position);
                // If the user changes the default selection.
                if (position > 0) {
                    // Mirrors the lower listener. When the new upper bound is at or below the
                    // current lower one, e.g. lower "60" and upper set to "50", the lower spinner
                    // moves to "50" so the pair never shows From above To.
                    spinnerAgeUpper = selectedItemText;
                    // Makes sure the range is correct.
                    if (!spinnerAgeLower.equals("") &&
                            Integer.parseInt(spinnerAgeLower) >= Integer.parseInt(selectedItemText)) {
                        // setSelection on the partner can fire the partner's own listener. Because
                        // the two values are then equal, that listener's check only reasserts the
                        // same position.
                        ageSpinnerLower.setSelection(ageAdapterUpper.getPosition(selectedItemText));
                        spinnerAgeLower = spinnerAgeUpper;
                    } else if (spinnerAgeLower.equals("")) {
                        ageSpinnerLower.setSelection(ageAdapterUpper.getPosition(selectedItemText));
                        spinnerAgeLower = spinnerAgeUpper;
                    }
                }
                // Reset if user goes back to "To"
                else {
                    ((TextView) parent.getChildAt(0)).setTextColor(Color.GRAY);
                    ageSpinnerLower.setSelection(0);
                    spinnerAgeUpper = "";
                    spinnerAgeLower = "";
                }

            }

            @Override
            public void onNothingSelected(AdapterView<?> parent) {

            }
        });

        // Burial Listener for lower date.
        burialSpinnerLower.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
            @Override
            public void onItemSelected(AdapterView<?> parent, View view, int position, long id) {
                // Finds selection text.
                String selectedItemText = (String) parent.getItemAtPosition(position);
                // If the user changes the default selection.
                if (position > 0) {
                    // Applies the same ordering rule as the age pair to burial years. For example,
                    // with upper 1950 and lower changed to 1960, the upper spinner moves to 1960
                    // at position 71.
                    spinnerBurialLower = selectedItemText;
                    // Makes sure the range is correct.
                    if (!spinnerBurialUpper.equals("") &&
                            Integer.parseInt(spinnerBurialUpper) <= Integer.parseInt(selectedItemText)) {
                        burialSpinnerUpper.setSelection(dateAdapterLower.getPosition(selectedItemText));
                        spinnerBurialUpper = spinnerBurialLower;
                    } else if (spinnerBurialUpper.equals("")) {
                        burialSpinnerUpper.setSelection(dateAdapterLower.getPosition(selectedItemText));
                        spinnerBurialUpper = spinnerBurialLower;
                    }
                }
                // Reset if user goes back to "From"
                else {
                    ((TextView) parent.getChildAt(0)).setTextColor(Color.GRAY);
                    // Clearing both burial fields here means that, in advanced mode, the search
                    // button sends just "-" as the burial date.
                    burialSpinnerUpper.setSelection(0);
                    spinnerBurialLower = "";
                    spinnerBurialUpper = "";
                }
            }

            @Override
            public void onNothingSelected(AdapterView<?> parent) {

            }
        });

        // Burial Listener for upper date.
        burialSpinnerUpper.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
            @Override
            public void onItemSelected(AdapterView<?> parent, View view, int position, long id) {
                // Finds selection text.
                String selectedItemText = (String) parent.getItemAtPosition(position);
                // If the user changes the default selection.
                if (position > 0) {
                    // Upper-bound mirror for burial years. For example, with lower 1920 and upper
                    // chosen as 1910, the lower spinner moves to 1910 at position 21.
                    spinnerBurialUpper = selectedItemText;
                    // Makes sure the range is correct.
                    if (!spinnerBurialLower.equals("") &&
                            Integer.parseInt(spinnerBurialLower) >= Integer.parseInt(selectedItemText)) {
                        burialSpinnerLower.setSelection(dateAdapterUpper.getPosition(selectedItemText));
                        spinnerBurialLower = spinnerBurialUpper;
                    } else if (spinnerBurialLower.equals("")) {
                        burialSpinnerLower.setSelection(dateAdapterUpper.getPosition(selectedItemText));
                        spinnerBurialLower = spinnerBurialUpper;
                    }
                }
                // Reset if user goes back to "To"
                else {
                    ((TextView) parent.getChildAt(0)).setTextColor(Color.GRAY);
                    burialSpinnerLower.setSelection(0);
                    spinnerBurialUpper = "";
                    spinnerBurialLower = "";
                }

            }

            @Override
            public void onNothingSelected(AdapterView<?> parent) {

            }
        });

        // Death Listener for lower date.
        deathSpinnerLower.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
            @Override
            public void onItemSelected(AdapterView<?> parent, View view, int position, long id) {
                // Finds selection text.
                String selectedItemText = (String) parent.getItemAtPosition(position);
                // If the user changes the default selection.
                if (position > 0) {
                    // Death years use the same dateAdapterLower as the burial lower spinner, so
                    // position lookups here return the same indices as for burial.
                    spinnerDeathLower = selectedItemText;
                    // Makes sure the range is correct.
                    if (!spinnerDeathUpper.equals("") &&
                            Integer.parseInt(spinnerDeathUpper) <= Integer.parseInt(selectedItemText)) {
                        deathSpinnerUpper.setSelection(dateAdapterLower.getPosition(selectedItemText));
                        spinnerDeathUpper = spinnerDeathLower;
                    } else if (spinnerDeathUpper.equals("")) {
                        deathSpinnerUpper.setSelection(dateAdapterLower.getPosition(selectedItemText));
                        spinnerDeathUpper = spinnerDeathLower;
                    }
                }
                // Reset if user goes back to "From"
                else {
                    ((TextView) parent.getChildAt(0)).setTextColor(Color.GRAY);
                    deathSpinnerUpper.setSelection(0);
                    spinnerDeathLower = "";
                    spinnerDeathUpper = "";
                }

            }

            @Override
            public void onNothingSelected(AdapterView<?> parent) {

            }
        });

        // Death Listener for upper date.
        deathSpinnerUpper.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
            @Override
            public void onItemSelected(AdapterView<?> parent, View view, int position, long id) {
                // Finds selection text.
                String selectedItemText = (String) parent.getItemAtPosition(position);
                // If the user changes the default selection.
                if (position > 0) {
                    // Upper-bound mirror for death years, keeping the death range ordered in the
                    // same way as the burial pair.
                    spinnerDeathUpper = selectedItemText;
                    // Makes sure the range is correct.
                    if (!spinnerDeathLower.equals("") &&
                            Integer.parseInt(spinnerDeathLower) >= Integer.parseInt(selectedItemText)) {
                        deathSpinnerLower.setSelection(dateAdapterUpper.getPosition(selectedItemText));
                        spinnerDeathLower = spinnerDeathUpper;
                    } else if (spinnerDeathLower.equals("")) {
                        deathSpinnerLower.setSelection(dateAdapterUpper.getPosition(selectedItemText));
                        spinnerDeathLower = spinnerDeathUpper;
                    }
                }
                // Reset if user goes back to "To"
                else {
                    ((TextView) parent.getChildAt(0)).setTextColor(Color.GRAY);
                    deathSpinnerLower.setSelection(0);
                    spinnerDeathUpper = "";
                    spinnerDeathLower = "";
                }
            }

            @Override
            public void onNothingSelected(AdapterView<?> parent) {

            }
        });

        // Listener for gender spinner.
        genderSpinner.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
            @Override
            public void onItemSelected(AdapterView<?> parent, View view, int position, long id) {
                // Gender and religion have no partner spinner, so their listeners only store or
                // clear the chosen text.
                String selectedItemText = (String) parent.getItemAtPosition(position);
                // If the user changed the default selection, save value.
                if (position > 0) {
                    spinnerGender = selectedItemText;
                }
                // Reset if user selects default.
                else {
                    ((TextView) parent.getChildAt(0)).setTextColor(Color.GRAY);
                    // An empty string marks "no filter". The search button still sends it as an
                    // empty extra when in advanced mode.
                    spinnerGender = "";
                }
            }

            @Override
            public void onNothingSelected(AdapterView<?> parent) {

            }
        });

        // Listener for religion spinner.
        religionSpinner.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
            @Override
            public void onItemSelected(AdapterView<?> parent, View view, int position, long id) {
                String selectedItemText = (String) parent.getItemAtPosition(position);
                // If the user changed the default selection, save value.
                if (position > 0) {
                    spinnerReligion = selectedItemText;
                }
                // Reset if user selects default.
                else {
                    ((TextView) parent.getChildAt(0)).setTextColor(Color.GRAY);
                    spinnerReligion = "";
                }

            }

            @Override
            public void onNothingSelected(AdapterView<?> parent) {

            }
        });

        // Switch for search type.
        final Switch search = findViewById(R.id.search_type);
        // A click handler is used rather than a checked-change listener. The label text decides
        // both the next state and, through the search button, whether filters are sent.
        search.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Switch is for advanced search.
                if (search.getText().equals("Advanced Search")) {
                    // When the label reads "Advanced Search", this branch hides all five filter
                    // rows (captions and spinners) and swaps in R.string.s_search. The hidden
                    // spinners keep their selections and their field values.
                    search.setText(R.string.s_search);
                    search.setTextColor(Color.parseColor("#FF303F9F"));
                    findViewById(R.id.death).setVisibility(View.GONE);
                    findViewById(R.id.death_input_lower).setVisibility(View.GONE);
                    findViewById(R.id.death_input_upper).setVisibility(View.GONE);
                    findViewById(R.id.age).setVisibility(View.GONE);
                    findViewById(R.id.age_input_lower).setVisibility(View.GONE);
                    findViewById(R.id.age_input_upper).setVisibility(View.GONE);
                    findViewById(R.id.burial).setVisibility(View.GONE);
                    findViewById(R.id.burial_input_lower).setVisibility(View.GONE);
                    findViewById(R.id.burial_input_upper).setVisibility(View.GONE);
                    findViewById(R.id.sex).setVisibility(View.GONE);
                    findViewById(R.id.sex_input).setVisibility(View.GONE);
                    findViewById(R.id.religion).setVisibility(View.GONE);
                    findViewById(R.id.religion_input).setVisibility(View.GONE);
                }
                // Switch is for simple search.
                else {
                    // Any other label shows the rows again and sets R.string.a_search. Whether the
                    // search button sends filters afterwards depends on that string's text reading
                    // exactly "Advanced Search".
                    search.setText(R.string.a_search);
                    search.setTextColor(Color.parseColor("teal"));
                    findViewById(R.id.death).setVisibility(View.VISIBLE);
                    findViewById(R.id.death_input_lower).setVisibility(View.VISIBLE);
                    findViewById(R.id.death_input_upper).setVisibility(View.VISIBLE);
                    findViewById(R.id.age).setVisibility(View.VISIBLE);
                    findViewById(R.id.age_input_lower).setVisibility(View.VISIBLE);
                    findViewById(R.id.age_input_upper).setVisibility(View.VISIBLE);
                    findViewById(R.id.burial).setVisibility(View.VISIBLE);
                    findViewById(R.id.burial_input_lower).setVisibility(View.VISIBLE);
                    findViewById(R.id.burial_input_upper).setVisibility(View.VISIBLE);
                    findViewById(R.id.sex).setVisibility(View.VISIBLE);
                    findViewById(R.id.sex_input).setVisibility(View.VISIBLE);
                    findViewById(R.id.religion).setVisibility(View.VISIBLE);
                    findViewById(R.id.religion_input).setVisibility(View.VISIBLE);
                }
            }
        });

        // Button listener.
        final Button searchButton = findViewById(R.id.search_button);
        searchButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Collect data from fields to send with the request.
                Intent intent = new Intent(MainActivity.this, ResultActivity.class);
                // These extra keys, spaces and capitals included, are the names read back
                // downstream, as MapActivity.goBack does with "search Type" and the others.
                intent.putExtra("search Type", search.getText().toString());
                intent.putExtra("first Name", ((TextView) findViewById(R.id.first_input)).getText().toString());
                intent.putExtra("middle Name", ((TextView) findViewById(R.id.middle_input)).getText().toString());
                intent.putExtra("last Name", ((TextView) findViewById(R.id.last_input)).getText().toString());
                // Filters are added only while the label reads exactly "Advanced Search". In
                // simple mode only the search type and the three name boxes are sent.
                if (search.getText().equals("Advanced Search")) {
                    // Each range is joined as lower-upper, e.g. "1900-1950", or just "-" when both
                    // sides are on their hints.
                    intent.putExtra("death Date", spinnerDeathLower + "-" + spinnerDeathUpper);
                    intent.putExtra("age", spinnerAgeLower + "-" + spinnerAgeUpper);
                    intent.putExtra("religion", spinnerReligion);
                    intent.putExtra("burial Date", spinnerBurialLower + "-" + spinnerBurialUpper);
                    intent.putExtra("gender", spinnerGender);
                }
                // Send the request.
                startActivity(intent);
            }
        });
    }

    /* Checks if the app is connected to the internet before a request is sent. */
    private void isNetworkAvailable() throws InterruptedException {
        // getSystemService can return null, hence the check before asking for the active network.
        ConnectivityManager cm = (ConnectivityManager)
                getSystemService(Context.CONNECTIVITY_SERVICE);
        NetworkInfo networkInfo = null;
        if (cm != null) {
            networkInfo = cm.getActiveNetworkInfo();
        }
        // If connectivity is not found, give a warning.
        if (networkInfo == null || !networkInfo.isConnected()) {
            // Reached both when there is no active network and when one exists but is not
            // connected. The method only writes into the error view and returns nothing, so the
            // caller cannot act on the result.
            TextView warning = findViewById(R.id.error_text);
            warning.setText(R.string.internet_warning);
        }
    }
}
