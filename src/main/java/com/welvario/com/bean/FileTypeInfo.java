/*
 * Serializable result that pairs a file count with a list of CommonBean entries, each holding an
 * Id, a file name, a last-modified time and a size. FileCount is stored separately and is never
 * derived from the list, so the two can disagree. The list stays null until setCommon is called.
 */
package com.welvario.com.bean;

import java.io.Serializable;
import java.util.List;

public class FileTypeInfo implements Serializable {
    private int FileCount;
    private List<CommonBean> Common;

    public void setFileCount(int fileCount) {
        FileCount = fileCount;
    }

    public void setCommon(List<CommonBean> common) {
        Common = common;
    }

    public int getFileCount() {
        return FileCount;
    }

    public List<CommonBean> getCommon() {
        return Common;
    }

    /**
     * Static nested entry, so instances exist without an outer FileTypeInfo; FileSize is an int,
     * which caps it at Integer.MAX_VALUE, while LastModifyTime is a long.
     */
    public static class CommonBean {
        private String Id;
        private String FileName;
        private long LastModifyTime;
        private int FileSize;

        public void setId(String Id) {
            this.Id = Id;
        }

        public void setFileName(String FileName) {
            this.FileName = FileName;
        }

        public void setLastModifyTime(long LastModifyTime) {
            this.LastModifyTime = LastModifyTime;
        }

        public void setFileSize(int FileSize) {
            this.FileSize = FileSize;
        }

        public String getId() {
            return Id;
        }

        public String getFileName() {
            return FileName;
        }

        public long getLastModifyTime() {
            return LastModifyTime;
        }

        public int getFileSize() {
            return FileSize;
        }
    }
}
