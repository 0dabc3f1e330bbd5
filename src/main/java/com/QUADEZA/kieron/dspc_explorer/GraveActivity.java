package com.QUADEZA.kieron.dspc_explorer;

import android.Manifest;
import android.content.Intent;
import android.os.Build;
import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;
import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import java.util.ArrayList;

/**
 * Activity responsible for the Grave information view
 */
public class GraveActivity extends AppCompatActivity {
    /**
     * These per-person fields are rebound by getTextViews for each slot, so they only ever point
     * at the slot looked up most recently.
     */
    TextView name;
    TextView gender;
    TextView age;
    TextView religion;
    TextView occupation;
    TextView deathdate;
    TextView burialdate;
    TextView marriage;
    TextView deathlocation;
    TextView person;
    TextView nameLabel;
    TextView genderLabel;
    TextView ageLabel;
    TextView religionLabel;
    TextView occupationLabel;
    TextView deathdateLabel;
    TextView burialdateLabel;
    TextView marriageLabel;
    TextView deathlocationLabel;

    /**
     * Executes on creation of the view
     * @param savedInstanceState application state
     */
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The layout must be inflated before populateGraveView runs, since every lookup there
        // searches it.
        setContentView(R.layout.activity_grave);
        //populate the view with grave records
        populateGraveView();
        //set the click listener for the go back button
        Button backButton = findViewById(R.id.goback);
        backButton.setOnClickListener(new View.OnClickListener() {
            public void onClick(View v) {
                // Back starts a fresh ResultActivity instead of finishing this one, so the search
                // criteria are copied across for the search to be run again.
                Intent intent = new Intent(GraveActivity.this, ResultActivity.class);
                //get the intent to pass the search criteria to initialise the search upon returning
                Intent oldIntent = getIntent();
                // Extra keys are matched exactly, spaces and capitals included, so these must stay
                // identical to the keys the receiving activity reads.
                intent.putExtra("first Name", oldIntent.getStringExtra("first Name"));
                intent.putExtra("middle Name", oldIntent.getStringExtra("middle Name"));
                intent.putExtra("last Name", oldIntent.getStringExtra("last Name"));
                intent.putExtra("search Type", oldIntent.getStringExtra("search Type"));
                //if an advanced search pass the extra advanced parameters
                if (oldIntent.getStringExtra("search Type").equals("Advanced Search")) {
                    // The five advanced keys are copied only when search Type is "Advanced
                    // Search"; other searches pass the three names and the type alone.
                    intent.putExtra("death Date", oldIntent.getStringExtra("death Date"));
                    intent.putExtra("age", oldIntent.getStringExtra("age"));
                    intent.putExtra("religion", oldIntent.getStringExtra("religion"));
                    intent.putExtra("burial Date", oldIntent.getStringExtra("burial Date"));
                    intent.putExtra("gender", oldIntent.getStringExtra("gender"));
                }
                startActivity(intent);

            }
        });
    }

    /**
     * Populate the view with the grave details
     */
    private void populateGraveView() {
        //get all of the views that will be populated when the search is complete
        TextView graveCode = findViewById(R.id.grave_code);
        TextView graveOpenDate = findViewById(R.id.graveopen_date);
        TextView sectionCode = findViewById(R.id.section_code);
        TextView graveRow = findViewById(R.id.grave_row);
        TextView graveDepth = findViewById(R.id.grave_depth);
        TextView graveSize = findViewById(R.id.grave_size);

        //get the search record from the intent that contains the grave information
        Intent intent = getIntent();
        // The "Record" extra must be present and hold a SearchRecord, as the cast and the calls
        // below rely on it.
        SearchRecord sr = (SearchRecord) intent.getSerializableExtra("Record");
        //set the values of the grave
        graveCode.setText(sr.getGrave_ref_code());
        graveOpenDate.setText(sr.getGraveopen_date());
        sectionCode.setText(sr.getSection_code());
        graveRow.setText(sr.getGrave_row());
        graveDepth.setText(sr.getGrave_depth());
        graveSize.setText(sr.getGrave_size());

        //get the views to populate with burial records
        int count = 1;
        //iterate through each of the burials within that grave
        ArrayList<RegistrarRecord> records = sr.getPeople();
        // Each person fills the next numbered slot, starting at 1, in list order; the layout slots
        // run from 1 to 7, so at most seven people can be shown.
        for (RegistrarRecord registrar : records) {
            //set the current views for each registrar record
            getTextViews(count);
            //set the name view to the first , middlename and surname
            name.setText(registrar.getReg_first_name() + " " + registrar.getReg_middle_name() + " " + registrar.getReg_last_name());
            //get the views for the gender and set the value to the gender of the current record
            gender.setText(registrar.getReg_sex());
            age.setText(registrar.getReg_age());
            religion.setText(registrar.getReg_religion());
            occupation.setText(registrar.getReg_occupation());
            deathdate.setText(registrar.getRegdeath_date());
            burialdate.setText(registrar.getRegburial_date());
            marriage.setText(registrar.getReg_marriage_status());
            deathlocation.setText(registrar.getReg_death_location());
            count++;
        }

        //finish the current burial records and hide all other views
        while (count != 8) {
            // Hides every slot left over after the people. With two people, count arrives here as
            // 3, slots 3 to 7 are hidden, and the loop stops when count reaches 8.
            getTextViews(count);
            // GONE rather than INVISIBLE, so unused slots take up no space in the layout.
            name.setVisibility(View.GONE);
            gender.setVisibility(View.GONE);
            age.setVisibility(View.GONE);
            religion.setVisibility(View.GONE);
            occupation.setVisibility(View.GONE);
            deathdate.setVisibility(View.GONE);
            burialdate.setVisibility(View.GONE);
            marriage.setVisibility(View.GONE);
            person.setVisibility(View.GONE);
            nameLabel.setVisibility(View.GONE);
            deathlocation.setVisibility(View.GONE);
            genderLabel.setVisibility(View.GONE);
            ageLabel.setVisibility(View.GONE);
            religionLabel.setVisibility(View.GONE);
            occupationLabel.setVisibility(View.GONE);
            deathdateLabel.setVisibility(View.GONE);
            burialdateLabel.setVisibility(View.GONE);
            marriageLabel.setVisibility(View.GONE);
            deathlocationLabel.setVisibility(View.GONE);

            count++;
        }
    }

    /**
     * Get a single set of registrar record attribute views depending on the counter, this is used to populate each of the registrar records
     * @param count counter for the position of the current record
     */
    private void getTextViews(int count) {
        // Ids are resolved by name at run time. For count 3 this looks up "name3", and the label
        // lookups below use "name3_label". getIdentifier returns 0 when no such id exists, so a
        // renamed layout id is not caught at compile time.
        name = findViewById(getResources().getIdentifier("name" + count, "id", getPackageName()));
        gender = findViewById(getResources().getIdentifier("gender" + count, "id", getPackageName()));
        age = findViewById(getResources().getIdentifier("age" + count, "id", getPackageName()));
        religion = findViewById(getResources().getIdentifier("religion" + count, "id", getPackageName()));
        occupation = findViewById(getResources().getIdentifier("occupation" + count, "id", getPackageName()));
        deathdate = findViewById(getResources().getIdentifier("deathdate" + count, "id", getPackageName()));
        burialdate = findViewById(getResources().getIdentifier("burialdate" + count, "id", getPackageName()));
        marriage = findViewById(getResources().getIdentifier("marriage" + count, "id", getPackageName()));
        deathlocation = findViewById(getResources().getIdentifier("deathlocation" + count, "id", getPackageName()));

        person = findViewById(getResources().getIdentifier("person" + count, "id", getPackageName()));
        nameLabel = findViewById(getResources().getIdentifier("name" + count + "_label", "id", getPackageName()));
        genderLabel = findViewById(getResources().getIdentifier("gender" + count + "_label", "id", getPackageName()));
        ageLabel = findViewById(getResources().getIdentifier("age" + count + "_label", "id", getPackageName()));
        religionLabel = findViewById(getResources().getIdentifier("religion" + count + "_label", "id", getPackageName()));
        occupationLabel = findViewById(getResources().getIdentifier("occupation" + count + "_label", "id", getPackageName()));
        deathdateLabel = findViewById(getResources().getIdentifier("deathdate" + count + "_label", "id", getPackageName()));
        burialdateLabel = findViewById(getResources().getIdentifier("burialdate" + count + "_label", "id", getPackageName()));
        marriageLabel = findViewById(getResources().getIdentifier("marriage" + count + "_label", "id", getPackageName()));
        deathlocationLabel = findViewById(getResources().getIdentifier("deathlocation" + count + "_label", "id", getPackageName()));
    }

    /**
     * Starts the map activity for the current grave and the intent that started this activity contains all of the grave information
     * @param v the view where the button was pressed
     */
    public void navigate(View v) {
        // Runtime location permission only applies from API 23. The request does not block, and
        // the map activity is started straight after it without waiting for the answer.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            requestPermissions(new String[]{Manifest.permission.ACCESS_FINE_LOCATION}, 99);
        }

        //get the intent that started this activity
        Intent oldIntent = getIntent();
        //create an intent to start the new activity
        Intent intent = new Intent(this, MapActivity.class);
        //add the extra parameters and start the map activity
        intent.putExtra("Record", oldIntent.getSerializableExtra("Record"));
        // The grave record and the search criteria are forwarded unchanged, so the same grave and
        // search stay available after moving on.
        intent.putExtra("search Type", oldIntent.getStringExtra("search Type"));
        intent.putExtra("first Name", oldIntent.getStringExtra("first Name"));
        intent.putExtra("middle Name", oldIntent.getStringExtra("middle Name"));
        intent.putExtra("last Name", oldIntent.getStringExtra("last Name"));
        if (oldIntent.getStringExtra("search Type").equals("Advanced Search")) {
            intent.putExtra("death Date", oldIntent.getStringExtra("death Date"));
            intent.putExtra("age", oldIntent.getStringExtra("age"));
            intent.putExtra("religion", oldIntent.getStringExtra("religion"));
            intent.putExtra("burial Date", oldIntent.getStringExtra("burial Date"));
            intent.putExtra("gender", oldIntent.getStringExtra("gender"));
        }
        startActivity(intent);
    }
}
