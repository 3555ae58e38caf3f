package com.welvotor.english.vocabulary.bypicture.adapter;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentStatePagerAdapter;

import com.welvotor.english.vocabulary.bypicture.PicVocVocDetailFragment;
import com.welvotor.english.vocabulary.bypicture.model.Voc;

import java.util.ArrayList;

/**
 * One PicVocVocDetailFragment page per word of the list. The list is read live, so a caller that
 * refills it in place and calls notifyDataSetChanged gets every page rebuilt.
 */
public class VocsPagerAdapter extends FragmentStatePagerAdapter {
    private ArrayList<Voc> vocs;

    public VocsPagerAdapter(FragmentManager fm, ArrayList<Voc> vocs) {
        super(fm, BEHAVIOR_RESUME_ONLY_CURRENT_FRAGMENT);
        this.vocs = vocs;
    }

    @Override
    public Fragment getItem(int position) {
        return PicVocVocDetailFragment.newInstance((int) vocs.get(position).getId());
    }

    @Override
    public int getCount() {
        return vocs.size();
    }

    @Override
    public int getItemPosition(Object object) {
        // The words behind the positions may have changed, so no page is kept on a refresh.
        return POSITION_NONE;
    }
}
