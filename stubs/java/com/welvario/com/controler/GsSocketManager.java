/*
 * Stand-in for the storage device's native SDK (the JNI face the app calls) and for its proxy
 * server (Constants.ProxyInitCfg.MAIN_IP:8190) that logs users in and lists their devices.
 * Neither can be had here; this class plays both in-process, on a folder of this machine.
 *
 * Folder: system property "welvario.device.root", default "target/device" (relative to the
 * working directory). Layout:
 *   .device/users.properties      account=password, one line per account
 *   .device/devices.properties    <deviceId>.owner / .name / .uuid / .online (1 or 0)
 *   .device/mail/<account>.txt    the "mail" gsResetPwd sends (holds the new password)
 *   <deviceId>/files/             the device's disk, root id 00000000-0000-0000-0000-000000000000
 *   <deviceId>/backup/            the backup disk, root id 00000000-0000-0000-0000-000000000001
 *   <deviceId>/.meta/             index.properties (file id -> path), lock.properties (folder
 *                                 password, encrypted folder ids), piv/ (thumbnails, text and
 *                                 voice notes per file id), avatar/ (one picture per account)
 *
 * Seeding: nothing is created on its own and a wrong password always fails. A first account and
 * a device bound to it come from addAccount(user, password, deviceName) (returns the device id),
 * or from writing the two properties files by hand, e.g.
 *   users.properties:   demo@example.com=secret
 *   devices.properties: 100001.owner=demo@example.com  100001.name=Home  100001.online=1
 * Files put under <deviceId>/files before or while running show up in listings.
 *
 * Ids: each file or folder gets a UUID the first time it is seen (name-based on its path, random
 * on a clash), kept in .meta/index.properties; rename and move keep the id, delete drops it.
 *
 * Sessions: gsGproxyInit logs a user in, gsConnectPeerEx(id) connects one of the user's devices
 * (mode 3, LAN; 5 when the device is marked offline), gsGPFConnect opens a channel; file calls
 * need the connected device and an open channel. Codes: 0 ok, -1 stopped by the progress
 * callback, -2 bad argument, -3 no connection or channel, -4 local file error, -5 name exists,
 * -65 wrong password, -66 no such file or no data, -69 device id invalid, -70 account exists,
 * -71 no such account, -72 device account belongs to an e-mail account, -77 no such device
 * account. Uploads return the new file id, or "[code]". IP addresses are ints, first byte highest.
 */
package com.welvario.com.controler;

import android.graphics.Bitmap;
import android.graphics.BitmapFactory;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.io.RandomAccessFile;
import java.net.Inet4Address;
import java.net.InetAddress;
import java.net.NetworkInterface;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.Comparator;
import java.util.HashMap;
import java.util.HashSet;
import java.util.List;
import java.util.Locale;
import java.util.Map;
import java.util.Properties;
import java.util.Random;
import java.util.Set;
import java.util.TreeSet;
import java.util.UUID;

public class GsSocketManager {

    public interface GsJniCallback {
        int onJniPutFileCallback(long fileSize, long compltedSize, String id);

        int onJniGetFileCallback(long compltedSize, long fileSize, String id);
    }

    public static final String ROOT_ID = "00000000-0000-0000-0000-000000000000";
    public static final String BACKUP_ID = "00000000-0000-0000-0000-000000000001";

    private static final int OK = 0, ABORTED = -1, BAD_ARG = -2, NO_CONN = -3, IO_ERR = -4,
            EXISTS = -5, BAD_PWD = -65, NO_DATA = -66, DEVICE_INVALID = -69, USER_EXISTS = -70,
            NO_ACCOUNT = -71, OTHER_OWNER = -72, NO_DEVICE = -77;
    private static final int MODE_LAN = 3, MODE_OFFLINE = 5;
    private static final int TYPE_ALL = 0x81;
    private static final String VERSION = "1.0.0";
    private static final int CHUNK = 64 * 1024;
    private static final String[][] TYPE_EXTS = {
            {"jpg", "jpeg", "png", "bmp", "gif", "webp"},
            {"mp4", "3gp", "avi", "rm", "rmvb", "mkv", "mov", "flv", "wmv", "mpg", "mpeg", "m4v"},
            {"doc", "docx", "pdf", "txt", "text", "xls", "xlsx", "ppt", "pptx", "pages", "numbers", "key", "chm"},
            {"mp3", "wma", "wav", "aac", "flac", "m4a", "ape", "amr", "ogg", "mid", "midi"},
            {"madr", "aadr"}};

    private static GsSocketManager instance;

    private GsJniCallback jniCb;
    private String sessionUser;
    private long deviceId;
    private final Set<Integer> channels = new HashSet<>();
    private boolean unlocked;
    private Properties lockProps = new Properties();
    private final Map<String, String> index = new HashMap<>();
    private final Map<String, String> pathIds = new HashMap<>();
    private boolean indexDirty;

    public static synchronized GsSocketManager getInstance() {
        if (instance == null) {
            instance = new GsSocketManager();
        }
        return instance;
    }

    public void setJniCb(GsJniCallback cb) {
        jniCb = cb;
    }

    /** Seeds an account and, when deviceName is not null, a device bound to it; returns its id. */
    public static long addAccount(String user, String password, String deviceName) {
        return getInstance().seed(user, password, deviceName);
    }

    private synchronized long seed(String user, String password, String deviceName) {
        Properties users = load(store("users.properties"));
        users.setProperty(user, password);
        save(users, store("users.properties"));
        if (deviceName == null) {
            return 0;
        }
        Properties devs = load(store("devices.properties"));
        long id = 100001;
        for (long d : allDevices(devs)) {
            id = Math.max(id, d + 1);
        }
        devs.setProperty(id + ".owner", user);
        devs.setProperty(id + ".name", deviceName);
        devs.setProperty(id + ".uuid", UUID.randomUUID().toString());
        devs.setProperty(id + ".online", "1");
        save(devs, store("devices.properties"));
        new File(root(), id + "/files").mkdirs();
        new File(root(), id + "/backup").mkdirs();
        return id;
    }

    // ---------------------------------------------------------------- accounts (proxy server)

    public boolean gsOnline() {
        File r = root();
        return r.isDirectory() || r.mkdirs();
    }

    public synchronized int gsGQueryUser(String ip, int port, String user, String pwd) {
        return checkUser(user, pwd);
    }

    public synchronized boolean gsGproxyInit(String ip, int port, String user, String pwd) {
        return gsResetUserNameAndPassword(user, pwd);
    }

    public synchronized boolean gsResetUserNameAndPassword(String user, String pwd) {
        if (checkUser(user, pwd) != OK) {
            return false;
        }
        sessionUser = user;
        return true;
    }

    public synchronized int gsConnectServer() {
        return sessionUser != null ? OK : BAD_PWD;
    }

    public synchronized int gsResetPwd(String ip, int port, String user) {
        Properties users = load(store("users.properties"));
        if (user == null || !users.containsKey(user)) {
            return NO_ACCOUNT;
        }
        String pwd = String.format(Locale.US, "%06d", new Random().nextInt(1000000));
        users.setProperty(user, pwd);
        save(users, store("users.properties"));
        return write(("Your new password: " + pwd + "\n").getBytes(StandardCharsets.UTF_8),
                store("mail/" + user.replace('/', '_') + ".txt"));
    }

    public synchronized int gsChangePasswordId(String ip, int port, String user, String oldPwd, String newPwd) {
        int r = checkUser(user, oldPwd);
        if (r != OK) {
            return r;
        }
        if (newPwd == null || newPwd.isEmpty()) {
            return BAD_ARG;
        }
        Properties users = load(store("users.properties"));
        users.setProperty(user, newPwd);
        save(users, store("users.properties"));
        return OK;
    }

    /** Binds an e-mail to an account: the account (and its devices) takes the e-mail as name. */
    public synchronized int gsBindEmail(String ip, int port, String email, String pwd, String oldUser, String oldPwd) {
        int r = checkUser(oldUser, oldPwd);
        if (r != OK) {
            return r;
        }
        if (email == null || email.isEmpty() || pwd == null || pwd.isEmpty()) {
            return BAD_ARG;
        }
        Properties users = load(store("users.properties"));
        if (users.containsKey(email)) {
            return USER_EXISTS;
        }
        users.remove(oldUser);
        users.setProperty(email, pwd);
        save(users, store("users.properties"));
        setOwner(devicesOf(oldUser), email);
        if (oldUser.equals(sessionUser)) {
            sessionUser = email;
        }
        return OK;
    }

    public synchronized String gsGetDevice2(String ip, int port, String user, String pwd) {
        if (checkUser(user, pwd) != OK) {
            return "";
        }
        Properties devs = load(store("devices.properties"));
        try {
            JSONArray list = new JSONArray();
            for (long id : devicesOf(user)) {
                JSONObject o = new JSONObject();
                o.put("UserId", user);
                o.put("DeviceId", String.valueOf(id));
                o.put("Name", devs.getProperty(id + ".name", ""));
                o.put("Master", 1);
                o.put("DeviceUUID", devs.getProperty(id + ".uuid", ""));
                o.put("Online", "0".equals(devs.getProperty(id + ".online")) ? 0 : 1);
                list.put(o);
            }
            return new JSONObject().put("common", list).toString();
        } catch (JSONException e) {
            return "";
        }
    }

    /** Moves the devices of a device account (its name and password) to the user's account. */
    public synchronized int gsTransferUserID(String ip, int port, String user, String pwd, String devUser, String devPwd) {
        int r = checkUser(user, pwd);
        if (r != OK) {
            return r;
        }
        r = checkUser(devUser, devPwd);
        if (r != OK) {
            return r == NO_ACCOUNT ? NO_DEVICE : r;
        }
        List<Long> ids = devicesOf(devUser);
        if (ids.isEmpty()) {
            return NO_DEVICE;
        }
        if (devUser.contains("@")) {
            return OTHER_OWNER;
        }
        setOwner(ids, user);
        return OK;
    }

    /**
     * Unbinds a device: it goes back to an account of its own, named by six digits of its id with
     * password "000000"; that name is written into the out buffer.
     */
    public synchronized int gsGUnbindDevicieId(String ip, int port, String user, String pwd, long id, byte[] out) {
        int r = checkUser(user, pwd);
        if (r != OK) {
            return r;
        }
        if (!devicesOf(user).contains(id)) {
            return DEVICE_INVALID;
        }
        String devUser = String.format(Locale.US, "%06d", id % 1000000);
        Properties users = load(store("users.properties"));
        users.setProperty(devUser, "000000");
        save(users, store("users.properties"));
        setOwner(Collections.singletonList(id), devUser);
        if (deviceId == id) {
            disconnect();
        }
        if (out != null) {
            byte[] b = devUser.getBytes(StandardCharsets.UTF_8);
            System.arraycopy(b, 0, out, 0, Math.min(b.length, out.length));
        }
        return OK;
    }

    public synchronized int gsModifyDeviceName(String ip, int port, String user, String pwd, long id, String name) {
        int r = checkUser(user, pwd);
        if (r != OK) {
            return r;
        }
        if (!devicesOf(user).contains(id)) {
            return DEVICE_INVALID;
        }
        Properties devs = load(store("devices.properties"));
        devs.setProperty(id + ".name", name == null ? "" : name);
        save(devs, store("devices.properties"));
        return OK;
    }

    // ---------------------------------------------------------------- device connection

    public synchronized int gsConnectPeerEx() {
        List<Long> ids = sessionUser == null ? new ArrayList<Long>() : devicesOf(sessionUser);
        return ids.isEmpty() ? DEVICE_INVALID : gsConnectPeerEx(ids.get(0));
    }

    public synchronized int gsConnectPeerEx(long id) {
        if (sessionUser == null) {
            return BAD_PWD;
        }
        if (!devicesOf(sessionUser).contains(id)) {
            return DEVICE_INVALID;
        }
        if ("0".equals(load(store("devices.properties")).getProperty(id + ".online"))) {
            return MODE_OFFLINE;
        }
        disconnect();
        deviceId = id;
        new File(deviceDir(), "files").mkdirs();
        new File(deviceDir(), "backup").mkdirs();
        lockProps = load(meta("lock.properties"));
        Properties saved = load(meta("index.properties"));
        for (String k : saved.stringPropertyNames()) {
            putIndex(k, saved.getProperty(k));
        }
        return MODE_LAN;
    }

    public synchronized void gsCloseHandle() {
        disconnect();
        sessionUser = null;
    }

    public synchronized boolean gsGPFConnect(int gpf) {
        if (deviceId == 0 || gpf < 0) {
            return false;
        }
        channels.add(gpf);
        return true;
    }

    public synchronized boolean gsClearAndReconnectGPF(int gpf) {
        return gsGPFConnect(gpf);
    }

    public String gsGetLocalSDKVerV2(int type) {
        return VERSION;
    }

    public synchronized String gsGetPeerSDKVerV2(int type) {
        return deviceId == 0 ? "" : VERSION;
    }

    public synchronized int gsGetPeerLocalIp() {
        return deviceId == 0 ? 0 : ip(true);
    }

    public synchronized int gsGetPeerInternetIp() {
        return deviceId == 0 ? 0 : ip(false);
    }

    public synchronized int gsGetCapacity(int gpf, long[] total, long[] free) {
        if (ready(gpf) != OK) {
            return NO_CONN;
        }
        if (total != null && total.length > 0) {
            total[0] = deviceDir().getTotalSpace();
        }
        if (free != null && free.length > 0) {
            free[0] = deviceDir().getUsableSpace();
        }
        return OK;
    }

    // ---------------------------------------------------------------- file tree

    /** Lists one folder as the JSON GsFileModule parses; null on failure. */
    public synchronized String gsGetPathFileId(int gpf, String id, int sortType, int pageNo, int pageSize) {
        if (ready(gpf) != OK) {
            return null;
        }
        File dir = fileOf(id);
        if (dir == null || !dir.isDirectory() || hiddenPath(dir)) {
            return null;
        }
        List<File> list = new ArrayList<>();
        Collections.addAll(list, children(dir));
        sort(list, sortType, true);
        return module(id, page(list, pageNo, pageSize));
    }

    /** Files of one type (0 photo, 1 video, 2 document, 3 music, 4 address book, 0x81 all) whose name holds text. */
    public synchronized String gsSearch(int gpf, int fileType, int sortType, String text, int pageNo, int pageSize) {
        if (ready(gpf) != OK) {
            return null;
        }
        List<File> found = new ArrayList<>();
        String key = text == null ? "" : text.toLowerCase(Locale.ROOT);
        for (File top : new File[]{new File(deviceDir(), "files"), new File(deviceDir(), "backup")}) {
            walk(top, fileType, key, found);
        }
        sort(found, sortType, false);
        return module("", page(found, pageNo, pageSize));
    }

    /** Counts per kind as JSON (picFiles, videoFiles, docFiles, musicFiles, abFiles); null on failure. */
    public synchronized String gsGetFileCount(int gpf) {
        if (ready(gpf) != OK) {
            return null;
        }
        String[] keys = {"picFiles", "videoFiles", "docFiles", "musicFiles", "abFiles"};
        try {
            JSONObject o = new JSONObject();
            for (int t = 0; t < keys.length; t++) {
                List<File> found = new ArrayList<>();
                walk(new File(deviceDir(), "files"), t, "", found);
                walk(new File(deviceDir(), "backup"), t, "", found);
                o.put(keys[t], found.size());
            }
            return o.toString();
        } catch (JSONException e) {
            return null;
        }
    }

    /** Creates a folder (or finds the existing one) and writes its id into retbuf. */
    public synchronized int gsAddDirID(int gpf, String parentId, String name, byte[] retbuf) {
        if (ready(gpf) != OK) {
            return NO_CONN;
        }
        File parent = fileOf(parentId);
        if (parent == null || !parent.isDirectory()) {
            return NO_DATA;
        }
        if (!validName(name)) {
            return BAD_ARG;
        }
        File dir = new File(parent, name);
        if (dir.exists() && !dir.isDirectory()) {
            return EXISTS;
        }
        if (!dir.isDirectory() && !dir.mkdir()) {
            return IO_ERR;
        }
        String id = idOf(dir);
        flushIndex();
        if (retbuf != null) {
            byte[] b = id.getBytes(StandardCharsets.US_ASCII);
            Arrays.fill(retbuf, (byte) 0);
            System.arraycopy(b, 0, retbuf, 0, Math.min(b.length, retbuf.length));
        }
        return OK;
    }

    public synchronized int gsRenameFileID(int gpf, String id, String newName) {
        if (ready(gpf) != OK) {
            return NO_CONN;
        }
        File f = fileOf(id);
        if (f == null) {
            return NO_DATA;
        }
        if (isTop(id) || !validName(newName)) {
            return BAD_ARG;
        }
        return relocate(f, new File(f.getParentFile(), newName));
    }

    public synchronized int gsMoveFile(int gpf, String srcId, String destId) {
        if (ready(gpf) != OK) {
            return NO_CONN;
        }
        File src = fileOf(srcId);
        File dest = fileOf(destId);
        if (src == null || dest == null || !dest.isDirectory()) {
            return NO_DATA;
        }
        if (isTop(srcId) || (dest.getPath() + File.separator).startsWith(src.getPath() + File.separator)) {
            return BAD_ARG;
        }
        return relocate(src, new File(dest, src.getName()));
    }

    public synchronized int gsDeleteFileID(int gpf, String id) {
        if (ready(gpf) != OK) {
            return NO_CONN;
        }
        File f = fileOf(id);
        if (f == null) {
            return NO_DATA;
        }
        if (isTop(id)) {
            return BAD_ARG;
        }
        String rel = rel(f);
        if (!deleteTree(f)) {
            return IO_ERR;
        }
        Set<String> gone = new HashSet<>();
        for (String k : new ArrayList<>(index.keySet())) {
            String p = index.get(k);
            if (p.equals(rel) || p.startsWith(rel + "/")) {
                gone.add(k);
                index.remove(k);
                pathIds.remove(p);
                lockProps.remove("enc." + k);
            }
        }
        File[] notes = meta("piv").listFiles();
        if (notes != null) {
            for (File n : notes) {
                if (gone.contains(n.getName().substring(0, Math.max(0, n.getName().indexOf('_'))))) {
                    n.delete();
                }
            }
        }
        indexDirty = true;
        flushIndex();
        save(lockProps, meta("lock.properties"));
        return OK;
    }

    // ---------------------------------------------------------------- transfers

    public String gsPutFileIdRetId(int gpf, String localPath, String folderId, String remotePath) {
        File folder;
        long dev;
        synchronized (this) {
            if (ready(gpf) != OK) {
                return "[" + NO_CONN + "]";
            }
            folder = fileOf(folderId);
            dev = deviceId;
        }
        if (folder == null || !folder.isDirectory()) {
            return "[" + NO_DATA + "]";
        }
        File src = localPath == null ? null : new File(localPath);
        if (src == null || !src.isFile()) {
            return "[" + IO_ERR + "]";
        }
        String name = remotePath == null ? "" : remotePath.replaceAll("^/+", "");
        File target = new File(folder, name.isEmpty() ? src.getName() : name);
        if (!validName(target.getName()) || name.contains("..")) {
            return "[" + BAD_ARG + "]";
        }
        target.getParentFile().mkdirs();
        File part = new File(target.getParentFile(), "." + target.getName() + ".part");
        int r = copy(src, part, true, localPath);
        if (r == OK && (target.exists() && !target.delete() || !part.renameTo(target))) {
            r = IO_ERR;
        }
        if (r != OK) {
            part.delete();
            return "[" + r + "]";
        }
        synchronized (this) {
            if (deviceId != dev) {
                return "[" + NO_CONN + "]";
            }
            String id = idOf(target);
            flushIndex();
            return id;
        }
    }

    public String gsPutFileIdRetId2(int gpf, String localPath, String folderId, String remotePath) {
        return gsPutFileIdRetId(gpf, localPath, folderId, remotePath);
    }

    public int gsGetFileId(int gpf, String id, String localPath) {
        File f;
        synchronized (this) {
            if (ready(gpf) != OK) {
                return NO_CONN;
            }
            f = fileOf(id);
        }
        if (f == null || !f.isFile()) {
            return NO_DATA;
        }
        if (localPath == null || localPath.isEmpty()) {
            return BAD_ARG;
        }
        File out = new File(localPath);
        if (out.getParentFile() != null) {
            out.getParentFile().mkdirs();
        }
        int r = copy(f, out, false, id);
        if (r != OK) {
            out.delete();
        }
        return r;
    }

    public int gsGetFileId2(int gpf, String id, String localPath) {
        return gsGetFileId(gpf, id, localPath);
    }

    /** Reads up to len bytes at start into buf; 0 when data was read, 1 at the end of the file. */
    public int gsGetFileToBuffer(int gpf, String remotePath, long start, long len, byte[] buf, long[] readSize) {
        File f;
        synchronized (this) {
            if (ready(gpf) != OK) {
                return NO_CONN;
            }
            f = media(remotePath);
        }
        int n = read(f, start, (int) Math.min(len, buf.length), buf);
        if (n < -1) {
            return n;
        }
        readSize[0] = Math.max(n, 0);
        return n > 0 ? OK : 1;
    }

    public int gsReadFileBuffer(String remotePath, long start, int size, byte[] data, int[] fileRead) {
        File f;
        synchronized (this) {
            if (deviceId == 0) {
                return NO_CONN;
            }
            f = media(remotePath);
        }
        int n = read(f, start, Math.min(size, data.length), data);
        if (n < -1) {
            return n;
        }
        fileRead[0] = Math.max(n, 0);
        return n > 0 ? OK : 1;
    }

    // ---------------------------------------------------------------- notes, thumbnails, avatar

    /**
     * Stores (operateType 1) or removes (2) a note of a file: fileType 0 thumbnail (mode = size
     * 0/1/2), 2 text, 3 voice.
     */
    public synchronized int gsUpdatePIV(int gpf, String id, int fileType, int operateType, int mode, byte[] data, int length) {
        int r = noteTarget(gpf, id);
        if (r != OK) {
            return r;
        }
        File note = new File(meta("piv"), id + "_" + fileType + "_" + mode);
        if (operateType == 2) {
            note.delete();
            return OK;
        }
        byte[] b = data == null ? new byte[0] : Arrays.copyOf(data, Math.max(0, Math.min(length, data.length)));
        return write(b, note);
    }

    public synchronized int gsUpdatePIVpath(int gpf, String id, int fileType, int operateType, int mode, String path) {
        int r = noteTarget(gpf, id);
        if (r != OK) {
            return r;
        }
        File note = new File(meta("piv"), id + "_" + fileType + "_" + mode);
        if (operateType == 2) {
            note.delete();
            return OK;
        }
        return copy(new File(path), note, false, null);
    }

    public synchronized int gsGetTextDesc(int gpf, String id, String path) {
        return getNote(gpf, id + "_2_2", path);
    }

    public synchronized int gsGetVoice(int gpf, String id, String path) {
        return getNote(gpf, id + "_3_2", path);
    }

    /** A stored thumbnail of the file, else one scaled from the image (128/512/1024 px short side). */
    public int gsGetThunbNail(int gpf, String id, int thumbType, String path) {
        File f;
        File stored;
        synchronized (this) {
            if (ready(gpf) != OK) {
                return NO_CONN;
            }
            f = fileOf(id);
            stored = new File(meta("piv"), id + "_0_" + thumbType);
        }
        if (f == null || !f.isFile()) {
            return NO_DATA;
        }
        if (stored.isFile()) {
            return copy(stored, new File(path), false, null);
        }
        if (kind(f.getName()) != 0) {
            return NO_DATA;
        }
        int size = thumbType == 0 ? 128 : thumbType == 1 ? 512 : 1024;
        BitmapFactory.Options o = new BitmapFactory.Options();
        o.inJustDecodeBounds = true;
        BitmapFactory.decodeFile(f.getPath(), o);
        if (o.outWidth <= 0 || o.outHeight <= 0) {
            return NO_DATA;
        }
        int shortSide = Math.min(o.outWidth, o.outHeight);
        o.inSampleSize = 1;
        while (shortSide / (o.inSampleSize * 2) >= size) {
            o.inSampleSize *= 2;
        }
        o.inJustDecodeBounds = false;
        Bitmap b = BitmapFactory.decodeFile(f.getPath(), o);
        if (b == null) {
            return NO_DATA;
        }
        float scale = (float) size / Math.min(b.getWidth(), b.getHeight());
        if (scale < 1) {
            b = Bitmap.createScaledBitmap(b, Math.max(1, Math.round(b.getWidth() * scale)),
                    Math.max(1, Math.round(b.getHeight() * scale)), true);
        }
        File out = new File(path);
        if (out.getParentFile() != null) {
            out.getParentFile().mkdirs();
        }
        try (OutputStream os = new FileOutputStream(out)) {
            return b.compress(Bitmap.CompressFormat.JPEG, 80, os) ? OK : IO_ERR;
        } catch (IOException e) {
            return IO_ERR;
        }
    }

    public synchronized int gsPutSelfPic(int gpf, String path) {
        if (ready(gpf) != OK) {
            return NO_CONN;
        }
        File src = path == null ? null : new File(path);
        if (src == null || !src.isFile()) {
            return IO_ERR;
        }
        return copy(src, new File(meta("avatar"), sessionUser.replace('/', '_')), false, null);
    }

    public synchronized int gsGetSelfPic(int gpf, String path) {
        if (ready(gpf) != OK) {
            return NO_CONN;
        }
        File pic = new File(meta("avatar"), sessionUser.replace('/', '_'));
        return pic.isFile() ? copy(pic, new File(path), false, null) : NO_DATA;
    }

    // ---------------------------------------------------------------- folder password

    /** status[0]: -1 no password, 0 encrypted folders hidden, 1 shown. */
    public synchronized int gsGPFGetPathPasswordStatus(int gpf, int[] status) {
        if (ready(gpf) != OK) {
            return NO_CONN;
        }
        status[0] = lockProps.getProperty("password") == null ? -1 : unlocked ? 1 : 0;
        return OK;
    }

    /** status 1 shows the encrypted folders (password checked), 0 hides them again. */
    public synchronized int gsGPFSetPathPassword(int gpf, String pwd, int status) {
        if (ready(gpf) != OK) {
            return NO_CONN;
        }
        if (status == 0) {
            unlocked = false;
            return OK;
        }
        String cur = lockProps.getProperty("password");
        if (cur == null) {
            return NO_DATA;
        }
        if (!cur.equals(pwd)) {
            return BAD_PWD;
        }
        unlocked = true;
        return OK;
    }

    /** force 1 sets the password outright, 0 changes it only when oldPwd matches. */
    public synchronized int gsGPFUpdatePathPassword(int gpf, String oldPwd, String newPwd, int force) {
        if (ready(gpf) != OK) {
            return NO_CONN;
        }
        if (newPwd == null || newPwd.isEmpty()) {
            return BAD_ARG;
        }
        String cur = lockProps.getProperty("password");
        if (force == 0 && cur == null) {
            return NO_DATA;
        }
        if (force == 0 && !cur.equals(oldPwd)) {
            return BAD_PWD;
        }
        lockProps.setProperty("password", newPwd);
        save(lockProps, meta("lock.properties"));
        return OK;
    }

    /** Removes the password; every folder is plain again. */
    public synchronized int gsGPFDeletePathPassword(int gpf, String pwd) {
        if (ready(gpf) != OK) {
            return NO_CONN;
        }
        String cur = lockProps.getProperty("password");
        if (cur == null) {
            return NO_DATA;
        }
        if (!cur.equals(pwd)) {
            return BAD_PWD;
        }
        lockProps.clear();
        unlocked = false;
        save(lockProps, meta("lock.properties"));
        return OK;
    }

    /** status 1 encrypts the folder, 0 makes it plain; needs a folder password. */
    public synchronized int GPFEncryptionPathId(int gpf, String pathId, int status) {
        if (ready(gpf) != OK) {
            return NO_CONN;
        }
        if (lockProps.getProperty("password") == null) {
            return NO_DATA;
        }
        File f = fileOf(pathId);
        if (f == null || !f.isDirectory() || isTop(pathId)) {
            return NO_DATA;
        }
        if (status == 1) {
            lockProps.setProperty("enc." + pathId, "1");
        } else {
            lockProps.remove("enc." + pathId);
        }
        save(lockProps, meta("lock.properties"));
        return OK;
    }

    // ---------------------------------------------------------------- helpers

    private static File root() {
        return new File(System.getProperty("welvario.device.root", "target/device"));
    }

    private static File store(String name) {
        return new File(root(), ".device/" + name);
    }

    private File deviceDir() {
        return new File(root(), String.valueOf(deviceId));
    }

    private File meta(String name) {
        return new File(deviceDir(), ".meta/" + name);
    }

    private static Properties load(File f) {
        Properties p = new Properties();
        if (f.isFile()) {
            try (InputStream in = new FileInputStream(f)) {
                p.load(in);
            } catch (IOException ignored) {
            }
        }
        return p;
    }

    private static void save(Properties p, File f) {
        f.getParentFile().mkdirs();
        try (OutputStream out = new FileOutputStream(f)) {
            p.store(out, null);
        } catch (IOException ignored) {
        }
    }

    private static int write(byte[] b, File f) {
        f.getParentFile().mkdirs();
        try (OutputStream out = new FileOutputStream(f)) {
            out.write(b);
            return OK;
        } catch (IOException e) {
            return IO_ERR;
        }
    }

    private int checkUser(String user, String pwd) {
        Properties users = load(store("users.properties"));
        if (user == null || !users.containsKey(user)) {
            return NO_ACCOUNT;
        }
        return users.getProperty(user).equals(pwd) ? OK : BAD_PWD;
    }

    private static Set<Long> allDevices(Properties devs) {
        Set<Long> ids = new TreeSet<>();
        for (String k : devs.stringPropertyNames()) {
            if (k.endsWith(".owner")) {
                try {
                    ids.add(Long.parseLong(k.substring(0, k.length() - 6)));
                } catch (NumberFormatException ignored) {
                }
            }
        }
        return ids;
    }

    private List<Long> devicesOf(String user) {
        Properties devs = load(store("devices.properties"));
        List<Long> ids = new ArrayList<>();
        for (long id : allDevices(devs)) {
            if (devs.getProperty(id + ".owner").equals(user)) {
                ids.add(id);
            }
        }
        return ids;
    }

    private void setOwner(List<Long> ids, String user) {
        Properties devs = load(store("devices.properties"));
        for (long id : ids) {
            devs.setProperty(id + ".owner", user);
        }
        save(devs, store("devices.properties"));
    }

    private void disconnect() {
        flushIndex();
        deviceId = 0;
        channels.clear();
        unlocked = false;
        index.clear();
        pathIds.clear();
    }

    private int ready(int gpf) {
        return deviceId != 0 && channels.contains(gpf) ? OK : NO_CONN;
    }

    private static int ip(boolean siteLocal) {
        try {
            for (NetworkInterface ni : Collections.list(NetworkInterface.getNetworkInterfaces())) {
                for (InetAddress a : Collections.list(ni.getInetAddresses())) {
                    if (a instanceof Inet4Address && !a.isLoopbackAddress() && a.isSiteLocalAddress() == siteLocal) {
                        byte[] b = a.getAddress();
                        return (b[0] & 0xff) << 24 | (b[1] & 0xff) << 16 | (b[2] & 0xff) << 8 | (b[3] & 0xff);
                    }
                }
            }
        } catch (Exception ignored) {
        }
        return siteLocal ? 0x7f000001 : 0;
    }

    private static boolean isTop(String id) {
        return ROOT_ID.equals(id) || BACKUP_ID.equals(id);
    }

    private static boolean validName(String name) {
        return name != null && !name.isEmpty() && !name.startsWith(".") && !name.contains("/")
                && !name.contains("\\");
    }

    private void putIndex(String id, String rel) {
        index.put(id, rel);
        pathIds.put(rel, id);
    }

    private void flushIndex() {
        if (indexDirty && deviceId != 0) {
            Properties p = new Properties();
            p.putAll(index);
            save(p, meta("index.properties"));
            indexDirty = false;
        }
    }

    private String rel(File f) {
        return deviceDir().toURI().relativize(f.toURI()).getPath().replaceAll("/$", "");
    }

    private String idOf(File f) {
        String rel = rel(f);
        if (rel.equals("files")) {
            return ROOT_ID;
        }
        if (rel.equals("backup")) {
            return BACKUP_ID;
        }
        String id = pathIds.get(rel);
        if (id == null) {
            id = UUID.nameUUIDFromBytes((deviceId + ":" + rel).getBytes(StandardCharsets.UTF_8)).toString();
            if (index.containsKey(id)) {
                id = UUID.randomUUID().toString();
            }
            putIndex(id, rel);
            indexDirty = true;
        }
        return id;
    }

    /** The file of an id on the connected device, or null; unknown ids trigger one scan. */
    private File fileOf(String id) {
        if (id == null || deviceId == 0) {
            return null;
        }
        if (ROOT_ID.equals(id)) {
            return new File(deviceDir(), "files");
        }
        if (BACKUP_ID.equals(id)) {
            return new File(deviceDir(), "backup");
        }
        if (!index.containsKey(id)) {
            scan(new File(deviceDir(), "files"));
            scan(new File(deviceDir(), "backup"));
            flushIndex();
        }
        String rel = index.get(id);
        File f = rel == null ? null : new File(deviceDir(), rel);
        return f != null && f.exists() ? f : null;
    }

    private void scan(File dir) {
        File[] list = dir.listFiles();
        if (list != null) {
            for (File f : list) {
                if (!f.getName().startsWith(".")) {
                    idOf(f);
                    if (f.isDirectory()) {
                        scan(f);
                    }
                }
            }
        }
    }

    private File media(String remotePath) {
        String p = remotePath == null ? "" : remotePath.replaceAll("^/+", "");
        File f = fileOf(p);
        if (f == null && !p.isEmpty() && !p.contains("..")) {
            f = new File(deviceDir(), "files/" + p);
        }
        return f != null && f.isFile() ? f : null;
    }

    private static int read(File f, long start, int len, byte[] buf) {
        if (f == null) {
            return NO_DATA;
        }
        try (RandomAccessFile in = new RandomAccessFile(f, "r")) {
            if (start >= in.length()) {
                return 0;
            }
            in.seek(start);
            int n = 0;
            while (n < len) {
                int k = in.read(buf, n, len - n);
                if (k < 0) {
                    break;
                }
                n += k;
            }
            return n;
        } catch (IOException e) {
            return IO_ERR;
        }
    }

    /** Copies src to dst in chunks, telling the JNI callback after each chunk when key is set. */
    private int copy(File src, File dst, boolean upload, String key) {
        if (!src.isFile()) {
            return IO_ERR;
        }
        if (dst.getParentFile() != null) {
            dst.getParentFile().mkdirs();
        }
        long total = src.length();
        long done = 0;
        byte[] buf = new byte[CHUNK];
        try (InputStream in = new FileInputStream(src); OutputStream out = new FileOutputStream(dst)) {
            int n;
            do {
                n = in.read(buf);
                if (n > 0) {
                    out.write(buf, 0, n);
                    done += n;
                }
                GsJniCallback cb = jniCb;
                if (key != null && cb != null && (n > 0 || done == 0)) {
                    int go = upload ? cb.onJniPutFileCallback(total, done, key)
                            : cb.onJniGetFileCallback(done, total, key);
                    if (go != 0) {
                        return ABORTED;
                    }
                }
                if (Thread.currentThread().isInterrupted()) {
                    return ABORTED;
                }
            } while (n >= 0);
            return OK;
        } catch (IOException e) {
            return IO_ERR;
        }
    }

    private int relocate(File from, File to) {
        if (to.exists()) {
            return EXISTS;
        }
        String oldRel = rel(from);
        idOf(from);
        if (!from.renameTo(to)) {
            return IO_ERR;
        }
        String newRel = rel(to);
        for (Map.Entry<String, String> e : new HashMap<>(index).entrySet()) {
            String p = e.getValue();
            if (p.equals(oldRel) || p.startsWith(oldRel + "/")) {
                pathIds.remove(p);
                putIndex(e.getKey(), newRel + p.substring(oldRel.length()));
            }
        }
        indexDirty = true;
        flushIndex();
        return OK;
    }

    private static boolean deleteTree(File f) {
        File[] list = f.listFiles();
        if (list != null) {
            for (File c : list) {
                deleteTree(c);
            }
        }
        return f.delete() || !f.exists();
    }

    private boolean hidden(File f) {
        return f.isDirectory() && !unlocked && lockProps.getProperty("password") != null
                && lockProps.getProperty("enc." + idOf(f)) != null;
    }

    private boolean hiddenPath(File f) {
        File top = deviceDir();
        for (File p = f; p != null && !p.equals(top); p = p.getParentFile()) {
            if (hidden(p)) {
                return true;
            }
        }
        return false;
    }

    /** Visible entries of a folder: no dot names, no hidden encrypted folders. */
    private File[] children(File dir) {
        File[] list = dir.listFiles();
        List<File> out = new ArrayList<>();
        if (list != null) {
            for (File f : list) {
                if (!f.getName().startsWith(".") && !hidden(f)) {
                    out.add(f);
                }
            }
        }
        return out.toArray(new File[0]);
    }

    /** kind of a file name: 0 photo .. 4 address book, -1 other. */
    private static int kind(String name) {
        int dot = name.lastIndexOf('.');
        String ext = dot < 0 ? "" : name.substring(dot + 1).toLowerCase(Locale.ROOT);
        for (int t = 0; t < TYPE_EXTS.length; t++) {
            for (String e : TYPE_EXTS[t]) {
                if (e.equals(ext)) {
                    return t;
                }
            }
        }
        return -1;
    }

    private void walk(File dir, int type, String key, List<File> found) {
        for (File f : children(dir)) {
            boolean typeOk = type == TYPE_ALL || f.isFile() && kind(f.getName()) == type;
            if (typeOk && f.getName().toLowerCase(Locale.ROOT).contains(key)) {
                found.add(f);
            }
            if (f.isDirectory()) {
                walk(f, type, key, found);
            }
        }
    }

    /** sortType 1 oldest first, 2 by name; else folders first by name (listing) or newest first. */
    private static void sort(List<File> list, int sortType, final boolean listing) {
        Comparator<File> byName = new Comparator<File>() {
            @Override
            public int compare(File a, File b) {
                return a.getName().compareToIgnoreCase(b.getName());
            }
        };
        Comparator<File> byTime = new Comparator<File>() {
            @Override
            public int compare(File a, File b) {
                return Long.compare(a.lastModified(), b.lastModified());
            }
        };
        if (sortType == 1) {
            Collections.sort(list, byTime);
        } else if (sortType == 2) {
            Collections.sort(list, byName);
        } else if (listing) {
            Collections.sort(list, byName);
            Collections.sort(list, new Comparator<File>() {
                @Override
                public int compare(File a, File b) {
                    return Boolean.compare(b.isDirectory(), a.isDirectory());
                }
            });
        } else {
            Collections.sort(list, Collections.reverseOrder(byTime));
        }
    }

    /** Page pageNo (from 0) of pageSize entries; a size of 0 or less means all. */
    private static List<File> page(List<File> list, int pageNo, int pageSize) {
        if (pageSize <= 0) {
            return list;
        }
        long from = Math.max(0, (long) pageNo * pageSize);
        if (from >= list.size()) {
            return new ArrayList<>();
        }
        return list.subList((int) from, (int) Math.min(list.size(), from + pageSize));
    }

    private String module(String id, List<File> files) {
        try {
            JSONArray common = new JSONArray();
            int dirs = 0;
            for (File f : files) {
                common.put(entry(f));
                dirs += f.isDirectory() ? 1 : 0;
            }
            flushIndex();
            JSONObject o = new JSONObject();
            o.put("Id", id);
            o.put("PathCount", dirs);
            o.put("FileCount", files.size() - dirs);
            o.put("Common", common);
            return o.toString();
        } catch (JSONException e) {
            return null;
        }
    }

    private JSONObject entry(File f) throws JSONException {
        boolean dir = f.isDirectory();
        String id = idOf(f);
        int dirs = 0;
        int files = 0;
        if (dir) {
            for (File c : children(f)) {
                if (c.isDirectory()) {
                    dirs++;
                } else {
                    files++;
                }
            }
        }
        String rel = rel(f);
        JSONObject o = new JSONObject();
        o.put("FileName", f.getName());
        o.put("FileSize", dir ? 0 : f.length());
        o.put("FileType", dir ? 0 : 1);
        o.put("LastModifyTime", f.lastModified() / 1000);
        o.put("Id", id);
        o.put("PathCount", dirs);
        o.put("FileCount", files);
        o.put("FullPath", rel.substring(rel.indexOf('/')));
        o.put("EncryptPath", lockProps.getProperty("enc." + id) != null ? 1 : 0);
        return o;
    }

    private int noteTarget(int gpf, String id) {
        if (ready(gpf) != OK) {
            return NO_CONN;
        }
        File f = fileOf(id);
        return f == null || isTop(id) ? NO_DATA : OK;
    }

    private int getNote(int gpf, String noteName, String path) {
        if (ready(gpf) != OK) {
            return NO_CONN;
        }
        File note = new File(meta("piv"), noteName);
        return note.isFile() ? copy(note, new File(path), false, null) : NO_DATA;
    }
}
