// Stands in for the photo-picker library's PhotoInfo (not served here): one chosen photo.
package cn.finalteam.galleryfinal.model;

public class PhotoInfo {
    private final String mPhotoPath;

    public PhotoInfo(String photoPath) {
        mPhotoPath = photoPath;
    }

    public String getPhotoPath() {
        return mPhotoPath;
    }
}
