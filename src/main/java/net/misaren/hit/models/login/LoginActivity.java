package net.misaren.hit.models.login;

import android.os.Bundle;

import androidx.databinding.DataBindingUtil;

import app.databinding.LoginBinding;

import net.misaren.hit.app.BaseActivity;
import net.misaren.mhit.R;

/**
 * Login screen. Its views and taps come from the layout's data binding, which hands them to
 * LoginPresenter.
 */
public class LoginActivity extends BaseActivity {

    LoginBinding binding;
    LoginPresenter presenter;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        binding = DataBindingUtil.setContentView(this, R.layout.activity_login);
        presenter = new LoginPresenter(this);
        binding.setViewModel(presenter);
    }

    public LoginBinding getBinding() {
        return binding;
    }

    /**
     * True when a login or register dialog of a screen opened this one: after login it goes back
     * to that screen instead of opening the main screen anew.
     */
    public boolean isFromAppPresenter() {
        return getIntent().getBooleanExtra("IS_FROM_APP_PRESENTER_LOGIN_ACTIVITY", false);
    }
}
