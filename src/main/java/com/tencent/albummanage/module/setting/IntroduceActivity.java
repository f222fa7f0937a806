/*
 * Shows the app introduction page. Its return button closes the page, and the listener is attached
 * only if the layout actually has that button.
 */
package com.tencent.albummanage.module.setting;

import android.os.Bundle;
import android.view.View;

import com.tencent.albummanage.R;
import com.tencent.albummanage.global.base.BusinessBaseActivity;

/**
 * 软件介绍
 */
public class IntroduceActivity extends BusinessBaseActivity implements View.OnClickListener {

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		initView();
		initData();
	}

	private void initView() {
		setContentView(R.layout.module_setting_introduce);
		View backButton = findViewById(R.id.setting_introduce_return_button);
		if (backButton != null) {
			backButton.setOnClickListener(this);
		}
	}

	private void initData() {

	}

	@Override
	public void onClick(View v) {
		// Only the return button is handled; clicks from any other view fall through without
		// effect.
		switch (v.getId()) {
		case R.id.setting_introduce_return_button:
			finish();
			break;
		}
	}

}
