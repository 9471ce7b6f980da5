/*
 * Settings screen that shows the app version and wires each row to an action: opening the user or
 * service agreement in the article browser, showing a customer-service dialog, starting an upgrade
 * check, or opening the about screen. initView calls the base version first, then sets the title
 * bar, version text and every click listener. The layout comes from getLayoutId.
 */
package com.elvitro.zjz.activity;

import android.content.Intent;
import android.view.View;
import android.widget.TextView;

import com.elvitro.zjz.R;
import com.elvitro.zjz.base.BaseActivity;
import com.elvitro.zjz.util.SystemCallUtils;
import com.elvitro.zjz.view.CustomerServiceDialog;
import com.elvitro.zjz.view.PrivacyDialog;
import com.tencent.bugly.beta.Beta;

public class SettingActivity extends BaseActivity{

    @Override
    public int getLayoutId() {

        return R.layout.activity_setting;
    }

    @Override
    public void initView() {
        super.initView();
        setTitleBar(false, "设置", null, null, R.mipmap.icon_back_title, 0, null);

        TextView tv_version_name = findViewById(R.id.tv_version_name);
        // The version name is read from the installed package at runtime and shown after a fixed
        // label.
        tv_version_name.setText("当前版本："+ SystemCallUtils.getVersionName(this));

        findViewById(R.id.ll_user_xieyi).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The agreement constant from PrivacyDialog picks the document to show, and the
                // last argument is the page title.
                ArticleBrowserActivity.openBrowserActicity(SettingActivity.this, PrivacyDialog.USER_AGREEMENT,"用户协议");
            }
        });
        findViewById(R.id.ll_yinsi_xieyi).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // This row is labelled as the service agreement but passes the PRIVACY_AGREEMENT
                // constant.
                ArticleBrowserActivity.openBrowserActicity(SettingActivity.this, PrivacyDialog.PRIVACY_AGREEMENT,"服务协议");
            }
        });

        findViewById(R.id.customer_service).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The dialog is built on the first tap and reused afterwards. The isShowing check
                // keeps rapid repeated taps from calling show on a dialog that is already visible.
                if (customerServiceDialog == null) {
                    customerServiceDialog = new CustomerServiceDialog(SettingActivity.this);
                }
                if (!customerServiceDialog.isShowing()) {
                    customerServiceDialog.show();
                }
            }
        });

        findViewById(R.id.check_update).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Hands the update check entirely to the Bugly Beta module; nothing is done with a
                // result here.
                Beta.checkUpgrade();
            }
        });

        findViewById(R.id.ll_about).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                startActivity(new Intent(SettingActivity.this,AboutActivity.class));
            }
        });
    }

    /**
     * Stays null until the first customer-service tap, then holds the one dialog for the life of
     * the screen.
     */
    private CustomerServiceDialog customerServiceDialog;
}
