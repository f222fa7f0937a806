/*
 * Blur tool. initToolbar builds a tab bar over three tilt actions, a strength seek bar and four
 * shape buttons, and pushes an ActionSequence history step. Selecting a tab runs the matching tilt
 * action with the current shape and level, under a busy flag and progress dialog that
 * DepthFieldCallback clears. The package-private fields are shared with the listener classes.
 * shapeIndex and blurLevel carry across tab changes and go back to 0 and 0.5 on apply or cancel.
 */
package com.tencent.ttpic.module.editor.effects;

import android.view.View;
import android.view.ViewGroup;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.FrameLayout;
import android.widget.SeekBar;
import android.widget.TextView;
import android.widget.Toast;

import com.tencent.albummanage.R;
import com.tencent.albummanage.business.report.CompassReport;
import com.tencent.albummanage.business.report.ReportConfig;
import com.tencent.albummanage.util.Logger;
import com.tencent.ttpic.common.view.EditorTabBar;
import com.tencent.ttpic.common.view.HorizontalButtonView;
import com.tencent.ttpic.common.view.TabListener;
import com.tencent.ttpic.module.editor.PhotoEditor;
import com.tencent.ttpic.module.editor.PhotoHistoryManager;
import com.tencent.ttpic.module.editor.PhotoView;
import com.tencent.ttpic.module.editor.actions.EditAction;
import com.tencent.ttpic.module.editor.actions.FinishListener;
import com.tencent.ttpic.module.editor.actions.TiltAction;
import com.tencent.ttpic.module.editor.actions.TiltMediumAction;
import com.tencent.ttpic.module.editor.actions.TiltStrongAction;
import com.tencent.ttpic.module.editor.actions.TiltWeakAction;
import com.tencent.ttpic.module.editor.model.ActionSequence;

import java.util.ArrayList;
import java.util.List;

public class DepthFieldEffect extends BaseEditorEffect implements TabListener
{
	private TiltStrongAction circleAction;
	private TiltMediumAction parallelAction;
	private TiltWeakAction ellipseAction;
	private ActionSequence blurAction;
	private EditorTabBar tabBar;
	
	private SeekBar levelSeekBar;
	/**
	 * Tab id of the last started action, which onApply reports.
	 */
	private int selectedId;
	
	/**
	 * Exactly one of these four is visible after initToolbar; it shows the current shape, and
	 * tapping it moves to the next shape.
	 */
	TextView noneButton;
	TextView circleButton;
	TextView starButton;
	TextView heartButton;
	/**
	 * Shape code passed to setSize: 0 for none, then 1, 2 and 3 for circle, star and heart.
	 */
	int shapeIndex = 0;
	/**
	 * Blur ratio, equal to seek bar progress divided by 100; 0.5 matches the bar's starting
	 * progress of 50.
	 */
	float blurLevel = 0.5f;
	private Toast toast = null;
	
	private FinishListener progressListener;
	
	public DepthFieldEffect(PhotoEditor editor, PhotoView renderPhoto, HorizontalButtonView buttonView, ViewGroup container,
			FrameLayout layout, PhotoHistoryManager historyManager)
	{
		super(editor, renderPhoto, buttonView, container, layout, historyManager);
		// One progress listener is shared by all three tilt actions.
		progressListener = new DepthFieldProgressListener(this);
	}

	@Override
	public boolean canSwitch(int btnId)
	{
		return false;
	}
	
	/**
	 * Ignored while an action is running, or for ids other than the three tilt tabs. Otherwise it
	 * sets busy until DepthFieldCallback runs, copies the stored shape and level into the action,
	 * and begins it.
	 */
	@Override
	public void onEffectSelected(int oldBtnId, int id, String title)
	{
		if (busy) return;
		// currentAction is replaced before the null check, so an unknown id leaves it null.
		currentAction = getEffectById(id);
		if (currentAction == null) return;
		busy = true;			
		selectedId = id;
		if (layout.getRootView().findViewById(R.id.fullscreen_effect_tool) != null) {
			fullscreenController.setFullscreen(true);
		}
		
		editor.onEffectActionClick();
		if (currentAction instanceof TiltAction) {
			TiltAction action = (TiltAction) currentAction;
			action.setSize(shapeIndex);
			action.setRatio(blurLevel);
			action.setProgressListener(progressListener);
		}
		
		if (currentAction.isReady()) {
			effectContainer.removeAllViews();
			effectContainer.setVisibility(View.VISIBLE);
		}
		// With an oldBtnId of -1 the fade-out and fade-in blink of the button view is skipped.
		if (oldBtnId != -1) {
			Animation anim = AnimationUtils.loadAnimation(buttonView.getContext(), R.anim.fade_out);
			anim.setAnimationListener(new FadeInAnimationListener(this));
			buttonView.startAnimation(anim);
		}
		
		// A failure to open the dialog is only printed, so the action still begins.
		try {
			editor.createProgressDialog(container.getHeight(), null);
		} catch (Exception e) {
			e.printStackTrace();
		}
		
		currentAction.setFinishListener(new DepthFieldCallback(this));
		currentAction.begin(historyManager, fullscreenController);
	}
	
	/**
	 * Only the three tilt tab ids map to report codes; any other id sends nothing.
	 */
	private void reportDepthField(final int selectedId) {
		int actionId = 0;
		switch (selectedId) {
		case R.id.blur_circle:
			actionId =71;
			break;
		case R.id.blur_paralle:
			actionId =72;
			break;
		case R.id.blur_ellipse:
			actionId =73;
			break;
		}
		if(actionId>0) {
			try {
				CompassReport
					.report(
							ReportConfig.ACTION_EDIT_PHOTO,
							ReportConfig.SUBACTION_EDIT_PHOTO_DEPTH,
							actionId);
			}
			catch (Exception e) {
				Logger.e("DepthFieldEffects", "report reportDepData data error: ", e);
		}
		}
	}
	
	@Override
	public void onApply()
	{
		// Shape and level return to their defaults so the next session starts at the none shape
		// and 0.5.
		shapeIndex = 0;
		blurLevel = 0.5f;
		editor.onConfirm();
		if (toast != null) {
			toast.cancel();
			toast = null;
		}
		reportDepthField(selectedId);
	}
	
	@Override
	public void cancel()
	{
		shapeIndex = 0;
		blurLevel = 0.5f;
		if (toast != null) {
			toast.cancel();
			toast = null;
		}
		editor.onCancel();
	}
	
	@Override
	public void initToolbar()
	{
		List<Integer> viewLayouts = new ArrayList<Integer>();
		viewLayouts.add(R.layout.editor_adjust_depth_field);
		tabBar = (EditorTabBar) createActionBar(viewLayouts, R.layout.editor_bar_blur);
		tabBar.setTabListener(this);
		tabBar.setClickLocked(true);
		tabBar.setButtonsClickable(true);
		 
		levelSeekBar = (SeekBar) contentView.findViewById(R.id.seekbar_level);
		noneButton = (TextView) contentView.findViewById(R.id.btn_none);
		circleButton = (TextView) contentView.findViewById(R.id.btn_circle);
		starButton = (TextView) contentView.findViewById(R.id.btn_star);
		heartButton = (TextView) contentView.findViewById(R.id.btn_heart);
		
		levelSeekBar.setProgress(50);
		levelSeekBar.setOnSeekBarChangeListener(new BlurSeekBarListener(this));
		
		// Starts with only the none button visible, matching shapeIndex 0.
		hideShapeButtons();
		noneButton.setVisibility(View.VISIBLE);
		// each visible shape button switches to the next shape when tapped
		noneButton.setOnClickListener(new CircleShapeClickListener(this));
		circleButton.setOnClickListener(new StarShapeClickListener(this));
	
	    starButton.setOnClickListener(new HeartShapeClickListener(this));
	    heartButton.setOnClickListener(new RegularShapeClickListener(this));
	    
	    // The strong, weak and medium tilt classes back the circle, ellipse and parallel tabs.
	    circleAction = new TiltStrongAction();
	    circleAction.title = container.getContext().getResources().getString(R.string.blur_circle);
	    ellipseAction = new TiltWeakAction();
	    ellipseAction.title = container.getContext().getResources().getString(R.string.blur_ellipse);
	    parallelAction = new TiltMediumAction();
	    parallelAction.title = container.getContext().getResources().getString(R.string.blur_paralle);
		blurAction = new ActionSequence();
		historyManager.pushStep(blurAction);
		editor.onChangeToEffect(R.id.editor_btn_blur, R.string.toolbar_blur);
		layout.addView(contentView);
		setPanelVisible(true); 
		// Tab 0 is selected last, after the actions it maps to through getEffectById have been
		// created.
		tabBar.selectTabAt(0);
	}
	
	/**
	 * Returns null for any id outside the three blur tabs.
	 */
	private EditAction getEffectById(int id)
	{
		switch (id)
		{
			case R.id.blur_circle:
				return circleAction;
			case R.id.blur_paralle:
				return parallelAction;
			case R.id.blur_ellipse:
				return ellipseAction;
			default:
				return null;
		}
	}
	
	final void hideShapeButtons() {
		noneButton.setVisibility(View.INVISIBLE);
		circleButton.setVisibility(View.INVISIBLE);
		starButton.setVisibility(View.INVISIBLE);
		heartButton.setVisibility(View.INVISIBLE);
	}

}
