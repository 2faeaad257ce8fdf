/*
 * Stores small values in the private "littleobject_config" preferences as Base64 strings.
 * saveObject and getObject use Java serialization, while saveObjectAsjson and
 * getListObjectAsavedJson use fastjson text. A key must be read back with the method matching how
 * it was saved. Each write is committed synchronously.
 */
package com.brimelia.uitls;

import android.content.Context;
import android.content.SharedPreferences;
import android.util.Base64;

import com.brimelia.net.json.Json2Object;

import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.ObjectInputStream;
import java.io.ObjectOutputStream;
import java.io.Serializable;
import java.util.List;

/**
 * 小数据对象的存取，单个数据
 *
 */
public class LittleObjectConfig {

    private final static String NAME = "littleobject_config";
    private static SharedPreferences getConig(Context context) {
        // Uses the application context, so an Activity passed in is not held by the preferences.
        return context.getApplicationContext().getSharedPreferences(NAME, Context.MODE_PRIVATE);
    }
  
    /**
     * 保存小数据
     * @param context
     * @param key
     * @param ob
     */
    public static void saveObject(Context context,String key,Serializable ob){
    	SharedPreferences preferences = getConig(context);
    	String objStr=objectToSerString(ob);
    	// commit() writes to disk before it returns, so it blocks the calling thread.
    	preferences.edit().putString(key, objStr).commit();
    	
    }
    
    /**
     * 保存成Base64编码的json字符串
     * @param context
     * @param key
     * @param object
     */
    public static void saveObjectAsjson(Context context,String key,Object object){
    	SharedPreferences preferences = getConig(context);
    	String json=Json2Object.createJsonString(object);
    	// The JSON is Base64-encoded using the platform's default charset bytes.
    	String objStr=new String(Base64.encode(json.getBytes(), Base64.DEFAULT));
    	preferences.edit().putString(key, objStr).commit();
    	
    }
    
    /**
     * 读取以json格式保存的列表
     * @param context
     * @param key
     * @param clazz
     * @return 未保存时为null
     */
    public static <T> List<T> getListObjectAsavedJson(Context context,String key,Class<T> clazz){
    	List<T> list =null;
    	SharedPreferences pr = getConig(context);
    	String objStr=pr.getString(key, null);
    	if(objStr!=null){
    		String json=new String(Base64.decode(objStr.getBytes(), Base64.DEFAULT));
    		// Drops the first and last character of the decoded text before parsing it as a list
    		// of clazz.
    		list= Json2Object.createJavaListBean(json.substring(1, json.length()-1), clazz);
    	}
    	return list;
    }
    
    /**
     * 移除小数据
     * @param context
     * @param key
     */
    public static void remover(Context context,String key) {
    		SharedPreferences preferences = getConig(context);
    		preferences.edit().remove(key).commit();
		}
    
    /**
     * 获取保存的小数据
     * @param context
     * @param key
     * @return
     */
    public static Object getObject(Context context,String key){
    	SharedPreferences  preferences = getConig(context);
    	String objStr=preferences.getString(key, null);
    	// Returns null when the key is missing. Any decode or deserialization failure is printed
    	// and also returns null.
    	return stringToObject(objStr);
    }

	private static Object stringToObject(String objStr) {
		  Object returnObject=null;
		if(objStr!=null){
    		try {
    			ByteArrayInputStream bais = new ByteArrayInputStream(Base64.decode(objStr, Base64.DEFAULT));
    	     ObjectInputStream ois = new ObjectInputStream (bais);
    	    // 返回生成的对象
    	      returnObject= ois.readObject();
    		} catch (Exception e) {
    			 e.printStackTrace();
    		}
    	  
    	}
		return returnObject;
	}
    
    
    private static String objectToSerString(Serializable obj){
    	String objStr = null;
    	ByteArrayOutputStream baos = null;
    	ObjectOutputStream oos = null;
    	try {
			 baos = new ByteArrayOutputStream();
			oos = new ObjectOutputStream(baos);
			oos.writeObject(obj);
			objStr =new String( Base64.encode(baos.toByteArray(), Base64.DEFAULT));
		} catch (IOException e) {
			 // A serialization failure, e.g. a non-serializable field, is rethrown as
			 // IllegalArgumentException.
			 throw new IllegalArgumentException("小数据对象保存." + e.getMessage());
		}
		return objStr;
	 	
    }
    
}
