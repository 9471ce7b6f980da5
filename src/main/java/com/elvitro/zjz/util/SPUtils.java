package com.elvitro.zjz.util;

import android.content.Context;
import android.content.SharedPreferences;

/**
 * Sharedpreferences工具类
 */


/**
 * 封装SharedPreferences数据保存类
 *
 */
public class SPUtils {

	/**
	 * 不用实现构造函数,直接使用该工具类的静态方法
	 */
	private SPUtils() {
		// Stops reflective instantiation, since the class is meant to be used only through its
		// static methods.
		throw new UnsupportedOperationException("SPUtils failed...");
	};

	/**
	 * 保存String
	 *
	 * @param cxt
	 *            上下文
	 * @param key
	 *            保存的key值
	 * @param value
	 *            保存的value值
	 * @return 保存成功返回true, 保存失败返回false
	 */
	public static boolean putString(Context cxt, String key, String value) {
		// commit writes synchronously and returns the success flag. Avoid calling it on the main
		// thread with large data.
		return getSP(cxt).edit().putString(key, value).commit();
	}

	/**
	 * 获取String,默认返回null
	 *
	 * @param cxt
	 *            上下文
	 * @param key
	 *            获取的key值
	 * @return 保存的值
	 */
	public static String getString(Context cxt, String key) {
		return getString(cxt, key, null);
	}

	/**
	 * 获取String,默认返回defValue
	 *
	 * @param cxt
	 *            上下文
	 * @param key
	 *            获取的key值
	 * @param defValue
	 *            默认返回值
	 * @return 保存的值, 没有返回defValue
	 */
	public static String getString(Context cxt, String key, String defValue) {
		return getSP(cxt).getString(key, defValue);
	}

	/**
	 * 保存int数据
	 *
	 * @param cxt
	 *            上下文
	 * @param key
	 *            保存的key值
	 * @param value
	 *            保存的value值
	 * @return 保存成功返回true，否则返回false
	 */
	public static boolean putInt(Context cxt, String key, int value) {
		return getSP(cxt).edit().putInt(key, value).commit();
	}

	/**
	 * 获取int数据，默认返回-1
	 *
	 * @param cxt
	 *            上下文
	 * @param key
	 *            获取数据的key值
	 * @return key存在返回对应的value，不存在返回-1
	 */
	public static int getInt(Context cxt, String key) {
		// -1 cannot be told apart from a stored -1. Use the defValue overload when -1 is a valid
		// value.
		return getInt(cxt, key, -1);
	}

	/**
	 * 获取int数据，默认返回defValue
	 *
	 * @param cxt
	 *            上下文
	 * @param key
	 *            获取数据的key值
	 * @param defValue
	 *            默认返回值
	 * @return key存在返回对应的value，不存在返回defValue
	 */
	public static int getInt(Context cxt, String key, int defValue) {
		// Throws ClassCastException if the key holds a different type. AdConstants catches this
		// only when writing, not when reading.
		return getSP(cxt).getInt(key, defValue);
	}

	/**
	 * 保存long数据
	 *
	 * @param cxt
	 *            上下文
	 * @param key
	 *            保存的key值
	 * @param value
	 *            保存的value值
	 * @return 保存成功返回true，否则返回false
	 */
	public static boolean putLong(Context cxt, String key, long value) {
		return getSP(cxt).edit().putLong(key, value).commit();
	}

	/**
	 * 获取long数据，默认返回-1
	 *
	 * @param cxt
	 *            上下文
	 * @param key
	 *            获取数据的key值
	 * @return key存在返回对应的value，不存在返回-1
	 */
	public static long getLong(Context cxt, String key) {
		return getLong(cxt, key, -1L);
	}

	/**
	 * 获取long数据，默认返回defValue
	 *
	 * @param cxt
	 *            上下文
	 * @param key
	 *            获取数据的key值
	 * @param defValue
	 *            默认返回值
	 * @return key存在返回对应的value，不存在返回defValue
	 */
	public static long getLong(Context cxt, String key, long defValue) {
		return getSP(cxt).getLong(key, defValue);
	}

	/**
	 * 保存float数据
	 * 
	 * @param cxt
	 *            上下文
	 * @param key
	 *            保存的key值
	 * @param value
	 *            保存的value值
	 * @return 保存成功返回true，否则返回false
	 */
	public static boolean putFloat(Context cxt, String key, float value) {
		return getSP(cxt).edit().putFloat(key, value).commit();
	}

	/**
	 * 获取Float数据，默认返回-1
	 *
	 * @param cxt
	 *            上下文
	 * @param key
	 *            获取数据的key值
	 * @return key存在返回对应的value，不存在返回-1
	 */
	public static float getFloat(Context cxt, String key) {
		return getFloat(cxt, key, -1f);
	}

	/**
	 * 获取Float数据，默认返回defValue
	 *
	 * @param cxt
	 *            上下文
	 * @param key
	 *            获取数据的key值
	 * @param defValue
	 *            默认返回值
	 * @return key存在返回对应的value，不存在返回defValue
	 */
	public static float getFloat(Context cxt, String key, float defValue) {
		return getSP(cxt).getFloat(key, defValue);
	}

	/**
	 * 保存boolean数据
	 *
	 * @param cxt
	 *            上下文
	 * @param key
	 *            保存的key值
	 * @param value
	 *            保存的value值
	 * @return 保存成功返回true，否则返回false
	 */
	public static boolean putBoolean(Context cxt, String key, boolean value) {
		return getSP(cxt).edit().putBoolean(key, value).commit();
	}

	/**
	 * 获取boolean数据，默认返回false
	 *
	 * @param cxt
	 *            上下文
	 * @param key
	 *            获取数据的key值
	 * @return key存在返回对应的value，不存在返回false
	 */
	public static boolean getBoolean(Context cxt, String key) {
		return getBoolean(cxt, key, false);
	}

	/**
	 * 获取boolean数据，默认返回defValue
	 *
	 * @param cxt
	 *            上下文
	 * @param key
	 *            获取数据的key值
	 * @param defValue
	 *            默认返回值
	 * @return key存在返回对应的value，不存在返回defValue
	 */
	public static boolean getBoolean(Context cxt, String key, boolean defValue) {
		return getSP(cxt).getBoolean(key, defValue);
	}

		/**
		 * 获得SharedPreferences对象
		 *
		 * @param cxt
     *            上下文
		 * @return 默认名字的SharedPreferences
		 */
	private static SharedPreferences getSP(Context cxt) {
		// Every key in the app shares this one file, so names must stay unique across features.
		return cxt.getSharedPreferences("tqyt_config", Context.MODE_PRIVATE);
	}

}
