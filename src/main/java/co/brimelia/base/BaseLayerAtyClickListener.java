/*
 * Click handler shared by BaseLayerAty's back area and content card: only the back area's id
 * finishes the activity, and clicks on the card reach the default branch and do nothing.
 */
package co.brimelia.base;

import android.view.View;

import com.brimelia.R;

class BaseLayerAtyClickListener implements View.OnClickListener {
    final BaseLayerAty layerAty;

    BaseLayerAtyClickListener(BaseLayerAty layerAty) {
        this.layerAty = layerAty;
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.ll_base_layer_back:
                layerAty.finish();
                break;
            default:
                break;
        }
    }
}
