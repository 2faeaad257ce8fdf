/*
 * Static wrappers around fastjson that turn objects into JSON text and turn text into lists,
 * JSONObjects or typed objects. On a parse failure they print a stack trace and return null
 * instead of throwing.
 */
package com.brimelia.net.json;

import android.text.TextUtils;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONException;
import com.alibaba.fastjson.JSONObject;

import java.util.List;

import testmioji.LogUtil;

public class JsonUtils {
	
	/**
	 * 将对象或者list转换为字符串
	 */
	public static final String toJsonString(Object obj){
		String jsonString=null;
		try
		{
			jsonString = JSON.toJSONString(obj);
		}
		catch (Exception e)
		{
			e.printStackTrace();
		}
		return jsonString;
	}
	/**
	 * 将字符串转换为List
	 */
	public static final <T> List<T> parseArray(String string,Class<T> clazz){
		List<T> object=null;
		try
		{
			// Only text that starts with '[' and ends with ']' is parsed; any other text,
			// including null or empty, returns null.
			if(!TextUtils.isEmpty(string) && string.startsWith("[")&&string.endsWith("]"))
				object=JSON.parseArray(string, clazz);
		} catch (JSONException e)
		{
			e.printStackTrace();
		}
		return (object);
	}
	/**
	 * 将字符串转换成JSONObject
	 * @param string 能通用
	 */
	public static final JSONObject parseJsonObject(final String string){
		JSONObject object=null;
		try
		{
			object=JSON.parseObject(string);
		}
		catch (Exception e)
		{
			e.printStackTrace();
		}
		return object;
	}
	/**
	 * 将字符串转换成对象
	 * @param string 具备数组能力，先截取掉'[' ，']'
	 */
    public static final <T> T parseObject(String string,Class<T> clazz)
    {
        T obj = null;
        if (!TextUtils.isEmpty(string))
            try
            {
                // One pair of outer brackets is stripped, so "[{...}]" is parsed as the object it
                // holds.
                if (string.startsWith("[") && string.endsWith("]"))
                {
                    string = string.substring(1, string.length() - 1);
                }
                // Text before the first '{' and after the last '}' is cut off, so "x{\"a\":1}y"
                // becomes "{\"a\":1}"; text with no '{', or no '}' after it, returns null without
                // parsing.
                int start = string.indexOf("{");
                if (start != -1)
                {
                    if (start != 0)
                    {
                        string = string.substring(start);
                    }

                    int end = string.lastIndexOf("}");

                    if (end != -1)
                    {
                        if (end != string.length() - 1)
                            string = string.substring(0, end + 1);

                        obj = JSON.parseObject(string, clazz);
                    }
                }
            }
            catch (JSONException e)
            {
            	// Only JSONException is caught here; the trimmed text is logged before the trace
            	// so the failing input can be seen.
            	LogUtil.log(string);
                e.printStackTrace();
            }
            return obj;
    }
    
	
	
}
