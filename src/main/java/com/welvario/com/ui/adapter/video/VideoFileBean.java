/*
 * Holds a numeric type, zero unless set, together with a list of file entities, exposed through
 * plain getters and setters and a toString that prints the type under the label CommonType.
 */
package com.welvario.com.ui.adapter.video;

import com.welvario.com.model.GsFileModule;

import java.util.List;

public class VideoFileBean {
   private  int type=0;
  private List<GsFileModule.FileEntity> files;

    public int getType() {
        return type;
    }

    public void setType(int type) {
        this.type = type;
    }

    public List<GsFileModule.FileEntity> getFiles() {
        return files;
    }

    public void setFiles(List<GsFileModule.FileEntity> files) {
        this.files = files;
    }

    @Override
    public String toString() {
        return "VideoFileBean{" +
                "CommonType=" + type +
                ", files=" + files +
                '}';
    }
}
