/*
 * Reads the device's phone entries into Contact objects, pushes them to the fragment, filters them
 * by name on request, and hands the fragment's added contacts to MainActivity before leaving the
 * screen. contacts is assigned only in loadContacts, so that method must run before filterContacts
 * or getContacts.
 */
package net.misaren.hit.models.main.chat.conversation.conversationattachment.conversationattachmentcontact;

import android.content.ContentResolver;
import android.database.Cursor;
import android.provider.ContactsContract;

import androidx.fragment.app.FragmentActivity;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.UUID;

import net.misaren.hit.app.AppActionHelper;
import net.misaren.hit.models.main.chat.members.ChatMembersRepository;
import net.misaren.hit.models.main.chat.remote.AccountsApi;
import net.misaren.hit.models.main.rootactivity.MainActivity;

public class ContactPickerPresenter extends AppActionHelper {

    private FragmentActivity activity;
    private ConversationAttachmentChooseContactFragment fragment;
    private List<Contact> contacts;
    int counter;
    boolean searchActive = false;

    public ContactPickerPresenter(ConversationAttachmentChooseContactFragment fragment) {
        this.fragment = fragment;
        this.activity = fragment.getActivity();
        AccountsApi accountsApi = new AccountsApi();
        ChatMembersRepository chatMembersRepository = new ChatMembersRepository();
        HashMap<String, Object> jsonParams = new HashMap<>();
    }

    /**
     * Case-insensitive substring match on the name that keeps load order; e.g. "ab" keeps "Xabc",
     * and an empty string keeps every contact.
     */
    public void filterContacts(String text) {
        List<Contact> temp = new ArrayList();
        for (Contact c : contacts) {
            if(c.getName().toLowerCase().contains(text.toLowerCase())) {
                temp.add(c);
            }
        }
        // The matches go into a new list, so filtering never alters the loaded contacts.
        this.fragment.setParticipants(temp, true);
    }

    public List<Contact> getContacts() {
        return contacts;
    }

    /**
     * The hosting activity must be MainActivity; the added contacts and the picked flag are stored
     * there before going back.
     */
    public void returnToChat() {
        ((MainActivity) activity).setAttachmentContacts(fragment.getAddedParticipants());
        ((MainActivity) activity).setContactsPicked(true);
        activity.onBackPressed();
    }

    //Load the phone contacts of the device
    public void loadContacts() {
        contacts = new ArrayList<>();
        ContentResolver cr = activity.getContentResolver();
        // Queries phone-number rows, not people, sorted ascending by the primary sort key, so a
        // contact with two numbers yields two entries.
        Cursor phones = cr.query (ContactsContract.CommonDataKinds.Phone.CONTENT_URI,
                null, null, null,
                ContactsContract.CommonDataKinds.Phone.SORT_KEY_PRIMARY + " ASC");
        while (phones.moveToNext ()) {
            Contact contact = new Contact();
            String name = phones.getString(phones.getColumnIndex(
                    ContactsContract.CommonDataKinds.Phone.DISPLAY_NAME));
            String phoneNumber = phones.getString(phones.getColumnIndex(
                    ContactsContract.CommonDataKinds.Phone.NUMBER));
            contact.setName(name);
            contact.setPhone(phoneNumber);
            // Each row gets a fresh random id, so ids differ between loads and are not the
            // device's contact ids.
            contact.setId(UUID.randomUUID().toString());
            //add contact to list
            contacts.add(contact);
        }
        phones.close ();
        fragment.setParticipants(contacts, true);
    }

}
