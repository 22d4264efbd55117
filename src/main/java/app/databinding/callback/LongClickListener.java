/*
 * Forwards a long click to a shared handler with the position captured at construction, and passes
 * back the handler's result.
 */
package app.databinding.callback;

import android.view.View;

public final class LongClickListener implements View.OnLongClickListener {

   final LongClickHandler handler;
   final int position;

   public interface LongClickHandler {
      boolean onItemLongClick(int position, View view);
   }

   public LongClickListener(LongClickListener.LongClickHandler handler, int position) {
      this.handler = handler;
      this.position = position;
   }

   @Override
   public boolean onLongClick(View v) {
      // True tells Android the long click was consumed, so no ordinary click follows it.
      return handler.onItemLongClick(position, v);
   }
}
