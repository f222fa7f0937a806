/*
 * Checks a six-digit privacy password typed on an on-screen keyboard. The keyboard listener passes
 * each digit to inputDigit. inputDigit fills the first empty slot of inputDigits and marks the
 * matching child of inputWrapper as filled. When the sixth slot fills, the digits are joined and
 * checked with DigestUtil, a toast reports the result and every slot is cleared. The return button
 * closes the screen.
 */
package com.tencent.albummanage.module.setting;

import android.inputmethodservice.Keyboard;
import android.inputmethodservice.KeyboardView;
import android.os.Bundle;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;

import com.tencent.albummanage.R;
import com.tencent.albummanage.global.base.BusinessBaseActivity;
import com.tencent.albummanage.util.DigestUtil;
import com.tencent.albummanage.util.ToastUtil;

public class EncryptValidActivity extends BusinessBaseActivity implements View.OnClickListener {
	private View returnButton;
	private Keyboard keyboard;
	private KeyboardView keyboardView;
	/**
	 * -1 marks an empty slot. Slot i matches child i of inputWrapper, so the wrapper needs at
	 * least six Button children.
	 */
	private int[] inputDigits = {-1, -1, -1, -1, -1, -1}; // 当前已经输入的所有的数字
	private ViewGroup inputWrapper;

	/* 监听器初始化 */
	private KeyboardView.OnKeyboardActionListener keyListener = new EncryptValidKeyboardListener(this);

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		initViews();
		bindListeners();
	}

	@Override
	protected void onResume() {
		super.onResume();
	}

	/**
	 * 输入单个数字处理
	 */
	protected void inputDigit(int val) {
		int digit_length = inputDigits.length;
		for (int i = 0; i < digit_length; i++) {
			// Only the first empty slot takes the digit before the loop breaks. Because the sixth
			// digit always leads to a reset, the array is never left full.
			if (inputDigits[i] == -1) {
				inputDigits[i] = val;

				Button inputtedSign = (Button) inputWrapper.getChildAt(i);
				inputtedSign.setBackgroundResource(R.drawable.widget_encrypt_password_selected);
				if (i == digit_length - 1) { // 最后一个数字输入完毕
					if (!DigestUtil.verifyPassword(joinDigits(inputDigits))) {
						ToastUtil.show(this, "密码不对哦");
						resetInput();
					} else {
						ToastUtil.show(this, "密码正确");

						resetInput();
					}
				}
				break;
			}
		}
	}
	
	private void resetInput(){
		int digit_length = inputDigits.length;
		for(int i = 0; i < digit_length; i++) {
			inputDigits[i] = -1;
			Button inputtedSign = (Button) inputWrapper.getChildAt(i);
			inputtedSign.setBackgroundResource(R.drawable.widget_encrypt_password);
		}
	}

	@Override
	public void finish() {
		super.finish();
	}

	private void initViews() {
		setContentView(R.layout.module_encrypt_validate_activity);

		/* 返回按钮初始化 */
		returnButton = findViewById(R.id.input_password_return_button);

		keyboard = new Keyboard(this, R.layout.password_keyboard);
		keyboardView = (KeyboardView) findViewById(R.id.keyboard_view_for_input_password);
		keyboardView.setKeyboard(keyboard);
		keyboardView.setEnabled(true);
		keyboardView.setPreviewEnabled(false);
		keyboardView.setVisibility(View.VISIBLE);
		keyboardView.setOnKeyboardActionListener(keyListener);

		/* 密码输入框初始化 */
		inputWrapper = (ViewGroup) findViewById(R.id.encrypt_password_input_wrapper);
	}

	private void bindListeners() {
		returnButton.setOnClickListener(this);
	}

	@Override
	public void onClick(View v) {
		int id = v.getId();
		switch (id) {
		case R.id.input_password_return_button:
			finish();
			break;

		default:
			break;
		}
	}
	
	/*
	 * 数字首尾链接成字符串
	 */
	private String joinDigits(int[] vals) {
		// Digits are appended in slot order, so {1,2,3,4,5,6} becomes "123456".
		String pass = "";
		for (int i = 0; i < vals.length; i++) {
			pass += vals[i];
		}
		return pass;
	}
}
