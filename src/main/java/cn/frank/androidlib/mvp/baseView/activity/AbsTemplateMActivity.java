/*
 * Variant of the base activity whose subclasses implement a no-argument initView; the Bundle
 * overload forwards to it and drops the saved state.
 */
package cn.frank.androidlib.mvp.baseView.activity;

import android.os.Bundle;

/**
 * 与 AbsTemplateActivity 相同，只是 initView() 不带 savedInstanceState。
 */
public abstract class AbsTemplateMActivity extends AbsTemplateActivity {

    protected abstract void initView();

    @Override
    protected void initView(Bundle savedInstanceState) {
        initView();
    }
}
