/*
 * Carries the md5 value for request type g001, sent without a token; it does not extend
 * QueryParam, and setMd5 returns this so calls can be chained.
 */
package co.brimelia.api.query;

import co.brimelia.api.annotation.BrimeliaApi;
import co.brimelia.api.annotation.TokenType;

import java.io.Serializable;

/**
 * 启动全局配置文件获取
 */
@BrimeliaApi(type = "g001", tokenType = TokenType.NON)
public class GlobalConfig implements Serializable {
    public String md5 = "";

    public GlobalConfig setMd5(String md5) {
        this.md5 = md5;
        return this;
    }
}
