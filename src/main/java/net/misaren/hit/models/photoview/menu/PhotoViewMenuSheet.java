/*
 * Bottom-sheet menu for the photo viewer, with download and share items bound to a
 * PhotoViewMenuPresenter. The viewer passes itself in through setFragment before showing the
 * sheet, and the presenter forwards clicks to it. The sheet's behaviour is taken from the dialog's
 * container in onCreateDialog. It is set collapsed in onStart and then expanded in onResume, which
 * runs after onStart, so the sheet ends fully open.
 */
package net.misaren.hit.models.photoview.menu;

import android.app.Dialog;
import android.os.Bundle;
import android.view.View;

import butterknife.ButterKnife;

import com.google.android.material.bottomsheet.BottomSheetBehavior;
import com.google.android.material.bottomsheet.BottomSheetDialog;
import com.google.android.material.bottomsheet.BottomSheetDialogFragment;

import app.databinding.PhotoViewMenuBottomSheetBinding;

import net.misaren.hit.models.photoview.PhotoViewFragment;
import net.misaren.mhit.R;

public class PhotoViewMenuSheet extends BottomSheetDialogFragment {

    PhotoViewMenuBottomSheetBinding binding;
    private BottomSheetBehavior behavior;
    PhotoViewMenuPresenter presenter;

    PhotoViewFragment fragment;

    @Override
    public Dialog onCreateDialog(Bundle savedInstanceState) {
        BottomSheetDialog dialog = (BottomSheetDialog) super.onCreateDialog(savedInstanceState);
        final View view = View.inflate(getContext(), R.layout.fragment_photo_view_menu_bottom_sheet, null);

        ButterKnife.bind(this, view);
        dialog.setContentView(view);

        binding = PhotoViewMenuBottomSheetBinding.bind(view);
        presenter = new PhotoViewMenuPresenter(this);
        binding.setViewModel(presenter);

        // The parent exists only after setContentView has placed the view in the dialog's
        // bottom-sheet container, so this must stay after that call.
        behavior = BottomSheetBehavior.from((View) view.getParent());
        return dialog;
    }

    public PhotoViewFragment getFragment() {
        return fragment;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The style must be set in onCreate, before onCreateDialog builds the dialog.
        setStyle(STYLE_NORMAL, R.style.MyDialog);
    }

    @Override
    public void onResume() {
        super.onResume();
        if (behavior != null) {
            behavior.setState(BottomSheetBehavior.STATE_EXPANDED);
        }
    }

    @Override
    public void onStart() {
        super.onStart();
        if (behavior != null) {
            behavior.setState(BottomSheetBehavior.STATE_COLLAPSED);
        }
    }

    public void setFragment(PhotoViewFragment fragment) {
        this.fragment = fragment;
    }
}
