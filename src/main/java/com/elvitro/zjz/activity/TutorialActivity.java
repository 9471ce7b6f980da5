package com.elvitro.zjz.activity;

import com.elvitro.zjz.R;
import com.elvitro.zjz.base.BaseActivity;

/**
 * How to make a photo, step by step; opened by 使用教程 on the size list.
 */
public class TutorialActivity extends BaseActivity {

    @Override
    public int getLayoutId() {
        return R.layout.activity_tutorial;
    }

    /**
     * Only sets the title bar. The steps come from the layout alone.
     */
    @Override
    public void initView() {
        super.initView();
        setTitleBar(false, "使用教程", null,
                null, R.mipmap.icon_back_title, 0, null);
    }
}
