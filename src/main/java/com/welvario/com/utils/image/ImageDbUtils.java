package com.welvario.com.utils.image;

import com.welvario.com.greendao.DaoManager;
import com.welvario.com.greendao.ZoneBeanDao;
import com.welvario.com.greendaobean.ZoneBean;
import com.welvario.com.model.GsFileModule;
import com.welvario.com.utils.FileUtils;
import com.welvario.com.utils.GsFile;

import org.greenrobot.greendao.AbstractDao;

/**
 * Local data kept for a photo on the device: its text notes (ZoneBean rows) and its thumbnails.
 */
public class ImageDbUtils {

    /**
     * Deletes the locally stored text notes of the photo with this device file id.
     */
    @SuppressWarnings("unchecked")
    public static void deleteZones(String uuid) {
        // getDao is untyped, hence the cast and the @SuppressWarnings.
        AbstractDao<ZoneBean, Long> zoneDao = (AbstractDao<ZoneBean, Long>)
                DaoManager.getInstance().getDaoSession().getDao(ZoneBean.class);
        // The rows are deleted in the database only. ZoneBean objects already cached by the
        // session stay attached and can still be returned.
        zoneDao.queryBuilder().where(ZoneBeanDao.Properties.Uuid.eq(uuid))
                .buildDelete().executeDeleteWithoutDetachingEntities();
    }

    /**
     * Deletes the three cached thumbnails (128, 512 and 1024 px) of the photo.
     */
    public static void deleteLocalThumb(GsFileModule.FileEntity fileEntity) {
        for (int type = 0; type <= 2; type++) {
            String path = GsFile.getThumbPath(fileEntity.Id, fileEntity.FileName, type);
            // Any thumbnail type without a path is skipped.
            if (path != null) {
                FileUtils.delete(path);
            }
        }
    }
}
