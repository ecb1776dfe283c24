/*
 * Holds the views of the practice screen's layout. inflate builds the layout with no parent, and
 * the constructor then looks each child up by id once. Callers reach the views through the public
 * fields and place getRoot on screen themselves.
 */
package com.solvotor.shortvideo.greathit.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.viewbinding.ViewBinding;

import com.solvotor.shortvideo.greathit.R;

/**
 * The view binding of activity_practise.xml, written as the view-binding generator writes it.
 */
public final class ActivityPractiseBinding implements ViewBinding {
    private final LinearLayout rootView;
    public final Button btnNext;
    public final ImageView ivBack;
    public final ImageView ivPlay;
    public final TextView tvLearned;
    public final TextView tvSongContent;
    public final TextView tvTitle;

    private ActivityPractiseBinding(LinearLayout rootView) {
        this.rootView = rootView;
        // findViewById gives null for an id the layout lacks, so a field can hold null instead of
        // failing here.
        btnNext = rootView.findViewById(R.id.btn_next);
        ivBack = rootView.findViewById(R.id.iv_back);
        ivPlay = rootView.findViewById(R.id.iv_play);
        tvLearned = rootView.findViewById(R.id.tv_learned);
        tvSongContent = rootView.findViewById(R.id.tv_song_content);
        tvTitle = rootView.findViewById(R.id.tv_title);
    }

    @Override
    public LinearLayout getRoot() {
        return rootView;
    }

    public static ActivityPractiseBinding inflate(LayoutInflater inflater) {
        // With a null parent and no attach, the view is not added anywhere. The cast assumes the
        // layout's root is a LinearLayout and throws ClassCastException if it is not.
        View root = inflater.inflate(R.layout.activity_practise, null, false);
        return new ActivityPractiseBinding((LinearLayout) root);
    }
}
