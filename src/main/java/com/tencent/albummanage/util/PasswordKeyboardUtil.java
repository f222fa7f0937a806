/*
 * Drives the album password screen as a step machine over bit-valued steps: verify (1), new
 * password (2), confirm (4) and hint (8), where mode is the set of bits to visit. Digits arrive
 * from PasswordKeyActionListener through addDigit and removeDigit. Filling the last slot schedules
 * checkStep, which judges the input and calls advanceStep to move to the next bit present in mode,
 * and updateView redraws for that step. The hint is saved from the complete button through
 * savePassword and PasswordSaveTask. Results leave through PasswordStateListener onFinish or
 * onCancel.
 */
package com.tencent.albummanage.util;

import android.app.Activity;
import android.content.Context;
import android.inputmethodservice.Keyboard;
import android.inputmethodservice.KeyboardView;
import android.text.TextWatcher;
import android.view.View;
import android.view.ViewGroup;
import android.view.inputmethod.InputMethodManager;
import android.widget.Button;
import android.widget.EditText;
import android.widget.TextView;

import com.tencent.albummanage.R;
import com.tencent.albummanage.widget.customcontrol.BackHigherLevelButton;
import com.tencent.albummanage.widget.delay.DelayHandler;
import com.tencent.albummanage.widget.dialog.ProgressDialog2;

/**
 * 相册加密keyboard控制相关类 步骤树在 mode 参数和发生错误的情况下变化
 * 步骤: 1 验证密码, 2 输入新密码, 4 确认新密码, 8 输入密码提示
 * mode 为步骤位的组合: 1 验证, 14 设置密码, 15 修改密码
 */
public class PasswordKeyboardUtil {

    private Keyboard keyboard;
    private KeyboardView keyboardView;
    /**
     * Entered digits by slot, with -1 marking an empty slot; the array always has six slots, of
     * which only the first passwordLength are used.
     */
    private int[] passwordDigits = new int[6];
    private String firstInput = null;
    String secondInput = null;
    String hintText = null;
    /**
     * Set of step bits to visit, e.g. 14 = 2|4|8 and 15 = 1|2|4|8; the constructor replaces this
     * initial value.
     */
    int mode = 14;
    /**
     * step is the step on screen; nextStep is the lowest bit advanceStep tries next, doubling each
     * time a bit is used or skipped.
     */
    private int step = 2;
    private int nextStep = 1;
    private int failCount = 0;
    /**
     * Number of slots in use; it is never above 6 because every assignment goes through
     * Math.min(6, ...).
     */
    private int passwordLength = 6;
    /**
     * Package-private so PasswordDelayCallback and PasswordSaveTask can reach the UI thread and
     * show toasts.
     */
    Activity activity;
    private PasswordStateListener stateListener = null;
    /**
     * True when a verify-only request was turned into a full change; it makes step 1 show the
     * length-change notice.
     */
    private boolean lengthChanged = false;

    // view

    private final BackHigherLevelButton returnButton;

    private final TextView settingTitle;

    private final TextView validPasswordTips;

    private final TextView validSubTips;

    private ViewGroup inputWrapper;

    private TextView firstPasswordTips;

    private TextView secondPasswordTips;

    private View hintWrapper;

    View completeButton;

    private View hintTips;

    private EditText hintInput;

    private final View validWrongTips;

    private final TextView validWrongText;

    private final TextView setPasswordTips;

    // view end

    public PasswordKeyboardUtil(Activity activity, Context context, int mode,
            PasswordStateListener stateListener) {
        this.activity = activity;
        keyboard = new Keyboard(context, R.layout.password_keyboard);
        keyboardView = (KeyboardView) activity.findViewById(R.id.keyboard_view);
        keyboardView.setKeyboard(keyboard);
        keyboardView.setEnabled(true);

        keyboardView.setPreviewEnabled(false);
        keyboardView.setVisibility(View.VISIBLE);
        // keyActionListener, textWatcher and clickListener are field initializers, which Java runs
        // before this constructor body, so they are already non-null here even though they are
        // declared further down.
        keyboardView.setOnKeyboardActionListener(keyActionListener);

        // view start

        returnButton = (BackHigherLevelButton) activity.findViewById(R.id.setting_about_return_button);

        settingTitle = (TextView) activity.findViewById(R.id.setting_password_title);

        validPasswordTips = (TextView) activity.findViewById(R.id.valid_password_tips);

        validSubTips = (TextView) activity.findViewById(R.id.valid_password_sub_tips);

        inputWrapper = (ViewGroup) activity.findViewById(R.id.encrypt_password_input_wrapper);

        firstPasswordTips = (TextView) activity.findViewById(R.id.first_password_tips);

        secondPasswordTips = (TextView) activity.findViewById(R.id.second_password_tips);

        hintWrapper = activity.findViewById(R.id.setting_password_hint_wrapper);

        completeButton = activity.findViewById(R.id.setting_password_complete);

        hintTips = activity.findViewById(R.id.password_hint_tips);

        hintInput = (EditText) activity.findViewById(R.id.password_hint_input);

        validWrongTips = activity.findViewById(R.id.valid_wrong_tips);

        validWrongText = (TextView) activity.findViewById(R.id.valid_wrong_tips_text);

        setPasswordTips = (TextView) activity.findViewById(R.id.set_password_tips);

        // view end

        hintInput.addTextChangedListener(textWatcher);
        returnButton.setOnClickListener(clickListener);
        completeButton.setOnClickListener(clickListener);

        // A verify request (mode 1) becomes a change (mode 15) when DigestUtil reports that a key
        // upgrade is needed, so the user verifies the old password and then sets a new one.
        if (mode == 1 && DigestUtil.needsKeyUpgrade()) {
            this.mode = 15;
            lengthChanged = true;
        } else {
            this.mode = mode;
        }
        this.stateListener = stateListener;
        if (this.mode == 1) {
            returnButton.setTitle("相册");
        }

        // With passwordLength still 6, this empties every slot; advanceStep then starts from
        // nextStep 1 and shows the first step present in mode.
        updateDigitVisibility();
        setTitle();
        advanceStep();
    }

    public void showKeyboard() {
        int visibility = keyboardView.getVisibility();
        if (visibility == View.GONE || visibility == View.INVISIBLE) {
            keyboardView.setVisibility(View.VISIBLE);
        }
    }

    private KeyboardView.OnKeyboardActionListener keyActionListener = new PasswordKeyActionListener(
            this);

    /**
     * Scans from the end for the last filled slot, clears it and restores that box's empty
     * background; it does nothing when all slots are empty.
     */
    protected void removeDigit() {
        for (int i = passwordLength - 1; i >= 0; --i) {
            if (passwordDigits[i] > -1) {
                passwordDigits[i] = -1;
                ((Button) inputWrapper.getChildAt(i))
                        .setBackgroundResource(R.drawable.widget_encrypt_password);
                break;
            }
        }
    }

    /**
     * Fills the first empty slot and marks its box as selected. When that slot is the last one in
     * use, checkStep is not run here: DelayHandler fires PasswordDelayCallback, which posts it to
     * the UI thread. When every slot is already full, the digit is dropped.
     */
    protected void addDigit(int digit) {
        for (int i = 0; i < passwordLength; ++i) {
            if (passwordDigits[i] == -1) {
                passwordDigits[i] = digit;
                ((Button) inputWrapper.getChildAt(i))
                        .setBackgroundResource(R.drawable.widget_encrypt_password_selected);
                if (i == passwordLength - 1) {
                    DelayHandler.getInstance("setPasswordInputSelected", 50L).setCallback(
                            new PasswordDelayCallback(this)).trigger(new Object[0]);
                }
                break;
            }
        }
    }

    /**
     * At step 1, a correct password finishes in mode 1 and moves on in other modes; a wrong one
     * increments failCount and redraws step 1, which clears the slots. Step 2 stores the first
     * entry. Step 4 moves on only when its entry matches the first; otherwise it redraws step 4
     * and keeps firstInput. Step 8 ends through savePassword instead.
     */
    final void checkStep() {
        if (step == 1) {
            if (DigestUtil.verifyPassword(joinDigits(passwordDigits))) {
                if (mode == 1) {
                    notifyFinish();
                } else {
                    advanceStep();
                }
            } else {
                failCount++;
                updateView();
                ToastUtil.show(activity, "密码错误，请重新输入");
            }
        } else if (step == 2) {
            firstInput = joinDigits(passwordDigits);
            advanceStep();
        } else if (step == 4) {
            secondInput = joinDigits(passwordDigits);
            if (firstInput.equals(secondInput)) {
                advanceStep();
            } else {
                updateView();
                ToastUtil.show(activity, "密码两次输入不一致，请重新输入");
            }
        }
    }

    /**
     * Walks all six slots, not only passwordLength, and skips missing child buttons, so stale
     * digits beyond the current length are cleared too.
     */
    private void clearDigits() {
        for (int i = 0; i < 6; ++i) {
            passwordDigits[i] = -1;
            Button btn = (Button) inputWrapper.getChildAt(i);
            if (btn != null) {
                btn.setBackgroundResource(R.drawable.widget_encrypt_password);
            }
        }
    }

    /**
     * Also resets every slot to -1, then shows the first passwordLength boxes and hides the rest;
     * for example, length 4 shows boxes 0 to 3 and hides 4 and 5.
     */
    private void updateDigitVisibility() {
        for (int i = 0; i < 6; ++i) {
            passwordDigits[i] = -1;
            Button btn = (Button) inputWrapper.getChildAt(i);
            if (btn != null) {
                btn.setVisibility(i < passwordLength ? View.VISIBLE : View.GONE);
            }

        }
    }

    /**
     * Joins the filled slots among the first passwordLength in order and skips -1, e.g.
     * [1,2,3,4,-1,-1] gives "1234".
     */
    private String joinDigits(int[] digits) {
        String password = "";
        for (int i = 0; i < passwordLength; ++i) {
            if (digits[i] > -1) {
                password += String.valueOf(digits[i]);
            }
        }
        return password;
    }

    private TextWatcher textWatcher = new PasswordHintTextWatcher(this);

    /**
     * Saving needs a non-empty hint and a confirmed entry, meaning secondInput equal to firstInput
     * from step 4; an empty hint only shows a toast. The progress dialog is shown only when a
     * first password is being set (mode 14).
     */
    public void savePassword() {
        hintText = hintInput.getText().toString();
        if (hintText != null && !hintText.equals("")) {
            if (secondInput != null && secondInput.equals(firstInput)) {
                InputMethodManager imm = (InputMethodManager) activity.getSystemService(Context.INPUT_METHOD_SERVICE);
                if (imm.isActive()) {
                    imm.hideSoftInputFromWindow(hintInput.getWindowToken(), InputMethodManager.HIDE_IMPLICIT_ONLY);
                }
                final ProgressDialog2 dialog = new ProgressDialog2(activity);
                if (mode == 14) {
                    dialog.setText("正在保存密码，请稍后");
                    dialog.setOnKeyListener(new PasswordDialogKeyListener(this));
                    dialog.show();
                }
                new PasswordSaveTask(this, dialog).execute();
            }
        } else {
            ToastUtil.show(activity, "密码提示不能为空");
        }
    }

    private PasswordClickListener clickListener = new PasswordClickListener(this);

    /**
     * At steps 1, 2 and 4, back cancels the whole flow; at the hint step it resets nextStep to 2,
     * which returns to a fresh new-password step where firstInput is cleared.
     */
    public void onBackPressed() {
        switch (step) {
        case 1:
        case 2:
        case 4:
            notifyCancel();
            break;
        case 8:
            nextStep = 2;
            advanceStep();
            break;
        }
    }

    private void notifyCancel() {
        if (stateListener != null) {
            stateListener.onCancel();
        }
    }

    final void notifyFinish() {
        if (stateListener != null) {
            stateListener.onFinish();
        }
    }

    /**
     * Example for mode 14 starting from nextStep 1: bit 1 is absent, so nextStep becomes 2; bit 2
     * is present, so step becomes 2 and nextStep becomes 4. Once nextStep exceeds mode, the method
     * does nothing and the screen stays where it is.
     */
    private void advanceStep() {
        if (nextStep <= mode) {
            if (!((mode & nextStep) != 0)) {
                Logger.debug("PasswordKeyboradUtil", "skip step " + nextStep);
                nextStep = nextStep * 2;
                advanceStep();
            } else {
                step = nextStep;
                nextStep = nextStep * 2;
                updateView();
            }
        }
    }

    private void setTitle() {
        String text = "";
        switch (mode) {
        case 1:
            text = "加密相册";
            break;
        case 14:
            text = "设置密码";
            break;
        case 15:
            text = "修改密码";
            break;
        }
        settingTitle.setText(text);
    }

    private void updateView() {
        Logger.debug("PasswordKeyboradUtil", "update view to " + step);
        switch (step) {
        case 1:
            showValidStep();
            break;
        case 2:
            showNewStep();
            break;
        case 4:
            showConfirmStep();
            break;
        case 8:
            showHintStep();
            break;
        }
    }

    /**
     * The slot count is the current key version capped at 6, e.g. version 4 gives four boxes.
     */
    private void showValidStep() {
        clearDigits();
        passwordLength = Math.min(6, DigestUtil.getCurrentKeyVersion());
        updateDigitVisibility();
        if (mode == 1) {
            validPasswordTips.setText(activity.getResources().getString(
                    R.string.input_valid_encrypt_password));
        } else {
            // 修改密码模式下，这个tips提示输入旧密码
            validPasswordTips.setText(activity.getResources().getString(
                    R.string.input_old_encrypt_password));
        }
        validPasswordTips.setVisibility(View.VISIBLE);

        // Shown only for an upgraded request; its text says the password must be set again because
        // its length changed.
        if (lengthChanged) {
            validSubTips.setText("由于密码长度变化，需要重新设置密码");
            validSubTips.setVisibility(View.VISIBLE);
        }
        // failCount达到3次，显示红色提示
        if (failCount >= 3) {
            // This is the hint saved with the password; nothing is shown when it is empty.
            String tips = DigestUtil.loadTips();
            // 只有在tips边框未显示时才播放动画
            if (StringUtils2.isEmpty(tips) == false
                    && validWrongTips.getVisibility() != View.VISIBLE) {
                validWrongText.setText(tips);
                ViewAnimations.slideInFromTop(activity, validWrongTips);
            }
        } else {
            // 未显示红色则隐藏
            validWrongTips.setVisibility(View.GONE);
        }
    }

    private void showNewStep() {
        firstInput = null;
        clearDigits();
        // New passwords take their slot count from the default key version, which can differ from
        // the current version used at step 1.
        passwordLength = Math.min(6, DigestUtil.getDefaultKeyVersion());
        updateDigitVisibility();
        if (mode == 15) {
            // 修改密码模式下，这个tips提示输入新密码
            firstPasswordTips.setText(activity.getResources().getString(
                    R.string.input_new_encrypt_password));
        } else {
            firstPasswordTips.setText(activity.getResources().getString(
                    R.string.input_encrypt_password));
        }
        // The system keyboard may still be open when back returns here from the hint step.
        InputMethodManager imm = (InputMethodManager) activity.getSystemService(Context.INPUT_METHOD_SERVICE);
        if (imm.isActive()) {
            imm.hideSoftInputFromWindow(hintInput.getWindowToken(), InputMethodManager.HIDE_IMPLICIT_ONLY);
        }
        // Hides the verification and hint views and brings back the digit boxes and custom
        // keyboard that the hint step hid.
        validWrongTips.setVisibility(View.GONE);
        validPasswordTips.setVisibility(View.GONE);
        validSubTips.setVisibility(View.GONE);
        hintWrapper.setVisibility(View.GONE);
        secondPasswordTips.setVisibility(View.GONE);
        firstPasswordTips.setVisibility(View.VISIBLE);
        inputWrapper.setVisibility(View.VISIBLE);
        keyboardView.setVisibility(View.VISIBLE);
        setPasswordTips.setVisibility(View.VISIBLE);
    }

    /**
     * Uses the same default key version as step 2; the digit boxes and keyboard stay as step 2
     * left them.
     */
    private void showConfirmStep() {
        secondInput = null;
        clearDigits();
        passwordLength = Math.min(6, DigestUtil.getDefaultKeyVersion());
        updateDigitVisibility();
        if (mode == 15) {
            // 修改密码模式下，这个tips提示再次输入新密码
            secondPasswordTips.setText(activity.getResources().getString(
                    R.string.input_new_encrypt_password_again));
        } else {
            secondPasswordTips.setText(activity.getResources().getString(
                    R.string.input_encrypt_password_again));
        }

        validPasswordTips.setVisibility(View.GONE);
        validSubTips.setVisibility(View.GONE);
        firstPasswordTips.setVisibility(View.GONE);
        secondPasswordTips.setVisibility(View.VISIBLE);
    }

    /**
     * Hides the digit boxes and custom keyboard and asks the system keyboard to open on the hint
     * field; both entries are already held in firstInput and secondInput.
     */
    private void showHintStep() {
        firstPasswordTips.setVisibility(View.GONE);
        secondPasswordTips.setVisibility(View.GONE);
        setPasswordTips.setVisibility(View.GONE);
        inputWrapper.setVisibility(View.GONE);
        clearDigits();
        keyboardView.setVisibility(View.GONE);
        hintWrapper.setVisibility(View.VISIBLE);
        InputMethodManager imm = (InputMethodManager) activity.getSystemService(Context.INPUT_METHOD_SERVICE);
        imm.showSoftInput(hintInput, InputMethodManager.SHOW_IMPLICIT);
        hintTips.setVisibility(View.VISIBLE);
    }

}
