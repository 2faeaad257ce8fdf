/*
 * Static string helpers. They cover empty checks that treat the text "null" as empty, joining and
 * truncation, CJK detection, text measuring with a TextPaint, and merging string arrays by
 * position. The merge overloads all lead to the String[]... combineStringArrays. The list overload
 * and combineStringsWithDividers turn their input into String[][] before calling it.
 */
package com.brimelia.uitls;

import android.text.Layout;
import android.text.StaticLayout;
import android.text.TextPaint;
import android.text.TextUtils;
import android.widget.TextView;

import com.brimelia.common.application.UserApplication;
import com.brimelia.user.util.PxToDputil;

import java.util.List;
import java.util.Locale;
import java.util.regex.Pattern;

/** 字符串处理工具类*/
public class BrimeliaTextUtils {
    

    /** 用来产品名称的地点，生成Layout测量文字，请慎用 */
    public static final TextPaint PAINT_TRAFFIC_PRODUCT_FROMTO = new TextPaint();
    static {

        // Runs once at class load, so the application instance must already exist when this class
        // is first used. 11 sp is turned into pixels for the current screen.
        PAINT_TRAFFIC_PRODUCT_FROMTO.setTextSize(PxToDputil.spToPixel(UserApplication.getInstance(), 11));
    }
    public static boolean isEmpty(String str){
		// The literal text "null" counts as empty in any letter case, e.g. "NULL" returns true.
		return TextUtils.isEmpty(str) || "null".equals(str.toLowerCase(Locale.getDefault())) ;
	 }
	/** 前后是否相同 */
	public static boolean isSame(String text,String anotherText){
		// StringBuffer.append(null) writes "null", so a null argument equals the text "null" and
		// two nulls are equal.
		String t1 = new StringBuffer().append(text).toString();
		String t2 = new StringBuffer().append(anotherText).toString();
		return t1.equals(t2);
	}
	
	/** 是否有非法值 */
	public static boolean hasInvalidValue(String str){
		if(isEmpty(str)){
			return true;
		}
		// Matches "null" anywhere in the text, e.g. "nullable" is also rejected.
		if(str.toLowerCase(Locale.getDefault()).contains("null")){
			return true;
		}
		return false;
	}
    
    /** 用指定字符，把字符串拼接成一条长字符串,分隔符为null时不使用分隔符 */
    public static String combineWith(String[] strs, String split) {
        String s = "";
        if (strs == null || strs.length == 0) {
            return s;
        }
        if(split == null) split = "";
        StringBuffer buffer = new StringBuffer();
        for (String s1 : strs) {
        	// A null element is appended as the text "null".
        	buffer.append(s1).append(split);
        }
        // Removes the trailing separator: {"a","b"} with "," builds "a,b," and returns "a,b".
        if (buffer.length() >= split.length()) buffer.setLength(buffer.length() - split.length());
        s = buffer.toString();
        return s;
    }
    
    /**
     * 省略文本
     * @param source
     * @param length
     * @return
     */
	public static String ellipsis(String source,int length){
		StringBuffer buffer = new StringBuffer();
		if(TextUtils.isEmpty(source)){
			return buffer.toString();
		}
		if(source.length() > length){
			// Keeps the first length characters and adds "..", e.g. ("abcdef", 3) gives "abc..".
			buffer.append(source.substring(0, length)).append("..");
		}else{
			buffer.append(source);
		}
		return buffer.toString();
	}
	
	/**
	 * 测量文字行数
	 * @param message
	 * @param view
	 * @param width
	 * @return
	 */
	public static int measureLines(String message,TextView view,int width){
	    // Lays the text out with the view's own paint at the given width, with no extra line
	    // spacing, and counts the lines.
	    StaticLayout myStaticLayout=new StaticLayout(message, view.getPaint(), width,Layout.Alignment.ALIGN_NORMAL, 1.0F, 0.0F, false);  
	    return myStaticLayout.getLineCount();
	}
	
	/**
	 * 测量文字长度
	 * @param count
	 * @param paint
	 * @param withEllipsis
	 * @return
	 */
	public static float chineseMeasureLength(int count,TextPaint paint,boolean withEllipsis){
		// Measures count copies of one CJK character, plus ".." if asked, to estimate how wide
		// that many Chinese characters are.
		String c= "你";
		StringBuffer buffer = new StringBuffer();
		for(int i=0; i<count; i++){
			buffer.append(c);
		}
		if(withEllipsis){
			buffer.append("..");
		}
		return paint.measureText(buffer.toString());
	}
	
	private static boolean isChinese(char c) {
        Character.UnicodeBlock ub = Character.UnicodeBlock.of(c);
        // Besides ideographs, CJK punctuation, fullwidth forms and general punctuation also count.
        if (ub == Character.UnicodeBlock.CJK_UNIFIED_IDEOGRAPHS
                || ub == Character.UnicodeBlock.CJK_COMPATIBILITY_IDEOGRAPHS
                || ub == Character.UnicodeBlock.CJK_UNIFIED_IDEOGRAPHS_EXTENSION_A
                || ub == Character.UnicodeBlock.CJK_UNIFIED_IDEOGRAPHS_EXTENSION_B
                || ub == Character.UnicodeBlock.CJK_SYMBOLS_AND_PUNCTUATION
                || ub == Character.UnicodeBlock.HALFWIDTH_AND_FULLWIDTH_FORMS
                || ub == Character.UnicodeBlock.GENERAL_PUNCTUATION) {
            return true;
        }
        return false;
 }
	
	/**
	 * 是否含有中文(只要含有中文，就返回true)
	 * @param strName
	 * @return
	 */
	public static boolean isChinese(String strName) {
        char[] ch = strName.toCharArray();
        for (int i = 0; i < ch.length; i++) {
            char c = ch[i];
            // Returns at the first matching character. An empty string gives false.
            if (isChinese(c)) {
                return true;
            }
        }
        return false;
    }
	
	/**
	* 验证是否含有中文字符
	*/
	private static boolean isChineseByREG(String str){
		if(str==null){
		   return false;
		}
		Pattern pattern = Pattern.compile("[\\u4E00-\\u9FBF]+");
           // Finds any character in the range U+4E00 to U+9FBF after trimming.
           return pattern.matcher(str.trim()).find();
       }
	
	/**
	* 验证是否含有中文字符(第二种方式，按Unicode区块名匹配)
	*/
	public static boolean isChineseByName(String str) {
		if (str == null) {
			return false;
		}
		// \P{Cn} leaves out unassigned code points inside the CJK Unified Ideographs block.
		String reg = "[\\p{InCJK Unified Ideographs}&&\\P{Cn}]";
		Pattern pattern = Pattern.compile(reg);
		return pattern.matcher(str.trim()).find();
	}
	
	/**
     * 合并字符串数组
     * @param divider			字符串分隔符
     * @param abandonEmptyString 	当字符串有空白时（NULL）舍弃该段
     * @param strings 			字符串数组
     * @param isMinLengthPreferred 合并的字符串数组时可能会交错，这个参数控制取数组最小长度合并或者取数组最大长度合并
     * @return String			合并后字符串
     */
    public static String combineStringArrays(String divider, boolean abandonEmptyString,
    										 boolean isMinLengthPreferred, String[]... strings) {
        StringBuilder result = new StringBuilder();
 
        if (strings == null || strings.length == 0)
        	return "";
        // Row count is the smallest or largest array length, e.g. lengths 3 and 5 give 3 or 5. The
        // first array must not be null.
        int loopCount = strings[0].length;
        for(int i = 1; i < strings.length; i++){
        	if(isMinLengthPreferred){
        		if(strings[i].length <= loopCount){
    				loopCount = strings[i].length;
    			}
        	}else{
        		if(strings[i].length >= loopCount){
    				loopCount = strings[i].length;
    			}
        	}
        }
        for (int i = 0; i < loopCount; i++) {
        	StringBuilder tempStringBuilder = new StringBuilder();
        	boolean emptyStringFlag = false;
            for(int j = 0; j < strings.length; j++){
            	// When a row index runs past an array's end, that array is skipped for the row and
            	// the row is not marked empty.
            	if(strings[j].length > i){
            		if(strings[j][i] != null && strings[j][i] != ""){
            			tempStringBuilder.append(strings[j][i]);
            		}else{
            			// A null entry marks the whole row as having an empty part.
            			emptyStringFlag = true;
            		}
            	}
            }
        	// Example with divider "-": {"a","b"} and {"1",null} give "a1" when empty rows are
        	// dropped, and "a1-b" when they are kept. Rows that come out blank are never added.
        	if(emptyStringFlag && abandonEmptyString){
        		continue;
        	}else{
        		if(!(tempStringBuilder.toString().equals(""))){
        			if((result.length() > 0) && (!(tempStringBuilder.toString().equals("")))){
	            		result.append(divider);
	            	}
	            	result.append(tempStringBuilder.toString());
        		}
            }
        }
        return result.toString();
    }
    
    /**
	 * 用不同的分隔符合并字符串数组
	 * eg.forDivider = {"to", ","}, newDivider="-"
	 * 把所有分隔符统一用新的newDivider分隔符，不同的分隔符也要替换
	 * 然后调用上面的合并字符串数组函数，用新的分隔符合并字符串
	 * @param divider   用来表示老的需要替换的分隔符
	 * @param newDivider 新的分隔符
	 * @param ignoreEmptyString ignoreEmptyString
	 * @param isMinLengthPreferred isMinLengthPreferred
	 * @param strings strings
	 * @return .
	 */
	public static String combineStringsWithDividers(String[] divider, String newDivider,
			boolean ignoreEmptyString, boolean isMinLengthPreferred, String... strings){
		if((divider == null) || (divider.length == 0) || (newDivider == null) || (strings == null) || (strings.length == 0)){
			return "";
		}
		// With more than one divider, each string must contain at least one of them. The first one
		// found is replaced, as a regex, by newDivider. This changes the caller's array in place,
		// and a string with none of them throws.
		if(divider.length > 1){
			for(int i = 0; i < strings.length; i++){
				int j;
				for(j = 0; j < divider.length; j++){
					if(!((strings[i].indexOf(divider[j])) > -1)){
						continue;//字符串不包含分隔符divider[j]，继续找再找其他分隔符
					}
					break;//字符串包含分隔符divider[j]，停止查找
				}
				if(j == divider.length){
					//需要替换的字符串中不包含任何divider数组中的分隔符
					throw new IllegalArgumentException("string[" + String.valueOf(i) +"] does not contail any of the dividers.");
				}else{
					strings[i] = strings[i].replaceAll(divider[j], newDivider);
				}
			}
		}
		String[][] paramsStrings = new String[strings.length][];
		for(int i = 0; i < strings.length; i++){
			// Each string is then split with divider[0] as a regex, one array per input string.
			paramsStrings[i] = strings[i].split(divider[0]);
		}
			return combineStringArrays(newDivider, ignoreEmptyString, isMinLengthPreferred, paramsStrings);
	}
	
	@SafeVarargs
	public static String combineStringArrays(String divider, boolean abandonEmptyString,
			 boolean isMinLengthPreferred, List<String>... lists){
		if(lists == null || lists.length == 0)
			return "";
		String[][] params = new String[lists.length][];
		for(int i = 0; i < lists.length; i++){
			// A null list becomes a zero-length array, so it adds nothing to any row.
			params[i] = new String[lists[i] == null?0:lists[i].size()];
			if(lists[i] != null){
				lists[i].toArray(params[i]);
			}
		}
		return combineStringArrays(divider, abandonEmptyString, isMinLengthPreferred, params);
		
	}
	/**
	 * 根据最大字数对名称过滤(中文字符按2计)
	 * @param source
	 * @return
	 */
	public static String getValidNickname(String source){
		StringBuilder builder = new StringBuilder();
		String regHan = "^[\\u4e00-\\u9fa5]{1}$";
		int length = 0;
		for(int i=0; i<source.length(); i++){
			// Each character counts 1, and characters U+4E00 to U+9FA5 count one more. Copying
			// stops before the total passes 32, e.g. 16 Han characters fit but a 17th would reach
			// 34.
			length ++;
			String b = Character.toString(source.charAt(i));
			if(b.matches(regHan)){
				length ++;
			}
			if(length > 32){
				break;
			}else{
				builder.append(b);
			}
		}
		return builder.toString();
		
	}
}
