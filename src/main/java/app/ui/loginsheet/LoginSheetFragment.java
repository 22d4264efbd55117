/*
 * Shows the login-or-visitor choice as a bottom sheet dialog, styled in onCreate, with a
 * LoginSheetPresenter bound to its layout as the view model.
 */
package app.ui.loginsheet;

import android.app.Dialog;
import android.os.Bundle;
import android.view.View;

import butterknife.ButterKnife;

import com.google.android.material.bottomsheet.BottomSheetBehavior;
import com.google.android.material.bottomsheet.BottomSheetDialog;
import com.google.android.material.bottomsheet.BottomSheetDialogFragment;

import app.databinding.LoginOrVisitorBottomSheetBinding;

import net.misaren.mhit.R;

public class LoginSheetFragment extends BottomSheetDialogFragment {

    LoginSheetPresenter presenter;
    LoginOrVisitorBottomSheetBinding binding;

    @Override
    public Dialog onCreateDialog(Bundle savedInstanceState) {
        BottomSheetDialog dialog = (BottomSheetDialog) super.onCreateDialog(savedInstanceState);

        // Inflated with no parent; setContentView below places it inside the dialog's bottom sheet
        // container.
        View view = View.inflate(getContext(), R.layout.fragment_login_or_visitor_bottom_sheet, null);
        ButterKnife.bind(this, view);
        dialog.setContentView(view);
        binding = LoginOrVisitorBottomSheetBinding.bind(view);
        presenter = new LoginSheetPresenter(this);
        binding.setViewModel(presenter);
        // Must follow setContentView, because until then the view has no parent and looking up the
        // sheet's behavior would fail.
        BottomSheetBehavior.from((View) view.getParent());
        return dialog;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // setStyle must run before onCreateDialog builds the dialog, which is why it is called in
        // onCreate.
        setStyle(BottomSheetDialogFragment.STYLE_NORMAL, R.style.MyDialog);
    }
}
