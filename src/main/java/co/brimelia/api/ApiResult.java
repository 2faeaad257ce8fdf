package co.brimelia.api;

import java.io.Serializable;

/**
 * 调用接口会返回的格式
 */
public class ApiResult implements Serializable {
    /**
     * JSON 字符串格式
     */
    public String data;

    public ApiError error;

    /**
     * @return true-是错误 需要去检查 {@link #error} 错误信息
     */
    public boolean isError() {
        return error == null || error.errorId != 0;
    }

}
