package com.welvotor.english.vocabulary.bypicture;

import android.app.Fragment;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.CompoundButton;
import android.widget.SeekBar;
import android.widget.TextView;

import com.welvotor.english.vocabulary.bypicture.helper.TrungstormsixHelper;
import com.welvotor.english.vocabulary.bypicture.model.Voc;

import java.util.ArrayList;

/**
 * Settings of the pager's autoplay, opened from the pager in R.id.frame_container: seconds per
 * word ("waiting_time", 1-60, default 20) and whether autoplay starts over after the last word
 * ("isRepeat", default true). Each change is saved at once; OK puts the pager back at the word it
 * was showing.
 */
public class PicVocConfigFragment extends Fragment {
    ArrayList<Voc> vocs;
    int position;
    TrungstormsixHelper helper;

    /**
     * Used by the framework when it recreates the fragment.
     */
    public PicVocConfigFragment() {
    }

    public PicVocConfigFragment(ArrayList<Voc> vocs, int position) {
        this.vocs = vocs;
        this.position = position;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // The pager reads both settings through the list screen's helper, so they are written there.
        helper = PicVocListVocabulariesActivity.helper;
        View rootView = inflater.inflate(R.layout.picvoc_fragment_config, container, false);

        final TextView tvWaiting = (TextView) rootView.findViewById(R.id.picvoc_waiting_label);
        SeekBar sbWaiting = (SeekBar) rootView.findViewById(R.id.picvoc_waiting_seek);
        int waitingTime = helper.getIntPref("waiting_time", 20);
        tvWaiting.setText(getString(R.string.picvoc_waiting_time, waitingTime));
        // The bar runs 0-59 for 1-60 seconds.
        sbWaiting.setMax(59);
        sbWaiting.setProgress(waitingTime - 1);
        sbWaiting.setOnSeekBarChangeListener(new SeekBar.OnSeekBarChangeListener() {
            @Override
            public void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser) {
                helper.setIntPref("waiting_time", progress + 1);
                tvWaiting.setText(getString(R.string.picvoc_waiting_time, progress + 1));
            }

            @Override
            public void onStartTrackingTouch(SeekBar seekBar) {
            }

            @Override
            public void onStopTrackingTouch(SeekBar seekBar) {
            }
        });

        CheckBox cbRepeat = (CheckBox) rootView.findViewById(R.id.picvoc_repeat);
        cbRepeat.setChecked(helper.getBoolPref("isRepeat", true));
        cbRepeat.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                helper.setBoolPref("isRepeat", isChecked);
            }
        });

        rootView.findViewById(R.id.picvoc_config_ok).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                backToPager();
            }
        });
        return rootView;
    }

    private void backToPager() {
        long catId = getActivity().getIntent().getLongExtra("catId", 0);
        PicVocVocPagerFragment frg = PicVocVocPagerFragment.newInstance(catId);
        frg.setVars(vocs, position);
        getFragmentManager().beginTransaction()
                .replace(R.id.frame_container, frg).commit();
    }
}
