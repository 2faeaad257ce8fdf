/*
 * Error details from an API reply, which fastjson maps from the keys error_id, error_str,
 * error_reason and error_url.
 */
package co.brimelia.api;

import com.alibaba.fastjson.annotation.JSONField;

import java.io.Serializable;

/**
 * API 出错时返回的错误信息
 */
public class ApiError implements Serializable {
    @JSONField(name = "error_id")
    public int errorId;

    /**
     * Starts as an empty string, so toString prints '' instead of null when error_str is missing.
     */
    @JSONField(name = "error_str")
    public String info = "";

    @JSONField(name = "error_reason")
    public String reason;

    @JSONField(name = "error_url")
    public String verImage;

    @Override
    public String toString() {
        return "ApiError{" +
                "errorId=" + errorId +
                ", info='" + info + '\'' +
                ", reason='" + reason + '\'' +
                ", verImage='" + verImage + '\'' +
                '}';
    }
}
