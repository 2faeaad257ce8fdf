/*
 * Email login request sent with a LOCAL token rather than a USER token. The password setter hashes
 * its input before storing it.
 */
package co.brimelia.api.query;

import co.brimelia.api.QueryParam;
import co.brimelia.api.annotation.BrimeliaApi;
import co.brimelia.api.annotation.TokenType;

import co.brimelia.common.util2.AppUtils;

/**
 * {"email":"xxx@xxx.xxx", "password":md5Str}
 */
@BrimeliaApi(tokenType = TokenType.LOCAL, type = "u002")
public class EmailLoginQuery extends QueryParam {

	public String email;
	public String password;

	/**
	 * Hashes the fixed prefix joined with email using MD5, then hashes that MD5 result with SHA-1.
	 * The token therefore changes whenever email changes.
	 */
	String localToken() {
		String md5Body = AppUtils.md5("u002MJ" + email);
		return AppUtils.sha1(md5Body);
	}

    public EmailLoginQuery() {
    }

    public void setEmail(String email) {
		this.email = email;
	}

	/**
	 * Stores the MD5 of pwd rather than the raw text. Writing the public field directly skips this
	 * hashing.
	 */
	public void setPassword(String pwd) {
		this.password = AppUtils.md5(pwd);
	}

}
