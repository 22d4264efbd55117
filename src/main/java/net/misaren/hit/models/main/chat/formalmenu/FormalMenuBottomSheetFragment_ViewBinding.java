/*
 * Fills the bottom sheet's recycler view field by looking up its required id in the given root
 * view; ButterKnife.bind uses this class. unbind clears nothing, so the field keeps its reference.
 */
package net.misaren.hit.models.main.chat.formalmenu;

import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;

import net.misaren.mhit.R;

public class FormalMenuBottomSheetFragment_ViewBinding implements Unbinder {
    public FormalMenuBottomSheetFragment_ViewBinding(FormalMenuBottomSheetFragment target, View source) {
        target.formalMenuRecyclerView = butterknife.internal.Utils.findRequiredViewAsType(source, R.id.formal_menu_recycler_view, "field 'formalMenuRecyclerView'", RecyclerView.class);
    }

    @Override
    public void unbind() {
    }
}
