/*
 * Turns a list of certificates into RecyclerView rows. Each row shows the name, organization and
 * issue date, an optional expiry date and link, and a preview of the first attachment: either an
 * image loaded with Glide or a file-type icon. The constructor reads the saved login from
 * preferences once, and binding compares its user id with the profile id to decide whether edit
 * and delete buttons appear. The add, update, remove and clear methods change the list the caller
 * passed in and then notify RecyclerView. Clicks on a row's buttons, image, icon or link are
 * routed by view id to the listener set through setListener, together with the certificate at the
 * holder's current position.
 */
package net.misaren.hit.models.main.profile.certificate;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.TextView;

import androidx.appcompat.widget.AppCompatImageView;
import androidx.recyclerview.widget.RecyclerView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.RequestBuilder;
import com.bumptech.glide.load.DecodeFormat;
import com.bumptech.glide.request.RequestOptions;
import com.google.gson.Gson;

import java.util.Date;
import java.util.List;

import net.misaren.hit.models.login.LoginUser;
import net.misaren.hit.utility.AppPreferences;
import net.misaren.hit.utility.AppUtils;
import net.misaren.mhit.R;

public class CertificateListAdapter extends RecyclerView.Adapter<CertificateListAdapter.CertificateViewHolder> {

    /**
     * Holds the caller's own list, not a copy, so every mutator below also changes it for the
     * caller.
     */
    private List<Certificate> certificates;
    /**
     * onClick calls this directly, so setListener must run before any row can be clicked.
     */
    private CertificateActionListener listener;
    /**
     * Captured in onCreateViewHolder; RecyclerView creates a holder before binding it, so Glide
     * has a context by the first bind.
     */
    private Context context;
    /**
     * Matched against the logged-in user id to decide whether rows can be edited or deleted.
     */
    private String profileId = "";
    /**
     * Stays null when no login JSON is saved; binding then hides edit and delete on every row.
     */
    LoginUser loginResponse;
    String loginJson;
    Gson gson;

    public CertificateListAdapter(List<Certificate> certificates, String profileId) {
        this.certificates = certificates;
        this.profileId = profileId;
        gson = new Gson();
        // The saved login is read only here, so a login change after construction is not seen
        // until a new adapter is built.
        loginJson = AppPreferences.getInstance().getString("LOGIN_RESPONSE", null);
        if (loginJson != null) {
            loginResponse = gson.fromJson(loginJson, LoginUser.class);
            loginResponse.getTokenExpiresDate();
        }
    }


    @Override
    public CertificateViewHolder onCreateViewHolder(ViewGroup viewGroup, int i) {
        // attachToRoot is false because RecyclerView attaches the row itself.
        View itemView = LayoutInflater.from(viewGroup.getContext()).inflate(R.layout.certificate_list_item, viewGroup, false);
        context = viewGroup.getContext();
        return new CertificateViewHolder(itemView);
    }

    @Override
    public void onBindViewHolder(CertificateViewHolder viewHolder, int i) {
        viewHolder.nameView.setText(certificates.get(i).getName());
        viewHolder.organizationView.setText(certificates.get(i).getOrganization());
        Date issueDate = AppUtils.parseDate(certificates.get(i).getIssueDate(), "yyyy-mm-dd");
        viewHolder.issueDateView.setText(AppUtils.formatDate(issueDate, "yyyy-mm-dd"));

        // Null or empty hides the icon, title and value together. Both branches set all three
        // visibilities because a recycled holder may still carry the previous row's state.
        if (certificates.get(i).getExpireDate() != null && !certificates.get(i).getExpireDate().equals("")) {
            viewHolder.expireDateIcon.setVisibility(View.VISIBLE);
            viewHolder.expireDateTitle.setVisibility(View.VISIBLE);
            viewHolder.expireDateView.setVisibility(View.VISIBLE);
            Date expireDate = AppUtils.parseDate(certificates.get(i).getExpireDate(), "yyyy-mm-dd");
            viewHolder.expireDateView.setText(AppUtils.formatDate(expireDate, "yyyy-mm-dd"));
        } else {
            viewHolder.expireDateIcon.setVisibility(View.GONE);
            viewHolder.expireDateTitle.setVisibility(View.GONE);
            viewHolder.expireDateView.setVisibility(View.GONE);
        }

        // Same show-or-hide rule as the expiry date; the link is shown as raw text.
        if (certificates.get(i).getLink() != null && !certificates.get(i).getLink().isEmpty()) {
            viewHolder.linkIconView.setVisibility(View.VISIBLE);
            viewHolder.linkTitleView.setVisibility(View.VISIBLE);
            viewHolder.linkView.setVisibility(View.VISIBLE);
            viewHolder.linkView.setText(certificates.get(i).getLink());
        } else {
            viewHolder.linkIconView.setVisibility(View.GONE);
            viewHolder.linkTitleView.setVisibility(View.GONE);
            viewHolder.linkView.setVisibility(View.GONE);
        }

        // Image attachments are shown as a preview, other file types as an icon.
        switch (certificates.get(i).getAttachments().get(0).getExtension()) {
            // Cases match the whole extension string exactly, including the leading dot and case,
            // so ".PNG" or "png" reaches default. Every row needs at least one attachment with a
            // non-null extension, since index 0 is read and a switch on a null String throws.
            case ".png":
                // The image URL is the fixed media host prefix joined to the attachment's relative
                // url.
                RequestBuilder<Drawable> requestBuilderPng = Glide.with(context)
                        .load("http://media-host.example/" + certificates.get(i).getAttachments().get(0).getUrl());
                // Grey shows while loading and on error. Integer.MIN_VALUE is Glide's marker for
                // original size, so decoding is not reduced to the view's dimensions, and
                // ARGB_8888 keeps full colour depth.
                requestBuilderPng.apply(new RequestOptions()
                        .placeholder(R.color.grey_300)
                        .error(R.color.grey_300)
                        .fitCenter()
                        .format(DecodeFormat.PREFER_ARGB_8888)
                        .override(Integer.MIN_VALUE));
                requestBuilderPng.into(viewHolder.imageView);
                // Image rows show the image and its border and hide the file container; all three
                // are set every time because holders are recycled.
                viewHolder.imageView.setVisibility(View.VISIBLE);
                viewHolder.borderImageView.setVisibility(View.VISIBLE);
                viewHolder.fileContainer.setVisibility(View.GONE);
                break;
            // Same loading as the .png case; .jpeg and .jpg need separate cases because each case
            // matches one exact string.
            case ".jpeg":
                RequestBuilder<Drawable> requestBuilderJpeg = Glide.with(context)
                        .load("http://media-host.example/" + certificates.get(i).getAttachments().get(0).getUrl());
                requestBuilderJpeg.apply(new RequestOptions()
                        .placeholder(R.color.grey_300)
                        .error(R.color.grey_300)
                        .fitCenter()
                        .format(DecodeFormat.PREFER_ARGB_8888)
                        .override(Integer.MIN_VALUE));
                requestBuilderJpeg.into(viewHolder.imageView);
                viewHolder.imageView.setVisibility(View.VISIBLE);
                viewHolder.borderImageView.setVisibility(View.VISIBLE);
                viewHolder.fileContainer.setVisibility(View.GONE);
                break;
            case ".jpg":
                RequestBuilder<Drawable> requestBuilderJpg = Glide.with(context)
                        .load("http://media-host.example/" + certificates.get(i).getAttachments().get(0).getUrl());
                requestBuilderJpg.apply(new RequestOptions()
                        .placeholder(R.color.grey_300)
                        .error(R.color.grey_300)
                        .fitCenter()
                        .format(DecodeFormat.PREFER_ARGB_8888)
                        .override(Integer.MIN_VALUE));
                requestBuilderJpg.into(viewHolder.imageView);
                viewHolder.imageView.setVisibility(View.VISIBLE);
                viewHolder.borderImageView.setVisibility(View.VISIBLE);
                viewHolder.fileContainer.setVisibility(View.GONE);
                break;
            // File types show an icon inside the file container and hide the image and its border.
            case ".docx":
                viewHolder.fileIconView.setImageResource(R.drawable.docx);
                viewHolder.imageView.setVisibility(View.GONE);
                viewHolder.borderImageView.setVisibility(View.GONE);
                viewHolder.fileContainer.setVisibility(View.VISIBLE);
                break;
            // GIFs take the icon path, not the Glide preview.
            case ".gif":
                viewHolder.fileIconView.setImageResource(R.drawable.gif);
                viewHolder.imageView.setVisibility(View.GONE);
                viewHolder.borderImageView.setVisibility(View.GONE);
                viewHolder.fileContainer.setVisibility(View.VISIBLE);
                break;
            // .doc reuses the .docx icon.
            case ".doc":
                viewHolder.fileIconView.setImageResource(R.drawable.docx);
                viewHolder.imageView.setVisibility(View.GONE);
                viewHolder.borderImageView.setVisibility(View.GONE);
                viewHolder.fileContainer.setVisibility(View.VISIBLE);
                break;
            case ".pdf":
                viewHolder.fileIconView.setImageResource(R.drawable.pdf);
                viewHolder.imageView.setVisibility(View.GONE);
                viewHolder.borderImageView.setVisibility(View.GONE);
                viewHolder.fileContainer.setVisibility(View.VISIBLE);
                break;
            case ".pps":
                viewHolder.fileIconView.setImageResource(R.drawable.pps);
                viewHolder.imageView.setVisibility(View.GONE);
                viewHolder.borderImageView.setVisibility(View.GONE);
                viewHolder.fileContainer.setVisibility(View.VISIBLE);
                break;
            // .ppsx reuses the .pps icon.
            case ".ppsx":
                viewHolder.fileIconView.setImageResource(R.drawable.pps);
                viewHolder.imageView.setVisibility(View.GONE);
                viewHolder.borderImageView.setVisibility(View.GONE);
                viewHolder.fileContainer.setVisibility(View.VISIBLE);
                break;
            case ".otf":
                viewHolder.fileIconView.setImageResource(R.drawable.otf);
                viewHolder.imageView.setVisibility(View.GONE);
                viewHolder.borderImageView.setVisibility(View.GONE);
                viewHolder.fileContainer.setVisibility(View.VISIBLE);
                break;
            case ".odf":
                viewHolder.fileIconView.setImageResource(R.drawable.odf);
                viewHolder.imageView.setVisibility(View.GONE);
                viewHolder.borderImageView.setVisibility(View.GONE);
                viewHolder.fileContainer.setVisibility(View.VISIBLE);
                break;
            case ".tiff":
                viewHolder.fileIconView.setImageResource(R.drawable.tiff);
                viewHolder.imageView.setVisibility(View.GONE);
                viewHolder.borderImageView.setVisibility(View.GONE);
                viewHolder.fileContainer.setVisibility(View.VISIBLE);
                break;
            // Any other extension hides both the preview and the file container, so the row shows
            // no attachment area.
            default:
                viewHolder.imageView.setVisibility(View.GONE);
                viewHolder.borderImageView.setVisibility(View.GONE);
                viewHolder.fileContainer.setVisibility(View.GONE);
                break;
        }

        // Edit and delete appear only when a login is saved and its user id equals this adapter's
        // profileId; a missing login or a different id hides both.
        if (loginResponse != null) {
            if (profileId.equals(loginResponse.getUserId())) {
                viewHolder.editButton.setVisibility(View.VISIBLE);
                viewHolder.deleteButton.setVisibility(View.VISIBLE);
            } else {
                viewHolder.editButton.setVisibility(View.GONE);
                viewHolder.deleteButton.setVisibility(View.GONE);
            }
        } else {
            viewHolder.editButton.setVisibility(View.GONE);
            viewHolder.deleteButton.setVisibility(View.GONE);
        }
    }

    @Override
    public int getItemCount() {
        // The count comes straight from the shared list, so the list should change only through
        // the notifying methods below.
        return certificates.size();
    }

    /**
     * Returns the default, so all rows share a single view type.
     */
    @Override
    public int getItemViewType(int position) {
        return super.getItemViewType(position);
    }

    /**
     * Returns the default, which gives no stable ids, so RecyclerView tracks rows by position.
     */
    @Override
    public long getItemId(int i) {
        return super.getItemId(i);
    }

    /**
     * The new batch goes after the existing rows and keeps its own order. Every row is redrawn.
     */
    public void addCertificates(List<Certificate> certificates) {
        this.certificates.addAll(certificates);
        notifyDataSetChanged();
    }

    /**
     * Appends at index size, then notifies that new last index: with 3 rows, the item goes to
     * index 3 and only row 3 is inserted.
     */
    public void addCertificate(Certificate certificate) {
        this.certificates.add(this.certificates.size(), certificate);
        notifyItemInserted(this.certificates.size() - 1);
    }

    /**
     * Removing and then adding at the same index keeps every other row in place. The certificate
     * goes along as a payload, but with no payload-aware bind the whole row is rebound.
     */
    public void updateCertificate(Certificate certificate, int position) {
        this.certificates.remove(position);
        this.certificates.add(position, certificate);
        notifyItemChanged(position, certificate);
    }


    /**
     * Certificate does not override equals, so only the same instance is removed, not an equal
     * copy. If it is not found, the list is unchanged but every row is still redrawn.
     */
    public void removeCertificate(Certificate certificate) {
        this.certificates.remove(certificate);
        notifyDataSetChanged();
    }

    /**
     * Also empties the caller's list, since it is the same object.
     */
    public void clear() {
        this.certificates.clear();
        notifyDataSetChanged();
    }

    /**
     * Looks up every row view once per holder and acts as the click listener for five of them.
     */
    public class CertificateViewHolder extends RecyclerView.ViewHolder implements View.OnClickListener {

        private AppCompatImageView editButton;
        private AppCompatImageView deleteButton;
        private TextView nameView;
        private TextView organizationView;
        private TextView issueDateView;
        private AppCompatImageView expireDateIcon;
        private TextView expireDateTitle;
        private TextView expireDateView;
        private TextView linkView;
        private AppCompatImageView imageView;
        private AppCompatImageView borderImageView;
        private FrameLayout fileContainer;
        private AppCompatImageView fileIconView;
        private AppCompatImageView linkIconView;
        private TextView linkTitleView;


        public CertificateViewHolder(View itemView) {
            super(itemView);

            editButton = itemView.findViewById(R.id.edit_certificate_button);
            deleteButton = itemView.findViewById(R.id.delete_certificate_button);
            nameView = itemView.findViewById(R.id.certificate_name);
            organizationView = itemView.findViewById(R.id.certificate_organization);
            issueDateView = itemView.findViewById(R.id.certificate_issue_date);
            expireDateIcon = itemView.findViewById(R.id.certificate_expire_date_icon);
            expireDateTitle = itemView.findViewById(R.id.certificate_expire_date_title);
            expireDateView = itemView.findViewById(R.id.certificate_expire_date);
            linkView = itemView.findViewById(R.id.certificate_link);
            imageView = itemView.findViewById(R.id.certificate_image);
            borderImageView = itemView.findViewById(R.id.certificate_border_image);
            fileContainer = itemView.findViewById(R.id.certificate_file);
            fileIconView = itemView.findViewById(R.id.certificate_file_icon);
            linkIconView = itemView.findViewById(R.id.certificate_link_icon);
            linkTitleView = itemView.findViewById(R.id.certificate_link_title);

            // Only these five views react to clicks; the rest of the row does not.
            deleteButton.setOnClickListener(this);
            editButton.setOnClickListener(this);
            fileIconView.setOnClickListener(this);
            imageView.setOnClickListener(this);
            linkView.setOnClickListener(this);
        }

        /**
         * The position is read at click time, so a row shifted by earlier inserts or removals
         * reports its current index. That same index is passed along with the certificate.
         */
        @Override
        public void onClick(View view) {
            switch (view.getId()) {
                case R.id.delete_certificate_button:
                    listener.onDeleteClicked(certificates.get(getAdapterPosition()), getAdapterPosition());
                    break;
                case R.id.edit_certificate_button:
                    listener.onEditClicked(certificates.get(getAdapterPosition()), getAdapterPosition());
                    break;
                case R.id.certificate_file_icon:
                    listener.onFileClicked(certificates.get(getAdapterPosition()), getAdapterPosition());
                    break;
                case R.id.certificate_image:
                    listener.onImageClicked(certificates.get(getAdapterPosition()), getAdapterPosition());
                    break;
                case R.id.certificate_link:
                    listener.onLinkClicked(certificates.get(getAdapterPosition()), getAdapterPosition());
                    break;
            }
        }

    }

    /**
     * The position each callback receives is the index updateCertificate expects, as long as the
     * list has not changed since the click.
     */
    public interface CertificateActionListener {
        void onDeleteClicked(Certificate certificate, int position);

        void onEditClicked(Certificate certificate, int position);

        void onFileClicked(Certificate certificate, int position);

        void onImageClicked(Certificate certificate, int position);

        void onLinkClicked(Certificate certificate, int position);
    }

    /**
     * Replaces any earlier listener; holders read the field at click time, so rows bound before
     * this call also use the new one.
     */
    public void setListener(CertificateActionListener listener) {
        this.listener = listener;
    }
}
