/*
 * Starts each chat attachment action offered by the bottom sheet: the image, video and file
 * pickers, the contact and map location pickers, and the poll editor. Each storage- or
 * contacts-based action first checks its permissions. When a permission is missing, it asks
 * through the bottom sheet with its own request code and stops, and the sheet's result handler
 * calls the same method again once the first result is a grant. The media and file pickers are
 * started on the activity, so their results go to the activity. The contact, location and poll
 * screens are added as fragments over the main content. The sheet is dismissed after any action
 * starts.
 */
package net.misaren.hit.models.main.chat.attachment;

import android.Manifest;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.net.Uri;
import android.os.Build;
import android.os.Environment;
import android.provider.MediaStore;
import android.util.Log;

import androidx.core.app.ActivityCompat;
import androidx.core.content.ContextCompat;
import androidx.core.content.FileProvider;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;
import androidx.fragment.app.FragmentTransaction;

import java.io.File;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Random;

import net.misaren.hit.app.AppActionHelper;
import net.misaren.hit.models.main.chat.conversation.conversationattachment.conversationattachmentcontact.ConversationAttachmentChooseContactFragment;
import net.misaren.hit.models.main.chat.conversation.conversationattachment.conversationattachmentmap.MapLocationPickerConversationFragment;
import net.misaren.hit.models.main.chat.conversation.conversationattachment.conversationattachmentpoll.ConversationAttachmentPollFragment;
import net.misaren.hit.models.main.rootactivity.MainActivity;
import net.misaren.mhit.R;

public class ConversationAttachmentLauncher extends AppActionHelper {

    FragmentActivity activity;
    ConversationAttachmentBottomSheet bottomSheet;
    Uri photoUri;

    public ConversationAttachmentLauncher(ConversationAttachmentBottomSheet bottomSheet) {
        this.bottomSheet = bottomSheet;
        // Read once at construction, so every method works with the activity the sheet had at that
        // time.
        activity = bottomSheet.getActivity();
    }

    /**
     * Builds a path in a folder under the public Pictures directory but does not create the file
     * itself. It returns null only when the folder is missing and cannot be made.
     */
    private static File createImageFile() {

        File mediaStorageDir = new File(Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_PICTURES), "MyCameraApp");
        // Create the storage directory if it does not exist
        if (!mediaStorageDir.exists()) {
            if (!mediaStorageDir.mkdirs()) {
                Log.d("MyCameraApp", "failed to create directory");
                return null;
            }
        }

        // Create a media file name
        String timeStamp = new SimpleDateFormat("yyyyMMdd_HHmmss").format(new Date());
        File mediaFile = new File(mediaStorageDir.getPath() + File.separator + "IMG_" + timeStamp + ".jpg");

        return mediaFile;
    }

    private static Uri createImageUri() {
        File imageFile = createImageFile();
        // The null from a failed folder is passed on, and the caller then sends no output location
        // to the camera.
        return imageFile == null ? null : Uri.fromFile(imageFile);
    }

    /**
     * Shows a chooser with the gallery as its main target and the camera as an extra entry. Both
     * results come back to the activity with request code 37.
     */
    public void openImageChooser() {
        if (ContextCompat.checkSelfPermission(activity, Manifest.permission.WRITE_EXTERNAL_STORAGE) == PackageManager.PERMISSION_GRANTED
                && ContextCompat.checkSelfPermission(activity, Manifest.permission.READ_EXTERNAL_STORAGE) == PackageManager.PERMISSION_GRANTED) {
            Intent galleryIntent = new Intent(Intent.ACTION_GET_CONTENT);
            Intent cameraIntent = new Intent(MediaStore.ACTION_IMAGE_CAPTURE);
            // The camera writes the full image to EXTRA_OUTPUT and may return no data.
            // MainActivity keeps the file Uri so its result handler can find the photo, and the
            // camera gets the same file as a content Uri of the app's FileProvider.
            photoUri = createImageUri();
            ((MainActivity) activity).setCameraImageUri(photoUri);
            // FileProvider.getUriForFile is given a File built from the file Uri's path, which
            // gives the camera a content Uri for the same file that MainActivity has stored.
            cameraIntent.putExtra(MediaStore.EXTRA_OUTPUT, photoUri == null ? null
                    : FileProvider.getUriForFile(activity, "net.misaren.hit.utility.ExtendFileProvider", new File(photoUri.getPath())));
            String pickTitle = activity.getString(R.string.open_with);
            galleryIntent.setType("image/*");
            // Lets the gallery return several images in one result.
            galleryIntent.putExtra(Intent.EXTRA_ALLOW_MULTIPLE, true);
            galleryIntent.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION | Intent.FLAG_GRANT_WRITE_URI_PERMISSION);
            Intent chooserIntent = Intent.createChooser(galleryIntent, pickTitle);
            chooserIntent.putExtra(Intent.EXTRA_INITIAL_INTENTS, new Intent[]{cameraIntent});
            if (activity != null)
                activity.startActivityForResult(chooserIntent, 37);
            bottomSheet.dismiss();
        } else {
            // Asking through the sheet sends the result to the sheet's handler, which calls this
            // method again on a grant.
            bottomSheet.requestPermissions(MainActivity.PERMISSIONS, 37);
        }
    }

    /**
     * Works like openImageChooser, but for video, with request code 40.
     */
    public void openVideoChooser() {
        if (ContextCompat.checkSelfPermission(activity, Manifest.permission.WRITE_EXTERNAL_STORAGE) == PackageManager.PERMISSION_GRANTED
                && ContextCompat.checkSelfPermission(activity, Manifest.permission.READ_EXTERNAL_STORAGE) == PackageManager.PERMISSION_GRANTED) {
            Intent galleryIntent = new Intent(Intent.ACTION_GET_CONTENT);
            Intent cameraIntent = new Intent(MediaStore.ACTION_VIDEO_CAPTURE);
            // The recording is limited to 30 seconds, and quality 1 asks for high quality.
            cameraIntent.putExtra(MediaStore.EXTRA_DURATION_LIMIT, 30);
            cameraIntent.putExtra(MediaStore.EXTRA_VIDEO_QUALITY, 1);
            Random r = new Random();
            // A random int, which may be negative, keeps the file names apart. The path is handed
            // only to the camera and is not stored in any field.
            String path = Environment.getExternalStorageDirectory().getPath() + "/health_in_touch_video" + r.nextInt() + ".mp4";
            // "output" is the key value of MediaStore.EXTRA_OUTPUT.
            cameraIntent.putExtra("output", FileProvider.getUriForFile(activity, "net.misaren.hit.utility.ExtendFileProvider", new File(path)));
            String pickTitle = activity.getString(R.string.open_with);
            galleryIntent.setType("*/*");
            String[] mimeTypes = {"video/mp4"};
            galleryIntent.putExtra(Intent.EXTRA_ALLOW_MULTIPLE, true);
            galleryIntent.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION | Intent.FLAG_GRANT_WRITE_URI_PERMISSION);
            galleryIntent.putExtra(Intent.EXTRA_MIME_TYPES, mimeTypes);
            Intent chooserIntent = Intent.createChooser(galleryIntent, pickTitle);
            chooserIntent.putExtra(Intent.EXTRA_INITIAL_INTENTS, new Intent[]{cameraIntent});
            if (bottomSheet.getActivity() != null) {
                bottomSheet.getActivity().startActivityForResult(chooserIntent, 40);
            }
            bottomSheet.dismiss();
        } else {
            bottomSheet.requestPermissions(MainActivity.PERMISSIONS, 40);
        }
    }

    public void openFilePicker() {
        if (ContextCompat.checkSelfPermission(activity, Manifest.permission.WRITE_EXTERNAL_STORAGE) == PackageManager.PERMISSION_GRANTED
                && ContextCompat.checkSelfPermission(activity, Manifest.permission.READ_EXTERNAL_STORAGE) == PackageManager.PERMISSION_GRANTED) {
            Intent galleryIntent = new Intent(Intent.ACTION_GET_CONTENT);
            galleryIntent.setType("application/*");
            galleryIntent.putExtra(Intent.EXTRA_ALLOW_MULTIPLE, true);
            String[] mimetypes = {"application/*"};
            galleryIntent.putExtra(Intent.EXTRA_MIME_TYPES, mimetypes);
            if (activity != null)
                activity.startActivityForResult(galleryIntent, 39);
            bottomSheet.dismiss();
        } else {
            bottomSheet.requestPermissions(MainActivity.PERMISSIONS, 39);
        }
    }

    public void openContactPicker() {
        // Before Android M, permissions are granted at install time, so the check is skipped and
        // the picker opens at once.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M && ContextCompat.checkSelfPermission(activity, Manifest.permission.READ_CONTACTS) != PackageManager.PERMISSION_GRANTED) {
            bottomSheet.requestPermissions(new String[]{Manifest.permission.READ_CONTACTS}, 46);
        } else {
            ConversationAttachmentChooseContactFragment conversationAttachmentContactChooserFragment = new ConversationAttachmentChooseContactFragment();
            FragmentTransaction ft = activity.getSupportFragmentManager().beginTransaction();
            ft.setCustomAnimations(android.R.animator.fade_in, android.R.animator.fade_out, android.R.animator.fade_in, android.R.animator.fade_out);
            // The picker is added on top of main_content rather than replacing it, and it goes on
            // the "CONVERSATION" back stack, so Back removes it and shows the conversation again.
            ft.add(R.id.main_content, conversationAttachmentContactChooserFragment, "CONVERSATION_ATTACHMENT_CONTACT");
            ft.addToBackStack("CONVERSATION");
            ft.commit();
            bottomSheet.dismiss();
        }

    }

    public void openLocationPicker() {
        // A permission is requested only when neither fine nor coarse location is granted, so
        // coarse alone is enough to open the map.
        if (ContextCompat.checkSelfPermission(activity, Manifest.permission.ACCESS_FINE_LOCATION) != PackageManager.PERMISSION_GRANTED && ContextCompat.checkSelfPermission(activity, Manifest.permission.ACCESS_COARSE_LOCATION) != PackageManager.PERMISSION_GRANTED) {
            // This request goes through the activity, not the sheet, so its result goes to the
            // activity's callback.
            ActivityCompat.requestPermissions(activity, new String[]{Manifest.permission.ACCESS_FINE_LOCATION}, 43);
        } else {
            Fragment mapLocationPickerFragment = new MapLocationPickerConversationFragment();
            if (activity != null) {
                FragmentTransaction ft = activity.getSupportFragmentManager().beginTransaction();
                ft.setCustomAnimations(android.R.animator.fade_in, android.R.animator.fade_out, android.R.animator.fade_in, android.R.animator.fade_out);
                ft.add(R.id.main_content, mapLocationPickerFragment, "CONVERSATION_ATTACHMENT_LOCATION");
                ft.addToBackStack("CONVERSATION");
                ft.commit();
            }
            bottomSheet.dismiss();
        }
    }

    /**
     * Needs no permission. The poll screen receives the arguments the sheet stored in
     * onCreateDialog.
     */
    public void openPollPicker() {
        Fragment pollCreate = new ConversationAttachmentPollFragment();
        if (activity != null) {
            pollCreate.setArguments(bottomSheet.getSavedArguments());
        }
        FragmentTransaction ft = activity.getSupportFragmentManager().beginTransaction();
        ft.setCustomAnimations(android.R.animator.fade_in, android.R.animator.fade_out, android.R.animator.fade_in, android.R.animator.fade_out);
        ft.add(R.id.main_content, pollCreate, "CONVERSATION_ATTACHMENT_POLL");
        ft.addToBackStack("CONVERSATION");
        ft.commit();
        bottomSheet.dismiss();
    }
}
