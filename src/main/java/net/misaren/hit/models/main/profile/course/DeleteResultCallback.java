/*
 * Handles the delete response for the course held by its DeleteConfirmListener: success removes
 * that course from the fragment's list, failure shows a snackbar, and both paths hide the spinner
 * and overlay the listener showed.
 */
package net.misaren.hit.models.main.profile.course;

import android.view.View;

import app.network.VarargsCallback;

import net.misaren.hit.utility.AppConstants;
import net.misaren.mhit.R;

class DeleteResultCallback implements VarargsCallback {
	final DeleteConfirmListener listener;

	DeleteResultCallback(DeleteConfirmListener listener) {
		this.listener = listener;
	}

	@Override
	public void onError(Object... params) {
		// params[1] true means no response arrived; otherwise params[0] is the response code, and
		// codes other than the two known ones show no message.
		boolean hasFailed = (boolean) params[1];
		if (listener.controller.activity != null) {
			if (hasFailed)
				listener.controller.showSnackbar(listener.controller.fragment.getCourseMainContent(), listener.controller.activity.getString(R.string.no_internet_connection), false);
			else {
				int responseCode = (int) params[0];
				if (responseCode == AppConstants.DATA_ERROR_CODE)
					listener.controller.showSnackbar(listener.controller.fragment.getCourseMainContent(), listener.controller.activity.getString(R.string.data_error), false);
				else if (responseCode == AppConstants.SERVER_ERROR_CODE)
					listener.controller.showSnackbar(listener.controller.fragment.getCourseMainContent(), listener.controller.activity.getString(R.string.server_error), false);
			}
		}

		listener.controller.fragment.getCourseProgressBar().smoothToHide();
		listener.controller.fragment.getCourseDisableView().setVisibility(View.GONE);
	}

	@Override
	public void onSuccess(Object... params) {
		listener.controller.fragment.removeCourse(listener.courseForm);
		listener.controller.fragment.getCourseProgressBar().smoothToHide();
		listener.controller.fragment.getCourseDisableView().setVisibility(View.GONE);
	}
}
