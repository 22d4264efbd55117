/*
 * Shows a list of licenses in a RecyclerView, one row per License with its title, an optional
 * description, an image preview or a file-type icon, and an approval status. The list is shared
 * with the caller and changed in place by clear, add, remove and replace, and each of these is
 * followed by a matching notify call. The constructor reads the saved login once. Each bind then
 * compares the provider id with that user's id to decide whether the edit, delete and status views
 * show. Taps on four views go through the view holder to a LicenseActionListener with the row's
 * license and position.
 */
package net.misaren.hit.models.main.profile.license;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.TextView;

import androidx.appcompat.widget.AppCompatImageView;
import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.RecyclerView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.RequestBuilder;
import com.bumptech.glide.load.DecodeFormat;
import com.bumptech.glide.request.RequestOptions;
import com.google.gson.Gson;

import java.util.List;

import net.misaren.hit.models.login.LoginUser;
import com.ms.square.android.expandabletextview.ExpandableTextView;
import net.misaren.hit.utility.AppPreferences;
import net.misaren.mhit.R;

public class LicenseAdapter extends RecyclerView.Adapter<LicenseAdapter.LicenseViewHolder> {
    /**
     * Receives row taps. It must be set through setListener before any tap, because onClick calls
     * it directly.
     */
    private LicenseActionListener listener;
    /**
     * The same list object the constructor received, so changes made here are seen by whoever
     * holds that list.
     */
    private List<License> licenses;
    Gson gson;
    /**
     * Logged-in user parsed from the saved login response, or null when none is stored. When it is
     * null, edit, delete and status are hidden on every row.
     */
    LoginUser user;
    String loginResponse;
    /**
     * Id of the provider whose licenses are shown. Rows are editable only when it equals the
     * logged-in user's id.
     */
    private String providerId = "";
    /**
     * Taken from the parent in onCreateViewHolder and used by onBindViewHolder for Glide and
     * resources, so it is set once the first holder has been created.
     */
    private Context context;
    /**
     * Scratch value, overwritten on each bind with the status color.
     */
    int textColor;

    public LicenseAdapter(List<License> licenseses, String providerId) {
        this.licenses = licenseses;
        this.providerId = providerId;
        gson = new Gson();
        // A null default means no login is stored, which leaves user null.
        loginResponse = AppPreferences.getInstance().getString("LOGIN_RESPONSE", null);
        if (loginResponse != null) {
            user = gson.fromJson(loginResponse, LoginUser.class);
            user.getTokenExpiresDate();
        }
    }

    /**
     * Empties the shared list and redraws every row, so a fresh set of licenses can then be added.
     */
    public void clear(){
        licenses.clear();
        notifyDataSetChanged();
    }

    public void setListener(LicenseActionListener listener) {
        this.listener = listener;
    }

    @Override
    public void onBindViewHolder(LicenseViewHolder holder, int position) {
        holder.title.setText(licenses.get(position).getTitle());
        // The description row shows only for text that is neither null nor empty. Otherwise it is
        // hidden, so a recycled row does not keep the previous row's text.
        if((licenses.get(position).getDescription() != null)){
            if(!licenses.get(position).getDescription().isEmpty()){
                holder.details.setText(licenses.get(position).getDescription());
                holder.details.setVisibility(View.VISIBLE);
            }
            else{
                holder.details.setVisibility(View.GONE);
            }
        }
        else{
            holder.details.setVisibility(View.GONE);
        }



        // The extension is the text after the last dot: a path ending in a.b.pdf gives pdf. With
        // no dot, lastIndexOf returns -1 and the +1 makes it 0, so the whole URL becomes the
        // extension. Matching below is case-sensitive, so PNG falls to default.
        String fileType = licenses.get(position).getFileUrl().substring(licenses.get(position).getFileUrl().lastIndexOf(".") + 1);

        // Raster images (png, jpg, jpeg) load into the image view and hide the file frame. Other
        // listed types set an icon, hide the image and show the file frame. Default changes no
        // view.
        switch (fileType) {
            case "png":
                // The stored file URL is appended to a fixed media host prefix.
                RequestBuilder<Drawable> png = Glide.with(context).load("https://media.example/" + licenses.get(position).getFileUrl());
                // Grey shows while loading and on error. Integer.MIN_VALUE is Glide's
                // SIZE_ORIGINAL, so the image is decoded at full size in ARGB_8888 and then
                // fit-centered.
                png.apply(new RequestOptions().placeholder(R.color.grey_300).error(R.color.grey_300).fitCenter().format(DecodeFormat.PREFER_ARGB_8888).override(Integer.MIN_VALUE));
                png.into(holder.image);
                holder.image.setVisibility(View.VISIBLE);
                holder.file.setVisibility(View.GONE);
                break;
            case "jpg":
                RequestBuilder<Drawable> jpg = Glide.with(context).load("https://media.example/" + licenses.get(position).getFileUrl());
                jpg.apply(new RequestOptions().placeholder(R.color.grey_300).error(R.color.grey_300).fitCenter().format(DecodeFormat.PREFER_ARGB_8888).override(Integer.MIN_VALUE));
                jpg.into(holder.image);
                holder.image.setVisibility(View.VISIBLE);
                holder.file.setVisibility(View.GONE);
                break;
            case "jpeg":
                RequestBuilder<Drawable> jpeg = Glide.with(context).load("https://media.example/" + licenses.get(position).getFileUrl());
                jpeg.apply(new RequestOptions().placeholder(R.color.grey_300).error(R.color.grey_300).fitCenter().format(DecodeFormat.PREFER_ARGB_8888).override(Integer.MIN_VALUE));
                jpeg.into(holder.image);
                holder.image.setVisibility(View.VISIBLE);
                holder.file.setVisibility(View.GONE);
                break;
            case "gif":
                // A gif gets only an icon, not a preview; tapping that icon leads to onFileClick.
                holder.fileIcon.setImageResource(R.drawable.gif);
                holder.image.setVisibility(View.GONE);
                holder.file.setVisibility(View.VISIBLE);
                break;
            case "pdf":
                holder.fileIcon.setImageResource(R.drawable.pdf);
                holder.image.setVisibility(View.GONE);
                holder.file.setVisibility(View.VISIBLE);
                break;
            case "docx":
                holder.fileIcon.setImageResource(R.drawable.docx);
                holder.image.setVisibility(View.GONE);
                holder.file.setVisibility(View.VISIBLE);
                break;
            // doc reuses the docx icon, in the same way that ppsx reuses the pps icon.
            case "doc":
                holder.fileIcon.setImageResource(R.drawable.docx);
                holder.image.setVisibility(View.GONE);
                holder.file.setVisibility(View.VISIBLE);
                break;
            case "pps":
                holder.fileIcon.setImageResource(R.drawable.pps);
                holder.image.setVisibility(View.GONE);
                holder.file.setVisibility(View.VISIBLE);
                break;
            case "ppsx":
                holder.fileIcon.setImageResource(R.drawable.pps);
                holder.image.setVisibility(View.GONE);
                holder.file.setVisibility(View.VISIBLE);
                break;
            case "otf":
                holder.fileIcon.setImageResource(R.drawable.otf);
                holder.image.setVisibility(View.GONE);
                holder.file.setVisibility(View.VISIBLE);
                break;
            case "odf":
                holder.fileIcon.setImageResource(R.drawable.odf);
                holder.image.setVisibility(View.GONE);
                holder.file.setVisibility(View.VISIBLE);
                break;
            case "tiff":
                holder.fileIcon.setImageResource(R.drawable.tiff);
                holder.image.setVisibility(View.GONE);
                holder.file.setVisibility(View.VISIBLE);
                break;
            default:
                break;
        }

        // Approved licenses read verified in the accent color; all others read pending in orange.
        if (licenses.get(position).isApproved()) {
            textColor = ContextCompat.getColor(context, R.color.colorAccent);
            holder.status.setText(context.getString(R.string.verified));
            holder.status.setTextColor(textColor);
        } else {
            textColor = ContextCompat.getColor(context, R.color.colorAccentOrange);
            holder.status.setText(context.getString(R.string.pending));
            holder.status.setTextColor(textColor);
        }
        // Edit and delete show only when a login exists and the shown provider is that user. In
        // every other case the status title and status are hidden as well, so other viewers see no
        // approval state.
        if (user != null) {
            if (providerId.equals(user.getUserId())) {
                holder.editButton.setVisibility(View.VISIBLE);
                holder.deleteButton.setVisibility(View.VISIBLE);
            } else {
                holder.editButton.setVisibility(View.GONE);
                holder.deleteButton.setVisibility(View.GONE);
                holder.statusTitle.setVisibility(View.GONE);
                holder.status.setVisibility(View.GONE);
            }
        } else {
            holder.editButton.setVisibility(View.GONE);
            holder.deleteButton.setVisibility(View.GONE);
            holder.statusTitle.setVisibility(View.GONE);
            holder.status.setVisibility(View.GONE);
        }
    }

    @Override
    public LicenseViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.license_list_item, parent, false);
        context = parent.getContext();
        return new LicenseViewHolder(view);
    }

    @Override
    public int getItemViewType(int position) {
        // Every row uses one layout, so the default view type is kept.
        return super.getItemViewType(position);
    }

    /**
     * List.remove(Object) drops the first element equal to license, then every row is redrawn. If
     * nothing matches, the list is unchanged but the redraw still runs.
     */
    public void removeLicense(License license) {
        licenses.remove(license);
        notifyDataSetChanged();
    }

    @Override
    public int getItemCount() {
        return licenses.size();
    }

    @Override
    public long getItemId(int position) {
        // No stable ids; the default is returned.
        return super.getItemId(position);
    }

    public void addLicense(License license) {
        // Appends at the end and notifies that index. With 3 items, the new one lands at index 3
        // and notifyItemInserted(3) runs.
        licenses.add(licenses.size(), license);
        notifyItemInserted(licenses.size() - 1);
    }

    public void replaceLicense(License license, int pos) {
        // Removing and then adding at the same index keeps the size unchanged. pos must be in
        // 0..size-1 or remove throws. The new license is passed to notifyItemChanged as a change
        // payload.
        licenses.remove(pos);
        licenses.add(pos, license);
        notifyItemChanged(pos, license);
    }

    public void addAllLicenses(List<License> Licenses) {
        // Appends a page of licenses after the ones already shown.
        this.licenses.addAll(Licenses);
        notifyDataSetChanged();
    }

    /**
     * Callbacks for row taps. Each receives the license and its current adapter position.
     */
    public interface LicenseActionListener {
        void onDeleteClick(License license, int position);

        void onEditClick(License license, int position);

        void onFileClick(License license, int position);

        void onImageClick(License license, int position);
    }

    /**
     * Looks up the row's views once and routes clicks on edit, delete, the file icon and the image
     * to the listener.
     */
    public class LicenseViewHolder extends RecyclerView.ViewHolder implements View.OnClickListener {
        private TextView title;
        private ExpandableTextView details;
        private AppCompatImageView image;
        private FrameLayout file;
        private AppCompatImageView editButton;
        private AppCompatImageView deleteButton;
        private AppCompatImageView fileIcon;
        private TextView status;
        private TextView statusTitle;

        public LicenseViewHolder(View itemView) {
            super(itemView);
            title = itemView.findViewById(R.id.license_title);
            details = itemView.findViewById(R.id.license_details);
            image = itemView.findViewById(R.id.license_image);
            file = itemView.findViewById(R.id.license_file);
            editButton = itemView.findViewById(R.id.edit_license_button);
            deleteButton = itemView.findViewById(R.id.delete_license_button);
            fileIcon = itemView.findViewById(R.id.license_file_icon);
            statusTitle = itemView.findViewById(R.id.license_status_title);
            status = itemView.findViewById(R.id.license_status);
            // These four views are the ones whose clicks reach onClick.
            editButton.setOnClickListener(this);
            deleteButton.setOnClickListener(this);
            fileIcon.setOnClickListener(this);
            image.setOnClickListener(this);
        }

        @Override
        public void onClick(View view) {
            // NO_POSITION (-1) means the row was removed or is not yet laid out. The tap is
            // dropped instead of indexing the list with -1.
            if (getAdapterPosition() == RecyclerView.NO_POSITION) return;
            // Dispatches by the tapped view's id; any other id does nothing.
            switch (view.getId()) {
                case R.id.edit_license_button:
                    listener.onEditClick(licenses.get(getAdapterPosition()), getAdapterPosition());
                    break;
                case R.id.delete_license_button:
                    listener.onDeleteClick(licenses.get(getAdapterPosition()), getAdapterPosition());
                    break;
                case R.id.license_file_icon:
                    listener.onFileClick(licenses.get(getAdapterPosition()), getAdapterPosition());
                    break;
                case R.id.license_image:
                    listener.onImageClick(licenses.get(getAdapterPosition()), getAdapterPosition());
                    break;
            }
        }
    }
}
