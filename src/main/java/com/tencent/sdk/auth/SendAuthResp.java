/*
 * Holds an auth response's token, state and URL. They are copied to and from a Bundle under fixed
 * keys, alongside the fields the base response handles.
 */
package com.tencent.sdk.auth;

import android.os.Bundle;

import com.tencent.sdk.api.base.BaseResp;

public class SendAuthResp extends BaseResp
{
  public String authToken;
  public String authState;
  public String authUrl;

  public SendAuthResp()
  {
  }

  public SendAuthResp(Bundle bundle)
  {
    // The base fields are read first, then the three auth fields.
    fromBundle(bundle);
  }

  @Override
  public int getType()
  {
    // Type code 1 tells this response apart from SendMessageResp, which returns 2.
    return 1;
  }

  @Override
  public void toBundle(Bundle bundle)
  {
    super.toBundle(bundle);
    // These keys must match those read in fromBundle, or the round trip loses the values.
    bundle.putString("_wxapi_sendauth_resp_token", authToken);
    bundle.putString("_wxapi_sendauth_resp_state", authState);
    bundle.putString("_wxapi_sendauth_resp_url", authUrl);
  }

  @Override
  public void fromBundle(Bundle bundle)
  {
    super.fromBundle(bundle);
    authToken = bundle.getString("_wxapi_sendauth_resp_token");
    authState = bundle.getString("_wxapi_sendauth_resp_state");
    authUrl = bundle.getString("_wxapi_sendauth_resp_url");
  }
}
