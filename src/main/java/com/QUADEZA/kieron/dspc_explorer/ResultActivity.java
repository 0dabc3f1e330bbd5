package com.QUADEZA.kieron.dspc_explorer;

import android.content.Intent;
import android.net.Uri;
import android.os.AsyncTask;
import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.Button;
import android.widget.ListView;
import android.widget.TextView;

import com.google.gson.Gson;
import com.google.gson.JsonParseException;
import com.google.gson.reflect.TypeToken;

import java.io.BufferedReader;
import java.io.IOException;
import java.io.InputStreamReader;
import java.net.MalformedURLException;
import java.net.URL;
import java.util.ArrayList;
import java.util.List;

public class ResultActivity extends AppCompatActivity{
    private ListView lView;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_result);

        //list view from xml
        lView = findViewById(R.id.list);

        //get the intent that took user to the result page
        Intent intent = getIntent();
        String type = intent.getStringExtra("search Type");
        String fName = intent.getStringExtra("first Name");
        String mName = intent.getStringExtra("middle Name");
        String lName = intent.getStringExtra("last Name");
        String dDate = intent.getStringExtra("death Date");
        String age = intent.getStringExtra("age");
        String religion = intent.getStringExtra("religion");
        String bDate = intent.getStringExtra("burial Date");
        String gender = intent.getStringExtra("gender");

        // The web service takes each field as a positional path segment. An empty value would
        // leave "//" in the URL and shift every later field, so "-" holds its place.
        if(fName.isEmpty())
        {
            // none entered (for spaces in web service)
            fName = "-";
        }

        if(mName.isEmpty())
        {
            // none entered (for spaces in web service)
            mName = "-";
        }

        if(lName.isEmpty())
        {
            // none entered (for spaces in web service)
            lName = "-";
        }

        // type must be present. Any value other than "Advanced Search" runs the simple search, and
        // the advanced extras are then never read.
        if(type.equals("Advanced Search"))
        {
            //advanced search fields
            if(dDate.isEmpty())
            {
                // none entered (for spaces in web service)
                dDate = "-";
            }
            if(age.isEmpty())
            {
                // none entered (for spaces in web service)
                age = "-";
            }
            if(religion.isEmpty())
            {
                // none entered (for spaces in web service)
                religion = "-";
            }
            if(bDate.isEmpty())
            {
                // none entered (for spaces in web service)
                bDate = "-";
            }
            if(gender.isEmpty())
            {
                // none entered (for spaces in web service)
                gender = "-";
            }

           // Segment order is first, middle, last, death date, age, burial date, gender, religion.
           // Religion comes last here, unlike the order the extras are read in. Each is encoded, so
           // a space or slash stays inside its own segment.
           new MyAsyncTask().execute("http://www.burial-records.example/api/mvc/model/webservice/YOUR_API_KEY/registrar/search/complex/"+Uri.encode(fName)+"/"+Uri.encode(mName)+"/"+Uri.encode(lName)+"/"+Uri.encode(dDate)+"/"+Uri.encode(age)+"/"+Uri.encode(bDate)+"/"+Uri.encode(gender)+"/"+Uri.encode(religion));
        } else {
            //simple search fields
            new MyAsyncTask().execute("http://www.burial-records.example/api/mvc/model/webservice/YOUR_API_KEY/registrar/search/simple/"+Uri.encode(fName)+"/"+Uri.encode(mName)+"/"+Uri.encode(lName));
        }

        //on click listener for each list item on results screen
        lView.setOnItemClickListener(new AdapterView.OnItemClickListener() {

            @Override
            public void onItemClick(AdapterView<?> parent, View view, int pos, long id) {

                // get tapped list item
                // The cast holds because the adapter is built over the list of SearchRecord.
                SearchRecord record = (SearchRecord) lView.getItemAtPosition(pos);

                //go to GraveActivity on click
                Intent intent = new Intent(ResultActivity.this, GraveActivity.class);

                //get old intent and retain search fields
                Intent oldIntent = getIntent();
                // Forwards the extras as originally received, not the "-" substitutes, which exist
                // only as local variables in onCreate.
                intent.putExtra("first Name", oldIntent.getStringExtra("first Name"));
                intent.putExtra("middle Name", oldIntent.getStringExtra("middle Name"));
                intent.putExtra("last Name", oldIntent.getStringExtra("last Name"));
                intent.putExtra("search Type", oldIntent.getStringExtra("search Type"));

                //if advanced search
                if (oldIntent.getStringExtra("search Type").equals("Advanced Search"))
                {
                    intent.putExtra("death Date", oldIntent.getStringExtra("death Date"));
                    intent.putExtra("age", oldIntent.getStringExtra("age"));
                    intent.putExtra("religion", oldIntent.getStringExtra("religion"));
                    intent.putExtra("burial Date", oldIntent.getStringExtra("burial Date"));
                    intent.putExtra("gender", oldIntent.getStringExtra("gender"));
                }

                //send the tapped list item with intent
                intent.putExtra("Record", record);
                startActivity(intent);
            }
        });

        // back button
        Button backButton = findViewById(R.id.backbutton);
        backButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent(ResultActivity.this, MainActivity.class);
                startActivity(intent);
            }
        });

    }

    // asynchronous task in background to gather web service data
    class MyAsyncTask extends AsyncTask<String, Void, Void> {

        /**
         * Kept as a field so onPostExecute, on the UI thread, can close the stream that
         * doInBackground opened.
         */
        private BufferedReader br;
        private ArrayList<SearchRecord> records;

        @Override
        protected void onPreExecute() {
        }

        @Override
        protected Void doInBackground(String... params) {
            // Failures, an unreadable answer among them, are only logged. records then stays null
            // and onPostExecute closes the stream and shows the no-results message.
            try {

                // try to connect to specified web service
                URL Webservice = new URL(params[0]);

                //read web service response
                br = new BufferedReader(new InputStreamReader(Webservice.openStream()));
                //load json into list of type SearchRecord using GSON library
                records = new Gson().fromJson(br, new TypeToken<List<SearchRecord>>(){}.getType());

            } catch (MalformedURLException ex) {
                ex.printStackTrace();
            } catch (IOException ex) {
                ex.printStackTrace();
            } catch (JsonParseException ex) {
                ex.printStackTrace();
            }
            return null;
        }

        // for view updating
        @Override
        protected void onPostExecute(Void result) {
            try {

                // br is still null when the URL was malformed or the connection failed before it
                // was assigned.
                if (br != null) {
                    br.close();
                }

                // set message for no results
                if(records == null || records.size() == 0)
                {
                    TextView emptyText = findViewById(android.R.id.empty);
                    emptyText.setText(R.string.no_results);
                    lView.setEmptyView(emptyText);
                }
                else{
                    //replace null middle names in json, for display in results list
                    // Each record's people list must be non-null here, or the inner loop throws.
                    for ( SearchRecord record : records )   {
                        ArrayList<RegistrarRecord> people = record.getPeople();
                        for (RegistrarRecord person : people )
                        {
                            if(person.getReg_middle_name() == null) {
                                person.setReg_middle_name("");
                            }
                        }
                    }

                    //adapter for the results list
                    ArrayAdapter<SearchRecord> arrayAdapter = new GraveListCustomAdapter(getApplicationContext(), records);

                    //set list view
                    lView.setAdapter(arrayAdapter);
                }

            } catch (IOException ex) {
                ex.printStackTrace();
            }
        }
    }
}
