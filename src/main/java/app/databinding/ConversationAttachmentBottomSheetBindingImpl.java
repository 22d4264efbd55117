/*
 * Turns taps in the attachment bottom sheet into calls on a ConversationAttachmentLauncher. The
 * constructor maps a 16-slot view array, keeps twelve clickable views in private fields, builds a
 * numbered click listener for each and calls invalidateAll. executeBindings attaches the listeners
 * once bit 0x2 is dirty. onItemClick reads the launcher when a tap arrives and dispatches on the
 * listener number, doing nothing while the launcher is null. Because the launcher is read only at
 * click time, it may be set before or after the listeners are attached.
 */
package app.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.google.android.material.floatingactionbutton.FloatingActionButton;

import app.databinding.callback.ClickListener;

import net.misaren.mhit.R;

/**
 * Binding for an attachment bottom sheet with six choices. Each choice has a layout row and a
 * button, and both views of a pair call the same launcher method. setViewModel stores its argument
 * in viewModel.
 */
public class ConversationAttachmentBottomSheetBindingImpl extends ConversationAttachmentBottomSheetBinding implements ClickListener.ClickHandler {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    // views
    @NonNull
    private final LinearLayout imageLayout;
    @NonNull
    private final FloatingActionButton locationButton;
    @NonNull
    private final LinearLayout pollLayout;
    @NonNull
    private final FloatingActionButton pollButton;
    @NonNull
    private final FloatingActionButton imageButton;
    @NonNull
    private final LinearLayout videoLayout;
    @NonNull
    private final FloatingActionButton videoButton;
    @NonNull
    private final LinearLayout fileLayout;
    @NonNull
    private final FloatingActionButton fileButton;
    @NonNull
    private final LinearLayout contactLayout;
    @NonNull
    private final FloatingActionButton contactButton;
    @NonNull
    private final LinearLayout locationLayout;
    private final View.OnClickListener contactButtonListener;
    private final View.OnClickListener locationLayoutListener;
    private final View.OnClickListener fileButtonListener;
    private final View.OnClickListener contactLayoutListener;
    private final View.OnClickListener videoButtonListener;
    private final View.OnClickListener fileLayoutListener;
    private final View.OnClickListener imageButtonListener;
    private final View.OnClickListener videoLayoutListener;
    private final View.OnClickListener pollLayoutListener;
    private final View.OnClickListener imageLayoutListener;
    private final View.OnClickListener pollButtonListener;
    private final View.OnClickListener locationButtonListener;
    /**
     * Begins with every bit set. invalidateAll in the constructor replaces that with 2, and
     * executeBindings clears it to 0.
     */
    private long mDirtyFlags = -1L;

    static {
        // Only the title row and its text are looked up by id, at slots 13 to 15; slot 0 is the
        // coordinator layout and slots 1 to 12 the clickable views.
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.lyt_parent, 13);
        sViewsWithIds.put(R.id.lang_title_layout, 14);
        sViewsWithIds.put(R.id.lang_text, 15);
        sIncludes = null;
    }

    public ConversationAttachmentBottomSheetBindingImpl(@Nullable DataBindingComponent bindingComponent,
        @NonNull View root) {
        // mapBindings fills a 16-slot array, and every slot number in the private constructor
        // indexes into it.
        this(bindingComponent, root,
            ViewDataBinding.mapBindings(bindingComponent, root, 16, sIncludes, sViewsWithIds));
    }

    private ConversationAttachmentBottomSheetBindingImpl(
        @Nullable DataBindingComponent bindingComponent,
        @NonNull View root, @NonNull Object[] bindings) {
        // The superclass receives only the coordinator layout and the title views; the twelve
        // clickable views are kept in this class instead.
        super(bindingComponent, root, 0, (CoordinatorLayout) bindings[0],
            (TextView) bindings[15],
            (LinearLayout) bindings[14],
            (LinearLayout) bindings[13]
        );
        this.coordinatorLayout.setTag(null);
        // Odd slots hold the rows and even slots the buttons, each row just before its button:
        // image 1 and 2, video 3 and 4, file 5 and 6, contact 7 and 8, location 9 and 10, poll 11
        // and 12.
        this.imageLayout = (LinearLayout) bindings[1];
        this.imageLayout.setTag(null);
        this.locationButton = (FloatingActionButton) bindings[10];
        this.locationButton.setTag(null);
        this.pollLayout = (LinearLayout) bindings[11];
        this.pollLayout.setTag(null);
        this.pollButton = (FloatingActionButton) bindings[12];
        this.pollButton.setTag(null);
        this.imageButton = (FloatingActionButton) bindings[2];
        this.imageButton.setTag(null);
        this.videoLayout = (LinearLayout) bindings[3];
        this.videoLayout.setTag(null);
        this.videoButton = (FloatingActionButton) bindings[4];
        this.videoButton.setTag(null);
        this.fileLayout = (LinearLayout) bindings[5];
        this.fileLayout.setTag(null);
        this.fileButton = (FloatingActionButton) bindings[6];
        this.fileButton.setTag(null);
        this.contactLayout = (LinearLayout) bindings[7];
        this.contactLayout.setTag(null);
        this.contactButton = (FloatingActionButton) bindings[8];
        this.contactButton.setTag(null);
        this.locationLayout = (LinearLayout) bindings[9];
        this.locationLayout.setTag(null);
        setRootTag(root);
        // listeners
        contactButtonListener = new ClickListener(this, 8);
        locationLayoutListener = new ClickListener(this, 9);
        fileButtonListener = new ClickListener(this, 6);
        contactLayoutListener = new ClickListener(this, 7);
        videoButtonListener = new ClickListener(this, 4);
        fileLayoutListener = new ClickListener(this, 5);
        imageButtonListener = new ClickListener(this, 2);
        videoLayoutListener = new ClickListener(this, 3);
        pollLayoutListener = new ClickListener(this, 11);
        imageLayoutListener = new ClickListener(this, 1);
        pollButtonListener = new ClickListener(this, 12);
        locationButtonListener = new ClickListener(this, 10);
        // Sets bit 2 and requests a rebind, so the first executeBindings attaches all twelve
        // listeners.
        invalidateAll();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            // Replaces the whole mask with 2, so a pending bit 1 from setViewModel is dropped; the
            // listeners read the launcher at click time, so nothing needs rebinding for it.
            mDirtyFlags = 2;
        }
        requestRebind();
    }

    @Override
    public void setViewModel(
        @Nullable net.misaren.hit.models.main.chat.attachment.ConversationAttachmentLauncher AttachmentLauncher) {
        this.viewModel = AttachmentLauncher;
        synchronized (this) {
            // ORs in bit 1 beside any pending bit 2, so setting a launcher before the first rebind
            // does not cancel the listener pass.
            mDirtyFlags |= 1;
        }
        notifyPropertyChanged(1);
        super.requestRebind();
    }

    @Override
    public boolean setVariable(int variableId, Object variable) {
        return false;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        // Copy and clear share a lock with invalidateAll and setViewModel, so a bit set during
        // this pass is kept for the next one.
        synchronized (this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        // Example: after construction the mask is 2, 2 & 0x2 is nonzero, and all twelve listeners
        // are attached.
        if ((dirtyFlags & 0x2L) != 0) {
            this.imageLayout.setOnClickListener(imageLayoutListener);
            this.locationButton.setOnClickListener(locationButtonListener);
            this.pollLayout.setOnClickListener(pollLayoutListener);
            this.pollButton.setOnClickListener(pollButtonListener);
            this.imageButton.setOnClickListener(imageButtonListener);
            this.videoLayout.setOnClickListener(videoLayoutListener);
            this.videoButton.setOnClickListener(videoButtonListener);
            this.fileLayout.setOnClickListener(fileLayoutListener);
            this.fileButton.setOnClickListener(fileButtonListener);
            this.contactLayout.setOnClickListener(contactLayoutListener);
            this.contactButton.setOnClickListener(contactButtonListener);
            this.locationLayout.setOnClickListener(locationLayoutListener);
        }
    }

    // callback impls
    @Override
    public final void onItemClick(int sourceId, View view) {
        // localize variables for thread safety
        // AttachmentLauncher
        net.misaren.hit.models.main.chat.attachment.ConversationAttachmentLauncher Language = viewModel;
        // AttachmentLauncher != null
        boolean LanguageJavaLangObjectNull = false;

        // The launcher is read once before the switch, so the null check and the call use the same
        // reference. Example: a tap on videoButton arrives as 4 and calls openVideoChooser, and so
        // does a tap on videoLayout with 3. Ids outside 1 to 12 do nothing.
        switch (sourceId) {
            case 1: {
                // AttachmentLauncher != null
                LanguageJavaLangObjectNull = (Language) != (null);
                if (LanguageJavaLangObjectNull) {

                    Language.openImageChooser();
                }
                break;
            }
            case 2: {
                // AttachmentLauncher != null
                LanguageJavaLangObjectNull = (Language) != (null);
                if (LanguageJavaLangObjectNull) {

                    Language.openImageChooser();
                }
                break;
            }
            case 3: {
                // AttachmentLauncher != null
                LanguageJavaLangObjectNull = (Language) != (null);
                if (LanguageJavaLangObjectNull) {

                    Language.openVideoChooser();
                }
                break;
            }
            case 4: {
                // AttachmentLauncher != null
                LanguageJavaLangObjectNull = (Language) != (null);
                if (LanguageJavaLangObjectNull) {

                    Language.openVideoChooser();
                }
                break;
            }
            case 5: {
                // AttachmentLauncher != null
                LanguageJavaLangObjectNull = (Language) != (null);
                if (LanguageJavaLangObjectNull) {

                    Language.openFilePicker();
                }
                break;
            }
            case 6: {
                // AttachmentLauncher != null
                LanguageJavaLangObjectNull = (Language) != (null);
                if (LanguageJavaLangObjectNull) {

                    Language.openFilePicker();
                }
                break;
            }
            case 7: {
                // AttachmentLauncher != null
                LanguageJavaLangObjectNull = (Language) != (null);
                if (LanguageJavaLangObjectNull) {

                    Language.openContactPicker();
                }
                break;
            }
            case 8: {
                // AttachmentLauncher != null
                LanguageJavaLangObjectNull = (Language) != (null);
                if (LanguageJavaLangObjectNull) {

                    Language.openContactPicker();
                }
                break;
            }
            case 9: {
                // AttachmentLauncher != null
                LanguageJavaLangObjectNull = (Language) != (null);
                if (LanguageJavaLangObjectNull) {

                    Language.openLocationPicker();
                }
                break;
            }
            case 10: {
                // AttachmentLauncher != null
                LanguageJavaLangObjectNull = (Language) != (null);
                if (LanguageJavaLangObjectNull) {

                    Language.openLocationPicker();
                }
                break;
            }
            case 11: {
                // AttachmentLauncher != null
                LanguageJavaLangObjectNull = (Language) != (null);
                if (LanguageJavaLangObjectNull) {

                    Language.openPollPicker();
                }
                break;
            }
            case 12: {
                // AttachmentLauncher != null
                LanguageJavaLangObjectNull = (Language) != (null);
                if (LanguageJavaLangObjectNull) {

                    Language.openPollPicker();
                }
                break;
            }
        }
    }
}
