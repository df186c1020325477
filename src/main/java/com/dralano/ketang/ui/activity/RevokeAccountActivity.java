/*
 * Starts account revocation by asking the presenter for the class roster when the revoke button is
 * tapped. showRoster then picks the next step. A non-empty list goes to RevokeAccountPreActivity.
 * Any other result starts mobile verification for revocation.
 */
package com.dralano.ketang.ui.activity;

import android.view.View;

import com.dralano.ketang.bean.ClassBean;
import com.dralano.ketang.databinding.ActivityRevokeAccountBinding;
import com.dralano.ketang.presenter.ClassRosterContract;
import com.dralano.ketang.net.ListResponse;
import com.dralano.ketang.ui.MVPActivity;
import com.dralano.ketang.util.UserSession;

import edu.dralano.ketang.R;

public class RevokeAccountActivity extends MVPActivity<ActivityRevokeAccountBinding, ClassRosterContract.RevokeAccountPresenter>
        implements ClassRosterContract.RevokeAccountView {
    @Override
    protected void initViews() {
        binding.titleBar.tvTitleBarTitle.setText(R.string.setting_revoke_account);
        binding.revokeButton.setOnClickListener(v -> onRevokeClick(v));
    }

    private void onRevokeClick(View view) {
        presenter.loadRoster(true);
    }

    @Override
    protected ClassRosterContract.RevokeAccountPresenter createPresenter() {
        return new ClassRosterContract.RevokeAccountPresenter(this);
    }

    @Override
    public void showRoster(ListResponse<ClassBean> response) {
        // A null response, a null list and an empty list are all handled the same way, as nothing
        // to hand over.
        if (response != null && response.getList() != null && !response.getList().isEmpty()) {
            RevokeAccountPreActivity.start(this, response.getList());
        } else {
            // With no logged-in user and no classes, the tap has no visible effect.
            if (UserSession.isLoggedIn()) {
                VerifyMobileActivity.startRevokeAccount(this, UserSession.getCurrentUser().getMobile());
            }
        }
    }
}
