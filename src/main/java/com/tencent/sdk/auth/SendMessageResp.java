/*
 * A response with no fields of its own: its Bundle form is only the base response's, and its type
 * code is 2.
 */
package com.tencent.sdk.auth;

import android.os.Bundle;

import com.tencent.sdk.api.base.BaseResp;

public class SendMessageResp extends BaseResp
{
  public SendMessageResp()
  {
  }

  public SendMessageResp(Bundle bundle)
  {
    fromBundle(bundle);
  }

  @Override
  public int getType()
  {
    return 2;
  }

  @Override
  public void toBundle(Bundle bundle)
  {
    super.toBundle(bundle);
  }

  @Override
  public void fromBundle(Bundle bundle)
  {
    super.fromBundle(bundle);
  }
}
