/*
 * Forwards a compound button's checked-state change to a shared handler, tagged with the list
 * position fixed at construction, so one handler can serve many rows.
 */
package app.databinding.callback;

import android.widget.CompoundButton;

public final class CheckedChangeListener implements CompoundButton.OnCheckedChangeListener {

   final CheckedChangeHandler handler;
   /**
    * Never updated, so a rebound row needs a fresh listener to report its new position.
    */
   final int position;

   public interface CheckedChangeHandler {
      void onItemChecked(int position, CompoundButton view, boolean isChecked);
   }

   public CheckedChangeListener(CheckedChangeHandler handler, int position) {
      this.handler = handler;
      this.position = position;
   }

   @Override
   public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
      handler.onItemChecked(position, buttonView, isChecked);
   }
}
