/*
 * Screen for choosing a server environment from a radio group of six buttons. initViews looks up
 * the group, the back button and each radio button, and records every button id in radioIds.
 * bindListeners then attaches a ServerEnvironmentCheckListener to the group and this activity to
 * the back button, whose click closes the screen.
 */
package com.tencent.albummanage.module.setting;

import android.os.Bundle;
import android.view.View;
import android.widget.RadioButton;
import android.widget.RadioGroup;

import com.tencent.albummanage.R;
import com.tencent.albummanage.global.base.BusinessBaseActivity;
import com.tencent.albummanage.widget.customcontrol.BackHigherLevelButton;

import java.util.ArrayList;
import java.util.HashMap;

public class ServerEnviromentSettingNot extends BusinessBaseActivity implements View.OnClickListener {

	private RadioGroup envRadioGroup; // 运行环境切换
	private RadioButton uploadRadio, dbRadio, inventRadio, link1Radio, link2Radio, testRadio;
	private BackHigherLevelButton backHigherButton;
	private ArrayList radioIds = new ArrayList();

	// 运行环境存储值
	private String debugEnvFileName = "debugEnv.ini";
	/**
	 * Static, so it is shared by every instance of this screen and lives beyond any single one.
	 */
	public static HashMap serverHashMap = new HashMap();

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);

		initViews();
		bindListeners();
	}

	@SuppressWarnings("unchecked")
	private void initViews() {

		envRadioGroup = (RadioGroup) findViewById(R.id.debug_enviroment);
		backHigherButton = (BackHigherLevelButton) findViewById(R.id.backButton);

		// Clearing first means the list holds each id once, in the order upload, DB, invent,
		// link1, link2, test.
		if (radioIds.size() > 0) {
			radioIds.clear();
		}
		uploadRadio = (RadioButton) findViewById(R.id.radio_upload_btn);
		radioIds.add(R.id.radio_upload_btn);
		dbRadio = (RadioButton) findViewById(R.id.radio_DB_btn);
		radioIds.add(R.id.radio_DB_btn);
		inventRadio = (RadioButton) findViewById(R.id.radio_invent_btn);
		radioIds.add(R.id.radio_invent_btn);
		link1Radio = (RadioButton) findViewById(R.id.radio_link_btn1);
		radioIds.add(R.id.radio_link_btn1);
		link2Radio = (RadioButton) findViewById(R.id.radio_link_btn2);
		radioIds.add(R.id.radio_link_btn2);
		testRadio = (RadioButton) findViewById(R.id.radio_test_btn);
		radioIds.add(R.id.radio_test_btn);

	}

	private void bindListeners() {
		// An exception while attaching listeners is only printed, so the screen still opens,
		// though its buttons may not respond.
		try {
			// 点击按钮改变状态监听
			backHigherButton.setOnClickListener(this);
			envRadioGroup.setOnCheckedChangeListener(new ServerEnvironmentCheckListener(this));
		} catch (Exception e) {
			e.printStackTrace();
		}
	}

	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		case R.id.backButton:
			finish();
			break;
		default:
			break;
		}
	}
}
