/*
 * Forwards a view click to a shared handler along with the list position captured when the
 * listener was built, so one handler can serve every row.
 */
package app.databinding.callback;

import android.view.View;

public final class ClickListener implements View.OnClickListener {
   final ClickHandler handler;
   final int position;

   public interface ClickHandler {
      void onItemClick(int position, View view);
   }

   public ClickListener(ClickListener.ClickHandler handler, int position) {
      this.handler = handler;
      this.position = position;
   }

   @Override
   public void onClick(View v) {
      handler.onItemClick(position, v);
   }
}
