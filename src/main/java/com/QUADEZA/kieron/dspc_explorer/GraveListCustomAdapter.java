package com.QUADEZA.kieron.dspc_explorer;

import android.content.Context;
import android.support.annotation.NonNull;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import java.util.ArrayList;

/**
 * Custom adapter that creates a grave list view format with grave names displayed
 */
class GraveListCustomAdapter extends ArrayAdapter<SearchRecord> {

    /**
     * retrieves the grave list and sets up the resource
     * @param context the context to attach the layout to
     * @param allRecords all of the graves
     */
    public GraveListCustomAdapter(Context context, ArrayList<SearchRecord> allRecords) {
        // getView inflates grave_list_item itself, so the layout given here is not what draws the
        // rows.
        super(context, R.layout.grave_list_item, allRecords);
    }

    /**
     * Gets the view to populate and populates the values for the several graves and their people
     * @param position the position of the current grave in the list
     * @param convertView the view to populate
     * @param parent parent of the view
     * @return the populated view
     */
    @NonNull
    @Override
    public View getView(int position, View convertView, @NonNull ViewGroup parent) {
        //get the layout inflater service
        LayoutInflater layoutInflater = LayoutInflater.from(getContext());
        //get the inflated view
        View customView = layoutInflater.inflate(R.layout.grave_list_item, parent, false);
        //get the current record to populate the list item
        SearchRecord currentItem = getItem(position);

        //Access the view and set the grave code of the record
        TextView graveCode = customView.findViewById(R.id.grave_code_value);
        graveCode.setText(currentItem.getGrave_ref_code());
        //load the info button image view
        ImageView infoButton = customView.findViewById(R.id.infopic);
        infoButton.setImageResource(R.drawable.info);

        //retrieve all of the registrar records with the grave
        ArrayList<RegistrarRecord> subRecords = currentItem.getPeople();
        // count is 0-based here, so person1 is index 0, unlike GraveActivity, whose slots start at
        // 1.
        int count = 0;
        //get all of the views to populate the subrecords
        TextView[] targetViews = new TextView[]{
                customView.findViewById(R.id.person1),
                customView.findViewById(R.id.person2),
                customView.findViewById(R.id.person3),
                customView.findViewById(R.id.person4),
                customView.findViewById(R.id.person5),
                customView.findViewById(R.id.person6),
                customView.findViewById(R.id.person7)
        };
        //iterate through each of the subrecords and add them inside the relevant view
        for (RegistrarRecord record : subRecords) {
            // Assumes at most seven people per grave, one per entry in targetViews. The name is
            // joined as first, middle and last with single spaces; a null part shows as "null".
            targetViews[count].setText(record.getReg_first_name() + " " + record.getReg_middle_name() + " " + record.getReg_last_name());
            // Only filled slots are made visible; slots after the last person keep the visibility
            // set in the layout.
            targetViews[count].setVisibility(View.VISIBLE);
            count++;
        }
        //return the populated view
        return customView;
    }
}
