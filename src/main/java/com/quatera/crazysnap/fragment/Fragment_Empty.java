/*
 * A fragment with no behavior of its own: it shows the fragment_empty layout, and its view-created
 * hook only defers to the base class.
 */
package com.quatera.crazysnap.fragment;

import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.quatera.crazysnap.mirrorcollage.R;

public class Fragment_Empty extends Fragment {

    /**
     * Android recreates fragments through this no-argument constructor, for example after a
     * configuration change.
     */
    public Fragment_Empty() {
        // Required empty public constructor
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // Inflate the layout for this fragment
        return inflater.inflate(R.layout.fragment_empty, container, false);
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
    }

}
