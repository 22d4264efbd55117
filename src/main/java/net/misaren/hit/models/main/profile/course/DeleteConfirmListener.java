/*
 * Handles the user's answer to the delete confirmation: on success it puts the course id into the
 * controller's shared requestParams, shows the overlay and spinner, and sends the delete request;
 * onError does nothing.
 */
package net.misaren.hit.models.main.profile.course;

import android.view.View;

import app.network.VarargsCallback;

class DeleteConfirmListener implements VarargsCallback {
	final CourseFormController controller;
	final CourseForm courseForm;

	DeleteConfirmListener(CourseFormController controller, CourseForm courseForm) {
		this.controller = controller;
		this.courseForm = courseForm;
	}

	@Override
	public void onError(Object... params) {

	}

	@Override
	public void onSuccess(Object... params) {
		controller.requestParams.put("itemId",courseForm.getId());
		controller.fragment.getCourseDisableView().setVisibility(View.VISIBLE);
		controller.fragment.getCourseProgressBar().smoothToShow();
		controller.courseDeleteService.deleteCourse(controller.requestParams, new DeleteResultCallback(this));
	}
}
