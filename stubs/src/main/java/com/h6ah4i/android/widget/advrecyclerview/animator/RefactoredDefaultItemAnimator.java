// Stand-in for h6ah4i's advrecyclerview RefactoredDefaultItemAnimator (not served): the support
// library's default item animator.
package com.h6ah4i.android.widget.advrecyclerview.animator;

import android.support.v7.widget.DefaultItemAnimator;

public class RefactoredDefaultItemAnimator extends DefaultItemAnimator {
}
