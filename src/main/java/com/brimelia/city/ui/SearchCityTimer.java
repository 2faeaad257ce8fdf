/*
 * Delays a search: when the countdown ends, a non-empty trimmed query becomes the activity's
 * lastQuery and is sent by a new DestinationSearchTask.
 */
package com.brimelia.city.ui;

import android.os.CountDownTimer;

import com.brimelia.city.entity.SearchCityAsk;

/**
 * 搜索计时器
 */
class SearchCityTimer extends CountDownTimer
{
    final DestinationTextWatcher owner;

    final CharSequence query;

    /**
     * 搜索计时器
     *
     * @param aty 所属的文字输入监听
     * @param millisInFuture 计时器时间
     * @param intervalMillis 计时间隔
     * @param text 查询文本
     */
    SearchCityTimer(DestinationTextWatcher aty, long millisInFuture,
                    long intervalMillis, CharSequence text)
    {
        super(millisInFuture, intervalMillis);
        this.owner = aty;
        this.query = text;
    }

    @Override
    public void onFinish()
    {

        String keyWord = query.toString().trim();

        // Whitespace-only input such as "  " trims to "" and sends nothing.
        if (!keyWord.equals(""))
        {
            SearchCityAsk ask = new SearchCityAsk();

            owner.activity.lastQuery = keyWord;
            ask.setKey(owner.activity.lastQuery);
            DestinationSearchTask req = new DestinationSearchTask(owner.activity);
            req.execute(ask);
        }

    }

    /**
     * Ticks are ignored; only the end of the countdown matters.
     */
    @Override
    public void onTick(long millisUntilFinished)
    {
    }
}
