/*
 * Shows the video's action menu as a bottom sheet whose layout is bound to a MenuPresenter. The
 * presenter's actions and this sheet's dismissal both act on the VideoViewFragment handed in
 * through setVideoFragment. onStart and onResume drive the sheet's BottomSheetBehavior, which is
 * captured in onCreateDialog.
 */
package net.misaren.hit.models.videoview.menu;

import android.app.Dialog;
import android.content.DialogInterface;
import android.os.Bundle;
import android.view.View;

import androidx.annotation.Nullable;

import butterknife.ButterKnife;

import com.google.android.material.bottomsheet.BottomSheetBehavior;
import com.google.android.material.bottomsheet.BottomSheetDialog;
import com.google.android.material.bottomsheet.BottomSheetDialogFragment;

import app.databinding.FragmentVideoViewMenuBottomSheetBinding;

import net.misaren.hit.models.videoview.VideoViewFragment;
import net.misaren.mhit.R;

public class VideoMenuSheet extends BottomSheetDialogFragment {

    private BottomSheetBehavior behavior;
    FragmentVideoViewMenuBottomSheetBinding binding;
    VideoViewFragment videoFragment;

    MenuPresenter presenter;

    @Override
    public Dialog onCreateDialog(Bundle savedInstanceState) {
        BottomSheetDialog dialog = (BottomSheetDialog) super.onCreateDialog(savedInstanceState);
        // Inflated without a parent, so that setContentView can place it.
        View view = View.inflate(getContext(), R.layout.fragment_video_view_menu_bottom_sheet, null);
        ButterKnife.bind(this, view);
        dialog.setContentView(view);
        binding = FragmentVideoViewMenuBottomSheetBinding.bind(view);

        presenter = new MenuPresenter(this);

        binding.setViewModel(presenter);

        // This lookup must follow setContentView, because the view's parent is the sheet container
        // that setContentView supplies.
        behavior = BottomSheetBehavior.from((View) view.getParent());

        return dialog;
    }

    public VideoViewFragment getVideoFragment() {
        return videoFragment;
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Set in onCreate because the style must be in place before onCreateDialog builds the
        // dialog.
        setStyle(BottomSheetDialogFragment.STYLE_NORMAL, R.style.MyDialog);
    }

    @Override
    public void onDismiss(DialogInterface dialog) {
        // The presenter is created in onCreateDialog, so this check relies on the dialog having
        // been built.
        super.onDismiss(dialog);
        // Resume playback unless the video was opened elsewhere
        if(!presenter.actionTaken && videoFragment != null)
            videoFragment.play();
    }

    @Override
    public void onResume() {
        super.onResume();
        if (behavior != null)
            behavior.setState(BottomSheetBehavior.STATE_EXPANDED);
    }

    @Override
    public void onStart() {
        super.onStart();
        // onStart runs before onResume, so this collapsed state is replaced by onResume's expanded
        // one each time the sheet starts.
        if (behavior != null)
            behavior.setState(BottomSheetBehavior.STATE_COLLAPSED);
    }

    /**
     * Call this before showing the sheet. A sheet restored after the screen turns has none, and
     * onDismiss and MenuPresenter then leave the video alone.
     */
    public void setVideoFragment(VideoViewFragment videoFragment) {
        this.videoFragment = videoFragment;
    }

}
