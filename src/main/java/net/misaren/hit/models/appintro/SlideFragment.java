/*
 * Intro slide that shows a single layout whose resource id travels in the fragment arguments.
 * newInstance stores the id, onCreate reads it back and onCreateView inflates it. The intro
 * library can recolor the inflated view through setBackgroundColor.
 */
package net.misaren.hit.models.appintro;

import android.graphics.Color;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.fragment.app.Fragment;

import com.github.paolorotolo.appintro.ISlideBackgroundColorHolder;

public class SlideFragment extends Fragment implements ISlideBackgroundColorHolder{

    View slideView;

    private int layoutResId;

    /**
     * Passing the id through arguments instead of a constructor lets the framework recreate the
     * fragment with the same layout.
     */
    public static SlideFragment newInstance(int layoutResId) {
        SlideFragment sampleSlide = new SlideFragment();

        Bundle args = new Bundle();
        args.putInt("layoutResId", layoutResId);
        sampleSlide.setArguments(args);

        return sampleSlide;
    }

    public SlideFragment() {

    }

    @Override
    public int getDefaultBackgroundColor() {
        // The default background is opaque black.
        return Color.parseColor("#000000");
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        // Without the argument, layoutResId stays 0.
        if (getArguments() != null && getArguments().containsKey("layoutResId")) {
            layoutResId = getArguments().getInt("layoutResId");
        }

    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        slideView = inflater.inflate(layoutResId, container, false);

        return slideView;
    }

    @Override
    public void onResume() {
        super.onResume();

    }

    @Override
    public void setBackgroundColor(int backgroundColor) {
        // Calls made before the view is inflated are ignored.
        if (slideView != null) {
            slideView.setBackgroundColor(backgroundColor);

        }
    }

}
