package com.welvario.com.utils.image;

import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.io.ObjectInputStream;
import java.io.ObjectOutputStream;

/**
 * Java serialization to and from bytes, used to hand whole photo lists over through ACache.
 */
public class ObjectUtils {

    /** null when the object can't be serialized. */
    public static byte[] objectToBytes(Object obj) {
        // The object and everything it references must be Serializable, otherwise null is
        // returned.
        try {
            ByteArrayOutputStream bos = new ByteArrayOutputStream();
            ObjectOutputStream oos = new ObjectOutputStream(bos);
            oos.writeObject(obj);
            // Closing flushes the buffered block data; without it toByteArray may miss the tail.
            oos.close();
            return bos.toByteArray();
        } catch (Exception e) {
            e.printStackTrace();
            return null;
        }
    }

    /** Reverse of objectToBytes; null for null or unreadable bytes. */
    public static Object bytesToObject(byte[] bytes) {
        if (bytes == null) {
            return null;
        }
        try {
            // Reading fails, and null is returned, when the stored classes no longer match the
            // app's. A serialized null also gives null.
            ObjectInputStream ois = new ObjectInputStream(new ByteArrayInputStream(bytes));
            try {
                return ois.readObject();
            } finally {
                ois.close();
            }
        } catch (Exception e) {
            e.printStackTrace();
            return null;
        }
    }
}
