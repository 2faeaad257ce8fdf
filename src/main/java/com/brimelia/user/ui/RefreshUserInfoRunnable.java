/*
 * Runnable that starts a fresh user-info fetch for the personal settings fragment, using the
 * fragment's activity at the moment it runs.
 */
package com.brimelia.user.ui;

  class RefreshUserInfoRunnable implements Runnable {
    final PersonalSettingFragment fragment;

    RefreshUserInfoRunnable(PersonalSettingFragment fragment)
    {
      this.fragment = fragment;
    }

    @Override
    public void run() {
      new UserInfoRefreshTask(this.fragment, this.fragment.getActivity()).execute();
    }
  }
