/*
 * Holds one train verification result with train number, cabin, stop, price, source and md5
 * fields, and derives a dur_sub value. getDur_sub returns the stored text when it has one
 * underscore-separated piece and otherwise hands the pieces to getDur_subByAry, which adds them
 * up. The isAnim flag is kept out of JSON in both directions, while the other fields, including
 * showSource, are read and written by fastjson.
 */
package com.brimelia.verification.entity;

import com.alibaba.fastjson.annotation.JSONField;
import com.brimelia.common.ParseUtils;

public class TrainVerificationInfo
{
    private String train_no;
    private String cabin_cn;
    private String tel;
    private String dept_ccode;
    private String dest_ccode;
    private String stopid;
    private String stopname;
    private String stopcity;
    private String stoptime;
    private String dur_sub;
    private int price;
    private String source;
    private String price_code;
    private String md5;
    private String changeInfo;// 是否换乘
    private String source_name;
    private boolean isAnim = false;
    /**
     * An int in this class, starting at 0 until set.
     */
    private int verify_type;

    public String getCabin_cn() {
        return cabin_cn;
    }

    public String getChangeInfo() {
		return changeInfo;
	}

    public String getDept_ccode() {
        return dept_ccode;
    }

    public String getDest_ccode() {
        return dest_ccode;
    }

    public String getDur_sub() {
        // dur_sub must be set and non-null before this runs, including when fastjson writes the
        // object through this getter. split drops trailing empty pieces, so "30_" gives one piece
        // and is returned unchanged as "30_".
        String[] dur_sub_ary = dur_sub.split("_");
        // A single piece, such as "90" or "", comes back as stored without parsing; "30_45" goes
        // on to the sum.
        return dur_sub_ary.length == 1 ? dur_sub : getDur_subByAry(dur_sub_ary);
    }

    public String getDur_subByAry(String[] dur_sub_ary) {
        // Each piece goes through ParseUtils.parseInt with 0 as its second argument and the
        // results are added, so "30_45" sums 30 and 45 and returns "75".
        Integer result = 0;
        for (String mDur_sub : dur_sub_ary) {
            int currentIntValue = ParseUtils.parseInt(mDur_sub, 0);
            result += currentIntValue;
        }
        return String.valueOf(result);
    }

    public String getMd5() {
        return md5;
    }

    public int getPrice() {
        return price;
    }

    public String getPrice_code() {
        return price_code;
    }

    public String getSource() {
        return source;
    }

    public String getSource_name()
    {
        return source_name;
    }

    public String getStopcity() {
        return stopcity;
    }

    public String getStopid() {
        return stopid;
    }

    public String getStopname() {
        return stopname;
    }

    public String getStoptime() {
        return stoptime;
    }

    public String getTel() {
        return tel;
    }

    public String getTrain_no() {
        return train_no;
    }

    public int getVerify_type()
    {
        return verify_type;
    }

    /**
     * serialize=false here and deserialize=false on setAnim keep this flag out of JSON entirely;
     * it starts false.
     */
    @JSONField(serialize = false)
	public boolean isAnim() {
	return isAnim;
}

    public void setCabin_cn(String cabin_cn)
    {
        this.cabin_cn = cabin_cn;
    }

    public void setChangeInfo(String changeInfo) {
		this.changeInfo = changeInfo;
	}

    public void setDept_ccode(String dept_ccode) {
        this.dept_ccode = dept_ccode;
    }

    public void setDest_ccode(String dest_ccode) {
        this.dest_ccode = dest_ccode;
    }

    public void setDur_sub(String dur_sub) {
        this.dur_sub = dur_sub;
    }

    public void setMd5(String md5)
    {
        this.md5 = md5;
    }

    public void setPrice(int price) {
        this.price = price;
    }

    public void setPrice_code(String price_code) {
        this.price_code = price_code;
    }

    public void setSource(String source) {
        this.source = source;
    }

	public void setSource_name(String source_name) {
		this.source_name = source_name;
	}

	public void setStopcity(String stopcity) {
        this.stopcity = stopcity;
    }

	public void setStopid(String stopid) {
        this.stopid = stopid;
    }

	public void setStopname(String stopname) {
        this.stopname = stopname;
    }

	public void setStoptime(String stoptime) {
        this.stoptime = stoptime;
    }

	public void setTel(String tel) {
        this.tel = tel;
    }

	public void setTrain_no(String train_no) {
        this.train_no = train_no;
    }

	public void setVerify_type(int verify_type) {
        this.verify_type = verify_type;
    }

	@JSONField(deserialize = false)
	public void setAnim(boolean isAnim) {
		this.isAnim = isAnim;
	}

	/** 渠道图标（show_source） */
	private String showSource;

	public String getShowSource() {
		return showSource;
	}

	public void setShowSource(String showSource) {
		this.showSource = showSource;
	}
}
