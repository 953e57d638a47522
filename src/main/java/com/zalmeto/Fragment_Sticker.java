/*
 * Shows one page of sticker thumbnails in a grid: the page's tab index picks a fixed numeric
 * range, and each number n becomes the drawable name "s"+n. A small AsyncTask fills the shared
 * name list and then installs a StickerAdapter over it. Selection state lives outside the
 * fragment, in InitialCropActivity.stickerArrayList and the counter
 * InitialCropActivity.stickerValue. The adapter reads that state to colour each cell, while the
 * click listener toggles it, caps the count at 10 and reports the new count to an OverlayActivity
 * host.
 */
package com.zalmeto;

import android.content.Context;
import android.os.AsyncTask;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.BaseAdapter;
import android.widget.GridView;
import android.widget.ImageView;
import android.widget.Toast;

import com.bumptech.glide.Glide;
import com.ogaclejapan.smarttablayout.utils.v4.FragmentPagerItem;
import com.quatera.crazysnap.mirrorcollage.R;

import java.util.ArrayList;
import java.util.List;

public class Fragment_Sticker extends Fragment {

    int endPosition = 0;
    GridView gridView;
    int startPosition = 0;
    StickerAdapter stickerAdapter;
    ArrayList<String> stickerList;
    /**
     * Names for this page; the same list object is filled by fetchSticker, handed to
     * StickerAdapter and read by the click listener, so a grid position indexes straight into it.
     */
    ArrayList<String> stickerNames = new ArrayList<>();

    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        return inflater.inflate(R.layout.bland_fragment_sticker, container, false);
    }

    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // The tab index comes from the arguments FragmentPagerItem attached when the pager created
        // this page.
        int position = FragmentPagerItem.getPosition(getArguments());
        gridView = (GridView) view.findViewById(R.id.gridView);
        fillSticker(position);
        stickerList = new ArrayList<>();
        gridView.setOnItemClickListener(new StickerClickListener());
    }

    /**
     * Chooses the inclusive range for the page, e.g. position 2 gives s61 to s88, 28 names; an
     * index outside 0 to 9 leaves the previous range untouched.
     */
    public void fillSticker(int position) {
        this.stickerNames.clear();
        if (position == 0) {
            this.startPosition = 1;
            this.endPosition = 30;
        }
        if (position == 1) {
            this.startPosition = 31;
            this.endPosition = 60;
        }
        if (position == 2) {
            this.startPosition = 61;
            this.endPosition = 88;
        }
        if (position == 3) {
            this.startPosition = 91;
            this.endPosition = 129;
        }
        if (position == 4) {
            this.startPosition = 130;
            this.endPosition = 150;
        }
        if (position == 5) {
            this.startPosition = 151;
            this.endPosition = 175;
        }
        if (position == 6) {
            this.startPosition = 176;
            this.endPosition = 200;
        }
        if (position == 7) {
            this.startPosition = 201;
            this.endPosition = 229;
        }
        if (position == 8) {
            this.startPosition = 230;
            this.endPosition =241;
        }
        if (position == 9) {
            this.startPosition = 242;
            this.endPosition = 259;
        }
        // The list is filled off the main thread, and the grid gets its adapter only in
        // onPostExecute.
        new fetchSticker().execute(new String[0]);
    }

    public class fetchSticker extends AsyncTask<String, Void, Void> {

        protected void onPreExecute() {
            // Cleared again right before filling, so the new range is never appended after older
            // names.
            stickerNames.clear();
            super.onPreExecute();
        }

        protected Void doInBackground(String... strings) {
            try {
                // Inclusive on both ends, so start 91 and end 129 gives 39 names.
                for (int i = startPosition; i <= endPosition; i++) {
                    stickerNames.add("s" + i);
                }
            } catch (Exception e) {
                e.printStackTrace();
            }
            return null;
        }

        protected void onPostExecute(Void aVoid) {
            // The adapter keeps a reference to the fragment's stickerNames list, not a copy of it.
            stickerAdapter = new StickerAdapter(Fragment_Sticker.this.getActivity(), stickerNames);
            gridView.setAdapter(stickerAdapter);
            super.onPostExecute(aVoid);
        }
    }

    public class StickerAdapter extends BaseAdapter {
        LayoutInflater inflater;
        Context context;
        List<Integer> positions = new ArrayList<>();
        ArrayList<String> stickerNames = new ArrayList<>();

        private class StickerHolder {
            ImageView image;

            private StickerHolder() {
            }
        }

        public StickerAdapter(Context context, ArrayList<String> stickerNames) {
            this.stickerNames = stickerNames;
            this.inflater = LayoutInflater.from(context);
            this.context = context;
        }

        public int getCount() {
            return this.stickerNames.size();
        }

        public Object getItem(int position) {
            // Returns the boxed position, not the name; the click listener looks names up in
            // stickerNames instead.
            return Integer.valueOf(position);
        }

        public long getItemId(int position) {
            return position;
        }

        public View getView(int position, View view, ViewGroup viewGroup) {
            // A new cell is inflated on every call; the recycled view argument is not reused.
            View v = this.inflater.inflate(R.layout.bland_adapter_sticker, viewGroup, false);
            StickerAdapter.StickerHolder stickerHolder = new StickerAdapter.StickerHolder();
            stickerHolder.image = (ImageView) v.findViewById(R.id.sticker_img);

            // Linear search by name in the shared selection list; the first match sets the
            // background to the selected or the normal colour.
            for (int j = 0; j < InitialCropActivity.stickerArrayList.size(); j++){
                if (InitialCropActivity.stickerArrayList.get(j).getName().equals(stickerNames.get(position))) {
                    if (InitialCropActivity.stickerArrayList.get(j).isSelected()) {
                        stickerHolder.image.setBackgroundResource(R.color.Sticker_Selected_Color);
                    }else {
                        stickerHolder.image.setBackgroundResource(R.color.Sticker_BG_Color);
                    }

                    // getIdentifier turns a name such as s61 into its drawable resource id, which
                    // Glide then loads into the cell.
                    Glide.with(getActivity()).load(getResources().getIdentifier(stickerNames.get(position), "drawable", getActivity().getPackageName())).into(stickerHolder.image);
                    return v;
                }
            }

            // A name with no entry in the shared list still gets its image but keeps the layout's
            // default background.
            Glide.with(getActivity()).load(getResources().getIdentifier(stickerNames.get(position), "drawable", getActivity().getPackageName())).into(stickerHolder.image);
            return v;

        }
    }

    class StickerClickListener implements AdapterView.OnItemClickListener {
        StickerClickListener() {
        }

        public void onItemClick(AdapterView<?> parent, View view, int position, long id) {

                // Only the first entry whose name equals the tapped name is changed; a name with
                // no entry leaves everything as it was.
                for (int j = 0; j < InitialCropActivity.stickerArrayList.size(); j++){
                    if (InitialCropActivity.stickerArrayList.get(j).getName().equals(stickerNames.get(position))) {
                        // Deselecting always succeeds and lowers the shared count by one.
                        if (InitialCropActivity.stickerArrayList.get(j).isSelected()) {
                            InitialCropActivity.stickerArrayList.get(j).setSelected(false);
                            InitialCropActivity.stickerValue = InitialCropActivity.stickerValue-1;

                            // The count is pushed to the host as text only when the host is an
                            // OverlayActivity.
                            if(getActivity() instanceof OverlayActivity) {
                                ((OverlayActivity) getActivity()).stickerCounting(String.valueOf(InitialCropActivity.stickerValue));
                            }

                            // Redraws the grid so getView reapplies the background colours.
                            stickerAdapter.notifyDataSetChanged();
                            return;
                        }else {
                            // Selecting is refused once the count reaches 10; e.g. with 10
                            // selected, an eleventh tap only shows the toast and changes nothing.
                            if (InitialCropActivity.stickerValue == 10) {
                                Toast.makeText(getActivity(), "Can't select more than 10 sticker.", Toast.LENGTH_SHORT).show();
                            }else {
                                InitialCropActivity.stickerArrayList.get(j).setSelected(true);
                                InitialCropActivity.stickerValue = InitialCropActivity.stickerValue+1;

                                if(getActivity() instanceof OverlayActivity) {
                                    ((OverlayActivity) getActivity()).stickerCounting(String.valueOf(InitialCropActivity.stickerValue));
                                }

                                stickerAdapter.notifyDataSetChanged();
                                return;
                            }
                            return;
                        }
                    }
                }
        }
    }
}
