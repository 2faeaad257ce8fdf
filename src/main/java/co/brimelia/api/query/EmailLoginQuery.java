package co.brimelia.api.query;

import co.brimelia.api.QueryParam;
import co.brimelia.api.annotation.BrimeliaApi;
import co.brimelia.api.annotation.TokenType;

import com.brimelia.uitls.Md5Util;
import com.brimelia.uitls.Sha1Util;

/**
 * {"email":"xxx@xxx.xxx", "password":md5Str}
 */
@BrimeliaApi(tokenType = TokenType.LOCAL, type = "u002")
public class EmailLoginQuery extends QueryParam {

	public String email;
	public String password;

	String localToken() {
		String md5Body = Md5Util.md5("u002MJ" + email);
		return Sha1Util.hash(md5Body);
	}

    public EmailLoginQuery() {
    }

    public void setEmail(String email) {
		this.email = email;
	}

	public void setPassword(String pwd) {
		this.password = Md5Util.md5(pwd);
	}

}
