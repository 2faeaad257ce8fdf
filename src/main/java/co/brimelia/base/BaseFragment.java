/*
 * Base fragment that reports page start and end to analytics around its own resume and pause, and
 * gives access to the hosting ActivityHost.
 */
package co.brimelia.base;

import android.support.v4.app.Fragment;

import com.umeng.analytics.MobclickAgent;

public abstract class BaseFragment extends Fragment {
    public void trackPageStart(String pageName) {
        MobclickAgent.onEvent(getActivity(), pageName);
    }

    /**
     * Returns null when the fragment is detached or its activity does not implement ActivityHost,
     * so callers must check the result.
     */
    public ActivityHost getBaseActivity() {
        return getActivity() instanceof ActivityHost ? (ActivityHost) getActivity() : null;
    }


    public abstract String getPageName();

    @Override
    public void onPause() {
        MobclickAgent.onPause(this.getActivity());
        MobclickAgent.onPageEnd(getPageName());
        super.onPause();
    }

    @Override
    public void onResume() {
        MobclickAgent.onResume(this.getActivity());
        MobclickAgent.onPageStart(getPageName());
        super.onResume();
    }
}
