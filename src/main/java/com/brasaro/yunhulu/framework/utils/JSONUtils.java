/*
 * Converts between JSON text and Java objects with Gson, building a fresh Gson on every call from
 * a field naming policy and the class-wide expose flag. The overloads without a policy use
 * IDENTITY naming, so JSON keys must match field names exactly; the others take the policy from
 * the caller. Every Gson built here pretty-prints, skips static and transient fields and registers
 * StringAdapterFactory.
 */
package com.brasaro.yunhulu.framework.utils;

import com.google.gson.FieldNamingPolicy;
import com.google.gson.Gson;
import com.google.gson.GsonBuilder;
import com.brasaro.yunhulu.framework.modle.adapter.StringAdapterFactory;

import java.lang.reflect.Modifier;
import java.lang.reflect.Type;

/**
 *<pre>
 * Json解析工具类
 *</pre>
 */
public class JSONUtils {

	/**
	 * Private and only set here, so every Gson built keeps fields that lack an Expose annotation.
	 */
	private static boolean excludeFieldsWithoutExposeAnnotation = false;

	private static Gson createGson(FieldNamingPolicy namingPolicy, boolean excludeFieldsWithoutExposeAnnotation) {
		GsonBuilder gsonBuilder = new GsonBuilder()
				.setPrettyPrinting()
				.setFieldNamingPolicy(namingPolicy)
				.excludeFieldsWithModifiers(Modifier.STATIC, Modifier.TRANSIENT);

		gsonBuilder.registerTypeAdapterFactory(new StringAdapterFactory());

		// When true, fields without Expose are skipped both when reading and when writing JSON.
		if (excludeFieldsWithoutExposeAnnotation)
			gsonBuilder.excludeFieldsWithoutExposeAnnotation();

		return gsonBuilder.create();
	}

	public static <T> T fromJson(String json, Class<T> classOfT, FieldNamingPolicy fieldNamingPolicy) {
		Gson gson = createGson(fieldNamingPolicy, excludeFieldsWithoutExposeAnnotation);
		return gson.fromJson(json, classOfT);
	}

	public static <T> T fromJson(String json, Type type, FieldNamingPolicy fieldNamingPolicy) {
		Gson gson = createGson(fieldNamingPolicy, excludeFieldsWithoutExposeAnnotation);
		return gson.fromJson(json, type);
	}

	/**
	 * Json 转 对象
	 * @param json json字符串
	 * @param classOfT 转换类
	 * @return 实体类
	 */
	public static <T> T fromJson(String json, Class<T> classOfT) {
		return fromJson(json, classOfT, FieldNamingPolicy.IDENTITY);
	}

	/**
	 * Json 转 对象
	 * @param json json字符串
	 * @param type 转换类
	 * @return 实体类
	 * @see {@link com.google.gson.reflect.TypeToken} eg: new TypeToken<ListBean<PlanBeanFilter>>{}.getType()
	 */
	public static <T> T fromJson(String json, Type type) {
		return fromJson(json, type, FieldNamingPolicy.IDENTITY);
	}

	public static String toJson(Object obj) {
		Gson gson = createGson(FieldNamingPolicy.IDENTITY, excludeFieldsWithoutExposeAnnotation);
		return gson.toJson(obj);
	}

	public static String toJson(Object obj, FieldNamingPolicy fieldNamingPolicy) {
		Gson gson = createGson(fieldNamingPolicy, excludeFieldsWithoutExposeAnnotation);
		return gson.toJson(obj);
	}

}
