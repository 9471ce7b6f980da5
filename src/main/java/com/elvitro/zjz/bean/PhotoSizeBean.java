/*
 * Describes one photo size option: a title, a combined pixel and millimetre size text, a hint, the
 * background images it allows, and export defaults. It is Serializable, so it can be put into an
 * Intent or Bundle. Static helpers split size texts and supply the unit suffixes the list adapter
 * appends.
 */
package com.elvitro.zjz.bean;

import java.io.Serializable;

public class PhotoSizeBean implements Serializable {

    private String filePath;
    private boolean isManyPeople;
    private String title;
    /**
     * Format is "width x height:width x height", pixels before the colon and millimetres after,
     * e.g. "295 x 413:25 x 35".
     */
    private String sizeText;
    /**
     * Starting values for every instance; PhotoSizeDataBean leaves them unchanged.
     */
    private String fileSize = "30KB-3MB";
    private String fileSuffix = "JPG";
    private String hint;
    private String pixel = "300 DPI";
    /**
     * Drawable resource ids offered as backgrounds. The array is stored and returned as given, not
     * copied.
     */
    private Integer[] backgroundList;

    public String getFilePath() {
        return filePath;
    }

    public void setFilePath(String filePath) {
        this.filePath = filePath;
    }

    public boolean isManyPeople() {
        return isManyPeople;
    }

    public void setManyPeople(boolean manyPeople) {
        isManyPeople = manyPeople;
    }

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public String getSizeText() {
        return sizeText;
    }

    public void setSizeText(String sizeText) {
        this.sizeText = sizeText;
    }


    public String getFileSize() {
        return fileSize;
    }

    public void setFileSize(String fileSize) {
        this.fileSize = fileSize;
    }

    public String getFileSuffix() {
        return fileSuffix;
    }

    public void setFileSuffix(String fileSuffix) {
        this.fileSuffix = fileSuffix;
    }

    public String getHint() {
        return hint;
    }

    public void setHint(String hint) {
        this.hint = hint;
    }

    public Integer[] getBackgroundList() {
        return backgroundList;
    }

    public void setBackgroundList(Integer[] backgroundList) {
        this.backgroundList = backgroundList;
    }

    public String getPixel() {
        return pixel;
    }

    public void setPixel(String pixel) {
        this.pixel = pixel;
    }

    /**
     * Splits on a bare "x", so "295 x 413" gives "295 " and " 413" with the spaces kept; it
     * expects one half of the size text, not the whole string.
     */
    public static String[] getPxs(String size) {
        return size.split("x");
    }


    /**
     * Same split as getPxs; only the name differs.
     */
    public static String[] getMms(String size) {
        return size.split("x");
    }

    /**
     * The unit suffixes start with a space so they can be appended directly to a size, as
     * PhotoSizeAdapter does.
     */
    public static String getMm() {
        return " mm";
    }

    public static String getPx() {
        return " px";
    }
}
