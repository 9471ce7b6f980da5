/*
 * Holds string key constants and three five-element arrays of mipmap resource ids.
 */
package com.elvitro.zjz.manager;

import com.elvitro.zjz.R;

public class Constant {

    public static final String VALUE_KEY = "index_value";
    public static final String VALUE_BEAN = "value_bean";
    public static final String ONE_START = "one_start_zjz";
    public static final String ONE_SHOW_HINT = "one_show_hint";

    public static int[] IMAGES_BG = {R.mipmap.image_1_gaitubao_260x378
            , R.mipmap.image_2_gaitubao_260x378
            , R.mipmap.image_3_gaitubao_260x378
            , R.mipmap.image_4_gaitubao_260x378
            , R.mipmap.image_5_gaitubao_260x378};

    /**
     * Unlike the primitive IMAGES_BG, this array and IMAGES_SP are boxed Integer arrays. All three
     * array fields are public and not final, so any code can swap them or change their entries at
     * run time.
     */
    public static Integer[] IMAGES_MP = {R.mipmap.icon_marry_guide_1
            , R.mipmap.icon_marry_guide_2
            , R.mipmap.icon_marry_guide_3
            , R.mipmap.icon_marry_guide_4
            , R.mipmap.icon_marry_guide_5};

    public static Integer[] IMAGES_SP = {R.mipmap.icon_guide_1
            , R.mipmap.icon_guide_2
            , R.mipmap.icon_guide_3
            , R.mipmap.icon_guide_4
            , R.mipmap.icon_guide_5};

}
