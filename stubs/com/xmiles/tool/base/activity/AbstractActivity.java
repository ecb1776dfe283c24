package com.xmiles.tool.base.activity;

import android.app.Activity;
import android.os.Bundle;
import android.view.LayoutInflater;

import androidx.viewbinding.ViewBinding;

/**
 * Stand-in for the maker's base activity, which can't be had: inflates the view binding, shows
 * its root, then runs initView and initData.
 */
public abstract class AbstractActivity<VB extends ViewBinding> extends Activity {
    protected VB mViewBinding;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        mViewBinding = inflateBinding(getLayoutInflater());
        setContentView(mViewBinding.getRoot());
        initView();
        initData();
    }

    protected abstract VB inflateBinding(LayoutInflater inflater);

    protected abstract void initView();

    protected abstract void initData();
}
