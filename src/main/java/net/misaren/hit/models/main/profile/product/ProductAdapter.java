/*
 * Shows a list of products in a RecyclerView, one row per product, with each status turned into a
 * localized label, attached files drawn as thumbnails or type icons, and edit and delete buttons
 * shown only to the owner. The constructor reads the stored login response to learn who is logged
 * in. onCreateViewHolder captures the Context that onBindViewHolder needs for strings, inflation
 * and image loading, so binding depends on a holder having been created first. Clicks go to a
 * ProductActionListener set through setListener. The add, remove, update and clear methods change
 * the backing list and then notify the RecyclerView.
 */
package net.misaren.hit.models.main.profile.product;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.appcompat.widget.AppCompatImageView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.RequestBuilder;
import com.bumptech.glide.RequestManager;
import com.bumptech.glide.load.DataSource;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.bumptech.glide.load.engine.GlideException;
import com.bumptech.glide.request.RequestListener;
import com.bumptech.glide.request.RequestOptions;
import com.bumptech.glide.request.target.Target;
import com.google.android.flexbox.FlexboxLayout;
import com.google.gson.Gson;
import com.wang.avi.AVLoadingIndicatorView;

import java.util.ArrayList;
import java.util.List;

import net.misaren.hit.models.login.LoginUser;
import net.misaren.hit.models.main.profile.attachment.Attachment;
import net.misaren.hit.models.main.questionandanswer.askquestion.AskQuestionRequest;
import com.ms.square.android.expandabletextview.ExpandableTextView;
import net.misaren.hit.utility.AppPreferences;
import net.misaren.mhit.R;

public class ProductAdapter extends RecyclerView.Adapter<ProductAdapter.ProductViewHolder> {

    /**
     * The caller's list is kept by reference, so the mutators below change it in place and the
     * caller sees the changes.
     */
    private List<Product> products;
    private ProductActionListener listener;
    /**
     * Id of the user whose products these are; it is compared with the logged-in user's id to
     * decide whether edit and delete are shown.
     */
    private String loggedUserId = "";
    /**
     * Null until onCreateViewHolder sets it; onBindViewHolder uses it for strings, inflation and
     * Glide.
     */
    private Context context;
    Gson gson;
    /**
     * Parsed from the stored login response in the constructor; it stays null when nothing is
     * stored, and then the edit and delete buttons are hidden.
     */
    LoginUser loggedInUser;
    String loginResponse;

    /**
     * LOGIN_RESPONSE is read only once, so a login or logout after construction is not seen by
     * this adapter.
     */
    public ProductAdapter(List<Product> products,String userId) {
        this.products = products;
        this.loggedUserId = userId;
        gson = new Gson();
        loginResponse = AppPreferences.getInstance().getString("LOGIN_RESPONSE",null);
        if (loginResponse != null){
            loggedInUser = gson.fromJson(loginResponse, LoginUser.class);
            loggedInUser.getTokenExpiresDate();
        }
    }

    /**
     * Empties the shared list in place and redraws every row.
     */
    public void clearProducts() {
        products.clear();
        notifyDataSetChanged();
    }

    /**
     * Callbacks for row actions: edit and delete come from the holder's buttons, and onFileClick
     * comes from a tapped file view, with that file packed into an AskQuestionRequest.
     */
    public interface ProductActionListener {
        void onProductEdit(Product product, int position);

        void onProductDelete(Product product, int position);

        void onFileClick(AskQuestionRequest requestData, int position);
    }

    public void setListener(ProductActionListener listener) {
        this.listener = listener;
    }

    /**
     * Fills one row from products[position]. getStatus() and getFiles() must not be null, because
     * the switch unboxes the status and the file loop calls size().
     */
    @Override
    public void onBindViewHolder(final ProductViewHolder holder, final int position) {
        // Holders are recycled, so the file views of the product bound before are cleared first;
        // without this, each bind would pile more views into the box.
        holder.productFilesFlexBox.removeAllViews();
        holder.productName.setText(this.products.get(position).getName());
        // String.valueOf receives an Integer object, so a null price shows as the text "null"
        // instead of throwing.
        holder.productPrice.setText(String.valueOf(this.products.get(position).getPrice()));
        holder.productCurrency.setText(this.products.get(position).getCurrency());

        // Status codes 0 to 4 each pick a string resource. Any other value leaves the label
        // untouched, so a recycled row keeps the text of the product it showed before.
        switch (this.products.get(position).getStatus()){
            case 0:
                holder.productStatus.setText(context.getString(R.string.development));
                break;
            case 1:
                holder.productStatus.setText(context.getString(R.string.preorder));
                break;
            case 2:
                holder.productStatus.setText(context.getString(R.string.available));
                break;
            case 3:
                holder.productStatus.setText(context.getString(R.string.out_of_stock));
                break;
            case 4:
                holder.productStatus.setText(context.getString(R.string.archived));
                break;
        }

        holder.productDetails.setText(this.products.get(position).getDetails());
        // With at least one file, the header icon and title are shown and one view is built per
        // file; with an empty list, both are hidden.
        if(products.get(position).getFiles().size()>0) {
            // Built fresh on each bind and captured by every file view's click handler of this
            // row.
            List<AskQuestionRequest> attachmentList = new ArrayList<>();
            holder.productFilesIcon.setVisibility(View.VISIBLE);
            holder.productFilesTitle.setVisibility(View.VISIBLE);
            for (int i = 0; i < products.get(position).getFiles().size(); i++) {
                AskQuestionRequest additionalInfo = new AskQuestionRequest();
                Attachment attachment = products.get(position).getFiles().get(i);
                String fileExt = attachment.getExtension();
                // Inflated without a parent, so the layout params on the XML root are not applied;
                // the view is added to the flex box later, and only when the file has an
                // extension.
                ConstraintLayout constraintLayout = (ConstraintLayout) ((LayoutInflater) this.context.getApplicationContext().getSystemService(Context.LAYOUT_INFLATER_SERVICE)).inflate(R.layout.custom_answer_file_layout, null);
                ImageView imageView = constraintLayout.findViewById(R.id.image_file);
                ImageView closeFile = constraintLayout.findViewById(R.id.close_file);
                AVLoadingIndicatorView progressBar = constraintLayout.findViewById(R.id.file_progress_bar);

                // The generated view id links the clicked file view to its entry in attachmentList
                int constraintLayoutId = View.generateViewId();
                constraintLayout.setId(constraintLayoutId);
                // Packs the file into the request: the view id goes into priority, the url into
                // detail, the name into title and the extension into category, and the listener
                // reads the file back from these fields.
                additionalInfo.setPriority(constraintLayoutId);
                additionalInfo.setDetail(products.get(position).getFiles().get(i).getUrl());
                additionalInfo.setTitle(products.get(position).getFiles().get(i).getName());
                additionalInfo.setCategory(products.get(position).getFiles().get(i).getExtension());
                attachmentList.add(additionalInfo);
                // File views here only display, so the close button from the shared layout is
                // hidden.
                closeFile.setVisibility(View.GONE);
                // A file with a null extension gets no view: nothing is added to the flex box and
                // nothing can be clicked, though it still counts toward showing the header.
                if (fileExt != null) {
                    switch (fileExt) {
                        case ".jpeg": {
                            // Requests a center-cropped image decoded at 80 by 80 pixels, with a
                            // grey placeholder while loading and an error drawable on failure,
                            // skipping the memory cache but caching on disk.
                            RequestOptions requestOptions = new RequestOptions().centerCrop().error(R.drawable.ic_error).placeholder(R.color.grey_400).dontAnimate().disallowHardwareConfig().override(80, 80).skipMemoryCache(true).diskCacheStrategy(DiskCacheStrategy.ALL);
                            RequestManager requestManager = Glide.with(this.context);
                            // These become defaults of the manager that Glide.with returns for
                            // this context, so they also shape later loads made through that
                            // manager.
                            requestManager.applyDefaultRequestOptions(requestOptions);
                            // The stored url is relative and is appended to a fixed media host to
                            // form the address Glide loads.
                            RequestBuilder<Drawable> builder = requestManager.load("https://media.example/" + attachment.getUrl());
                            // Both callbacks hide the spinner and return false, so Glide still
                            // puts the loaded image or the error drawable into the view.
                            builder.listener(new RequestListener<Drawable>() {
                                @Override
                                public boolean onLoadFailed(GlideException e, Object model, Target<Drawable> target, boolean isFirstResource) {
                                    progressBar.smoothToHide();
                                    return false;
                                }

                                @Override
                                public boolean onResourceReady(Drawable resource, Object model, Target<Drawable> target, DataSource dataSource, boolean isFirstResource) {
                                    progressBar.smoothToHide();
                                    return false;
                                }
                            });
                            builder.into(imageView);
                        }
                        break;
                        // The .jpg and .png cases repeat the .jpeg load unchanged.
                        case ".jpg": {
                            RequestOptions requestOptions = new RequestOptions().centerCrop().error(R.drawable.ic_error).placeholder(R.color.grey_400).dontAnimate().disallowHardwareConfig().override(80, 80).skipMemoryCache(true).diskCacheStrategy(DiskCacheStrategy.ALL);
                            RequestManager requestManager = Glide.with(this.context);
                            requestManager.applyDefaultRequestOptions(requestOptions);
                            RequestBuilder<Drawable> builder = requestManager.load("https://media.example/" + attachment.getUrl());
                            builder.listener(new RequestListener<Drawable>() {
                                @Override
                                public boolean onLoadFailed(GlideException e, Object model, Target<Drawable> target, boolean isFirstResource) {
                                    progressBar.smoothToHide();
                                    return false;
                                }

                                @Override
                                public boolean onResourceReady(Drawable resource, Object model, Target<Drawable> target, DataSource dataSource, boolean isFirstResource) {
                                    progressBar.smoothToHide();
                                    return false;
                                }
                            });
                            builder.into(imageView);
                        }
                        break;
                        case ".png": {
                            RequestOptions requestOptions = new RequestOptions().centerCrop().error(R.drawable.ic_error).placeholder(R.color.grey_400).dontAnimate().disallowHardwareConfig().override(80, 80).skipMemoryCache(true).diskCacheStrategy(DiskCacheStrategy.ALL);
                            RequestManager requestManager = Glide.with(this.context);
                            requestManager.applyDefaultRequestOptions(requestOptions);
                            RequestBuilder<Drawable> builder = requestManager.load("https://media.example/" + attachment.getUrl());
                            builder.listener(new RequestListener<Drawable>() {
                                @Override
                                public boolean onLoadFailed(GlideException e, Object model, Target<Drawable> target, boolean isFirstResource) {
                                    progressBar.smoothToHide();
                                    return false;
                                }

                                @Override
                                public boolean onResourceReady(Drawable resource, Object model, Target<Drawable> target, DataSource dataSource, boolean isFirstResource) {
                                    progressBar.smoothToHide();
                                    return false;
                                }
                            });
                            builder.into(imageView);
                        }
                        break;
                        // Non-image types show a bundled icon and fetch nothing: .doc shares the
                        // .docx icon, .ppsx the .pps icon, and .xls and .xlsx share one.
                        // Extensions not listed keep whatever image the inflated layout has.
                        case ".gif": {
                            imageView.setImageResource(R.drawable.gif);
                        }
                        break;
                        case ".pdf": {
                            imageView.setImageResource(R.drawable.pdf);
                        }
                        break;

                        case ".docx": {
                            imageView.setImageResource(R.drawable.docx);
                        }
                        break;
                        case ".doc": {
                            imageView.setImageResource(R.drawable.docx);
                        }
                        break;

                        case ".pps": {
                            imageView.setImageResource(R.drawable.pps);
                        }
                        break;

                        case ".ppsx": {
                            imageView.setImageResource(R.drawable.pps);
                        }
                        break;

                        case ".otf": {
                            imageView.setImageResource(R.drawable.otf);
                        }
                        break;
                        case ".odf": {
                            imageView.setImageResource(R.drawable.odf);
                        }
                        break;
                        case ".tiff": {
                            imageView.setImageResource(R.drawable.tiff);
                        }
                        break;
                        case ".xlsx": {
                            imageView.setImageResource(R.drawable.excel);
                        }
                        break;
                        case ".xls": {
                            imageView.setImageResource(R.drawable.excel);
                        }
                        break;
                        // Video files are passed to Glide with center crop and a grey placeholder,
                        // but with no size override and no listener.
                        case ".mp4": {
                            RequestOptions requestOptions = new RequestOptions();
                            requestOptions.centerCrop();
                            RequestManager requestManager = Glide.with(this.context);
                            // setDefaultRequestOptions replaces the manager's defaults instead of
                            // merging into them, unlike applyDefaultRequestOptions in the image
                            // cases.
                            requestManager.setDefaultRequestOptions(requestOptions.placeholder(R.color.grey_300));
                            requestManager.load("https://media.example/" + attachment.getUrl()).into(imageView);
                        }
                        break;
                    }
                    holder.productFilesFlexBox.addView(constraintLayout);
                    // Scans the captured list for the entry whose stored id equals the clicked
                    // view's id, then passes it with the position given to this bind. The listener
                    // must be set before a file is tapped.
                    constraintLayout.setOnClickListener(v -> {
                        for (int o = 0; o < attachmentList.size(); o++) {
                            if (v.getId() == attachmentList.get(o).getPriority()) {
                                listener.onFileClick(attachmentList.get(o), position);
                            }
                        }
                    });
                }

            }
        } else {
            holder.productFilesIcon.setVisibility(View.GONE);
            holder.productFilesTitle.setVisibility(View.GONE);
        }
        // Edit and delete are only offered when the logged-in user owns these products
        if (loggedInUser != null){
            // loggedUserId must not be null here, since equals is called on it; a null getUserId()
            // just counts as not the owner.
            if (loggedUserId.equals(loggedInUser.getUserId())){
                holder.editProductButton.setVisibility(View.VISIBLE);
                holder.deleteProductButton.setVisibility(View.VISIBLE);
            } else {
                // Visibility is set on every branch because a recycled holder may still show the
                // buttons from an owner's row.
                holder.editProductButton.setVisibility(View.GONE);
                holder.deleteProductButton.setVisibility(View.GONE);
            }
        } else {
            holder.editProductButton.setVisibility(View.GONE);
            holder.deleteProductButton.setVisibility(View.GONE);
        }

    }

    @Override
    public ProductViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // Passes the parent for layout params with attachToRoot false, since RecyclerView attaches
        // the row itself.
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.product_list_item, parent, false);
        // Saves the parent's context for onBindViewHolder; each later create overwrites it with
        // the context of the same parent.
        this.context = parent.getContext();
        return new ProductViewHolder(view);
    }

    @Override
    public int getItemViewType(int position) {
        return super.getItemViewType(position);
    }

    /**
     * Looks up the row's views once, so binding does no repeated searches, and sends edit and
     * delete clicks to the adapter's listener.
     */
    public class ProductViewHolder extends RecyclerView.ViewHolder implements View.OnClickListener {

        private AppCompatImageView editProductButton;
        private AppCompatImageView deleteProductButton;
        private TextView productName;
        private TextView productPrice;
        private TextView productCurrency;
        private TextView productStatus;
        private ExpandableTextView productDetails;
        private AppCompatImageView productFilesIcon;
        private TextView productFilesTitle;
        private FlexboxLayout productFilesFlexBox;

        public ProductViewHolder(final View itemView) {
            super(itemView);
            this.editProductButton = itemView.findViewById(R.id.edit_product_button);
            this.deleteProductButton = itemView.findViewById(R.id.delete_product_button);
            this.productName = itemView.findViewById(R.id.product_name);
            this.productPrice = itemView.findViewById(R.id.product_price);
            this.productCurrency = itemView.findViewById(R.id.product_currency);
            this.productStatus = itemView.findViewById(R.id.product_status);
            this.productDetails = itemView.findViewById(R.id.product_details);
            this.productFilesIcon = itemView.findViewById(R.id.product_files_icon);
            this.productFilesTitle = itemView.findViewById(R.id.product_files_title);
            this.productFilesFlexBox = itemView.findViewById(R.id.product_files_flex_box_layout);
            this.editProductButton.setOnClickListener(this);
            this.deleteProductButton.setOnClickListener(this);
            this.productFilesFlexBox.setOnClickListener(this);
        }


        /**
         * Both callbacks receive the product at the index getAdapterPosition() returns, plus that same index. A
         * listener must be set before these buttons are clicked.
         */
        @Override
        public void onClick(View view) {
            // NO_POSITION means the row is being removed or the data changed without a layout
            // pass; returning here avoids reading an index that is no longer valid.
            if (getAdapterPosition() == RecyclerView.NO_POSITION) return;
            switch (view.getId()) {
                case R.id.edit_product_button:
                    listener.onProductEdit(products.get(getAdapterPosition()), getAdapterPosition());
                    break;
                case R.id.delete_product_button:
                    listener.onProductDelete(products.get(getAdapterPosition()), getAdapterPosition());
                    break;
            }
        }
    }

    /**
     * Appends at the end: with 3 products, the new one goes to index 3 and notifyItemInserted(3)
     * updates only that row.
     */
    public void addProduct(Product bitmap) {
        this.products.add(this.products.size(), bitmap);
        notifyItemInserted(this.products.size() - 1);
    }

    public void removeProduct(Product product) {
        // Product does not override equals, so this removes the first entry that is the same
        // object; a different instance with equal fields is left in place.
        this.products.remove(product);
        notifyDataSetChanged();
    }

    /**
     * Replaces the entry in place: for position 2 of 5, the old item is removed, the new one is
     * inserted at 2, and only row 2 is notified, with the product as payload. The position must be
     * between 0 and size-1, or remove throws.
     */
    public void updateProduct(Product product, int position) {
        products.remove(position);
        products.add(position, product);
        notifyItemChanged(position, product);
    }

    /**
     * Appends the new products at the end, keeping their given order, then refreshes everything.
     */
    public void addProducts(List<Product> products) {
        this.products.addAll(products);
        notifyDataSetChanged();
    }

    @Override
    public long getItemId(int position) { return super.getItemId(position); }

    @Override
    public int getItemCount() {
        return products.size();
    }

}
