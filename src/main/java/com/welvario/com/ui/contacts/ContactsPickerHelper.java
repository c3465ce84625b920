/*
 * Queries every row of the contacts data table, sorted by raw contact id, and folds the rows into
 * one ContactsInfo per id. The MIME type of each row decides which field it fills. A name row
 * overwrites the name, phone, e-mail and postal rows are appended through join, and a photo row
 * stores the DATA15 blob. The cursor is closed in finally whether the loop ends or throws, and the
 * gathered entries are copied into a new list.
 */
package com.welvario.com.ui.contacts;

import android.content.Context;
import android.database.Cursor;
import android.provider.ContactsContract;
import android.text.TextUtils;

import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

/**
 * Reads the phone's contacts, one ContactsInfo per raw contact. Several numbers, e-mails or
 * postal addresses of one contact are joined with "/:/", the separator the backup and restore
 * code splits on.
 */
public class ContactsPickerHelper {

    /**
     * Put only between two non-empty values, so a field holding one value carries no separator.
     */
    private static final String SEPARATOR = "/:/";

    /**
     * Text fields start as empty strings, not null, so join and callers can test them with
     * isEmpty. photo stays null when the contact has no photo row.
     */
    public static class ContactsInfo {
        /** The raw contact id, which the restore code updates rows by. */
        public String contactId;
        public String name = "";
        public String tel = "";
        public String email = "";
        public String address = "";
        public byte[] photo;
    }

    /** Needs READ_CONTACTS; without it, or on any read error, the list is empty. */
    public static List<ContactsInfo> getContactsList(Context context) {
        // Keyed by raw contact id so the several data rows of one contact merge into one entry.
        // LinkedHashMap keeps first-seen order, which follows the query's sort by RAW_CONTACT_ID.
        Map<String, ContactsInfo> contacts = new LinkedHashMap<>();
        Cursor cursor = null;
        try {
            // The projection order fixes the column indexes used below: 0 is the id, 1 the MIME
            // type, 2 DATA1 (name, number, e-mail or address text) and 3 DATA15 (photo blob).
            cursor = context.getContentResolver().query(ContactsContract.Data.CONTENT_URI,
                    new String[]{ContactsContract.Data.RAW_CONTACT_ID, ContactsContract.Data.MIMETYPE,
                            ContactsContract.Data.DATA1, ContactsContract.Data.DATA15},
                    null, null, ContactsContract.Data.RAW_CONTACT_ID);
            // A null cursor gives an empty list before the loop; finally still runs but has
            // nothing to close.
            if (cursor == null) {
                return new ArrayList<>();
            }
            while (cursor.moveToNext()) {
                String id = cursor.getString(0);
                String mimeType = cursor.getString(1);
                // A row without an id or type can be neither grouped nor classified, so it is
                // skipped before any ContactsInfo is made for it.
                if (id == null || mimeType == null) {
                    continue;
                }
                ContactsInfo info = contacts.get(id);
                if (info == null) {
                    info = new ContactsInfo();
                    info.contactId = id;
                    contacts.put(id, info);
                }
                switch (mimeType) {
                    case ContactsContract.CommonDataKinds.StructuredName.CONTENT_ITEM_TYPE:
                        // A second name row for the same contact replaces the first instead of
                        // being joined.
                        info.name = nonNull(cursor.getString(2));
                        break;
                    case ContactsContract.CommonDataKinds.Phone.CONTENT_ITEM_TYPE:
                        // Example: numbers "123" then "456" give tel "123/:/456". A null or empty
                        // number leaves tel unchanged.
                        info.tel = join(info.tel, cursor.getString(2));
                        break;
                    case ContactsContract.CommonDataKinds.Email.CONTENT_ITEM_TYPE:
                        info.email = join(info.email, cursor.getString(2));
                        break;
                    case ContactsContract.CommonDataKinds.StructuredPostal.CONTENT_ITEM_TYPE:
                        info.address = join(info.address, cursor.getString(2));
                        break;
                    case ContactsContract.CommonDataKinds.Photo.CONTENT_ITEM_TYPE:
                        // A later photo row for the same id replaces the earlier blob.
                        info.photo = cursor.getBlob(3);
                        break;
                    // Other kinds are ignored. The contact is still returned, because its entry
                    // was created above, so a contact with only such rows comes back with empty
                    // fields.
                    default:
                        break;
                }
            }
        } catch (Exception e) {
            // Errors, such as a missing READ_CONTACTS permission, are only logged. Contacts read
            // before the failure are still returned.
            e.printStackTrace();
        } finally {
            if (cursor != null) {
                cursor.close();
            }
        }
        // A new mutable list of the entries, in first-seen order.
        return new ArrayList<>(contacts.values());
    }

    /**
     * Returns joined unchanged for a null or empty value, value alone when nothing is joined yet,
     * and otherwise both with SEPARATOR between them: join("", "a") is "a", join("a", "b") is
     * "a/:/b".
     */
    private static String join(String joined, String value) {
        if (TextUtils.isEmpty(value)) {
            return joined;
        }
        return TextUtils.isEmpty(joined) ? value : joined + SEPARATOR + value;
    }

    /**
     * Keeps name non-null when a name row's DATA1 is null.
     */
    private static String nonNull(String value) {
        return value == null ? "" : value;
    }
}
