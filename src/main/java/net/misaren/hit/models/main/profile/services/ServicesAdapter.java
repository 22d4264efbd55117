/*
 * Shows a list of Service rows, each with a round icon loaded by Glide, a bold title and a
 * description. Each row sits in a SwipeLayout whose revealed area holds edit and delete buttons,
 * and clicks on these reach the host through OnServiceActionListener. onCreateViewHolder stores
 * the context and app language in fields before it builds the holder, because the holder's
 * constructor and onBindViewHolder read them. The list is the caller's own instance, not a copy,
 * and every mutator changes it and then notifies the RecyclerView.
 */
package net.misaren.hit.models.main.profile.services;

import android.content.Context;
import com.bumptech.glide.load.engine.GlideException;
import com.bumptech.glide.load.DataSource;
import com.bumptech.glide.request.target.Target;
import com.bumptech.glide.request.RequestListener;
import com.bumptech.glide.request.RequestOptions;
import com.bumptech.glide.RequestBuilder;
import com.bumptech.glide.RequestManager;
import com.bumptech.glide.Glide;
import android.graphics.drawable.Drawable;
import android.text.Html;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;

import com.daimajia.swipe.SwipeLayout;

import de.hdodenhof.circleimageview.CircleImageView;

import java.util.List;

import net.misaren.hit.app.AppActionHelper;
import net.misaren.hit.utility.AppPreferences;
import net.misaren.mhit.R;

public class ServicesAdapter extends RecyclerView.Adapter<ServicesAdapter.ServiceViewHolder> {

    /**
     * Can stay null; onClick then ignores button taps.
     */
    OnServiceActionListener listener;
    /**
     * Holds the very list given to the constructor, so changes made here show up for the caller
     * and the reverse.
     */
    public List<Service> services;
    private Context context;
    private String language;
    /**
     * Read only when a holder is built, so calling setSwipeEnabled affects rows created
     * afterwards, not existing ones.
     */
    private boolean swipeEnabled;

    /**
     * Every swipe event writes the layout that raised it here, so it holds the last row that
     * moved, whether opening or closing.
     */
    private SwipeLayout openSwipeLayout;

    public ServicesAdapter(List<Service> services) {
        this.services = services;
    }

    public void setListener(OnServiceActionListener listener) {
        this.listener = listener;
    }

    @Override
    public ServiceViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View v = LayoutInflater.from(parent.getContext())
                .inflate(R.layout.user_services_list_item, parent, false);
        // Both fields are set before the holder is constructed because its constructor reads
        // language; with no stored preference, "en" is used.
        context = parent.getContext();
        language = AppPreferences.getInstance().getString("APP_LANG", "en");
        return new ServiceViewHolder(v);
    }

    @Override
    public void onBindViewHolder(final ServiceViewHolder holder, final int position) {
        RequestManager glideRequestManager = Glide.with(context);
        // Placeholder and error use the same drawable, so a missing or failed icon looks like the
        // loading state.
        RequestOptions options = new RequestOptions()
                .placeholder(R.drawable.ic_setting)
                .error(R.drawable.ic_setting);
        // Sets the defaults on the shared request manager for the context, so later loads from
        // that manager get them too.
        glideRequestManager.setDefaultRequestOptions(options);

        RequestBuilder<Drawable> requestBuilder = glideRequestManager
                .load("http://images.example/" + services.get(position).getIconUrl());
        // Both callbacks return false, so Glide still applies the loaded image or the error
        // drawable itself.
        requestBuilder.listener(new RequestListener<Drawable>() {
            @Override
            public boolean onLoadFailed(GlideException e, Object model, Target<Drawable> target, boolean isFirstResource) {
                return false;
            }

            @Override
            public boolean onResourceReady(Drawable drawable, Object model, Target<Drawable> target,
                             DataSource dataSource, boolean isFirstResource) {
                // The border is removed only once a real icon has loaded; a failed load keeps the
                // layout's border.
                holder.avatar.setBorderWidth(0);
                return false;
            }
        });
        requestBuilder.into(holder.avatar);
        // The title is put inside HTML bold tags and parsed as HTML, so any markup or entities in
        // the title are rendered too.
        holder.titleView.setText(Html.fromHtml("<b>" + services.get(position).getTitle() + "</b>"));
        holder.descriptionView.setText(services.get(position).getDescription());

        // Applied after the text is set, per the current app language.
        AppActionHelper.applyLanguageGravity(holder.titleView);
        AppActionHelper.applyLanguageGravity(holder.descriptionView);
    }

    public void removeService(Service service) {
        // Removes the first element equal to the argument, which for Service means the same
        // object; if none matches, the list stays as it was but everything is still redrawn.
        services.remove(service);
        notifyDataSetChanged();
    }

    public void setSwipeEnabled(boolean swipeEnabled) {
        this.swipeEnabled = swipeEnabled;
    }

    @Override
    public int getItemCount() {
        return services.size();
    }

    public void addServices(List<Service> services) {
        // Appends to the end of the shared list and redraws all rows.
        this.services.addAll(services);
        notifyDataSetChanged();
    }

    public void addService(Service service) {
        // Inserts at index 0, so a new service appears at the top.
        services.add(0, service);
        notifyDataSetChanged();
    }

    /**
     * Removing and re-adding at the same index swaps the element in place; position must be
     * between 0 and size-1, or remove throws IndexOutOfBoundsException.
     */
    public void replaceService(Service service, int position) {
        services.remove(position);
        services.add(position, service);
        // Passing the service as payload lets the RecyclerView refresh just this row.
        notifyItemChanged(position, service);
    }

    public interface OnServiceActionListener {
        void onEditService(Service service, int position);
        void onDeleteService(Service service, int position);
    }

    /**
     * Each holder handles the edit and delete taps of its own row and sets up its swipe behaviour
     * once, when it is created.
     */
    public class ServiceViewHolder extends RecyclerView.ViewHolder implements View.OnClickListener {

        private CircleImageView avatar;
        private TextView titleView;
        private TextView descriptionView;

        public LinearLayout background;
        public ConstraintLayout foreground;

        LinearLayout deleteLayout;
        LinearLayout editLayout;

        SwipeLayout swipeLayout;

        public ServiceViewHolder(View itemView) {
            super(itemView);
            avatar = (CircleImageView) itemView.findViewById(R.id.user_services_icon);
            titleView = (TextView) itemView.findViewById(R.id.service_title);
            descriptionView = (TextView) itemView.findViewById(R.id.service_desc);

            background = (LinearLayout)itemView.findViewById(R.id.view_background);
            foreground = (ConstraintLayout) itemView.findViewById(R.id.view_foreground);

            deleteLayout = itemView.findViewById(R.id.delete_service_layout);
            editLayout = itemView.findViewById(R.id.edit_service_layout);
            swipeLayout = itemView.findViewById(R.id.swipe_layout);

            // Both buttons share onClick, which tells them apart by view id.
            deleteLayout.setOnClickListener(this);
            editLayout.setOnClickListener(this);

            // swipe direction follows the app language
            if (language.equals("en")) {
                // Only "en" and "ar" are handled; any other language keeps both swipe directions.
                swipeLayout.setLeftSwipeEnabled(false);
            } else if (language.equals("ar")) {
                swipeLayout.setRightSwipeEnabled(false);
            }
            // LayDown keeps the revealed area fixed underneath while the row surface slides off
            // it.
            swipeLayout.setShowMode(SwipeLayout.ShowMode.LayDown);

            // The background with the buttons is the area revealed by dragging from the left edge.
            swipeLayout.addDrag(SwipeLayout.DragEdge.Left, background);

            // Tapping the surface of an open row closes it.
            swipeLayout.setClickToClose(true);

            // Runs after the language rules, so a disabled adapter turns off both directions
            // whatever the language.
            if (!swipeEnabled) {
                swipeLayout.setLeftSwipeEnabled(false);
                swipeLayout.setRightSwipeEnabled(false);
            }

            swipeLayout.addSwipeListener(new SwipeLayout.SwipeListener() {
                @Override
                public void onUpdate(SwipeLayout layout, int leftOffset, int topOffset) {
                    openSwipeLayout = layout;
                }

                @Override
                public void onStartOpen(SwipeLayout layout) {
                    openSwipeLayout = layout;
                }

                @Override
                public void onOpen(SwipeLayout layout) {
                    openSwipeLayout = layout;
                }

                @Override
                public void onStartClose(SwipeLayout layout) {
                    openSwipeLayout = layout;
                }

                @Override
                public void onClose(SwipeLayout layout) {
                    openSwipeLayout = layout;
                }

                @Override
                public void onHandRelease(SwipeLayout layout, float xVelocity, float yVelocity) {
                    openSwipeLayout = layout;
                }
            });
        }

        @Override
        public void onClick(View v) {
            // NO_POSITION shows up while the row is being removed or before layout runs; returning
            // here keeps services.get from being called with -1.
            if (getAdapterPosition() == RecyclerView.NO_POSITION) return;
            if (listener != null) {
                switch (v.getId()) {
                    case R.id.delete_service_layout:
                        // The position is read twice in one tap, and both reads return the same
                        // value, so the service and index passed on agree.
                        listener.onDeleteService(services.get(getAdapterPosition()), getAdapterPosition());
                        break;
                    case R.id.edit_service_layout:
                        listener.onEditService(services.get(getAdapterPosition()), getAdapterPosition());
                        break;
                }
            }
        }
    }
}
