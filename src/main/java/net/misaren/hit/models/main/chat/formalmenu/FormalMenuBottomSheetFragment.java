/*
 * Bottom sheet that lists room categories and opens a new-conversation screen for the one the user
 * taps. The caller passes the categories as JSON through setMenuJson before showing the sheet.
 * onCreateDialog inflates the content, binds the views, parses the JSON and fills the list through
 * setupRecyclerView and updateItems. A tap builds arguments for NewConversationFragment, adds that
 * fragment to the activity's main content with a back-stack entry, and dismisses the sheet.
 */
package net.misaren.hit.models.main.chat.formalmenu;

import android.app.Dialog;
import android.os.Bundle;
import android.view.View;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentTransaction;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.google.android.material.bottomsheet.BottomSheetBehavior;

import java.util.ArrayList;
import java.util.List;

import app.databinding.FormalMenuBottomSheetBinding;

import net.misaren.hit.models.main.chat.formal.FormalChatGroup;
import net.misaren.hit.models.main.chat.newconversation.NewConversationFragment;
import net.misaren.mhit.R;

/**
 * Formal Menu
 */

public class FormalMenuBottomSheetFragment extends com.google.android.material.bottomsheet.BottomSheetDialogFragment implements FormalMenuAdapter.ItemClickListener {


    @BindView(R.id.formal_menu_recycler_view)
    RecyclerView formalMenuRecyclerView;

    /**
     * Must be set before the dialog is created, because it is read only in onCreateDialog.
     */
    private String menuJson;
    private List<FormalChatGroup> menuItems;

    private FormalMenuBottomSheetBinding binding;
    private FormalMenuHost presenter;
    private com.google.gson.Gson gson;
    private FormalMenuAdapter adapter;

    @Override
    public Dialog onCreateDialog(Bundle savedInstanceState) {
        com.google.android.material.bottomsheet.BottomSheetDialog bottomSheet = (com.google.android.material.bottomsheet.BottomSheetDialog) super.onCreateDialog(savedInstanceState);

        View contentView = View.inflate(getContext(), R.layout.fragment_formal_menu_bottom_sheet, null);
        // This must run before setupRecyclerView, since it assigns formalMenuRecyclerView from
        // contentView.
        ButterKnife.bind(this, contentView);
        bottomSheet.setContentView(contentView);
        // The data binding wraps the same contentView, and its model is a FormalMenuHost built
        // from this fragment.
        binding = FormalMenuBottomSheetBinding.inflate(contentView);
        presenter = new FormalMenuHost(this);
        binding.setFormalMenuModel(presenter);

        BottomSheetBehavior.from((View) contentView.getParent());

        // Starting with an empty list means a null or empty menuJson gives an empty menu instead
        // of a parse.
        menuItems = new ArrayList();
        gson = new com.google.gson.Gson();
        if (menuJson != null && !menuJson.isEmpty()) {
            menuItems = gson.fromJson(menuJson, new com.google.gson.reflect.TypeToken<List<FormalChatGroup>>() {
            }.getType());
        }
        // This must come after the parsing above, because it hands menuItems to the adapter.
        setupRecyclerView();

        return bottomSheet;
    }

    /**
     * Sets the JSON of the menu items
     *
     * @param json the json to be set
     */
    public void setMenuJson(String json) {
        this.menuJson = json;

    }

    /**
     * setting up the recycler with its adapter and items
     */
    public void setupRecyclerView() {
        LinearLayoutManager recyclerLayoutManager = new LinearLayoutManager(getActivity());
        formalMenuRecyclerView.setLayoutManager(recyclerLayoutManager);

        // The adapter gets its own empty list and is filled through updateItems. The elements of
        // menuItems are copied in, so the two lists are not shared.
        adapter = new FormalMenuAdapter(new ArrayList<FormalChatGroup>());
        adapter.setItemClickListener(this);
        formalMenuRecyclerView.setAdapter(adapter);

        updateItems(menuItems, true);
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Applies the app's dialog style before the dialog is created.
        setStyle(STYLE_NORMAL, R.style.MyDialog);
    }


    /**
     * Adds the items to the recycler adapter, clearing its data first if asked
     *
     * @param items the list of items
     * @param clear the data
     */
    public void updateItems(List<FormalChatGroup> items, boolean clear) {
        // clear empties the adapter first. Without it, the new items are appended to what is
        // already shown.
        if (clear) {
            adapter.clearItems();
        }
        adapter.addItems(items);
    }

    /**
     * Recycler Item Click
     *
     * @param room_type ChatGroup Item
     * @param position  index
     */
    @Override
    public void onItemClick(FormalChatGroup room_type, int position) {
        Bundle b_data = new Bundle();
        b_data.putString("CHAT_TYPE_ID", room_type.getId());
        // The chosen category's id and title, plus CHAT_TYPE 0, are passed as arguments to the new
        // fragment.
        b_data.putInt("CHAT_TYPE", 0);
        b_data.putString("CHAT_TYPE_TITLE", room_type.getTitle());

        Fragment startnew = new NewConversationFragment();
        startnew.setArguments(b_data);

        FragmentTransaction transaction = getActivity().getSupportFragmentManager().beginTransaction();
        transaction.setCustomAnimations(android.R.animator.fade_in, android.R.animator.fade_out, android.R.animator.fade_in, android.R.animator.fade_out);
        // add, not replace, places the new screen over the current one in main_content. The
        // back-stack entry named CHAT lets Back remove it.
        transaction.add(R.id.main_content, startnew, "NEW_CONVERSATION");
        transaction.addToBackStack("CHAT");
        transaction.commit();

        // The sheet closes only after the transaction has been committed.
        dismiss();
    }

}
