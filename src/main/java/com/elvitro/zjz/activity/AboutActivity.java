/*
 * Shows the about screen: a title bar with a back icon, the current version name read through
 * SystemCallUtils, and a link that opens the in-app browser on PrivacyDialog.USER_AGREEMENT.
 */
package com.elvitro.zjz.activity;

import android.view.View;
import android.widget.TextView;

import com.elvitro.zjz.R;
import com.elvitro.zjz.base.BaseActivity;
import com.elvitro.zjz.util.SystemCallUtils;
import com.elvitro.zjz.view.PrivacyDialog;

public class AboutActivity extends BaseActivity {

    @Override
    public int getLayoutId() {
        return R.layout.activity_about;
    }

    @Override
    public void initView() {
        super.initView();
        setTitleBar(false,"关于我们",null,
                null,R.mipmap.icon_back_title,0, null);

        TextView tv_version_name = findViewById(R.id.tv_version_name);
        tv_version_name.setText("当前版本：" + SystemCallUtils.getVersionName(this));

        findViewById(R.id.tv_yonghu).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // The three-argument opener puts no isShowAd extra, so the browser reads false and
                // loads no ad.
                ArticleBrowserActivity.openBrowserActicity(AboutActivity.this,
                        PrivacyDialog.USER_AGREEMENT,"服务协议与隐私政策");
            }
        });

    }

}
