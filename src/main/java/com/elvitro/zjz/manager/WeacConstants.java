/*
 * Collects string constants with no logic: the name of a preferences file and the keys for
 * weather, address, wallpaper and setting values. SPUtils opens its own fixed file, tqyt_config,
 * not the file named here, so a value saved through SPUtils cannot be read back by opening this
 * file by name.
 */
package com.elvitro.zjz.manager;

public class WeacConstants {

    // 天气预报SharedPreferences文件名
    public static final String EXTRA_WEAC_SHARE = "extra_tqyt_weac_shared_preferences_file";

    //保存对象数据的标识符
    public static final String BEAN_DATA = "BEAN_DATA";

    //保存经纬度数据的标识符
    public static final String LONGITUDE_LATITUDE = "longitude_latitude";

    //保存地址数据的标识符
    public static final String AREA = "area";
    /**
     * Preference keys are case-sensitive, so this capitalised key and a lower-case street would be
     * two separate entries.
     */
    public static final String STREET = "Street";
    public static final String CITY_NAME = "city_name";
    public static final String DEFAULT_CITY_NAME = "default_city_name";
    public static final String DEFAULT_PROVINCES = "default_provinces";
    public static final String DEFAULT_CITY = "default_city";
    public static final String DEFAULT_CITY_CODE = "default_city_code";
    public static final String DEFAULT_WEATHER_CODE = "default_weather_code";

    // 是否开启广告
    public static final String OPEN_AD = "OPEN_AD3";
    /**
     * Together with OPEN_AD just above, this holds the same key text that AdConstants passes to
     * SPUtils as literals. Both places must change together, or the two sides read and write
     * different counters.
     */
    public static final String OPEN_GRAM = "OPEN_GRAM2";

    // 删除全部城市
    public static final String DELETE_ALL_CITY = "DELETE_ALL_CITY";

    public static final String QRCODE_LOGO_PATH = "qrcode_logo_path";// 生成二维码logo路径的key

    public static final String CANCEL_TEXT = "cancel_text";// 取消文字描述

    public static final String SURE_TEXT = "sure_text";// 确定文字描述

    public static final String TITLE = "city";// 标题

    public static final String TIME = "time";// 更新时间

    public static final String DEFAULT_WALLPAPER_NAME = "wallpaper_1";// 默认壁纸图片

    public static final String WALLPAPER_PATH = "wallpaper_path";// 壁纸图片路径
    public static final String WALLPAPER_NAME = "wallpaper_name";// 壁纸图片名称
    public static final String WEATHER_CODE = "weather_code";// 天气码

    public static final String DETAIL = "detail";// 温度详情

    public static final String BASE64 = "base64";// base64数据
    public static final String ONE_START_WEATHER = "one_start_weather";// 第一次启动
    public static final String ONE_SHOW_WEATHER = "one_show_weather";// 第一次启动，显示权限提示语
    public static final String CURVE_WEA_STYLE = "CURVE_WEA_STYLE";//温度曲线样式

}
