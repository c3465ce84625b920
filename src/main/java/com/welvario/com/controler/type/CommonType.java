/*
 * Groups integer code constants into nested classes: file search categories, sort orders,
 * thumbnail kinds and sizes, and list update modes. They are plain ints, so callers compare them
 * directly and nothing checks their range.
 */
package com.welvario.com.controler.type;

/**
 * 公共类型类
 */

public class CommonType {

    public static class SEARCH_FILE_TYPE{
        public static final int FILE_PIC = 0;//图片
        public static final int FILE_VIDEO = 1;
        public static final int FILE_DOC = 2;
        public static final int FILE_SOUND = 3;
        public static final int FILE_AB = 4;//收藏夹
        public static final int FILE_SELEP = 5;
        public static final int FILEINFO_ALL = 129;
        public static final int FILE_OTHER = 128;//其它

    }

    //排序方式
    public static class SORT_TYPE{
        /**
         * The codes are 0, 1, 2 and 4, not a consecutive range.
         */
        public static final int TIME_DESC = 0;//日期、个数降序
        public static final int TIME_ASC = 1;//日期、个数升序
        public static final int TEXT_PRI = 2;//文本文件优先
        public static final int VOICE_PRI = 4;//语音文件优先
    }

    //缩略图类型
    public static class THUM_TYPE{
        /**
         * THUMSIZE below lists its sizes in the same small, mid, big order as these kinds.
         */
        public static final int THUM_SMALL = 0;//小缩略图，在文件目录列表中显示
        public static final int THUM_MID = 1;//中缩略图，在图片预览界面中显示
        public static final int THUM_BIG = 2;//大缩略图，在全屏放大查看页面显示
    }

    //缩略图尺寸
    public static class THUMSIZE{
        /*小缩略图尺寸*/
        public static final int SIZE_128 = 128;

        /*中缩略图尺寸*/
        public static final int SIZE_512 = 512;

        /*大缩略图尺寸*/
        public static final int SIZE_1024 = 1024;

    }

    //更新类型
    public static class UPDATE_TYPE{
        public static final int TYPE_RAPLACE = 0;//文件刷新，替换原来引用对象
        public static final int TYPE_ADD = 1;//文件刷新，将指定对象追加到引用列表的末尾
        public static final int TYPE_DELETE = 2;//删除指定对象
    }
}
