package dr.android.fileselector;

/**
 * Modes of the file selector, passed as the "selector_request_code_key" extra.
 */
public class FileSelectConstant {
    /** Pick files (the picked paths come back in "selector_bundle_paths"). */
    public static final int SELECTOR_MODE_FILE = 1;
}
