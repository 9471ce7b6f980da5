/*
 * Builds two lists of photo size options from parallel static arrays. In the print-size list every
 * entry shares one hint and one background set; in the document-photo list each entry takes its
 * own hint and backgrounds by index. Each call creates new PhotoSizeBean objects, but the
 * background arrays inside them are the shared static arrays.
 */
package com.elvitro.zjz.bean;

import com.elvitro.zjz.manager.Constant;

import java.util.ArrayList;

public class PhotoSizeDataBean {

    /**
     * Parallel to sizeTexts1. getCunZhao loops over titles1's length, so sizeTexts1 needs at least
     * as many entries; both have 9.
     */
    public static String[] titles1 = new String[]{"一寸", "小一寸", "大一寸", "二寸", "小二寸", "大二寸", "三寸", "四寸", "五寸",};
    public static String[] sizeTexts1 = new String[]{"295 x 413:25 x 35", "260 x 378:22 x 32", "390 x 567:33 x 48", "413 x 579:35 x 49", "413 x 531:35 x 45", "413 x 626:35 x 53", "649 x 991:55 x 84", "898 x 1205:76 x 102", "1050 x 1499:89 x 127"};
    /**
     * Only index 0 is read: every print size uses this hint and backgroundLists1[0].
     */
    public static String[] hints1 = new String[]{"免冠，照片可看见两耳轮廓和相当于男士喉结处的地方",};
    /**
     * All five background options, IMAGES_BG indexes 0 through 4.
     */
    public static Integer[][] backgroundLists1 = new Integer[][]{
            {Constant.IMAGES_BG[0], Constant.IMAGES_BG[1], Constant.IMAGES_BG[2], Constant.IMAGES_BG[3], Constant.IMAGES_BG[4],},
    };


    /**
     * titles2, sizeTexts2, hints2 and backgroundLists2 are read with the same index, so each needs
     * at least five entries; a shorter one throws ArrayIndexOutOfBoundsException.
     */
    public static String[] titles2 = new String[]{"身份证", "结婚证", "驾驶证", "社保证", "健康证",};
    public static String[] sizeTexts2 = new String[]{"358 x 441:30 x 40", "626 x 413:53 x 35", "260 x 378:22 x 32", "358 x 441:30 x 40", "295 x 413:25 x 35"};
    public static String[] hints2 = new String[]{"头部占照片尺寸的2/3", "双人免冠合照", "头部长度19mm~22mm 头部宽度14mm~16mm,不能穿着制式服装,须穿深色衣服，不能穿白色衣服或者浅色衣服和接近白色的衣服", "脸部宽度(两耳根之间)为15+-1mm头部占照片尺寸的2/3不着制式服装或者白色上衣常戴眼镜的参保人应配戴眼镜", "免冠，正面、露出双耳"};
    /**
     * Only the second and fifth entries offer all five backgrounds; the others offer IMAGES_BG[0]
     * alone.
     */
    public static Integer[][] backgroundLists2 = new Integer[][]{
            {Constant.IMAGES_BG[0],},
            {Constant.IMAGES_BG[0], Constant.IMAGES_BG[1], Constant.IMAGES_BG[2], Constant.IMAGES_BG[3], Constant.IMAGES_BG[4],},
            {Constant.IMAGES_BG[0],},
            {Constant.IMAGES_BG[0],},
            {Constant.IMAGES_BG[0], Constant.IMAGES_BG[1], Constant.IMAGES_BG[2], Constant.IMAGES_BG[3], Constant.IMAGES_BG[4],},
    };


    /**
     * 生成寸照数据
     */
    public static ArrayList<PhotoSizeBean> getCunZhao() {
        ArrayList<PhotoSizeBean> photoSizeList = new ArrayList<>();
        for (int i = 0; i < titles1.length; i++) {
            PhotoSizeBean photoSizeBean = new PhotoSizeBean();
            photoSizeBean.setTitle(titles1[i]);
            photoSizeBean.setSizeText(sizeTexts1[i]);
            photoSizeBean.setHint(hints1[0]);
            // Every print size gets the same array object, so changing one bean's background array
            // changes them all.
            photoSizeBean.setBackgroundList(backgroundLists1[0]);
            photoSizeList.add(photoSizeBean);
        }
        return photoSizeList;
    }

    /**
     * 生成证件照数据
     */
    public static ArrayList<PhotoSizeBean> getZhengJianZhao() {
        ArrayList<PhotoSizeBean> photoSizeList = new ArrayList<>();
        for (int i = 0; i < titles2.length; i++) {
            PhotoSizeBean photoSizeBean = new PhotoSizeBean();
            // Index 1 is the only entry flagged as a multi-person photo. The flag is tied to the
            // position, so reordering titles2 moves it to another entry.
            if (i == 1) {
                photoSizeBean.setManyPeople(true);
            }
            photoSizeBean.setTitle(titles2[i]);
            photoSizeBean.setSizeText(sizeTexts2[i]);
            photoSizeBean.setHint(hints2[i]);
            photoSizeBean.setBackgroundList(backgroundLists2[i]);
            photoSizeList.add(photoSizeBean);
        }
        return photoSizeList;
    }

}
