/*
 * Opens FullMapAty with the card's item on click; the analytics event named by the card's page
 * name is logged only when an item is bound.
 */
package co.brimelia.map;

import android.view.View;

class PoiCardClickListener implements View.OnClickListener {
    final PoiMapCard card;

    PoiCardClickListener(PoiMapCard card) {
        this.card = card;
    }

    @Override
    public void onClick(View v) {
        if (card.item != null)
            com.umeng.analytics.MobclickAgent.onEvent(card.context, card.pageName);
        FullMapAty.start(v.getContext(), card.item);
    }
}
