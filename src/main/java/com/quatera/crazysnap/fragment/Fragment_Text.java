/*
 * Builds one page of the collage's text panel and wires it to the editor activity's shared text
 * state. onCreateView picks the page layout from the tab position, and onViewCreated fills it. The
 * font, colour and shadow pages each restyle the editor's text field at once; the colour and
 * shadow pages also store their values in the editor's fields. Every shadow change goes through
 * applyShadow, which uses textColor as the shadow colour, so changing the colour also reapplies
 * the shadow.
 */
package com.quatera.crazysnap.fragment;

import android.app.Activity;
import android.graphics.Color;
import android.graphics.Typeface;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.inputmethod.InputMethodManager;
import android.widget.AdapterView;
import android.widget.EditText;
import android.widget.GridView;
import android.widget.SeekBar;

import com.ogaclejapan.smarttablayout.utils.v4.FragmentPagerItem;
import com.quatera.crazysnap.adapter.TextColorAdapter;
import com.quatera.crazysnap.mirrorcollage.R;
import com.quatera.crazysnap.mirrorcollage.collage.CollageActivity;
import com.quatera.crazysnap.util.DataBinder;

import java.io.IOException;
import java.util.ArrayList;

import crazy.snap.activities.textHelper.adapter.FontAdapter2;

/**
 * One page of the collage's text panel, chosen by its tab position: 0 the keyboard (an empty
 * page; the editor shows the keyboard), 1 the fonts, 2 the colours, 3 the shadow. The pages style
 * the editor's addTxtEditText and write its colour and shadow fields, which the text sticker is
 * drawn with.
 */
public class Fragment_Text extends Fragment {

    /**
     * The slider value that means no offset on the shadow's X and Y bars.
     */
    static final int OFFSET_ZERO = 20;

    /**
     * Looked up in the activity rather than in this page, so every page styles the same field.
     */
    EditText textInput;
    CollageActivity editor;
    FontAdapter2 fontAdapter;
    /**
     * Kept so onDestroyView can detach it; it is null on every page but the font page.
     */
    TextWatcher previewWatcher;

    public Fragment_Text() {
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // Indexed by tab position 0 to 3; positions 1 and 2 share the grid layout and are filled
        // differently in onViewCreated. A position outside 0 to 3 throws
        // ArrayIndexOutOfBoundsException.
        int[] layouts = {R.layout.fragment_empty, R.layout.fragment_text_grid, R.layout.fragment_text_grid, R.layout.fragment_text_adjust};
        return inflater.inflate(layouts[FragmentPagerItem.getPosition(getArguments())], container, false);
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // The cast holds only when the host is CollageActivity; any other host throws
        // ClassCastException here.
        editor = (CollageActivity) getActivity();
        textInput = (EditText) editor.findViewById(R.id.addTxtEditText);
        // Position 0 falls to default because the keyboard page has nothing to wire.
        switch (FragmentPagerItem.getPosition(getArguments())) {
            case 1:
                fillFonts((GridView) view.findViewById(R.id.gridView));
                break;
            case 2:
                fillColors((GridView) view.findViewById(R.id.gridView));
                break;
            case 3:
                fillShadow(view);
                break;
            default:
                break;
        }
    }

    /**
     * The fonts under assets/fonts, each row previewing the typed text; a tap sets the typeface.
     */
    private void fillFonts(GridView grid) {
        String[] names;
        try {
            // list returns the file names inside assets/fonts; if it fails, the names array is
            // empty and so is the grid.
            names = editor.getAssets().list("fonts");
        } catch (IOException e) {
            names = new String[0];
        }
        final String[] paths = new String[names.length];
        ArrayList<String> titles = new ArrayList<>();
        for (int i = 0; i < names.length; i++) {
            paths[i] = "fonts/" + names[i];
            // Every ".ttf" in the name is dropped for the title, so "Sans.ttf" becomes "Sans";
            // other extensions stay in the title.
            titles.add(names[i].replace(".ttf", ""));
        }
        fontAdapter = new FontAdapter2(editor, paths, titles);
        grid.setNumColumns(3);
        grid.setAdapter(fontAdapter);
        grid.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                // paths shares positions with the adapter's rows, and each tap creates a new
                // Typeface from that asset.
                textInput.setTypeface(Typeface.createFromAsset(editor.getAssets(), paths[position]));
                fontAdapter.setSelectedPosition(position);
            }
        });
        // Each edit redraws the whole font grid so that every row previews the current text.
        previewWatcher = new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
            }

            @Override
            public void afterTextChanged(Editable s) {
                fontAdapter.notifyDataSetChanged();
            }
        };
        // The field belongs to the editor and outlives this page, which is why onDestroyView
        // removes the watcher.
        textInput.addTextChangedListener(previewWatcher);
    }

    /**
     * The text colours; a tap colours the text and its shadow.
     */
    private void fillColors(GridView grid) {
        // The colour list and the adapter share positions, so a tapped position indexes colors
        // directly.
        final ArrayList<Integer> colors = DataBinder.fetchtextStickerColor();
        final TextColorAdapter adapter = new TextColorAdapter(editor, colors, 1);
        grid.setNumColumns(8);
        grid.setAdapter(adapter);
        grid.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                editor.textColor = colors.get(position);
                textInput.setTextColor(editor.textColor);
                // The shadow is drawn in textColor, so it must be reapplied after the colour
                // changes.
                applyShadow(editor, textInput);
                adapter.setSelection(position);
            }
        });
    }

    /**
     * The shadow's blur radius and its X and Y offsets.
     */
    private void fillShadow(View view) {
        final SeekBar radius = (SeekBar) view.findViewById(R.id.seekShadowRadius);
        final SeekBar dx = (SeekBar) view.findViewById(R.id.seekShadowX);
        final SeekBar dy = (SeekBar) view.findViewById(R.id.seekShadowY);
        SeekBar.OnSeekBarChangeListener listener = new SeekBar.OnSeekBarChangeListener() {
            @Override
            public void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser) {
                // All three bars are read on any change, so moving one bar keeps the values of the
                // other two.
                editor.shadowRadius = radius.getProgress();
                // The offset bars are centred on OFFSET_ZERO: progress 20 gives 0, progress 25
                // gives 5 pixels right or down, and progress 10 gives -10.
                editor.shadowDx = dx.getProgress() - OFFSET_ZERO;
                editor.shadowDy = dy.getProgress() - OFFSET_ZERO;
                applyShadow(editor, textInput);
            }

            @Override
            public void onStartTrackingTouch(SeekBar seekBar) {
            }

            @Override
            public void onStopTrackingTouch(SeekBar seekBar) {
            }
        };
        radius.setOnSeekBarChangeListener(listener);
        dx.setOnSeekBarChangeListener(listener);
        dy.setOnSeekBarChangeListener(listener);
    }

    @Override
    public void onDestroyView() {
        // Only the font page creates a watcher, so the other pages skip the removal.
        if (previewWatcher != null) {
            textInput.removeTextChangedListener(previewWatcher);
        }
        super.onDestroyView();
    }

    /**
     * Shows the editor's shadow on the text field, as the sticker will be drawn.
     */
    static void applyShadow(CollageActivity editor, EditText editText) {
        // Radius 0 removes the shadow layer, which the defaults below rely on.
        editText.setShadowLayer(editor.shadowRadius, editor.shadowDx, editor.shadowDy, editor.textColor);
    }

    public static void showSoftKeyboard(InputMethodManager inputMethodManager, EditText editText) {
        // Focus comes first because showSoftInput acts on the focused view.
        editText.requestFocus();
        inputMethodManager.showSoftInput(editText, InputMethodManager.SHOW_IMPLICIT);
    }

    public static void dismissSoftKeyboard(InputMethodManager inputMethodManager, EditText editText) {
        // The keyboard is hidden by the field's window token, so the field must be attached to a
        // window.
        inputMethodManager.hideSoftInputFromWindow(editText.getWindowToken(), 0);
    }

    /**
     * A fresh text: empty, black, in the default font and without a shadow.
     */
    public static void setDefaultValues(EditText editText, Activity activity) {
        // The editor fields are reset before the text field is styled, because applyShadow reads
        // them.
        CollageActivity editor = (CollageActivity) activity;
        editor.textColor = Color.BLACK;
        editor.shadowRadius = 0;
        editor.shadowDx = 0;
        editor.shadowDy = 0;
        // setText fires the field's watchers, so an open font page redraws its previews.
        editText.setText("");
        editText.setTextColor(editor.textColor);
        editText.setTypeface(Typeface.DEFAULT);
        applyShadow(editor, editText);
    }
}
