/*
 * Shows the chat attachment menu as a bottom sheet whose layout is bound to a
 * ConversationAttachmentLauncher, which carries out each attachment action. The sheet keeps its
 * arguments so the launcher can pass them on. When the launcher asks for a runtime permission
 * through the sheet, the answer comes back to onRequestPermissionsResult here, which calls the
 * matching launcher method again. The launcher is built inside onCreateDialog because its
 * constructor reads the sheet's activity.
 */
package net.misaren.hit.models.main.chat.attachment;

import android.app.Dialog;
import android.content.pm.PackageManager;
import android.os.Bundle;
import android.view.View;
import android.view.WindowManager;

import butterknife.ButterKnife;

import com.google.android.material.bottomsheet.BottomSheetBehavior;
import com.google.android.material.bottomsheet.BottomSheetDialog;
import com.google.android.material.bottomsheet.BottomSheetDialogFragment;

import app.databinding.ConversationAttachmentBottomSheetBinding;

import net.misaren.mhit.R;

public class ConversationAttachmentBottomSheet extends BottomSheetDialogFragment {

    ConversationAttachmentBottomSheetBinding binding;
    ConversationAttachmentLauncher launcher;
    Bundle savedArguments;
    private BottomSheetBehavior behavior;

    @Override
    public Dialog onCreateDialog(Bundle savedInstanceState) {
        BottomSheetDialog dialog = (BottomSheetDialog) super.onCreateDialog(savedInstanceState);
        View view = View.inflate(getContext(), R.layout.fragment_conversation_attachment_bottom_sheet, null);
        ButterKnife.bind(this, view);
        dialog.setContentView(view);
        binding = ConversationAttachmentBottomSheetBinding.inflate(view);
        // The launcher stores the sheet and its activity, so it must be created while the fragment
        // is attached.
        launcher = new ConversationAttachmentLauncher(this);
        binding.setViewModel(launcher);
        savedArguments = getArguments();
        // The behavior belongs to the container the dialog wraps around the content view, so it
        // can only be looked up after setContentView has attached the view.
        behavior = BottomSheetBehavior.from((View) view.getParent());
        // This changes the activity's window, not the dialog's, so the activity resizes when the
        // soft keyboard opens.
        getActivity().getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_ADJUST_RESIZE);
        return dialog;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Style 0 is DialogFragment's normal style; only the theme is replaced.
        setStyle(0, R.style.MyDialog);
    }


    public Bundle getSavedArguments() {
        return savedArguments;
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        // an interrupted permission request delivers no results
        if (grantResults.length == 0) {
            return;
        }
        // Each code is the one the launcher sends with the matching request, so a grant reruns the
        // action that was waiting for it. Only the first result is checked, and the launcher
        // checks its permissions again before acting.
        if (requestCode == 37) {
            if (grantResults[0] == PackageManager.PERMISSION_GRANTED)
                launcher.openImageChooser();
        } else if (requestCode == 39) {
            if (grantResults[0] == PackageManager.PERMISSION_GRANTED)
                launcher.openFilePicker();

        } else if (requestCode == 40) {
            if (grantResults[0] == PackageManager.PERMISSION_GRANTED)
                launcher.openVideoChooser();

        } else if (requestCode == 43) {
            if (grantResults[0] == PackageManager.PERMISSION_GRANTED)
                launcher.openLocationPicker();

        } else if (requestCode == 46) {
            if (grantResults[0] == PackageManager.PERMISSION_GRANTED)
                launcher.openContactPicker();
        }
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
            // onStart runs before onResume, so the sheet is collapsed here and then expanded by
            // onResume each time it comes to the front.
            behavior.setState(BottomSheetBehavior.STATE_COLLAPSED);
        }
    }
}
