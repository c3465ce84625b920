package com.welvario.com.model;

/**
 * Result of one device call: result is the device's code (0 = success), bresult the same as a
 * flag, fileId the id a call produced (an upload) and msg any text or id handed back (a new
 * folder's id).
 */
public class GsSimpleResponse extends GsResponse {

    public boolean bresult;
    public int result;
    public String fileId;
    public String msg;

    /**
     * Only the flag is known here, so a failure gets -1 as its code and a success gets 0.
     */
    public GsSimpleResponse(boolean bresult) {
        this.bresult = bresult;
        this.result = bresult ? 0 : -1;
    }

    /**
     * Any non-zero code counts as a failure for bresult.
     */
    public GsSimpleResponse(int result) {
        this.result = result;
        this.bresult = result == 0;
    }

    public GsSimpleResponse(int result, String fileId) {
        // msg stays null here; callers set it themselves.
        this(result);
        this.fileId = fileId;
    }

    @Override
    public String toString() {
        return "GsSimpleResponse{bresult=" + bresult + ", result=" + result + ", fileId='" + fileId
                + "', msg='" + msg + "'}";
    }
}
