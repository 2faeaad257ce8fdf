/*
 * Trip summary entity filled from JSON through its setters. Setting the departure or return text
 * also parses it with the "yyyyMMdd_HH:mm" pattern into a cached Date, so the dates stay in step
 * with the strings. The derived getters marked serialize=false (dates, middle-city text, travelled
 * flag) stay out of fastjson output. isTraveled reads statCode first and falls back to the status
 * text only while statCode is still -1.
 */
package com.brimelia.travel.entity;

import android.text.TextUtils;

import com.alibaba.fastjson.annotation.JSONField;
import com.brimelia.user.util.DateFormatUtil;

import java.io.Serializable;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;
import java.util.Locale;

/**
 * 行程类
 */
public class Summary implements Serializable {
    private static final long serialVersionUID = 1L;
    /** 出发时间 **/
    private  String dept_time;
    
    /**
     * Parsed from dept_time in setDept_time. It is only set there, so it holds no value until that
     * setter runs.
     */
    private  Date sDate;
    
    /**
     * Parsed from return_time in setReturn_time, the only place it is assigned.
     */
    private  Date eDate;
    
    private String return_time;
    /**
     * 城市(城市列表)
     */
    private List<String> city=new ArrayList<String>();
    /**
     * 均价(格式化)
     */
    private String avg_cost;
    /**
     * 成人数目
     */
    private Integer adult;
    /**
     * 游玩状态("未规划"/"未支付"...)
     */
    private String stat;
    /**
     * 状态，便于进行分类
     */
    private int statCode = -1;

    /** 
     * 行程状态码
     */  
	public static final int STAT_LONG_BEFOR = 1;
    public static final int STAT_IN = 2;
    public static final int STAT_BEFOR = 2;
    public static final int STAT_END = 3;
    /**
     * 持续时间（天）
     */
    private Integer duration;
    /**
     * 游玩的标题
     */
    private String title;
    private String img;
    public  static SimpleDateFormat FOR=new SimpleDateFormat("yyyyMMdd_HH:mm",Locale.getDefault());
    public  static SimpleDateFormat FOR1=new SimpleDateFormat("MM月dd日",Locale.getDefault());
    public String getDept_time() {
        return dept_time;
    }

    public void setDept_time(String dept_time) {
        this.dept_time = dept_time;
        // Parsing here keeps sDate in step with the string. It uses the same pattern as FOR.
        sDate = DateFormatUtil.parseDate("yyyyMMdd_HH:mm",  dept_time);
    }

    public String getAvg_cost() {
        return avg_cost;
    }

    public void setAvg_cost(String avg_cost) {
        this.avg_cost = avg_cost;
    }

    public List<String> getCity() {
        return city;
    }

    public void setCity(List<String> city) {
        this.city = city;
    }

    public Integer getAdult() {
        return adult;
    }

    public void setAdult(Integer adult) {
        this.adult = adult;
    }
    public String getStatus() {
        return stat;
    }

    public void setStatus(String status) {
        this.stat = status;
    }

    public int getStatCode() {
        return statCode;
    }

    public void setStatCode(int statCode) {
        this.statCode = statCode;
    }

    public Integer getDuration() {
        return duration;
    }

    public void setDuration(Integer duration) {
        this.duration = duration;
    }
    public String getTitle() {
        return title;
    }
    public void setTitle(String title) {
        this.title = title;
    }
    public String getReturn_time() {
        return return_time;
    }

    public void setReturn_time(String return_time) {
        this.return_time = return_time;
        
        // Same pattern as the departure time, so both dates compare on the same scale.
        eDate = DateFormatUtil.parseDate("yyyyMMdd_HH:mm",
                return_time);
    }
    @JSONField(serialize=false)
    public Date geteDate() {
        return eDate;
    }
    @JSONField(serialize=false)
    public Date getsDate() {
        return sDate;
    }
    
    @JSONField(serialize=false)
    public String getCityDes(String flag){
        // Stays empty unless there are at least three cities, since the first and last are
        // dropped.
        String des="";
        if(city!=null&&city.size()>2){
            // Works on a copy so the stored city list keeps its first and last entries.
            List<String >tmp=new ArrayList<String>();
            tmp.addAll(city);
            tmp.remove(0);//移除掉第一个城市
            tmp.remove(tmp.size()-1 );//移除掉最后一个城市
            String[] array=new String[tmp.size()];
            tmp.toArray(array);
            // Example: cities [A, B, C, D] joined with "、" give "B、C".
            des=TextUtils.join(flag, array);
        }
        
        return des;
    }
    
    @JSONField(serialize=false)
    public boolean isTraveled(){
        boolean traver=false;
        // -1 means no code was set, so the status text decides instead. A set code of STAT_BEFOR
        // or STAT_END counts as travelled.
        if(statCode!=-1){
            if(STAT_BEFOR==statCode||STAT_END==statCode)traver = true;
        }else{
            if("旅行中".equals(stat)||"旅行结束".equals(stat))traver = true;
        }
    return traver;
    }
    
    public int getCityCount(){
        int res=0;
        // Counts the cities other than the first and last, e.g. 5 cities give 3. A null list gives
        // 0.
        res=(city==null?0:(city.size()-2));
        return res;
    }

    public String getImg() {
        return img;
    }

    public void setImg(String img) {
        this.img = img;
    }

    @Override
    public String toString() {
        return "Summary [dept_time=" + dept_time + ", citys=" + city
                + ", avg_cost=" + avg_cost + ", adult=" + adult + ", status="
                + stat + ", duration=" + duration + ", title=" + title + "]";
    }

}
