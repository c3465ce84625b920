package com.welvario.com.store;

import android.text.TextUtils;

import com.welvario.com.model.GsFileModule;
import com.welvario.com.utils.GsSp;

import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.Map;

/**
 * In-memory store of the device listings. fileMaps holds one GsFileModule per folder id and per
 * listing kind (see config.Constants); files is the root folder's listing, which is also kept in
 * GsSp under "files" so it can be shown again after a restart.
 */
public class GsDataManager {

    /**
     * Id of the root folder; only this key's listing is mirrored into files and saved.
     */
    private static final String ROOT_ID = "00000000-0000-0000-0000-000000000000";

    private static GsDataManager instance;

    /**
     * Each single put, get or clear is synchronized; iterating over the map still needs a lock on
     * it.
     */
    public final Map<String, GsFileModule> fileMaps = Collections.synchronizedMap(new HashMap<String, GsFileModule>());
    public GsFileModule files = emptyModule();

    private GsDataManager() {
    }

    public static synchronized GsDataManager getInstance() {
        if (instance == null) {
            instance = new GsDataManager();
        }
        return instance;
    }

    /**
     * Keeps a listing; the root listing also becomes files and is saved for recoverData.
     */
    public void putModule(String key, GsFileModule module, String json) {
        // A null key or module is ignored, leaving any earlier listing in place.
        if (key == null || module == null) {
            return;
        }
        // Every stored listing gets a non-null fileList, so readers need no null check.
        if (module.fileList == null) {
            module.fileList = new ArrayList<>();
        }
        fileMaps.put(key, module);
        if (ROOT_ID.equals(key)) {
            files = module;
            // The raw json is saved, so recoverData rebuilds the module with the same parser.
            GsSp.getInstance().putString("files", json);
        }
    }

    /**
     * Forgets every listing of the account that logs out.
     */
    public void loginOut() {
        fileMaps.clear();
        files = emptyModule();
        // An empty string makes recoverData skip restoring on the next start.
        GsSp.getInstance().putString("files", "");
    }

    /**
     * Restores the root listing saved by the last session, so the file screen has rows before the
     * device answers.
     */
    public void recoverData() {
        String json = GsSp.getInstance().getString("files");
        if (!TextUtils.isEmpty(json)) {
            GsFileModule module = new GsFileModule(json);
            // A saved string that yields no fileList is ignored, keeping the empty files.
            if (module.fileList != null) {
                files = module;
                fileMaps.put(ROOT_ID, module);
            }
        }
    }

    private static GsFileModule emptyModule() {
        GsFileModule module = new GsFileModule();
        module.fileList = new ArrayList<>();
        return module;
    }
}
